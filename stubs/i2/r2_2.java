// Stand-in for the ads SDK's second background initialisation task; it runs as q2_2 does.
package i2;

import android.content.Context;

public final class r2_2 extends q2_2 {
    public r2_2(t2_2 manager, Context context) {
        super(manager, context);
    }
}
