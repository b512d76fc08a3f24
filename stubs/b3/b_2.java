// Stand-in for the sign-in SDK's base client; only its connection callback type is named.
package b3;

public class b_2 {
    // Stand-in for the client's connection progress callback; empty here.
    public interface c_2 {
    }
}
