// Stand-in for the consent SDK's web view settings provider: gives the form that the web view serves.
package o3;

import android.content.Context;

public final class t_2 implements w_2<j_2> {
    private final w_2<?> form;

    public t_2(Context context, w_2<Context> contextProvider, Object g, Object h, w_2<?> form, Object d) {
        this.form = form;
    }

    @Override
    public j_2 e() {
        return (j_2) form.e();
    }
}
