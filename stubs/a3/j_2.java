// Stand-in for the sign-in SDK's connection-failed listener type; empty here.
package a3;

public interface j_2 {
}
