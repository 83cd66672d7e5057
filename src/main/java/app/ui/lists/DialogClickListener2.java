/*
 * Shared dialog click listener whose type, fixed at construction, picks one of several behaviours;
 * obj and obj2 hold whatever that case casts them to. Cases 0 to 4 act on a fragment: starting
 * online shopping, running a SyncTask for an item ingredient, recolouring a calendar label,
 * removing one recipe, and deleting recipes then ending action mode. Case 5 builds and shows a
 * dialog for entering first and last names. Any other type hands obj2 to obj as a callback.
 */
package app.ui.lists;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;

import pcov.proto.Model;

import app.core.Label;
import app.core.TagSearchHelper;
import app.mealplan.EditLabelFragment;
import app.mealplan.MealPlanDialogClickListener;
import app.recipe.ui.RecipeCollectionFragment;
import app.recycler.MultiSelectFragment;
import app.sdk.DeliveryOptionData;
import app.search.ResourceStrings;
import math.DateHelper;
import app.sync.SyncTask;
import app.ui.settings.AccountNameCancelListener;
import app.ui.settings.AccountNameEditorActionListener;
import app.ui.settings.AccountNameViewModel;
import app.util2.KeyboardHelper;

import java.util.Collection;
import java.util.List;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {


    /**
     * Values above 5 all fall to the default branch.
     */
    public final int type;
    public final Object obj;
    public final Object obj2;


    public DialogClickListener2(int type, Object obj, Object obj2) {
        this.type = type;
        this.obj = obj;
        this.obj2 = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each case casts obj and obj2 without checking them, so a listener built with the wrong
        // objects for its type fails with ClassCastException when clicked.
        switch (this.type) {
            case 0:
                ShoppingListFragment shoppingListFragment = (ShoppingListFragment) this.obj;
                runtime.ResultHolder deliveryOptionRef = (runtime.ResultHolder) this.obj2;
                // The delivery option is read from the holder at click time, not when the listener
                // was built.
                shoppingListFragment.startOnlineShopping((DeliveryOptionData) deliveryOptionRef.value);
                break;
            case 1:
                ItemDetailFragment fragment = (ItemDetailFragment) this.obj;
                Model.PBItemIngredient recipeIngredient = (Model.PBItemIngredient) this.obj2;
                // Reloads are suppressed only while the transaction runs, and turned back on right
                // after it.
                fragment.isReloadSuppressed = true;
                String listItemId = fragment.requireListItem().getId();
                String id = fragment.getItemId();
                SyncTask syncTask = new SyncTask(listItemId, recipeIngredient, true, id, 2);
                TagSearchHelper.runInTransaction(true, syncTask);
                fragment.isReloadSuppressed = false;
                break;
            case 2:
                EditLabelFragment fragment2 = (EditLabelFragment) this.obj;
                List list = (List) this.obj2;
                Label label = fragment2.label;
                if (label == null) {
                    af.k_2.f("mLabel");
                    throw null;
                }

                // Starts from the label's current proto so its other fields are kept. A missing
                // proto or builder falls back to an empty builder.
                GeneratedMessageLite proto = label.proto;
                Model.PBCalendarLabel.Builder builder;
                if (proto != null) {
                    builder = (Model.PBCalendarLabel.Builder) proto.toBuilder();
                    if (builder == null) {
                        builder = Model.PBCalendarLabel.newBuilder();
                    }
                } else {
                    builder = Model.PBCalendarLabel.newBuilder();
                }

                // which is the index of the tapped dialog item, so the colour list must be in the
                // same order as the dialog's items; tapping the third item uses list.get(2).
                String hexColor = (String) list.get(which);
                builder.setHexColor(hexColor);
                // The built proto is wrapped in a new Label that replaces the old one. The adapter
                // is rebound before the dialog is dismissed explicitly.
                GeneratedMessageLite updatedProto = ((Model.PBCalendarLabel.Builder) builder.clone()).build();
                fragment2.label = new Label((Model.PBCalendarLabel) updatedProto);
                fragment2.bindLabelToAdapter();
                dialog.dismiss();
                break;
            case 3:
                RecipeCollectionFragment recipeCollectionFragment = (RecipeCollectionFragment) this.obj;
                String recipeId = (String) this.obj2;
                // The single recipe id is wrapped in a list because removeRecipes takes a list.
                recipeCollectionFragment.removeRecipes(DateHelper.asList(recipeId));
                break;
            case 4:
                // In this case the order is reversed: obj holds the recipes and obj2 holds the
                // fragment.
                Collection collection = (Collection) this.obj;
                MultiSelectFragment multiSelectFragment = (RecipeCollectionFragment) this.obj2;
                RecipesDeleteTask collectionTransaction = new RecipesDeleteTask(collection);
                TagSearchHelper.runInTransaction(true, collectionTransaction);
                multiSelectFragment.finishActionMode();
                break;
            case 5:
                AccountNameViewModel viewModel = (AccountNameViewModel) this.obj;
                EditText[] nameFields = new EditText[2];
                Context context = (Context) this.obj2;

                // firstNameField
                EditText firstNameField = new EditText(context);
                nameFields[0] = firstNameField;
                // Both name fields share the same input type and differ only in hint and tag.
                firstNameField.setInputType(8193);
                firstNameField.setHint(context.getString(R.string.first_name_field_hint));
                firstNameField.setTag("ALFirstNameField");

                // lastNameField
                EditText lastNameField = new EditText(context);
                nameFields[1] = lastNameField;
                lastNameField.setInputType(8193);
                lastNameField.setHint(context.getString(R.string.create_account_last_name_field_hint));
                lastNameField.setTag("ALLastNameField");

                String title = ResourceStrings.getString(R.string.first_last_name_alert_title);

                w3.n_2 firstLastNameDialogBuilder = new w3.n_2(context);

                h.d_2 alertParams = (h.d_2) firstLastNameDialogBuilder.Y;
                alertParams.d = title;

                List fieldList = ne.j_2.c(nameFields);
                ContextThemeWrapper themedContext = alertParams.a;
                LinearLayout fieldContainer = new LinearLayout(themedContext);
                fieldContainer.setOrientation(1);

                for (EditText field : (List<EditText>) fieldList) {
                    FrameLayout fieldFrame = new FrameLayout(themedContext);
                    fieldFrame.addView(field);
                    // setMargins takes raw pixels.
                    ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
                    layoutParams.setMargins(16, 8, 16, 0);
                    fieldFrame.setLayoutParams(layoutParams);
                    fieldContainer.addView(fieldFrame);
                }

                alertParams.t = fieldContainer;

                firstLastNameDialogBuilder.g(ResourceStrings.getString(R.string.cancel), new AccountNameCancelListener(viewModel, 2));

                firstLastNameDialogBuilder.k(ResourceStrings.getString(R.string.save), new MealPlanDialogClickListener(viewModel, firstNameField, lastNameField, 2));
                h.h_2 alertDialog = firstLastNameDialogBuilder.c();

                Window window = alertDialog.getWindow();

                if (window != null) {
                    window.setSoftInputMode(4);
                }

                // This listener is attached only after the dialog is built, because it takes the
                // dialog as an argument.
                lastNameField.setOnEditorActionListener(new AccountNameEditorActionListener(viewModel, firstNameField, lastNameField, alertDialog));
                alertDialog.show();
                // The positive button is fetched after show(). A single StyleSpan(1) is applied
                // across its whole label, from 0 to its length.
                TextView positiveButton = alertDialog.d(-1);
                CharSequence buttonText = positiveButton.getText();
                SpannableString spannableString = new SpannableString(buttonText);

                StyleSpan span = new StyleSpan(1);
                int end = spannableString.length();
                int spanFlags = 18;
                spannableString.setSpan(span, 0, end, spanFlags);
                positiveButton.setText(spannableString);

                // Focus and keyboard go to the first-name field, so typing starts there.
                KeyboardHelper.showKeyboard(firstNameField);
                break;

            default:
                // Default: obj is a ze.l_2 that receives the EditText from obj2.
                ze.l_2 callback = (ze.l_2) this.obj;
                EditText editText = (EditText) this.obj2;
                callback.f(editText);
                break;
        }
    }
}
