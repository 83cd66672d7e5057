package app.ui;

import android.content.Context;
import android.os.Bundle;

import viewutil.ThemeColors;

/**
 * Base of the app's dialogs. A dialog shown from a screen (BaseFragment.showFragment) takes that
 * screen's primary color from its arguments, and builds its views in a context of that color.
 */
public class BaseDialogFragment extends q2.s_2 {
    public Integer primaryColor;

    @Override
    public void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);
        Bundle args = this.n0;
        if (args != null && args.containsKey("com.lorribex.anylistfragment_color_primary")) {
            this.primaryColor = args.getInt("com.lorribex.anylistfragment_color_primary");
        }
    }

    /** The context to build the dialog's views in: of the primary color when there is one. */
    public Context h1() {
        Context context = requireContext();
        Integer color = this.primaryColor;
        return color != null ? ThemeColors.wrap(context, color) : context;
    }
}
