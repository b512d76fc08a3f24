// Stand-in for the sign-in SDK's client settings; empty here.
package b3;

public class c_2 {
}
