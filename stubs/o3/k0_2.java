// Stand-in for the consent SDK's form description provider.
package o3;

public final class k0_2 implements w_2<x_2> {
    private final x_2 form;

    public k0_2(x_2 form) {
        this.form = form;
    }

    @Override
    public x_2 e() {
        return form;
    }
}
