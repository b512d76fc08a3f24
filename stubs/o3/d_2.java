// Stand-in for the consent SDK's component. d, g and h are pieces that the real SDK hands on to a
// form's builders; this stand-in needs none of them and leaves them null.
package o3;

import android.app.Application;

public final class d_2 {
    public final Application c;
    public final c_2 e;
    public Object d;
    public Object g;
    public Object h;

    public d_2(Application c, c_2 e) {
        this.c = c;
        this.e = e;
    }
}
