// Stand-in for an ads SDK flag; every flag here reads false.
package j3;

public final class om {
    public static final om a = new om();
    public static final om b = new om();

    public Object d() {
        return Boolean.FALSE;
    }
}
