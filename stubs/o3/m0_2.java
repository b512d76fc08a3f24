// Stand-in for the consent SDK's entry point, one per app.
package o3;

import android.app.Application;
import android.content.Context;

public final class m0_2 {
    private static m0_2 instance;

    private final Application app;
    private final r0_2 information;
    private final s_2 forms;

    private m0_2(Application app) {
        this.app = app;
        d_2 component = new d_2(app, new c_2(app.getSharedPreferences("consent", Context.MODE_PRIVATE)));
        forms = new s_2(component);
        information = new r0_2(component.e, forms);
    }

    public static synchronized m0_2 a(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new m0_2(app);
        }
        return instance;
    }

    public r0_2 b() {
        return information;
    }

    public s_2 c() {
        return forms;
    }
}
