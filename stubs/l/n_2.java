// Stands for Play services' CancellationToken (shortened name; Play services is not served).
package l;

public class n_2 {
    public volatile boolean cancelled;
}
