/*
 * Stand-in for the GlidePalette library, which no registry serves: only what MovieAdapter calls.
 * As a Glide listener it makes a palette-v7 Palette from the loaded image's bitmap and hands it
 * to the callback; it leaves the image to Glide.
 */
package com.github.florent37.glidepalette;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GlidePalette implements RequestListener<Drawable> {

    public interface CallBack {
        void onPaletteLoaded(Palette palette);
    }

    private CallBack callBack;

    /**
     * @param url the image's address; the palette is made from whatever Glide loads for it
     */
    public static GlidePalette with(String url) {
        return new GlidePalette();
    }

    public GlidePalette intoCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        if (resource instanceof BitmapDrawable && callBack != null)
            Palette.from(((BitmapDrawable) resource).getBitmap()).generate(callBack::onPaletteLoaded);
        return false;
    }
}
