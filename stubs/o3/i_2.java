// Stand-in for the consent SDK's form load listeners: success and failure.
package o3;

import androidx.fragment.app.z0;

public final class i_2 {
    private final d5.h_2 success;
    private final z0 failure;

    public i_2(d5.h_2 success, z0 failure) {
        this.success = success;
        this.failure = failure;
    }

    public void a(j_2 form) {
        success.a(form);
    }

    public void b(d5.f_2 error) {
        failure.b(error);
    }
}
