/*
 * Shows web image search results as a grid of thumbnails, backed by an ImageSearchViewModel.
 * onCreate gets the model and may start a search from the arguments' query. onToolbarSet puts a
 * search bar in the navigation toolbar and fills it with the model's query. onViewCreated binds
 * the grid to the model: each loading change shows or hides the spinner and refills the adapter,
 * and a tap passes the tapped SearchResult to onSelect.
 */
package app.ui.pickers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import app.recipe.ui.SwitchLambda;
import app.ui.ActionDispatcher2;
import app.ui.BaseFragment;
import app.ui.ImageSearchViewModel;
import app.ui.NavigationFragment;
import app.ui.SearchResult;
import app.ui.ToolbarConfig;

import com.bumptech.glide.Glide;
import com.lorribex.anylist.R;

import helpers.FragmentUtils;

import java.util.ArrayList;

/**
 * The web photo search: a grid of the found pictures' thumbnails. Tapping one sends it back under
 * "com.lorribex.anylist.selected_search_result" (SwitchLambda kind 15).
 */
public class ImageSearchFragment extends BaseFragment implements ToolbarConfig {
    public ImageSearchViewModel mImageSearchViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mImageSearchViewModel = new ViewModelProvider(S0()).get(ImageSearchViewModel.class);
        // Opened from a photo's options, the search starts with the photo's name (PhotoOptionsDialogListener).
        Bundle args = getArguments();
        String initialQuery = args != null ? args.getString("com.lorribex.anylist.search_query") : null;
        // The initial query runs at most once. It is skipped after recreation, for a null or empty
        // query, and when the model already holds a query.
        if (savedInstanceState == null && initialQuery != null && initialQuery.length() > 0 && mImageSearchViewModel.query == null) {
            mImageSearchViewModel.search(initialQuery);
        }
    }

    @Override
    public void onToolbarSet(Toolbar toolbar) {
        NavigationFragment navigationFragment = FragmentUtils.findNavigationFragment(this);
        widgets.SearchBar searchView = navigationFragment.attachCenterView();
        searchView.setText(mImageSearchViewModel.query);
        // The Search key runs the query; an empty one puts the empty text back (ActionDispatcher2 kind 20).
        searchView.setDidClickSearchListener(new ActionDispatcher2(20, this, searchView));
        setupBackToolbar(toolbar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridView grid = view.findViewById(R.id.image_search_results);
        View progress = view.findViewById(R.id.image_search_progress);
        // Resource id 0 is never inflated, because getView builds every cell itself; the list
        // starts empty.
        ArrayAdapter<SearchResult> adapter = new ArrayAdapter<SearchResult>(view.getContext(), 0, new ArrayList<>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled ImageView is reused, otherwise a new one is made; Glide then loads
                // this position's thumbnail URL into it.
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                imageView.setAdjustViewBounds(true);
                Glide.with(imageView).load(getItem(position).thumbnailUrl).into(imageView);
                return imageView;
            }
        };
        grid.setAdapter(adapter);
        SwitchLambda onSelect = new SwitchLambda(1, this, ImageSearchFragment.class, "didSelectSearchResult",
                "didSelectSearchResult(Lapp/ui/SearchResult;)V", 0, 0, 15);
        grid.setOnItemClickListener((parent, item, position, id) -> onSelect.f(adapter.getItem(position)));
        mImageSearchViewModel.loadingState.e(getViewLifecycleOwner(), loading -> {
            // Boolean.TRUE.equals treats a null loading value as not loading.
            boolean running = Boolean.TRUE.equals(loading);
            progress.setVisibility(running ? View.VISIBLE : View.GONE);
            // The grid is cleared on every change, so it stays empty while a search runs; results
            // are added only once loading is false.
            adapter.clear();
            if (!running) {
                adapter.addAll(mImageSearchViewModel.results);
            }
        });
    }
}
