// Stand-in for Material's BottomAppBar: a framework Toolbar with the animators, pending menu and
// placement calls that app.bottombar uses.
package com.google.android.material.bottomappbar;

import android.animation.Animator;
import android.content.Context;

import androidx.appcompat.widget.ActionMenuView;

public class BottomAppBar extends android.widget.Toolbar {
    public Animator a0;
    public Animator b0;
    public int i0;

    public BottomAppBar(Context context) {
        super(context);
    }

    // FAB offset from the centre: 0 for the centre mode 0, half the bar's width for the end mode 1.
    public float x(int mode) {
        return mode == 1 ? getMeasuredWidth() / 2f : 0f;
    }

    public void k(int menuRes) {
        inflateMenu(menuRes);
    }

    // Places the menu view: moved clear of a FAB that is restored at the end.
    public void A(ActionMenuView menuView, int fabMode, boolean restoreFab, boolean menuReplaced) {
        menuView.setTranslationX(restoreFab ? -x(fabMode) : 0f);
    }
}
