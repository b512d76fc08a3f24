/*
 * Animator listener that clears field a0 on the given BottomAppBar when its animation ends; its
 * start callback does nothing.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class FabHideAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // This also runs after a cancel, since Android calls onAnimationEnd after
        // onAnimationCancel.
        bottomAppBar.a0 = null;
    }

    public FabHideAnimatorListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }
}
