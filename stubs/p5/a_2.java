// Stands for the grocery SDK's delayed-action interface (shortened name): app.util.TaskRunner's kind 4 calls a() two seconds after it is made.
package p5;

public interface a_2 {
    void a();
}
