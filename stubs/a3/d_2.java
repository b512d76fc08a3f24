// Stand-in for the sign-in SDK's connection callbacks type; empty here.
package a3;

public interface d_2 {
}
