// Stand-in for the consent SDK's delayed task; kind 3, the only one used, fails a form whose page
// is still loading.
package j3;

public final class o50 implements Runnable {
    private final o3.j_2 form;

    public o50(int kind, o3.j_2 form) {
        this.form = form;
    }

    @Override
    public void run() {
        o3.i_2 listener = form.i.getAndSet(null);
        if (listener != null) {
            listener.b(new o3.q0_2("Web view timed out.", 2).a());
        }
    }
}
