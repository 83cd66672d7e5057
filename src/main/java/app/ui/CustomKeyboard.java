/*
 * Builds an on-screen keyboard inside a given container and sends key presses to an
 * InputConnection. The subclass's loadKeys fills rows (lists of key ids) and keysById (id to
 * KeyModel) before the constructor inflates the layout, sizes keys to fit the screen and sets this
 * object as click, long-click and touch listener on every non-hidden key. A tap goes through
 * onClick to handleKey, which commits text or performs delete or done. A long press on a key with
 * items opens a popup row above it, and onTouch then highlights the entry under the finger and
 * passes it to handleKey on release, with pressedKey shared between the two.
 */
package app.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorribex.anylist.AnyListApp;
import com.lorribex.anylist.R;

import app.core.QuantityParser;
import app.list.display.ListDisplayHelpers;
import app.search.DensityUtils;
import app.search.SearchUtils;
import app.search.TextFilter;
import regex.Pattern2;

import databinding.FilterBarBinding;

import app.shopping.AppContextProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import pcov.proto.Model;

public abstract class CustomKeyboard implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    public final FilterBarBinding keyboardViews;
    public final ConstraintLayout keyboardLayout;
    /**
     * Each element is one row, an iterable of Number key ids; the constructor reads rows.get(0),
     * so loadKeys must leave at least one row.
     */
    public List rows = ne.r_2.C;
    /**
     * Keyed by key id; handleKey and onLongClick look up the view id here, so popup entries only
     * act if their ids are also keys of this map.
     */
    public final LinkedHashMap keysById = new LinkedHashMap();
    /**
     * Set from outside; while it is null, handleKey ignores every key.
     */
    public InputConnection inputConnection;
    /**
     * Read for the current text when choosing spacing and alternate text, and its focus is cleared
     * by the done key; may be null.
     */
    public EditText editText;
    /**
     * Key whose popup is open: set by onLongClick and cleared by onTouch on release or cancel, and
     * only a non-null value lets a release pick a popup entry.
     */
    public View pressedKey;
    public final Context context;

    /**
     * Must fill rows and keysById; it runs first in the constructor, before any sizing or key
     * building reads them.
     */
    public abstract void loadKeys();

    public CustomKeyboard(Context context, FrameLayout container) {
        this.context = context;
        loadKeys();
        // Inflated with attachToRoot false and added by hand, so inflate returns the keyboard root
        // rather than the container.
        Object inflate = LayoutInflater.from(context).inflate(R.layout.view_custom_keyboard, container, false);
        container.addView((View) inflate);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        // missingId always holds the id being looked up, so the failure path after the nested
        // checks names whichever required child was absent.
        int missingId = R.id.key_popup_button_container;
        LinearLayout linearLayout = (LinearLayout) e7.j_2.a((View) inflate, R.id.key_popup_button_container);
        if (linearLayout != null) {
            missingId = R.id.key_popup_stem;
            View popupStem = e7.j_2.a((View) inflate, R.id.key_popup_stem);
            if (popupStem != null) {
                missingId = R.id.keyboard_buttons_container;
                LinearLayout linearLayout2 = (LinearLayout) e7.j_2.a((View) inflate, R.id.keyboard_buttons_container);
                if (linearLayout2 != null) {
                    this.keyboardViews = new FilterBarBinding(constraintLayout, linearLayout, popupStem, linearLayout2, 23);
                    this.keyboardLayout = constraintLayout;
                    com.google.android.gms.internal.play_billing.m1_2.h(constraintLayout, 527, new ActionHandler(this, 4));
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // Removes any buttons from the layout file so only the keys from rows appear.
                    linearLayout2.removeAllViews();
                    int keyWidth = DensityUtils.dpToPx(120);
                    int keyHeight = DensityUtils.dpToPx(48);
                    int keyMargin = DensityUtils.dpToPx(4);
                    AnyListApp app = AnyListApp.instance;
                    DisplayMetrics displayMetrics = AppContextProvider.getApp().getResources().getDisplayMetrics();
                    int height = displayMetrics.heightPixels;
                    // Shrinks keys when the rows would leave less than 200 dp of screen height.
                    // Example with dpToPx leaving values unchanged, a 400 px tall screen and 5
                    // rows: 400 - 5 * (48 + 8) = 120 < 200, so keyHeight becomes floor((400 - 200)
                    // / 5) - 8 = 32.
                    if (height - ((keyHeight + (keyMargin * 2)) * this.rows.size()) < DensityUtils.dpToPx(200)) {
                        keyHeight = (int) Math.floor(((double) displayMetrics.heightPixels - DensityUtils.dpToPx(200)) / this.rows.size()) - (keyMargin * 2);
                    }
                    int width = displayMetrics.widthPixels;
                    // Only the first row's key count is fitted to the width minus outer margins;
                    // for example 10 keys on a 720 px screen need 10 * 128 = 1280 > 712, so
                    // keyWidth becomes floor(712 / 10) - 8 = 63.
                    if ((((Collection) this.rows.get(0)).size() * (keyWidth + (keyMargin * 2))) > width - (keyMargin * 2)) {
                        keyWidth = (int) Math.floor(((double) width - (keyMargin * 2)) / ((Collection) this.rows.get(0)).size()) - (keyMargin * 2);
                    }
                    Iterator it = this.rows.iterator();
                    while (it.hasNext()) {
                        // One horizontal, centered row per entry of rows, full width and wrapping
                        // its height (-1 and -2 are MATCH_PARENT and WRAP_CONTENT, 17 is
                        // Gravity.CENTER).
                        LinearLayout linearLayout3 = new LinearLayout(context);
                        linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                        linearLayout3.setGravity(17);
                        linearLayout3.setOrientation(0);
                        Iterator it2 = ((Iterable) it.next()).iterator();
                        while (it2.hasNext()) {
                            int keyId = ((Number) it2.next()).intValue();
                            Object inflate2 = inflater.inflate(R.layout.view_keyboard_button, (ViewGroup) linearLayout3, false);
                            int missingButtonId = R.id.keyboard_button_ellipsis;
                            TextView textView = (TextView) e7.j_2.a((View) inflate2, R.id.keyboard_button_ellipsis);
                            if (textView != null) {
                                missingButtonId = R.id.keyboard_button_title;
                                TextView textView2 = (TextView) e7.j_2.a((View) inflate2, R.id.keyboard_button_title);
                                if (textView2 != null) {
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate2;
                                    ViewGroup.LayoutParams layoutParams = ((View) inflate2).getLayoutParams();
                                    layoutParams.width = keyWidth;
                                    layoutParams.height = keyHeight;
                                    ((View) inflate2).setLayoutParams(layoutParams);
                                    // A hidden id becomes an invisible placeholder that keeps its
                                    // slot in the row, and gets no id, no listeners and no
                                    // KeyModel lookup.
                                    if (keyId == R.id.keyboard_key_hidden) {
                                        ((View) inflate2).setVisibility(View.INVISIBLE);
                                    } else {
                                        // The view id is set to the key id below so onClick and
                                        // onLongClick can map the view back to this KeyModel.
                                        Object obj = this.keysById.get(keyId);
                                        // Throws NullPointerException when a row names an id
                                        // absent from keysById, so every non-hidden id in rows
                                        // needs an entry.
                                        obj.getClass();
                                        KeyModel keyModel = (KeyModel) obj;
                                        ((View) inflate2).setId(keyId);
                                        textView2.setText(keyModel.text);
                                        if (keyId == R.id.keyboard_key_space) {
                                            textView2.setTextSize(17.0f);
                                        } else if (keyId == R.id.keyboard_key_done) {
                                            ((View) inflate2).setBackgroundResource(R.drawable.keyboard_button_color_primary);
                                        }
                                        // Applied after the done key's primary background, so an
                                        // enabled done key ends up dark; onLongClick uses the same
                                        // flag for the popup colour.
                                        if (keyModel.enabled) {
                                            ((View) inflate2).setBackgroundResource(R.drawable.keyboard_button_dark);
                                        }
                                        Collection collection = keyModel.items;
                                        // The ellipsis marker shows exactly when the key has popup
                                        // items, the same test onLongClick uses before opening a
                                        // popup.
                                        textView.setVisibility(collection != null && !collection.isEmpty() ? View.VISIBLE : View.GONE);
                                        ((View) inflate2).setOnClickListener(this);
                                        ((View) inflate2).setOnLongClickListener(this);
                                        ((View) inflate2).setOnTouchListener(this);
                                    }
                                    // Hidden slots are added too, so they still take width in the
                                    // row.
                                    linearLayout3.addView((View) inflate2);
                                    continue;
                                }
                            }
                            // Reached when a required child of the key layout was not found;
                            // missingButtonId names that child's resource.
                            com.google.protobuf.a_2.k("Missing required view with ID: ".concat(((View) inflate2).getResources().getResourceName(missingButtonId)));
                            throw null;
                        }
                        linearLayout2.addView(linearLayout3);
                    }
                    return;
                }
            }
        }
        // Reached when a required child of the keyboard root was not found; missingId names it.
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(((View) inflate).getResources().getResourceName(missingId)));
        throw null;
    }

    /**
     * Commits the text for a key id; ids with no KeyModel, or a null inputConnection, do nothing.
     * Delete and done are special, and every other key commits either its hint or its url field,
     * optionally after a space.
     */
    public final void handleKey(int keyId) {
        InputConnection inputConnection = this.inputConnection;
        if (inputConnection == null) {
            return;
        }
        KeyModel keyModel = (KeyModel) this.keysById.get(keyId);
        if (keyModel == null) {
            return;
        }
        CharSequence text = keyModel.hint;
        CharSequence charSequence = keyModel.url;
        if (keyId == R.id.keyboard_key_delete) {
            // Finishing composition first makes the delete act on committed text. With no
            // selection one character before the cursor is removed; with a selection, committing
            // an empty string replaces it.
            inputConnection.finishComposingText();
            CharSequence selectedText = inputConnection.getSelectedText(0);
            if (selectedText == null || selectedText.length() == 0) {
                inputConnection.deleteSurroundingText(1, 0);
                return;
            } else {
                inputConnection.commitText("", 1);
                return;
            }
        }
        // Done only drops focus from editText and commits nothing.
        if (keyId == R.id.keyboard_key_done) {
            EditText editText2 = this.editText;
            if (editText2 != null) {
                editText2.clearFocus();
                return;
            }
            return;
        }
        boolean addSpace = false;
        // For keys marked visible, a leading space is added unless the current text is in a script
        // written without spaces between words (TextFilter.matcher).
        if (keyModel.visible) {
            EditText editText3 = this.editText;
            // String.valueOf on a null Editable yields the text "null", which is what the matcher
            // then tests.
            String string = String.valueOf(editText3 != null ? editText3.getText() : null);
            Pattern2 filterLazy = TextFilter.matcher;
            addSpace = !filterLazy.matches(string);
        }
        // The alternate text is kept only when the parsed size is zero or greater than one
        if (charSequence != null) {
            EditText editText = this.editText;
            String string2 = String.valueOf(editText != null ? editText.getText() : null);
            QuantityParser quantityParser = QuantityParser.INSTANCE;
            // The field text and the hint are parsed as one phrase. If the field holds 3 and the
            // parser returns size "3" with no package type, the quantity is 3, above one, so the
            // url text is committed; with size "1" the hint is committed instead.
            Model.PBItemPackageSize size = QuantityParser.parsePackageSize(string2 + " " + ((Object) text), false);
            // No size, or a size that carries a package type, falls back to the hint.
            if (size != null && size.hasSize() && !size.hasPackageType()) {
                // (a decompiled class-init touch of ListDisplayHelpers; no value is read)
                String size2 = size.getSize();
                size2.getClass();
                // An empty size string counts as 0, which keeps the url text.
                double quantity = size2.length() > 0 ? QuantityParser.parseQuantityValue(size2) : 0.0d;
                if (!(quantity > 1.0d) && quantity != 0.0d) {
                    charSequence = text;
                }
            } else {
                charSequence = text;
            }
        } else {
            charSequence = text;
        }
        if (addSpace) {
            charSequence = " " + charSequence;
        }
        // Composition is finished before committing so the key text does not merge into a
        // composing span; cursor position 1 leaves the cursor after the inserted text.
        inputConnection.finishComposingText();
        inputConnection.commitText(charSequence, 1);
    }

    /**
     * Tests whether a touch reported on the long-pressed keyboardButton lies over popup entry key.
     * Adding the button's left edge moves the touch x into its row's coordinates, and the entry's
     * left is the popup's start margin minus the buttons container's left plus the entry's own
     * offset; margin 100, container left 8, entry left 10 and width 60 give the range 102 to 162.
     * Vertically, anything from one entry height above the button down to its bottom counts.
     */
    public final boolean isTouchOverKey(MotionEvent event, View keyboardButton, View key) {
        float touchX = event.getX() + keyboardButton.getLeft();
        ViewGroup.LayoutParams layoutParams = ((LinearLayout) this.keyboardViews.popupButtonContainer).getLayoutParams();
        layoutParams.getClass();
        int keyLeft = ((ViewGroup.MarginLayoutParams) layoutParams).getMarginStart() - ((LinearLayout) this.keyboardViews.buttonsContainer).getLeft() + key.getLeft();
        return touchX >= keyLeft && touchX <= key.getWidth() + keyLeft && event.getY() < keyboardButton.getHeight() && event.getY() > -key.getHeight();
    }

    @Override
    public final void onClick(View v) {
        v.getClass();
        // The view id is the key id set in the constructor.
        handleKey(v.getId());
    }

    @Override
    public final boolean onLongClick(View v) {
        Context context = this.context;
        v.getClass();
        // Returns false, letting the normal click handling go on, for keys without a model or
        // without popup items; returning true consumes the long press.
        KeyModel keyModel = (KeyModel) this.keysById.get(v.getId());
        if (keyModel != null) {
            List list = keyModel.items;
            if (list != null && !list.isEmpty()) {
                this.pressedKey = v;
                FilterBarBinding filterBarBinding = this.keyboardViews;
                LinearLayout linearLayout = (LinearLayout) filterBarBinding.popupButtonContainer;
                LinearLayout linearLayout2 = (LinearLayout) filterBarBinding.buttonsContainer;
                View view = (View) filterBarBinding.popupStem;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.getClass();
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                // The stem takes the pressed key's size and sits over it, 4 dp left of the key's
                // position in the buttons container and 4 dp below its row's top.
                marginLayoutParams.setMarginStart((linearLayout2.getLeft() + v.getLeft()) - DensityUtils.dpToPx(4));
                ViewParent parent = v.getParent();
                parent.getClass();
                marginLayoutParams.topMargin = DensityUtils.dpToPx(4) + ((ViewGroup) parent).getTop();
                marginLayoutParams.width = v.getWidth();
                marginLayoutParams.height = v.getHeight();
                view.setLayoutParams(marginLayoutParams);
                linearLayout.removeAllViews();
                KeyModel keyModel2 = (KeyModel) this.keysById.get(v.getId());
                List arrayList = ne.r_2.C;
                if (keyModel2 != null) {
                    List list2 = keyModel2.items;
                    if (list2 != null) {
                        // Each popup entry is a TextView carrying the sub-key's id, so releasing
                        // over it lets handleKey look that id up in keysById.
                        arrayList = new ArrayList();
                        Iterator it = list2.iterator();
                        while (it.hasNext()) {
                            KeyModel keyModel3 = (KeyModel) it.next();
                            TextView textView = new TextView(context);
                            ViewGroup.MarginLayoutParams marginLayoutParams2 = new ViewGroup.MarginLayoutParams(-2, -2);
                            marginLayoutParams2.topMargin = DensityUtils.dpToPx(4);
                            marginLayoutParams2.bottomMargin = DensityUtils.dpToPx(4);
                            textView.setPaddingRelative(DensityUtils.dpToPx(8), 0, DensityUtils.dpToPx(8), 0);
                            textView.setLayoutParams(marginLayoutParams2);
                            textView.setId(keyModel3.id);
                            textView.setText(keyModel3.text);
                            textView.setTextSize(18.0f);
                            textView.setBackgroundResource(R.drawable.keyboard_popup_key_background);
                            textView.setTextColor(m1.a_2.b(context, R.color.keyboard_switcher_button_text_color));
                            textView.setGravity(17);
                            textView.setMinWidth(DensityUtils.dpToPx(60));
                            textView.setMinHeight(DensityUtils.dpToPx(60));
                            arrayList.add(textView);
                        }
                    }
                }
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    linearLayout.addView((View) it2.next());
                }
                // measure(0, 0) passes UNSPECIFIED specs, giving the popup's natural width before
                // it is placed.
                linearLayout.measure(0, 0);
                int measuredWidth = linearLayout.getMeasuredWidth();
                int marginStart2;
                // A single entry is centered over the key; several are right-aligned to the key's
                // right edge. Example with dpToPx leaving values unchanged: container left 0, key
                // left 300, key width 60 and popup width 120 give 300 - 4 + floor(-60 / 2) = 266.
                if (list.size() == 1) {
                    marginStart2 = (linearLayout2.getLeft() + v.getLeft()) - DensityUtils.dpToPx(4)
                            + (int) Math.floor((v.getMeasuredWidth() - measuredWidth) / 2.0d);
                } else {
                    marginStart2 = (linearLayout2.getLeft() + v.getRight()) - measuredWidth;
                }
                AnyListApp app = AnyListApp.instance;
                int screenWidth = AppContextProvider.getApp().getResources().getDisplayMetrics().widthPixels;
                // A popup starting left of the screen is aligned with the key's left side instead;
                // one passing the right screen edge is aligned with the buttons container's right
                // minus 7 dp.
                if (marginStart2 < 0) {
                    marginStart2 = (linearLayout2.getLeft() + v.getLeft()) - DensityUtils.dpToPx(4);
                } else if (marginStart2 + measuredWidth > screenWidth) {
                    marginStart2 = (linearLayout2.getRight() - measuredWidth) - DensityUtils.dpToPx(7);
                }
                ViewGroup.LayoutParams layoutParams2 = linearLayout.getLayoutParams();
                layoutParams2.getClass();
                ViewGroup.MarginLayoutParams marginLayoutParams3 = (ViewGroup.MarginLayoutParams) layoutParams2;
                marginLayoutParams3.setMarginStart(marginStart2);
                linearLayout.setLayoutParams(marginLayoutParams3);
                // Stem and popup get the same colour, the dark one for enabled keys, matching the
                // key background chosen in the constructor.
                int colorRes = keyModel.enabled ? R.color.keyboardButtonDarkBackground : R.color.keyboardButtonBackground;
                int color = context.getColor(colorRes);
                view.setBackgroundColor(color);
                linearLayout.setBackgroundColor(color);
                view.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns false so click and long-click detection still run on the key. Action 2 (move)
     * marks the popup entry under the finger as selected, 0 (down) only plays virtual-key haptic
     * feedback, and 1 (up) or 3 (cancel) commits the entry under the finger when a popup is open,
     * then hides stem and popup.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        v.getClass();
        event.getClass();
        int action = event.getAction();
        FilterBarBinding filterBarBinding = this.keyboardViews;
        if (action != 2) {
            if (action != 0) {
                if (action != 1 && action != 3) {
                    return false;
                }
                LinearLayout linearLayout = (LinearLayout) filterBarBinding.popupButtonContainer;
                if (this.pressedKey != null) {
                    int childCount = linearLayout.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = linearLayout.getChildAt(i);
                        childAt.getClass();
                        // Only the first entry under the touch is committed; with no popup open
                        // the release just resets and hides.
                        if (isTouchOverKey(event, v, childAt)) {
                            handleKey(childAt.getId());
                            break;
                        }
                    }
                }
                // Clearing pressedKey ends the popup session, so a later release on a plain key
                // commits nothing from the popup.
                this.pressedKey = null;
                ((View) filterBarBinding.popupStem).setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                return false;
            }
            v.performHapticFeedback(1);
            return false;
        }
        LinearLayout linearLayout2 = (LinearLayout) filterBarBinding.popupButtonContainer;
        int childCount2 = linearLayout2.getChildCount();
        for (int i = 0; i < childCount2; i++) {
            View childAt2 = linearLayout2.getChildAt(i);
            childAt2.getClass();
            // Every entry's selected state is reset to whether the finger is over it, so moving
            // off an entry clears its highlight.
            childAt2.setSelected(isTouchOverKey(event, v, childAt2));
        }
        return false;
    }
}
