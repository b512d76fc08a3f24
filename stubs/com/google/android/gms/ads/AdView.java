// Stand-in for the ads SDK's banner view: shows a plain placeholder banner, with no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public final class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b(b2.e_2 request) {
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
    }

    public void a() {
        setText(null);
        setVisibility(GONE);
    }

    public void c() {
        setEnabled(false);
    }

    public void d() {
        setEnabled(true);
    }
}
