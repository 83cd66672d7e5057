/*
 * Holds the four views of an empty-table row. The constructor sets them once into final public
 * fields: the header and footer wrappers, an icon and the header's text.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of view_empty_table_row. */
public final class EmptyTableBinding {
  public final LinearLayout footerWrapper;
  public final LinearLayout headerWrapper;
  public final ImageView icon;
  public final TextView headerText;

  public EmptyTableBinding(LinearLayout footerWrapper, LinearLayout headerWrapper, ImageView icon,
      TextView headerText) {
    this.footerWrapper = footerWrapper;
    this.headerWrapper = headerWrapper;
    this.icon = icon;
    this.headerText = headerText;
  }
}
