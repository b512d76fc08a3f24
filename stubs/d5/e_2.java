// Stand-in for the consent SDK's request parameters.
package d5;

public final class e_2 {
    // Under the age of consent
    public final boolean a;

    public e_2(a_2 builder) {
        this.a = builder.a;
    }

    // Stand-in for the request parameters' builder.
    public static final class a_2 {
        public boolean a;
    }
}
