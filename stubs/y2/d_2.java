// Stand-in for the sign-in SDK's feature descriptor; empty here.
package y2;

public class d_2 {
}
