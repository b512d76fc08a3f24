// Stand-in for the consent SDK's caching provider: the wrapped provider runs once.
package o3;

public final class i0_2<T> implements w_2<T> {
    private w_2<T> provider;
    private T value;

    private i0_2(w_2<T> provider) {
        this.provider = provider;
    }

    public static <T> i0_2<T> a(w_2<T> provider) {
        return new i0_2<>(provider);
    }

    @Override
    public synchronized T e() {
        if (provider != null) {
            value = provider.e();
            provider = null;
        }
        return value;
    }
}
