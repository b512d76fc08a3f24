// Stand-in for the ads SDK's initialisation status; initialisation here always completes.
package g2;

public final class a_2 {
}
