// Stand-in for the consent SDK's form host: builds form components, holds the available form and
// runs consent updates in the background.
package o3;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class s_2 {
    public final w_2<l_2> a;
    public final AtomicReference<x_2> b = new AtomicReference<>();
    public final Executor c = command -> new Thread(command).start();

    public s_2(d_2 component) {
        this.a = () -> new l_2(component);
    }
}
