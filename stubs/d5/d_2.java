// Stand-in for the consent SDK's update-success listener.
package d5;

public interface d_2 {
    void a();
}
