// Stand-in for Material's FloatingActionButton: a framework ImageButton that shows itself on k(...).
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        super(context);
    }

    public void k(a_2 listener, boolean fromUser) {
        setVisibility(VISIBLE);
        listener.b();
    }

    // Stand-in for the FAB's visibility listener.
    public abstract static class a_2 {
        public void a(FloatingActionButton fab) {
        }

        public void b() {
        }
    }
}
