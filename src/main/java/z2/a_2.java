/*
 * Describes an API by its name and a client builder. e_2 is the contract a built client exposes,
 * c_2 and its nested types are option markers, and a_3 builds clients. a_3's a(...) throws unless
 * a subclass overrides it, and its deprecated b(...) forwards to a.
 */
package z2;

import a3.u_2;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class a_2<O extends a_2.c_2> {
    public final String b;
    public final a_3<?, O> a;

    /**
     * clientKey is not stored. Its type C ties the builder and the key to the same client type.
     */
    public <C extends e_2> a_2(String name, a_3<C, O> clientBuilder, f_2<C> clientKey) {
        this.b = name;
        a = clientBuilder;
    }

    public interface e_2 {
        boolean a();

        void b(u_2 service);

        Set<Scope> c();

        void d(String reason);

        void e(b3.h_2 accountAccessor, Set<Scope> scopes);

        boolean f();

        int g();

        void h(b3.b_2.c_2 callback);

        boolean i();

        y2.d_2[] j();

        String k();

        String l();

        boolean m();
    }

    public static final class f_2<C extends e_2> extends b_2<C> {}

    public static class b_2<C> {}

    public interface c_2 {
        /**
         * Shared default options instance, built with the int constructor, which ignores its
         * argument.
         */
        c_3 a = new c_3(0);

        final class c_3 implements c_2 {
            public c_3() {}

            public c_3(int i) {}
        }

        interface b_2 extends c_2 {
            GoogleSignInAccount b();
        }

        interface a_3 extends c_2 {
            Account a();
        }
    }

    public abstract static class a_3<T extends e_2, O> extends d_2<T, O> {
        public e_2 a(Context context, Looper looper, b3.c_2 clientSettings, c_2 apiOptions,
                a3.d_2 callbacks, a3.j_2 connectionFailedListener) {
            // Subclasses must override this; otherwise every build call fails here.
            throw new UnsupportedOperationException("buildClient must be implemented");
        }

        // Older entry point; forwards to a(...).
        @Deprecated
        public e_2 b(Context context, Looper looper, b3.c_2 clientSettings, c_2 apiOptions,
                z2.d_2.a_2 connectedListener, z2.d_2.b_2 connectionFailedListener) {
            // Java only compiles this because z2.d_2.a_2 and z2.d_2.b_2 are assignable to a3.d_2
            // and a3.j_2.
            return a(context, looper, clientSettings, apiOptions, connectedListener, connectionFailedListener);
        }
    }

    /**
     * Empty base class that carries only the type parameters.
     */
    public abstract static class d_2<T, O> {}
}
