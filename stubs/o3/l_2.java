// Stand-in for the consent SDK's form component builder.
package o3;

public final class l_2 {
    public final d_2 g;
    public x_2 h;

    public l_2(d_2 g) {
        this.g = g;
    }
}
