// Stands for androidx.appcompat.widget.Toolbar.OnMenuItemClickListener (shortened name).
package m;

import androidx.appcompat.widget.Toolbar;

public interface a3_2 extends Toolbar.OnMenuItemClickListener {
}
