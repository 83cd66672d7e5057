// Stands for Play services' Tasks (shortened name; Play services is not served): d makes a task that has failed.
package e7;

public final class e0_2 {
    private e0_2() {
    }

    /** forException */
    public static r7.m_2 d(Exception exception) {
        r7.m_2 task = new r7.m_2();
        task.failure = exception;
        return task;
    }
}
