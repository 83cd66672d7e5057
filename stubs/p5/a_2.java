// The work that app.util.TaskRunner runs once, two seconds after it is made (the decompiler's shortened name for its type): a() does it.
package p5;

public interface a_2 {
    void a();
}
