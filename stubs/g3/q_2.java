// Stands for androidx.recyclerview's FastScroller (shortened name; package-private in the library, so not reachable from the app): the thumb state that its scroll callback computes.
package g3;

import androidx.recyclerview.widget.RecyclerView;

public class q_2 {
    /** The smallest view size, in pixels, that gets a scroll bar. */
    public int a;
    /** The list the bars belong to, and its width and height. */
    public RecyclerView s;
    public int q;
    public int r;
    /** Whether the vertical and the horizontal bar apply. */
    public boolean t;
    public boolean u;
    /** Vertical thumb centre and length, horizontal thumb centre and length. */
    public int l;
    public int k;
    public int o;
    public int n;
    /** The scroller's state: 0 hidden, 1 visible. */
    public int v;

    /** setState */
    public void l(int state) {
        this.v = state;
    }
}
