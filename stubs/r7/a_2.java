// Stands for Play services' Continuation (shortened name): g turns a finished task into the next task's result.
package r7;

public interface a_2 {
    Object g(m_2 task);
}
