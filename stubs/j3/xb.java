// Stand-in for the consent SDK's context provider.
package j3;

import android.content.Context;

public final class xb implements o3.w_2<Context> {
    private final Context context;

    public xb(Context context) {
        this.context = context;
    }

    @Override
    public Context e() {
        return context;
    }
}
