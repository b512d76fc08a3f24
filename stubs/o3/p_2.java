// Stand-in for the consent SDK's form client settings: the context and the form's web view settings.
package o3;

import android.content.Context;

public final class p_2 {
    public final w_2<Context> g;
    public final w_2<?> h;

    public p_2(w_2<Context> g, w_2<?> h) {
        this.g = g;
        this.h = h;
    }
}
