/*
 * Finds the views of the full-screen photo layout once by id, so that the fragment reads them as
 * fields. inflate builds the layout and wraps whichever view is its root.
 */
package com.lorribex.anylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.insets.ProtectionLayout;

import com.lorribex.anylist.R;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/** Views of fragment_full_screen_image under the names FullScreenImageFragment reads. */
public final class FragmentFullScreenImageBinding {
    public final ProtectionLayout root;
    public final ConstraintLayout fullScreenImageContent;
    public final View fullScreenImageBackground;
    public final ImageViewTouch imageView;
    public final FrameLayout bottomControlsContainer;
    public final Button removePhotoButton;

    private FragmentFullScreenImageBinding(View view) {
        // The layout's root must be a ProtectionLayout, or this cast throws ClassCastException.
        root = (ProtectionLayout) view;
        // findViewById returns null for an id that the layout lacks, so each of these fields is
        // null in that case.
        fullScreenImageContent = view.findViewById(R.id.full_screen_image_content);
        fullScreenImageBackground = view.findViewById(R.id.full_screen_image_background);
        imageView = view.findViewById(R.id.image_view);
        bottomControlsContainer = view.findViewById(R.id.bottom_controls_container);
        removePhotoButton = view.findViewById(R.id.remove_photo_button);
    }

    public ProtectionLayout getRoot() {
        return root;
    }

    public static FragmentFullScreenImageBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_full_screen_image, container, attachToParent);
        // When attached, LayoutInflater.inflate returns the container rather than the new view,
        // and the new view was appended last, so it is taken as the container's final child.
        return new FragmentFullScreenImageBinding(attachToParent ? container.getChildAt(container.getChildCount() - 1) : view);
    }
}
