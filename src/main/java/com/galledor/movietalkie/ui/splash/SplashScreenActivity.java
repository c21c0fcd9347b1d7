/*
 * Shows a splash screen in which two curtain images slide apart over two seconds, then opens
 * HomeActivity with the logo as a shared element. onCreate sets the layout and system UI flags,
 * then initView binds the views, sizes the logo and starts both curtain animations. The left
 * animation's end callback launches the home screen and sets shouldFinish. onStop uses that flag
 * to close the splash once it is hidden.
 */
package com.galledor.movietalkie.ui.splash;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galledor.movietalkie.R;
import com.galledor.movietalkie.ui.home.HomeActivity;

public class SplashScreenActivity extends AppCompatActivity implements Animation.AnimationListener {

    @BindView(R.id.left_curtain)
    ImageView leftImage;
    @BindView(R.id.right_curtain)
    ImageView rightImage;

    @BindView(R.id.app_logo)
    ImageView appLogo;

    Animation leftAnimation;
    Animation rightAnimation;
    Animation logoBoxAnim;
    /**
     * Set only after the home screen has been started; it keeps onStop from finishing the splash
     * when it is hidden for any other reason, such as the user leaving before the curtains open.
     */
    Boolean shouldFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // These flags let the layout draw behind the status bar with stable insets and dim the
        // system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LOW_PROFILE);

        }
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Logo width is a fixed share of screen width: on a 1080-pixel-wide display, 1080 / 2.7 =
        // 400 pixels.
        double logoWidth = displayMetrics.widthPixels / 2.7;
        appLogo.getLayoutParams().width = (int) logoWidth;

        // Load the Animation From left XML File
        leftAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        // Both curtains run 2000 ms, so the end of the left one is taken as the end of both.
        leftAnimation.setDuration(2000);

        // Load the Animation From right XML File
        rightAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        rightAnimation.setDuration(2000);

        // Set the AnimationListener to listen Animation Start End
        leftAnimation.setAnimationListener(this);

        // Load the Animation From zoom XML File
        logoBoxAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_out);
        logoBoxAnim.setDuration(2000);

        // Set the AnimationListener to listen Animation Start End
        logoBoxAnim.setAnimationListener(this);

        // Set the Animation to the ImageView
        leftImage.startAnimation(leftAnimation);
        rightImage.startAnimation(rightAnimation);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // logoBoxAnim reports to this same listener, so only the left curtain's end triggers
        // navigation.
        if (animation == leftAnimation) {
            // Hiding both curtains leaves the logo uncovered for the transition.
            leftImage.setVisibility(View.INVISIBLE);
            rightImage.setVisibility(View.INVISIBLE);

            // The logo's transition name lets a view with the same name in the new screen animate
            // from it.
            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                    appLogo, appLogo.getTransitionName());

            startActivity(new Intent(this, HomeActivity.class), activityOptionsCompat.toBundle());

            shouldFinish = true;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Finishing here rather than right after startActivity keeps the splash in place until the
        // home screen covers it.
        if(shouldFinish) {
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
