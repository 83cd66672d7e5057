// Stands for androidx.constraintlayout.widget.ConstraintLayout.LayoutParams (shortened name).
package i1;

import androidx.constraintlayout.widget.ConstraintLayout;

public class e_2 extends ConstraintLayout.LayoutParams {
    public e_2(int width, int height) {
        super(width, height);
    }
}
