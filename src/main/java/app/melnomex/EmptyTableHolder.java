/*
 * View holder that shows a SectionRow as an empty-table placeholder: header text plus an optional
 * icon. The constructor inflates the row layout and looks up four required child views, stopping
 * with an exception that names the first one missing. bind then copies the row's header and icon
 * into those views. The section's items and footerItems are not drawn by this holder.
 */
package app.melnomex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorribex.anylist.R;

import helpers.ViewBinder;
import app.util2.ViewInflater;

import app.recycler.ListItem;

import bindings.EmptyTableBinding;

public final class EmptyTableHolder extends BaseRowViewHolder {
    public final EmptyTableBinding binding;
    public final TextView headerText;
    public final LinearLayout headerWrapper;
    public final LinearLayout footerWrapper;

    public EmptyTableHolder(ViewGroup parent) {
        super(ViewInflater.inflate(parent, R.layout.view_empty_table_row, false), 0);
        View rootView = this.itemView;
        this.selectable = true;
        // The views are checked in the order footer wrapper, header wrapper, icon, text.
        // Construction stops at the first one that is absent, and the exception text carries that
        // view's resource name.
        LinearLayout footerWrapper = (LinearLayout) ViewBinder.findChildViewById(rootView, R.id.empty_row_footer_wrapper);
        if (footerWrapper != null) {
            LinearLayout headerWrapper = (LinearLayout) ViewBinder.findChildViewById(rootView, R.id.empty_row_header_wrapper);
            if (headerWrapper != null) {
                ImageView icon = (ImageView) ViewBinder.findChildViewById(rootView, R.id.empty_table_icon);
                if (icon != null) {
                    TextView headerText = (TextView) ViewBinder.findChildViewById(rootView, R.id.empty_table_text);
                    if (headerText != null) {
                        // This cast requires the inflated root to be a ConstraintLayout; otherwise
                        // construction throws ClassCastException.
                        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                        this.binding = new EmptyTableBinding(footerWrapper, headerWrapper, icon, headerText);
                        this.headerText = headerText;
                        this.headerWrapper = headerWrapper;
                        this.footerWrapper = footerWrapper;
                        return;
                    } else {
                        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.empty_table_text)));
                        throw null;
                    }
                } else {
                    com.google.protobuf.a_2.k("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.empty_table_icon)));
                    throw null;
                }
            } else {
                com.google.protobuf.a_2.k("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.empty_row_header_wrapper)));
                throw null;
            }
        } else {
            com.google.protobuf.a_2.k("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.empty_row_footer_wrapper)));
            throw null;
        }
    }

    @Override
    public void bind(ListItem _data) {
        // Rejects a null item, then lets the base class receive it before the cast. Any item that
        // is not a SectionRow throws ClassCastException.
        _data.getClass();
        super.bind(_data);
        SectionRow data = (SectionRow) _data;
        this.headerText.setText(data.header);
        ImageView imageViewIcon = (ImageView) this.binding.icon;
        Integer icon = data.icon;
        // A null icon hides the image with GONE so it takes no space. Both branches set the
        // visibility, so a recycled holder that showed an icon for an earlier row is always reset.
        if (icon != null) {
            imageViewIcon.setImageResource(icon);
            imageViewIcon.setVisibility(View.VISIBLE);
        } else {
            imageViewIcon.setVisibility(View.GONE);
        }
    }
}
