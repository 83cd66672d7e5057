package com.lorribex.anylist.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.ui.FullScreenImageFragment;
import app.ui.ViewActionListener;

/**
 * Shows an item's or recipe's photo on the whole screen: hosts FullScreenImageFragment with the
 * arguments that come as one Bundle under "com.lorribex.anylist.fragment_args" (the photo id,
 * whether the photo may be removed here, and the question asked before removing it). The
 * fragment's remove button asks that question (ViewActionListener kind 5), and a confirmed remove
 * ends the screen with result code 2 and the list item id it was given.
 */
public class FullScreenImageActivity extends h.k_2 {
    /** The request code the photo screens start this activity with. */
    public static int requestCode = 7301;

    private static final String FRAGMENT_TAG = "full_screen_image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager manager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            Bundle extra = getIntent().getBundleExtra("com.lorribex.anylist.fragment_args");
            Bundle args = extra != null ? new Bundle(extra) : new Bundle();
            // The photo's cached image file goes by the photo id.
            args.putString("com.lorribex.anylist.image_file_name", args.getString("com.lorribex.anylist.photo_id"));
            FullScreenImageFragment fragment = new FullScreenImageFragment();
            fragment.setArguments(args);
            manager.beginTransaction().add(android.R.id.content, fragment, FRAGMENT_TAG).commitNow();
        }
        manager.setFragmentResultListener(FullScreenImageFragment.REMOVE_PHOTO_REQUEST_KEY, this,
                (key, result) -> new ViewActionListener(manager.findFragmentByTag(FRAGMENT_TAG), 5).onClick(null));
    }
}
