// Stands for ML Kit's logged image info (shortened name; ML Kit is not served): built from the info builder.
package e7;

public final class d7_2 {
    public final ma.c_2 info;

    public d7_2(ma.c_2 info) {
        this.info = info;
    }
}
