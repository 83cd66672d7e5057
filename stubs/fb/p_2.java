// Stands for androidx.appcompat.widget.PopupMenu (shortened name): a menu X shown as a popup at an anchor; Z hears the item clicks.
package fb;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;

/**
 * Shows menu X in a popup at the anchor as PopupMenu does, but Z may be any of several listener
 * types, which dispatch tells apart, where PopupMenu takes only its own OnMenuItemClickListener.
 */
public class p_2 {
    public final Context context;
    public final View anchor;
    /** The menu. */
    public final l.l_2 X;
    /** The listener of item clicks. */
    public Object Z;
    private final MenuPopupHelper popup;

    public p_2(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
        this.X = new l.l_2(context);
        this.X.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                return dispatch(item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });
        this.popup = new MenuPopupHelper(context, X, anchor, false, androidx.appcompat.R.attr.popupMenuStyle, 0);
    }

    /** inflate */
    public void R(int menuRes) {
        new MenuInflater(context).inflate(menuRes, X);
    }

    /** show */
    public void g0() {
        popup.show();
    }

    /** Hands a clicked item to Z, whichever of the listener forms it has. */
    boolean dispatch(MenuItem item) {
        Object listener = Z;
        if (listener == null) {
            return false;
        }
        if (listener instanceof PopupMenu.OnMenuItemClickListener) {
            return ((PopupMenu.OnMenuItemClickListener) listener).onMenuItemClick(item);
        }
        if (listener instanceof Toolbar.OnMenuItemClickListener) {
            return ((Toolbar.OnMenuItemClickListener) listener).onMenuItemClick(item);
        }
        if (listener instanceof MenuItem.OnMenuItemClickListener) {
            return ((MenuItem.OnMenuItemClickListener) listener).onMenuItemClick(item);
        }
        if (listener instanceof Function1) {
            Object result = ((Function1) listener).invoke(item);
            // A result that is not a Boolean, such as none at all, counts as a handled click.
            return !(result instanceof Boolean) || (Boolean) result;
        }
        // The app's own click listeners have onMenuItemClick(MenuItem) that returns nothing.
        try {
            Method method = listener.getClass().getMethod("onMenuItemClick", MenuItem.class);
            method.setAccessible(true);
            Object result = method.invoke(listener, item);
            return !(result instanceof Boolean) || (Boolean) result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Popup menu listener without onMenuItemClick: " + listener.getClass(), e);
        }
    }
}
