package com.galledor.movietalkie.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.TextView;

import com.galledor.movietalkie.R;

public class GUIUtils {

    /**
     * Reveals the view in the given colour from the given screen point. onRevealShow runs as the
     * reveal starts and onRevealHide once it has covered the view.
     */
    public static void circularRevealEnter(View view, int color, int x, int y,
                                           OnRevealAnimationListener listener) {
        // The view has no size until it is laid out, so the reveal waits for that.
        view.post(() -> {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            Animator animator = ViewAnimationUtils.createCircularReveal(view, x - location[0],
                    y - location[1], 0, (float) Math.hypot(view.getWidth(), view.getHeight()));
            view.setBackgroundColor(color);
            view.setVisibility(View.VISIBLE);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onRevealHide();
                }
            });
            listener.onRevealShow();
            animator.start();
        });
    }

    /**
     * Hides (hide true) or reveals the view with a circle centred on its top right corner, where
     * the filter item sits. A reveal calls onRevealShow as it starts; both end with onRevealHide.
     */
    public static void revealLayout(View view, boolean hide, OnRevealAnimationListener listener) {
        float radius = (float) Math.hypot(view.getWidth(), view.getHeight());
        Animator animator = ViewAnimationUtils.createCircularReveal(view, view.getWidth(), 0,
                hide ? radius : 0, hide ? 0 : radius);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!hide)
                    listener.onRevealShow();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onRevealHide();
            }
        });
        animator.start();
    }

    /**
     * Fades the filter choices in one after another (show) or out, to the given alpha.
     */
    public static void filterMenuAnimation(float alpha, boolean show, View... views) {
        for (int i = 0; i < views.length; i++) {
            View view = views[i];
            if (show) {
                view.setAlpha(0f);
                view.setTranslationX(-view.getWidth() / 4f);
            }
            view.animate().alpha(alpha).translationX(show ? 0 : view.getWidth() / 4f)
                    .setStartDelay(show ? i * 40L : 0).setDuration(250).start();
        }
    }

    public static void showSnackbarShort(View view, String text) {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT);
        View snackBarView = snackbar.getView();
        TextView textView = snackBarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.colorAccent));
        snackBarView.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.colorPrimaryDark));
        snackbar.show();
    }

    /**
     * Blurs a copy of the bitmap with the framework's RenderScript intrinsic blur; the radius
     * goes up to 25.
     */
    public static Bitmap blurRenderScript(Context context, Bitmap bitmap, int radius) {
        Bitmap input = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation in = Allocation.createFromBitmap(renderScript, input);
        Allocation out = Allocation.createFromBitmap(renderScript, output);
        blur.setRadius(radius);
        blur.setInput(in);
        blur.forEach(out);
        out.copyTo(output);
        renderScript.destroy();
        return output;
    }
}
