// Stand-in for the consent SDK's form-loaded listener.
package d5;

public interface h_2 {
    void a(o3.j_2 form);
}
