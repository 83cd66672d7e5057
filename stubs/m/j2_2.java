// Stands for androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener (shortened name).
package m;

import androidx.appcompat.widget.PopupMenu;

public interface j2_2 extends PopupMenu.OnMenuItemClickListener {
}
