package io.codetail.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Stand-in for CircularReveal (io.codetail), which no registry serves: the called member only. The
 * reveal is the framework's circular reveal animator.
 */
public final class ViewAnimationUtils {
    private ViewAnimationUtils() {
    }

    public static Animator createCircularReveal(View view, int centerX, int centerY, float startRadius, float endRadius) {
        return android.view.ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius, endRadius);
    }
}
