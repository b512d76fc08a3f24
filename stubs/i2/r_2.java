// Stand-in for the ads SDK's client holder; c reads the SDK's flags.
package i2;

public final class r_2 {
    public static final r_2 d = new r_2();
    public final j3.el c = new j3.el();
}
