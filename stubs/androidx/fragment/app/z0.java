// Stand-in for the consent form's load-failure listener (its obfuscated name lies in the fragment
// library's package); it ignores the error.
package androidx.fragment.app;

public final class z0 {
    public void b(d5.f_2 error) {
    }
}
