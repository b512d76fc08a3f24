package app.metro;

public final class ConsentUpdateListener implements g2.b_2 {

    /**
     * The form error is ignored, and nothing happens on this callback.
     */
    @Override
    public final void a(g2.a_2 formError) {
    }
}
