// Stand-in for the consent SDK's internal error; a() makes the form error it reports.
package o3;

public final class q0_2 {
    private final String message;
    private final int code;

    public q0_2(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public d5.f_2 a() {
        return new d5.f_2(code, message);
    }
}
