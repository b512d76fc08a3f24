// Stand-in for the sign-in SDK's API client with its older listener types.
package z2;

public interface d_2 {
    // Connection callbacks under their older name
    interface a_2 extends a3.d_2 {
    }

    // Connection-failed listener under its older name
    interface b_2 extends a3.j_2 {
    }
}
