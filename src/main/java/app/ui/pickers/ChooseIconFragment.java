/*
 * Shows a grid of named icons from the fragment arguments and hands the tapped icon's name to
 * dismissWithSelectedIcon. onCreate zips the name and resource-id lists into icons, onViewCreated
 * sizes the columns from the screen width and the first icon and wires the tap callback, and
 * onResume pushes icons and an optional tint into IconAdapter. icons must be set by onCreate
 * before the other two run.
 */
package app.ui.pickers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import checks.Preconditions;

import app.recipe.ui.DispatchTask;
import app.recipe.ui.SwitchLambda;
import app.ui.BaseFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;

import collections.ListUtils;

import com.lorribex.anylist.R;

import lazy.LazyValue;
import lazy.Pair;

import logging.Logger2;

import java.util.ArrayList;

public final class ChooseIconFragment extends RecyclerViewFragment implements ToolbarConfig {
    public ArrayList icons;
    public final IconAdapter iconAdapter = new IconAdapter();
    /**
     * Read in onResume, where a non-null result is looked up as a color resource id.
     */
    public final LazyValue selectedIconColor = new LazyValue(new DispatchTask(this, 13));

    @Override public final void onToolbarSet(Toolbar toolbar) {
        BaseFragment.setCloseNavigation(this, toolbar);
    }

    public ChooseIconFragment() {}

    @Override
    public final void onResume() {
        super.onResume();

        ArrayList icons1 = this.icons;
        if (icons1 == null) {
            Preconditions.throwUninitialized("mIcons");
            throw null;
        }

        IconAdapter iconAdapter1 = this.iconAdapter;
        iconAdapter1.getClass();
        iconAdapter1.items = icons1;

        Integer num = (Integer)this.selectedIconColor.getValue();

        // Stays null when no color is chosen or it cannot be resolved, which makes IconAdapter
        // clear any color filter.
        Integer num1 = null;
        if (num != null) {
            try {
                num1 = this.requireContext().getColor(num.intValue());
            } catch (Exception e2) {
                // an unknown color leaves the icons untinted
            }
        }
        iconAdapter1.tintColor = num1;

        // Every cell is rebound so both the new list and the tint take effect.
        iconAdapter1.notifyDataSetChanged();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        DisplayMetrics displayMetrics = this.requireContext().getResources().getDisplayMetrics();
        // Screen width in density-independent pixels, e.g. 1080 px at density 2.75 gives about
        // 392.7.
        float n2 = (float)displayMetrics.widthPixels / displayMetrics.density;
        Context context = this.requireContext();
        ArrayList icons = this.icons;
        if (icons != null) {
            // Column width comes from the first icon only, so the list must be non-empty and all
            // icons are taken to share one size.
            Drawable drawable = context.getDrawable((Integer)((Pair) icons.get(0)).second);
            float n3 = 72.0f;
            float f = drawable == null ? 0 : drawable.getIntrinsicWidth();
            // A null drawable counts as width 0, giving 16, so the 72 floor applies; a 264 px icon
            // at density 2.75 gives 96 + 16 = 112.
            float n4 = f / displayMetrics.density + 16;
            if (n4 >= n3) n3 = n4;

            RecyclerView recyclerView = this.getRecyclerView();

            // The cast truncates: 392.7 / 72 = 5.45 gives 5 columns, and 392.7 / 112 = 3.5 gives
            // 3.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, (int)(n2 / n3));

            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(this.iconAdapter);
            IconAdapter iconAdapter = this.iconAdapter;
            SwitchLambda da = new SwitchLambda(1, (Object)this,
                    ChooseIconFragment.class, "dismissWithSelectedIcon", "dismissWithSelectedIcon(Ljava/lang/String;)V", 0, 0, 12);
            iconAdapter.getClass();
            iconAdapter.onIconSelected = da;
        } else {
            Preconditions.throwUninitialized("mIcons");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle bundle1 = getArguments();
        if (bundle1 != null) {
            ArrayList<String> list = bundle1.getStringArrayList("com.lorribex.anylist.icon_names");
            if (list != null) {
                Bundle bundle2 = getArguments();
                if (bundle2 != null) {
                    ArrayList<Integer> list1 = bundle2.getIntegerArrayList("com.lorribex.anylist.icon_resource_ids");
                    if (list1 != null) {
                        // zip pairs names and ids by position into Pair(first = name, second =
                        // drawable id), the layout IconAdapter and onViewCreated read.
                        icons = ListUtils.zip(list, list1);
                        title = this.getString(R.string.choose_icon_intent_title);
                        return;
                    }
                }
                // With either argument missing, fail is called and icons stays null.
                Logger2.fail("ICON_RESOURCE_IDS_KEY must not be null");
                return;
            }
        }
        Logger2.fail("ICON_NAMES_KEY must not be null");
    }
}
