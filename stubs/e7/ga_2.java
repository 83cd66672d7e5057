// Stands for ML Kit's logger options (shortened name; ML Kit is not served): every logger here has the same ones.
package e7;

public final class ga_2 {
    @Override
    public boolean equals(Object other) {
        return other instanceof ga_2;
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
