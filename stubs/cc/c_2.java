// Stands for ML Kit's zoom suggestion options (shortened name; ML Kit is not served): the callback that would get suggested zoom ratios.
package cc;

public class c_2 {
    public final Object callback;

    public c_2(Object callback) {
        this.callback = callback;
    }
}
