/*
 * Plain holder of two offsets and a cradle's width and height.
 */
package app.bottombar;

public final class BottomCutoutShape extends v4.e_2 implements Cloneable {
  public float horizontalOffset;
  public float verticalOffset;

  public float cradleWidth;
  public float cradleHeight;

}
