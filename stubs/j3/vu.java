// Stand-in for the ads SDK's mediation adapter creator; empty here.
package j3;

public final class vu {
}
