// Stand-in for the ads SDK's settings and initialisation manager, one per process.
package i2;

import android.content.Context;

import java.util.ArrayList;

public final class t2_2 {
    private static t2_2 instance;

    public final Object a = new Object();
    // Listeners waiting for initialisation to complete
    public final ArrayList<g2.b_2> b = new ArrayList<>();
    // Initialising
    public boolean c;
    // Initialised
    public boolean d;
    public final Object e = new Object();
    public u2_2 f;
    public b2.m_2 g;

    public static synchronized t2_2 c() {
        if (instance == null) {
            instance = new t2_2();
        }
        return instance;
    }

    public void a(Context context) {
        if (f == null) {
            f = new u2_2();
        }
    }

    public g2.a_2 b() {
        return new g2.a_2();
    }

    public void e(Context context) {
        f.a();
    }
}
