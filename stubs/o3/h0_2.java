// Stand-in for the consent SDK's delegating provider; g is set once.
package o3;

public final class h0_2<T> implements w_2<T> {
    public w_2<? extends T> g;

    @Override
    public T e() {
        return g.e();
    }
}
