package app.metro;

public final class AdsInitListener implements g2.b_2 {

    /**
     * The initialisation status is ignored, and nothing happens on this callback.
     */
    @Override
    public final void a(g2.a_2 initializationStatus) {
    }
}
