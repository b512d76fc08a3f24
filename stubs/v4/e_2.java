// Stand-in for Material's edge treatment base class; it holds nothing here.
package v4;

public class e_2 {
}
