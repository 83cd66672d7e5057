/*
 * Binds one item-details row, switching its name, note, favorite star, photo and upgrade button
 * between display and edit states. The constructor takes the inflated
 * view_item_details_primary_row layout and stores its child views. bind then reads the flags of
 * the ListItemDetailsRow it receives to set each view's visibility, text, color and click
 * listener. The same holder serves the image-loading and editable-row interfaces: photo loading
 * runs the ImageLoadable default and then sets the add-photo button from the image's visibility.
 * getText, setText and getValidator route by the name and note edit-text ids, and getText and
 * getValidator cast the bound data to ListItemDetailsRow without a check.
 */
package app.list.rows;

import app.ui.ViewClickListener;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.EditableRowHost;
import app.melnomex.ImageLoadable;
import app.list.display.AppNightMode;
import app.search.ResourceStrings;
import app.sync.KeyHolder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.widgets.ALTextInputEditText;

import app.recycler.ListItem;

import app.util2.EditTextUtils;
import viewutil.ThemeColors;
import app.util2.ViewInflater;

import java.util.List;

public final class ItemDetailsRow extends BaseRowViewHolder implements ImageLoadable, EditableRowHost {

    public final ALTextInputEditText nameEditText;
    public final TextInputLayout nameInputLayout;
    public final TextInputLayout noteInputLayout;
    public final TextView noteText;
    public final ALTextInputEditText noteEditText;
    public final ImageButton favoriteButton;
    public final Button addPhotoButton;
    public final MaterialButton photoUpgradeButton;
    public final View bottomDivider;
    /**
     * Built from the name and note edit texts, in that order, and handed out unchanged by
     * getEditTexts.
     */
    public final List editTexts;
    public final ImageView photoImageView;
    /**
     * Always the recipe placeholder drawable; getPlaceholderId returns it boxed as an Integer.
     */
    public final int placeholderResId;
    public final TextView nameText;

