package com.lorribex.anylist.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lorribex.anylist.R;

import app.sync.UserDataManager;

/**
 * Shows an item's or recipe's photo on the whole screen. Its arguments come as one Bundle under
 * "com.lorribex.anylist.fragment_args": the photo id, whether the photo may be removed here, and
 * the question asked before removing it. Removing ends the screen with RESULT_OK and the photo id
 * (and the list item id it was given) in the result, for the screen that started it to remove the
 * photo.
 */
public class FullScreenImageActivity extends AppCompatActivity {
    /** The request code the photo screens start this activity with. */
    public static int requestCode = 7301;

    public static final String ARGS = "com.lorribex.anylist.fragment_args";
    public static final String PHOTO_ID = "com.lorribex.anylist.photo_id";
    public static final String REMOVE_PHOTO = "com.lorribex.anylist.remove_photo";

    private Bundle args;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extra = getIntent().getBundleExtra(ARGS);
        this.args = extra != null ? extra : new Bundle();

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        String photoId = this.args.getString(PHOTO_ID);
        UserDataManager userData = UserDataManager.instance;
        if (photoId != null && userData != null && userData.cacheManager != null) {
            Bitmap bitmap = userData.cacheManager.imageBitmap(photoId);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }

        if (this.args.getBoolean("com.lorribex.anylist.shows_remove_photo_button", false)) {
            Button removeButton = new Button(this);
            removeButton.setText(R.string.remove_button_title);
            removeButton.setOnClickListener(v -> confirmRemove());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            root.addView(removeButton, params);
        }
        setContentView(root);
    }

    /** Asks before removing; a given question is the message under the default title. */
    private void confirmRemove() {
        String message = getString(R.string.remove_photo_alert_title);
        String title = null;
        String custom = this.args.getString("com.lorribex.anylist.confirm_remove_photo_message");
        if (custom != null) {
            title = message;
            message = custom;
        }
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.remove_button_title, (dialog, which) -> removePhoto())
                .show();
    }

    private void removePhoto() {
        Intent data = new Intent();
        data.putExtra(REMOVE_PHOTO, true);
        data.putExtra(PHOTO_ID, this.args.getString(PHOTO_ID));
        data.putExtra("com.lorribex.anylist.list_item_id", this.args.getString("com.lorribex.anylist.list_item_id"));
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
