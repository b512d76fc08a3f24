// Stand-in for the sign-in SDK's account accessor type; empty here.
package b3;

public interface h_2 {
}
