// Stands for androidx.recyclerview.widget.RecyclerView.ViewHolder (shortened name): C is the item view.
package g3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class o1_2 extends RecyclerView.ViewHolder {
    /** itemView */
    public final View C;

    public o1_2(View itemView) {
        super(itemView);
        this.C = itemView;
    }
}
