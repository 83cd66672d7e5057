// Stand-in for kotlinx's ThreadState (the thread-context values saved around a dispatched block) under its shortened name.
package qf;

public final class v_2 {
}
