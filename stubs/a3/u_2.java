// Stand-in for the sign-in SDK's remote service type; empty here.
package a3;

public interface u_2 {
}
