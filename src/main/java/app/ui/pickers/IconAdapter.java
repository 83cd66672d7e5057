/*
 * Binds icon cells for ChooseIconFragment's grid from a list of (name, drawable id) pairs,
 * applying an optional tint and attaching a click listener built with the icon's name. The
 * fragment replaces items, tintColor and onIconSelected and then calls notifyDataSetChanged.
 */
package app.ui.pickers;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.recipe.ui.SwitchLambda;
import app.ui.ActionClickListener2;

import kotlin.collections.EmptyList;

import com.lorribex.anylist.R;

import helpers.ViewBinder;
import app.util2.ViewInflater;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import java.util.List;

import lazy.Pair;

public final class IconAdapter extends RecyclerView.Adapter {
    public Object items;
    public Integer tintColor;
    public SwitchLambda onIconSelected;

    public IconAdapter() {
        // Starts as an empty list so getItemCount returns 0 until the fragment sets items.
        this.items = EmptyList.INSTANCE;
    }

    @Override public final int getItemCount() {
        return ((List) this.items).size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int n2) {
        IconViewHolder iconViewHolder = (IconViewHolder) viewHolder;
        iconViewHolder.getClass();
        View view = iconViewHolder.itemView;
        ImageView imageView = (ImageView) ViewBinder.findChildViewById(view, R.id.select_icon_item_image_view);
        if (imageView != null) {
            ConstraintLayout layout = (ConstraintLayout) view;
            // Pair.second is the drawable resource id and Pair.first the name.
            int intValue = ((Number) ((Pair) ((List) this.items).get(n2)).second).intValue();
            String name = (String) ((Pair) ((List) this.items).get(n2)).first;

            imageView.setImageResource(intValue);

            Integer num = this.tintColor;
            // Both branches matter because cells are recycled: without clearColorFilter, a reused
            // view could keep an earlier tint.
            if (num != null) {
                imageView.setColorFilter(num, PorterDuff.Mode.SRC_ATOP);
            } else {
                imageView.clearColorFilter();
            }

            // A fresh listener per bind carries this position's icon name.
            view.setOnClickListener(new ActionClickListener2(14, this, name));
        } else {
            com.google.protobuf.a_2.k(("Missing required view with ID: ".concat((view.getResources().getResourceName(R.id.select_icon_item_image_view)))));
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int n2) {
        parent.getClass();
        return new IconViewHolder(ViewInflater.inflate((ViewGroup) parent, R.layout.view_choose_icon_item, false));
    }
}
