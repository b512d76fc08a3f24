/*
 * Animator listener that, once an animation ends without being cancelled, swaps in the
 * BottomAppBar's pending menu if there is one, then calls A with the menu view, FAB mode, restore
 * flag and whether the menu was replaced. A cancel only sets a flag, and that flag makes the later
 * end callback do nothing.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class MenuRestoreListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;
    public final ActionMenuView actionMenuView;
    public final int fabMode;
    public final boolean restoreFab;
    /**
     * Only onAnimationCancel sets this. Android still calls onAnimationEnd after a cancel, so this
     * flag is what skips the work.
     */
    public boolean cancelled;

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            BottomAppBar bar = this.bottomAppBar;
            // A pending menu resource replaces the current menu before the move.
            int pendingMenu = bar.i0;
            boolean menuReplaced = pendingMenu != 0;
            if (pendingMenu != 0) {
                // Resetting i0 to 0 first means a later end will not apply the same resource
                // again.
                bar.i0 = 0;
                // Clearing first means k starts from an empty menu.
                bar.getMenu().clear();
                bar.k(pendingMenu);
            }
            // menuReplaced is true only when a pending resource was applied. For example, i0 == 0
            // passes false.
            this.bottomAppBar.A(actionMenuView, fabMode, restoreFab, menuReplaced);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    public MenuRestoreListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int fabMode, boolean restoreFab) {
        this.bottomAppBar = bottomAppBar;
        this.actionMenuView = actionMenuView;
        this.fabMode = fabMode;
        this.restoreFab = restoreFab;
    }
}
