// Stand-in for the consent SDK's update-failure listener; this stand-in never fails an update.
package d5;

public interface c_2 {
}
