// Stands for ML Kit's log event builder (shortened name; ML Kit is not served): Z holds the image info.
package cd;

public class m3_2 {
    public Object Z;

    public m3_2(int kind, boolean unused) {
    }
}
