/*
 * Routes clicks from many screens through one View.OnClickListener. The type code fixed at
 * construction picks one of sixteen handlers, numbered 0 to 15, and target and argument are the
 * two objects that handler casts and acts on. The handlers cover snackbar dismissal, account
 * creation, password reset and sign-in forms, a price keypad, icon and theme pickers, meal-plan
 * and category rows, and a recipe timer. Most pass the click on to a listener or callback held by
 * the target; the two password handlers validate input, post an in-progress state, then send a
 * multipart request through ApiClient. A type outside 0 to 15 matches no case, and the click is
 * ignored.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.recycler.ListItem;

import app.anylist.api.ApiClient;

import checks.Errors;

import com.taltetor.ems_grocery_shopping.feature.grocerydelivery.GroceryShoppingActivity;
import com.google.android.gms.internal.measurement.b5_2;
import com.google.android.material.textfield.TextInputEditText;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.BaseNavigationActivity;

import app.ui.lists.CalendarAction;
import app.ui.lists.OnlineShoppingItemBar;

import lazy.LazyValue;

import databinding.FragmentPriceKeyboardBinding;
import app.ui.binding.InputFormBinding;


import androidx.fragment.app.Fragment;

import functions.Callback;
import app.inject.Supplier;

import helpers.DialogHelper;
import helpers.FragmentUtils;

import app.icons.IconSetAdapter;
import app.icons.IconSetFragment;
import app.icons.IconSetEntry;

import java.util.Date;
import java.util.HashMap;

import app.browse.rows.MealPlanAdapter;
import app.browse.rows.MealPlanDateItem;

import app.core.ActiveTimer;
import app.core.CategoryActionHandler;
import app.core.ListCategoryWrapper;

import pcov.proto.Model;

import app.ui.pickers.IconAdapter;

import app.recipe.ui.FullRecipeFragment;
import app.recipe.ui.SwitchLambda;

import app.mealplan.RowViewHolder;

import app.list.rows.ThemeSwatchesRow;
import app.list.rows.PremiumThemeSwatchRow;

import runtime.Checks;
import runtime.ClassMappings;
import runtime.LambdaBase;



import app.billing.BillingFlow;

import regex.StringReplacer;
import regex.StringUtils;

import app.search.SearchUtils;
import app.search.ResourceStrings;

import app.layouts.AddItemBarBinding;


public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the handler in onClick. The casts each case applies to target and argument must
     * match the objects passed with that code, or the click throws ClassCastException.
     */
    public final int type;
    /**
     * The first captured object; its role depends on type, for example the dismiss supplier for
     * type 0 but the fragment for type 2.
     */
    public final Object target;
    public final Object argument;

    public ActionClickListener2(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        Object argument = this.argument;
        Object target = this.target;
        // The type selects which screen's click is handled.
        switch (this.type) {
            case 0:
                {
                    // Type 0: the supplier is optional and runs before the snackbar closes with
                    // event code 3; the snackbar itself must not be null.
                    Supplier dismissListener = (Supplier) target;
                    CustomSnackbar snackbar = (CustomSnackbar) argument;
                    if (dismissListener != null) {
                        dismissListener.get();
                    }
                    snackbar.dispatchDismiss(3);
                    return;
                }
            case 1:
                {
                    View button = (Button) target;
                    CreateAccountFragment fragment = (CreateAccountFragment) argument;
                    // Type 1 disables the create button before submitForm, so further taps cannot
                    // submit the form again while it is handled.
                    button.setEnabled(false);
                    fragment.submitForm();
                    return;
                }
            case 2:
                {
                    ForgotPasswordFragment fragment = (ForgotPasswordFragment) target;
                    View sendCodeButton = (Button) argument;
                    InputFormBinding binding = fragment.binding;
                    // Type 2, forgot password: surrounding spaces are stripped from the entry
                    // before it is checked and sent.
                    String email = StringUtils.trim(String.valueOf(binding.inputField.getText())).toString();
                    // Disabled before validation; the invalid branch below turns binding.button
                    // back on, while the valid branch leaves it disabled here.
                    sendCodeButton.setEnabled(false);
                    boolean isValidEmail = SearchUtils.isValidEmail(email);
                    if (!isValidEmail) {
                        // The alert's action is GetEmailAction type 1, which schedules
                        // FragmentTask type 2 on this fragment after 100 ms.
                        DialogHelper.showAlert(fragment.requireContext(), null,
                                fragment.getString(R.string.invalid_email_address_message),
                                new GetEmailAction(fragment, 1));
                        InputFormBinding binding2 = fragment.binding;
                        binding2.button.setEnabled(true);
                    }
                    // The two checks are exact opposites, so exactly one branch runs for a given
                    // address.
                    if (isValidEmail) {
                        StateViewModel listItemStore = fragment.viewModel;
                        // A null view model counts as uninitialized: Checks.throwUninitialized is
                        // called, and the throw null after it ensures the branch cannot continue.
                        // Types 5, 7, 13 and 14 use the same pattern.
                        if (listItemStore == null) {
                            Checks.throwUninitialized("mForgotPasswordOperator");
                            throw null;
                        }
                        // The in-progress state is posted before the request goes out, so the
                        // screen can show progress before any response.
                        listItemStore.state.postValue(ForgotPasswordInProgress.INSTANCE);
                        PromoSectionType onCompleteCallback = new PromoSectionType(listItemStore, 0);
                        HashMap hashMap = new HashMap<>();
                        hashMap.put("email", email);
                        // The body has a single field, email. BillingFlow code 14 receives the
                        // response together with the completion callback and the address.
                        ApiClient.authenticatedClient.postMultipart("data/send-password-reset", hashMap,
                                new BillingFlow(14, onCompleteCallback, email));
                    }
                    return;
                }
            case 3:
                {
                    PriceKeypadDialogFragment fragment = (PriceKeypadDialogFragment) target;
                    Dialog dialog = (Dialog) argument;
                    FragmentPriceKeyboardBinding binding = fragment.binding;
                    // Type 3, confirm price: the locale's decimal separator is swapped for a dot
                    // before parsing. With a comma separator, "3,50" becomes "3.50" and parses to
                    // 3.5.
                    String text = binding.priceText.getText().toString();
                    LazyValue lazyValue = ResourceStrings.lazyValue;
                    String normalized = StringReplacer.replace(text, ResourceStrings.decimalSeparator(), ".");
                    Double price = null;
                    try {
                        price = Double.parseDouble(normalized);
                    } catch (NumberFormatException unused) {
                        // Text that is not a number leaves the price null.
                    }
                    // When a presenter is set, it gets the parsed price, or null for empty or
                    // non-numeric text; the dialog is cancelled in both cases.
                    Object onPriceEntered = fragment.presenter;
                    if (onPriceEntered != null) {
                        ((Callback) onPriceEntered).invoke(price);
                    }
                    dialog.cancel();
                    return;
                }
            case 4:
                {
                    TextView textView = (TextView) target;
                    PriceKeypadDialogFragment fragment = (PriceKeypadDialogFragment) argument;
                    CharSequence text = textView.getText();
                    // Type 4, delete key: the first key press clears the whole text instead of one
                    // character.
                    if (fragment.isFirstKeyPress) {
                        textView.setText("");
                    } else if (text.length() > 0) {
                        // Otherwise the last character is removed. For "12.5", length 4 gives
                        // count 3 and the text becomes "12.". Count is kept between zero and the
                        // text length before the prefix is taken.
                        int count = text.length() - 1;
                        if (count < 0) {
                            count = 0;
                        }
                        if (count < 0) {
                            Errors.illegalArgument("Requested character count " + count + " is less than zero.");
                            return;
                        }
                        int length = text.length();
                        textView.setText(text.subSequence(0, count > length ? length : count));
                    }
                    CharSequence newText = textView.getText();
                    // Once the text is empty, the delete button is hidden with visibility 4,
                    // View.INVISIBLE, which keeps its place in the layout.
                    if (newText.length() == 0) {
                        FragmentPriceKeyboardBinding binding = fragment.binding;
                        binding.deleteButton.setVisibility(4);
                    }
                    // Cleared after any delete, so later presses remove one character at a time.
                    fragment.isFirstKeyPress = false;
                    return;
                }
            case 5:
                {
                    ResetPasswordFragment fragment = (ResetPasswordFragment) target;
                    View updatePasswordButton = (Button) argument;
                    InputFormBinding binding = fragment.binding;
                    Editable text = binding.inputField.getText();
                    updatePasswordButton.setEnabled(false);
                    // Type 5, reset password: unlike the email in type 2, the password is not
                    // trimmed.
                    String password = String.valueOf(text);
                    boolean passwordValid = true;
                    // A password needs more than 3 characters: "abc" (length 3) shows the
                    // missing-password alert, while "abcd" passes.
                    if (!(password.length() > 3)) {
                        DialogHelper.showAlert(fragment.requireContext(), null,
                                fragment.getString(R.string.missing_new_password_message),
                                new ResetPasswordAction(fragment, 2));
                        InputFormBinding binding2 = fragment.binding;
                        binding2.button.setEnabled(true);
                        passwordValid = false;
                    }
                    if (passwordValid) {
                        LiveDataViewModel delayedShareTask = fragment.viewModel;
                        if (delayedShareTask == null) {
                            Checks.throwUninitialized("mResetPasswordOperator");
                            throw null;
                        }
                        // The email and reset token come from the fragment's value holders and are
                        // put in the map as read.
                        String email = (String) fragment.email.getValue();
                        String resetToken = (String) fragment.resetToken.getValue();
                        delayedShareTask.data.postValue(ResetPasswordInProgress.INSTANCE);
                        PromoSectionType onCompleteCallback = new PromoSectionType(delayedShareTask, 2);
                        HashMap hashMap = new HashMap<>();
                        hashMap.put("email", email);
                        hashMap.put("password", password);
                        hashMap.put("reset_token", resetToken);
                        // use_token_auth is always sent as "1". BillingFlow code 15 handles the
                        // response.
                        hashMap.put("use_token_auth", "1");
                        ApiClient.authenticatedClient.postMultipart("data/reset-password", hashMap,
                                new BillingFlow(15, onCompleteCallback, email));
                    }
                    return;
                }
            case 6:
                {
                    SignInFragment fragment = (SignInFragment) target;
                    View forgotPasswordButton = (Button) argument;
                    AddItemBarBinding binding = fragment.binding;
                    // Type 6, the sign-in screen's forgot-password link: the trimmed email goes
                    // into the bundle under the key that GetEmailAction type 0 reads.
                    String email = StringUtils.trim(String.valueOf(((TextInputEditText) binding.emailField).getText())).toString();
                    // The link is disabled before the launch, so repeat taps do not start a second
                    // screen.
                    forgotPasswordButton.setEnabled(false);
                    Bundle bundle = new Bundle();
                    if (email != null) {
                        bundle.putString("com.lorribex.anylist.email_address", email);
                    }
                    Context context = fragment.requireContext();
                    // Reading this field initializes BaseNavigationActivity before its intent is built.
                    int initMarker = BaseNavigationActivity.INIT_MARKER;
                    // The intent is built from the context, the ForgotPasswordFragment class and
                    // the bundle, then started through the fragment's result launcher.
                    fragment.launchActivity(b5_2.b(context, ClassMappings.of(ForgotPasswordFragment.class), bundle),
                            fragment.resultLauncher, null);
                    return;
                }
            case 7:
                {
                    IconSetAdapter adapter = (IconSetAdapter) target;
                    IconSetEntry iconSetEntry = (IconSetEntry) argument;
                    // Type 7: the icon set entry and the clicked view go to the adapter's
                    // listener, which must already be set.
                    ActionDispatcher listener = adapter.actionListener;
                    if (listener == null) {
                        Checks.throwUninitialized("onSelectIconListener");
                        throw null;
                    }
                    listener.invoke(iconSetEntry, view);
                    return;
                }
            case 8:
                {
                    Fragment fragment = (IconSetFragment) target;
                    IconSetEntry iconSetEntry = (IconSetEntry) argument;
                    Intent result = new Intent();
                    // Type 8: the chosen icon goes back as its JSON string in the result intent
                    // with code -1, Activity.RESULT_OK. The result is set before the fragment
                    // closes.
                    result.putExtra("com.lorribex.anylist.selected_icon", iconSetEntry.toJson().toString());
                    fragment.requireActivity().setResult(-1, result);
                    FragmentUtils.close(fragment);
                    return;
                }
            case 9:
                {
                    OnlineShoppingItemBar onlineShoppingItemBar = (OnlineShoppingItemBar) target;
                    GroceryShoppingActivity groceryShoppingActivity = (GroceryShoppingActivity) argument;
                    // Type 9: the optional next-item handler gets the bar's current item first;
                    // the activity's c0 then runs whether or not a handler is set.
                    ze.l_2 listener = onlineShoppingItemBar.nextItemHandler;
                    if (listener != null) {
                        listener.invoke(onlineShoppingItemBar.currentItem);
                    }
                    groceryShoppingActivity.c0();
                    return;
                }
            case 10:
                ((FullRecipeFragment) target).showTimerDetails((ActiveTimer) argument);
                return;
            case 11:
                {
                    ListItem item = (ListItem) target;
                    Model.PBListTheme theme = (Model.PBListTheme) argument;
                    // Types 11 and 12 pass a theme identifier to the row's listener without a null
                    // check, so that listener must be set. Type 11 takes the identifier from the
                    // PBListTheme; type 12 receives it directly.
                    Callback onSelectTheme = ((PremiumThemeSwatchRow) item).onSelectedListener;
                    String identifier = theme.getIdentifier();
                    onSelectTheme.invoke(identifier);
                    return;
                }
            case 12:
                {
                    ListItem item = (ListItem) target;
                    String identifier = (String) argument;
                    ((ThemeSwatchesRow) item).listener.invoke(identifier);
                    return;
                }
            case 13:
                {
                    RowViewHolder holder = (RowViewHolder) target;
                    MealPlanAdapter adapter = (MealPlanAdapter) argument;
                    // Type 13: the holder's item must be a MealPlanDateItem. Its date goes to the
                    // adapter's add-entry listener.
                    Date date = ((MealPlanDateItem) holder.itemData).date;
                    CalendarAction calendarAction = adapter.addEntriesListener;
                    if (calendarAction == null) {
                        Checks.throwUninitialized("onDidClickAddEntryListener");
                        throw null;
                    }
                    calendarAction.invoke(date);
                    return;
                }
            case 14:
                {
                    IconAdapter adapter = (IconAdapter) target;
                    String iconName = (String) argument;
                    // Type 14: the icon name goes to the adapter's selection listener, which is
                    // required as in types 7 and 13.
                    SwitchLambda listener = adapter.onIconSelected;
                    if (listener == null) {
                        Checks.throwUninitialized("onSelectIconListener");
                        throw null;
                    }
                    listener.invoke(iconName);
                    return;
                }
            case 15:
                {
                    ListCategoryWrapper wrapper = (ListCategoryWrapper) target;
                    CategoryActionHandler categoryActionHandler = (CategoryActionHandler) argument;
                    // Type 15: a null wrapper or a missing selection listener makes the click do
                    // nothing.
                    if (wrapper != null) {
                        ActionHandler callback = categoryActionHandler.selectionListener;
                        if (callback != null) {
                            callback.invoke(wrapper);
                        }
                    }
                    return;
                }
        }
    }
}
