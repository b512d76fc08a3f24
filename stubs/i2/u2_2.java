// Stand-in for the ads SDK's client: initialising runs the callback it keeps, with no network.
package i2;

public final class u2_2 {
    private s2_2 callback;

    public void J1(s2_2 callback) {
        this.callback = callback;
    }

    public void B2(j3.vu adapterCreator) {
    }

    public void a() {
        callback.a();
    }
}
