// Stands for ML Kit's image-info log builder (shortened name; ML Kit is not served): Z the format, Y the source, m0 the byte size, o0 the height, n0 the width, X the build time, p0 the rotation.
package ma;

public class c_2 {
    public Object Z;
    public Object Y;
    public int m0;
    public int o0;
    public int n0;
    public long X;
    public int p0;

    public c_2(int kind, boolean unused) {
    }
}
