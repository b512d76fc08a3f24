/*
 * Animator listener that clears field b0 on the given BottomAppBar when its animation ends; its
 * start callback does nothing.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class FabShowAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // This also runs after a cancel, since Android calls onAnimationEnd after
        // onAnimationCancel.
        bottomAppBar.b0 = null;
    }

    public FabShowAnimatorListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }
}
