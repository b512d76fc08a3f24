/*
 * Callback that receives a FloatingActionButton, sets its X translation from
 * bottomAppBar.x(index), then calls fab.k with an empty callback and true.
 */
package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabTranslationCallback extends FloatingActionButton.a_2 {
    public final BottomAppBar bottomAppBar;
    public final int index;

    @Override
    public final void a(FloatingActionButton fab) {
        // index is passed unchanged to x, which supplies the translation value.
        fab.setTranslationX(bottomAppBar.x(index));
        // The anonymous callback's b() is empty, so no follow-up work runs.
        fab.k(new FloatingActionButton.a_2() {
            @Override
            public final void b() {
            }
        }, true);
    }

    public FabTranslationCallback(BottomAppBar bottomAppBar, int index) {
        this.bottomAppBar = bottomAppBar;
        this.index = index;
    }
}
