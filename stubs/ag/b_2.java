// Stand-in for kotlinx.serialization's Json (a configured JSON format) under its shortened name.
package ag;

public class b_2 {
    /** Whether alternative names from the names annotation are honoured. */
    public final boolean useAlternativeNames;

    public b_2(boolean useAlternativeNames) {
        this.useAlternativeNames = useAlternativeNames;
    }
}
