// Stand-in for the consent SDK's form factory: builds the consent form from its description.
package j3;

import android.app.Application;
import android.content.Context;

public final class nb0 implements o3.w_2<o3.j_2> {
    private final Application app;
    private final o3.c_2 state;
    private final o3.w_2<o3.x_2> formInfo;
    private final o3.p_2 client;

    public nb0(Application app, o3.c_2 state, o3.w_2<Context> contextProvider, Object data,
            o3.w_2<o3.x_2> formInfo, o3.p_2 client) {
        this.app = app;
        this.state = state;
        this.formInfo = formInfo;
        this.client = client;
    }

    @Override
    public o3.j_2 e() {
        return new o3.j_2(app, state, formInfo.e(), client);
    }
}
