// Stand-in for the consent SDK's form description: the page's base URL and HTML.
package o3;

public final class x_2 {
    public final String a;
    public final String b;

    public x_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
