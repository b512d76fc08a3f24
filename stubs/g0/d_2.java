// Stand-in for a library's precondition helper: a null check that returns its argument.
package g0;

import java.util.Objects;

public final class d_2 {
    public static <T> T a(T value) {
        return Objects.requireNonNull(value);
    }
}
