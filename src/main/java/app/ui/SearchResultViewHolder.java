package app.ui;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.ItemWrapperRowItem;
import app.recycler.ListItem;
import app.search.DensityUtils;

/**
 * A row of web image search results (ConfigurableSection's search section): the found photo's
 * thumbnail, full width, with the given padding in dp around it.
 */
public final class SearchResultViewHolder extends BaseRowViewHolder {
    public final ImageView thumbnailView;

    public SearchResultViewHolder(ViewGroup parent, int paddingDp) {
        super(new ImageView(parent.getContext()), 0);
        this.selectable = true;
        this.thumbnailView = (ImageView) this.itemView;
        this.thumbnailView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        this.thumbnailView.setAdjustViewBounds(true);
        int padding = DensityUtils.dpToPx(paddingDp);
        this.thumbnailView.setPadding(padding, padding, padding, padding);
    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
        SearchResult result = ((ItemWrapperRowItem) item).searchResult;
        Glide.with(this.thumbnailView).load(result.thumbnailUrl).into(this.thumbnailView);
    }
}
