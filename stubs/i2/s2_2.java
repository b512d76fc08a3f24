// Stand-in for the ads SDK's initialisation callback: marks it done and runs the waiting listeners.
package i2;

import java.util.ArrayList;

public final class s2_2 {
    private final t2_2 manager;

    public s2_2(t2_2 manager) {
        this.manager = manager;
    }

    public void a() {
        ArrayList<g2.b_2> listeners;
        synchronized (manager.a) {
            manager.c = false;
            manager.d = true;
            listeners = new ArrayList<>(manager.b);
            manager.b.clear();
        }
        for (g2.b_2 listener : listeners) {
            listener.a(manager.b());
        }
    }
}
