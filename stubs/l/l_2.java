// Stands for androidx.appcompat.view.menu.MenuBuilder (shortened name): the real menu builder with the app's short add.
package l;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public class l_2 extends MenuBuilder {
    public l_2(Context context) {
        super(context);
    }

    /** add: an item in a group, with an id, order and title. */
    public MenuItem a(int groupId, int itemId, int order, CharSequence title) {
        return add(groupId, itemId, order, title);
    }
}
