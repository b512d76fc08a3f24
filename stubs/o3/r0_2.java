// Stand-in for the consent SDK's consent information: the stored state and its updater.
package o3;

public final class r0_2 {
    public final c_2 a;
    public final s_2 b;

    public r0_2(c_2 a, s_2 b) {
        this.a = a;
        this.b = b;
    }
}
