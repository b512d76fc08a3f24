// Stand-in for the ads SDK's ad request; it carries nothing here.
package b2;

public class e_2 {
    public e_2(a_2 builder) {
    }

    // Stand-in for the ad request's builder.
    public static class a_2 {
    }
}