    public ItemDetailsRow(ViewGroup parent) {
        super(
                ViewInflater.inflate(
                        parent, R.layout.view_item_details_primary_row, false
                ), 0
        );
        this.selectable = true;
        // Each required child is fetched in a fixed order and id is updated before every call, so
        // if any result is null the message built after the nested checks names exactly the
        // resource that was missing. The name-and-note text, upgrade container and background
        // binding must exist too, but are not kept in fields.
        View inflate = this.C;
        int id = R.id.add_photo_button;
        Button addPhotoButton = (Button) e7.j_2.a(inflate, R.id.add_photo_button);
        if (addPhotoButton != null) {
            id = R.id.bottom_divider;
            View bottomDivider = e7.j_2.a(inflate, R.id.bottom_divider);
            if (bottomDivider != null) {
                id = R.id.edit_name_and_note_text;
                TextView editNameAndNoteText = (TextView) e7.j_2.a(inflate, R.id.edit_name_and_note_text);
                if (editNameAndNoteText != null) {
                    id = R.id.item_name_edit_text;
                    ALTextInputEditText itemNameEditText = (ALTextInputEditText) e7.j_2.a(inflate, R.id.item_name_edit_text);
                    if (itemNameEditText != null) {
                        id = R.id.item_name_edit_text_input_layout;
                        TextInputLayout itemNameEditTextInputLayout = (TextInputLayout) e7.j_2.a(inflate, R.id.item_name_edit_text_input_layout);
                        if (itemNameEditTextInputLayout != null) {
                            id = R.id.item_name_text;
                            TextView itemNameText = (TextView) e7.j_2.a(inflate, R.id.item_name_text);
                            if (itemNameText != null) {
                                id = R.id.item_note_edit_text;
                                ALTextInputEditText itemNoteEditText = (ALTextInputEditText) e7.j_2.a(inflate, R.id.item_note_edit_text);
                                if (itemNoteEditText != null) {
                                    id = R.id.item_note_edit_text_input_layout;
                                    TextInputLayout itemNoteEditTextInputLayout = (TextInputLayout) e7.j_2.a(inflate, R.id.item_note_edit_text_input_layout);
                                    if (itemNoteEditTextInputLayout != null) {
                                        id = R.id.item_note_text;
                                        TextView itemNoteText = (TextView) e7.j_2.a(inflate, R.id.item_note_text);
                                        if (itemNoteText != null) {
                                            id = R.id.item_photo_image_view;
                                            ImageView itemPhotoImageView = (ImageView) e7.j_2.a(inflate, R.id.item_photo_image_view);
                                            if (itemPhotoImageView != null) {
                                                id = R.id.photo_upgrade_button;
                                                MaterialButton photoUpgradeButton = (MaterialButton) e7.j_2.a(inflate, R.id.photo_upgrade_button);
                                                if (photoUpgradeButton != null) {
                                                    id = R.id.photo_upgrade_button_container;
                                                    FrameLayout photoUpgradeButtonContainer = (FrameLayout) e7.j_2.a(inflate, R.id.photo_upgrade_button_container);
                                                    if (photoUpgradeButtonContainer != null) {
                                                        id = R.id.selectable_row_background_binding;
                                                        View selectableRowBackgroundBinding = e7.j_2.a(inflate, R.id.selectable_row_background_binding);
                                                        if (selectableRowBackgroundBinding != null) {
                                                            id = R.id.toggle_favorite_item_button;
                                                            ImageButton toggleFavoriteItemButton = (ImageButton) e7.j_2.a(inflate, R.id.toggle_favorite_item_button);
                                                            if (toggleFavoriteItemButton != null) {
                                                                // Fields are assigned only after every required view
                                                                // is non-null, and the return skips the failure path
                                                                // below.
                                                                this.nameInputLayout = itemNameEditTextInputLayout;
                                                                this.nameText = itemNameText;
                                                                this.nameEditText = itemNameEditText;
                                                                this.noteInputLayout = itemNoteEditTextInputLayout;
                                                                this.noteText = itemNoteText;
                                                                this.noteEditText = itemNoteEditText;
                                                                this.favoriteButton = toggleFavoriteItemButton;
                                                                this.addPhotoButton = addPhotoButton;
                                                                this.photoUpgradeButton = photoUpgradeButton;
                                                                this.bottomDivider = bottomDivider;
                                                                this.editTexts = ne.j_2.c(
                                                                        new ALTextInputEditText[]{this.nameEditText, this.noteEditText}
                                                                );
                                                                this.photoImageView = itemPhotoImageView;
                                                                this.placeholderResId = R.drawable.recipe_placeholder;
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some child came back null; the call gets the resource name for the
        // current id, and the throw null that follows means the constructor never completes on
        // this path.
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
        throw null;
    }

    @Override
    public Integer getPlaceholderId() {
        return this.placeholderResId;
    }

    @Override
    public void bind(ListItem listItem) {
        super.bind(listItem);
        // The cast means bind only accepts ListItemDetailsRow items; any other ListItem throws
        // ClassCastException.
        ListItemDetailsRow detailsRow = (ListItemDetailsRow) listItem;
        View view = this.C;
        Context context = view.getContext();
        // Resolved once from the theme and reused for the add-name and add-note prompts and for
        // the highlighted favorite star.
        int colorPrimary = ThemeColors.resolveColor(context, R.attr.colorPrimary);
        app.core.ListItem item = detailsRow.item;
        String name = item.getName();
        boolean showsSecondaryDetails = detailsRow.showsSecondaryDetails;
        // In edit mode the plain name text is hidden and the input field shown; otherwise the text
        // view is shown and updated and the input layout is hidden.
        if (showsSecondaryDetails) {
            this.nameText.setVisibility(View.GONE);
            this.nameInputLayout.setVisibility(View.VISIBLE);
            // In edit mode the name field is forced to a single line and receives a
            // SpannableStringBuilder copy of the name, and the bottom divider is hidden.
            this.nameEditText.setSingleLine();
            EditTextUtils.configure(this.nameEditText);
            this.nameEditText.setText(
                    new SpannableStringBuilder(
                            name
                    )
            );
            this.bottomDivider.setVisibility(View.GONE);
        } else {
            this.nameText.setVisibility(View.VISIBLE);
            this.nameInputLayout.setVisibility(View.GONE);
            this.bottomDivider.setVisibility(View.VISIBLE);
            // An empty name shows the add-name prompt in the primary color; any other name is
            // shown in dark gray from the current night-mode context, so a recycled row that
            // showed the prompt gets its color reset.
            if (name.length() == 0) {
                TextView textView = this.nameText;
                textView.setText((CharSequence) ResourceStrings.getCharSequence(R.string.list_item_details_add_name));
                textView.setTextColor(colorPrimary);
            } else {
                TextView textView2 = this.nameText;
                textView2.setText((CharSequence) name);
                textView2.setTextColor(AppNightMode.getCurrentContext().getColor(R.color.darkGrayTextColor));
            }
        }

        // The note section appears only when showsTertiaryDetails is set. It first defaults to the
        // read-only text, and edit mode then swaps in the input layout and copies the note in,
        // even when it is empty. Read mode uses the same empty-versus-filled rule as the name,
        // with light gray for a real note.
        if (detailsRow.showsTertiaryDetails) {
            String note = item.getDetails();
            this.noteText.setVisibility(View.VISIBLE);
            this.noteInputLayout.setVisibility(View.GONE);
            if (showsSecondaryDetails) {
                this.noteText.setVisibility(View.GONE);
                this.noteInputLayout.setVisibility(View.VISIBLE);
                this.noteEditText.setText(
                        new SpannableStringBuilder(
                                note
                        )
                );
            } else if (note.length() == 0) {
                TextView textView = this.noteText;
                textView.setText(ResourceStrings.getCharSequence(R.string.list_item_details_add_note));
                textView.setTextColor(colorPrimary);
            } else {
                TextView textView2 = this.noteText;
                textView2.setText((CharSequence) note);
                textView2.setTextColor(AppNightMode.getCurrentContext().getColor(R.color.lightGrayTextColor));
            }
        } else {
            this.noteText.setVisibility(View.GONE);
            this.noteInputLayout.setVisibility(View.GONE);
        }

        // The star is visible (0 is View.VISIBLE) only when showsQuaternaryDetails is true and
        // showsFlag is false; showsFlagThree picks the primary tint over the default star color.
        // Its click listener is attached whatever the visibility.
        boolean showsQuaternaryDetails = detailsRow.showsQuaternaryDetails;
        boolean showsFlag = detailsRow.showsFlag;
        ImageButton imageButton2 = this.favoriteButton;
        if (showsQuaternaryDetails && !showsFlag) {
            imageButton2.setVisibility(0);
            if (detailsRow.showsFlagThree) {
                imageButton2.setColorFilter(colorPrimary);
            } else {
                imageButton2.setColorFilter(
                        view.getContext().getColor(R.color.itemDetailsFavoriteStarDefaultColor)
                );
            }
        } else {
            imageButton2.setVisibility(View.GONE);
        }
        imageButton2.setOnClickListener(new RowClickListener2(listItem, 1));

        ImageView imageView = this.photoImageView;
        View view2 = this.addPhotoButton;
        // With showsPrimaryDetails set, loadPhoto decides between image and add-photo button. The
        // image gets a click listener only when firstValueHandler is non-null, and otherwise its
        // listener is set to null so a recycled row keeps no earlier handler. Without the flag
        // both views are hidden.
        if (detailsRow.showsPrimaryDetails) {
            loadPhoto();
            view2.setOnClickListener(
                    new RowClickListener2(
                            listItem, 2
                    )
            );
            functions.Callback callback = detailsRow.firstValueHandler;
            imageView.setOnClickListener(
                    callback != null ? new ViewClickListener(callback, 1) : null
            );
        } else {
            imageView.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }

        // The upgrade button is shown only when showsFlagTwo is set, but its listener is attached
        // in both cases.
        int visibility = detailsRow.showsFlagTwo ? View.VISIBLE : View.GONE;
        MaterialButton materialButton = this.photoUpgradeButton;
        materialButton.setVisibility(visibility);
        materialButton.setOnClickListener(new RowClickListener2(listItem, 3));
    }

    @Override
    public String getPhotoFileName() {
        ListItem itemData = this.getItemData();
        // instanceof is false for null, so null or non-details data gives a null file name;
        // otherwise the item's photo id is returned.
        ListItemDetailsRow detailsRow = itemData instanceof ListItemDetailsRow ? (ListItemDetailsRow) itemData : null;
        if (detailsRow == null) {
            return null;
        }
        return detailsRow.item.getPhotoId();
    }

    @Override
    public void loadPhoto() {
        ImageLoadable.super.loadPhoto();
        // The add-photo button follows the image view's visibility as it stands after the default
        // loading: INVISIBLE, which keeps its layout space, when the image is visible, and VISIBLE
        // otherwise.
        this.addPhotoButton.setVisibility(
                this.photoImageView.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE
        );
    }

    @Override
    public List getEditTexts() {
        return this.editTexts;
    }

    @Override
    public void setText(int id, CharSequence text) {
        // Only the name and note edit-text ids are handled; any other id is ignored.
        if (id == R.id.item_name_edit_text) {
            this.nameEditText.setText(text);
        } else if (id == R.id.item_note_edit_text) {
            this.noteEditText.setText(text);
        }
    }

    @Override
    public String getRowIdentifier() {
        return this.getItemData().getIdentifier();
    }

    @dh.j_2
    public final void photoDidDownloadEvent(KeyHolder keyHolder) {
        this.onPhotoDownloaded(keyHolder);
    }

    @Override
    public functions.Callback getValidator(int id) {
        ListItemDetailsRow detailsRow = (ListItemDetailsRow) this.getItemData();
        // The name field maps to firstSelectionHandler and the note field to
        // secondSelectionHandler; other ids get null.
        if (id == R.id.item_name_edit_text) {
            return detailsRow.firstSelectionHandler;
        }
        if (id == R.id.item_note_edit_text) {
            return detailsRow.secondSelectionHandler;
        }
        return null;
    }

    @Override
    public String getText(int id) {
        // Values come from the bound item, not from the edit texts, so text typed but not yet
        // stored on the item is not returned; other ids give null.
        app.core.ListItem item = ((ListItemDetailsRow) this.getItemData()).item;
        if (id == R.id.item_name_edit_text) {
            return item.getName();
        }
        if (id == R.id.item_note_edit_text) {
            return item.getDetails();
        }
        return null;
    }

    @Override
    public ImageView getImageView2() {
        return this.photoImageView;
    }
}
