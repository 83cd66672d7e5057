package app.ui.pickers;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseFragment;
import app.ui.ImageSearchViewModel;

/**
 * The photo picker's screen; it shares the activity's web photo search state, whose query fills
 * the search field (MultiActionHandler kind 12).
 */
public class ImagePickerFragment extends BaseFragment {
    public ImageSearchViewModel imageSearchViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.imageSearchViewModel = new ViewModelProvider(S0()).get(ImageSearchViewModel.class);
    }
}
