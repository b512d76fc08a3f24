// Stand-in for the consent SDK's form-dismissed listener.
package d5;

public interface b_2 {
    void a();
}
