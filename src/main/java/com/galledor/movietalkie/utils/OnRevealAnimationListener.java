package com.galledor.movietalkie.utils;

/**
 * Called by the circular reveal helpers in {@link GUIUtils}.
 */
public interface OnRevealAnimationListener {
    void onRevealHide();

    void onRevealShow();
}
