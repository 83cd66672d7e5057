// Stand-in for androidx.core's trace-section name helper: section names are cut to the 127 characters Trace accepts.
package emojisupport;

public final class TraceNames {
    private TraceNames() {}

    public static String truncate(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }
}
