// Stand-in for androidx.tracing's reflective trace hooks; none is looked up, the platform Trace is used directly.
package tracing;

import java.lang.reflect.Method;

public final class TraceSupport {
    public static Method traceMethod;

    private TraceSupport() {}
}
