// Stand-in for the consent SDK's provider type: e() gives the provided value.
package o3;

public interface w_2<T> {
    T e();
}
