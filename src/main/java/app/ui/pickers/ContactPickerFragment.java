/*
 * Lets the user pick an email address to return to the calling activity, either typed into the
 * search bar, chosen from a filtered contact list, or picked from the system contacts app. The
 * search text drives filterContacts, which feeds ContactSuggestionsAdapter; the adapter's row
 * callbacks lead to didSelectEmailAddress or showChooseContactUI. The search text is kept across
 * recreation through the saved-state bundle.
 */
package app.ui.pickers;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.list.rows.LambdaDispatcher;
import app.mealplan.MultiDispatchListener;
import app.recipe.ui.RecipeActionContinuation;
import app.recipe.ui.SwitchLambda;
import app.search.ResourceStrings;
import app.search.SearchUtils;
import app.ui.BaseFragment;
import app.ui.EditorActionListener;
import app.ui.NavigationFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ValueSupplier2;

import views.SignatureEncoder;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.util2.KeyboardHelper;


import lazy.LazyValue;


import regex.StringUtils;

import widgets.SearchBar;

import pcov.proto.Model;

import java.util.ArrayList;
import java.util.List;

public final class ContactPickerFragment extends RecyclerViewFragment implements ToolbarConfig {
    public String searchText;
    public final ContactSuggestionsAdapter contactsAdapter = new ContactSuggestionsAdapter();
    /**
     * Full contact list, built on first getValue and reused by every filter pass.
     */
    public final LazyValue allContacts = new LazyValue(new ValueSupplier2(20));
    public final e.c_2 contactPickerLauncher;

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        BaseFragment.setCloseNavigation(this, toolbar);
        NavigationFragment navigationFragment = FragmentUtils.findNavigationFragment(this);
        navigationFragment.getClass();
        SearchBar view = navigationFragment.attachCenterView();

        view.setInputType(33);
        view.setImeOptions(268435462);
        // Restores the bar to the current search text, e.g. after recreation.
        view.setText(this.searchText);
        view.setHint(this.getString(R.string.contact_picker_field_hint));
        view.setSearchTextDidChangeListener(
                new LambdaDispatcher(this, 5)
        );
        view.setOnEditorActionListener(new EditorActionListener(this, 3));
    }

    public ContactPickerFragment() {
        // Starts empty so filterContacts and onSaveInstanceState never meet null before onCreate
        // restores it.
        this.searchText = "";
        f.a_2 resultContract = new f.a_2(2);

        this.contactPickerLauncher =
                (e.c_2) this.Q0(new MultiDispatchListener(this, 17), resultContract);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rebuilds the rows on each resume; with no search text yet, the keyboard is raised on the
        // search bar so the user can type at once.
        this.filterContacts();
        if (this.searchText.length() == 0) {
            NavigationFragment f2 = FragmentUtils.findNavigationFragment(this);
            if (f2 != null) {
                KeyboardHelper.showKeyboard(f2.getCenterView());
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Same key that onCreate reads, so typed text survives recreation.
        bundle.putString("com.lorribex.anylist.email", this.searchText);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        ALRecyclerView recyclerView = this.getRecyclerView();
        SignatureEncoder.setLinearLayoutManager(1, recyclerView);
        recyclerView.setAdapter(this.contactsAdapter);
        ContactSuggestionsAdapter contactSuggestionsAdapter = this.contactsAdapter;
        // The browse row opens the system contact picker; tapping a contact or the typed-address
        // row passes an address to didSelectEmailAddress.
        RecipeActionContinuation recipeActionContinuation = new RecipeActionContinuation(0, this, ContactPickerFragment.class, "showChooseContactUI", "showChooseContactUI()V", 0, 0, 29);
        contactSuggestionsAdapter.getClass();
        contactSuggestionsAdapter.onDidSelectBrowseContacts = recipeActionContinuation;
        SwitchLambda da2 = new SwitchLambda(1, (Object)this, ContactPickerFragment.class, "didSelectEmailAddress", "didSelectEmailAddress(Ljava/lang/String;)V", 0, 0, 13);

        contactSuggestionsAdapter.onDidSelectEmail = da2;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With no saved state or no saved key, the search starts empty.
        String string = "";
        if (bundle != null) {
            String string2 = bundle.getString("com.lorribex.anylist.email");
            if (string2 != null) {
                string = string2;
            }
        }
        this.searchText = string;
    }

    public final void didSelectEmailAddress(String email) {
        // An invalid address keeps the fragment open and shows an alert that includes the address.
        if (!SearchUtils.isValidEmail(email)) {
            LazyValue labels = ResourceStrings.appLabel;
            Spanned formattedHtml = ResourceStrings.getFormattedHtml(new Object[]{email}, R.string.invalid_email_address_error_message);
            DialogHelper.showAlert(this.requireContext(), null, formattedHtml, null);
        } else {
            Intent data = new Intent();
            // The caller receives the address under the same extra key used for saved state, with
            // result code -1.
            data.putExtra("com.lorribex.anylist.email", email);

            this.requireActivity().setResult(-1, data);
            FragmentUtils.hideKeyboard(this, true);
            FragmentUtils.dismiss(this);
        }
    }

    public final void filterContacts() {
        String searchText = this.searchText;
        ContactSuggestionsAdapter contactSuggestionsAdapter = this.contactsAdapter;
        contactSuggestionsAdapter.getClass();
        searchText.getClass();
        // The adapter gets the raw query too, since it decides from it which header and
        // typed-address rows to show.
        contactSuggestionsAdapter.query = searchText;
        String query = this.searchText;
        List contacts;
        // An empty query shows every contact unfiltered.
        if (query.length() == 0) {
            contacts = (List) this.allContacts.getValue();
        } else {
            ArrayList matches = new ArrayList();
            for (Model.PBEmailUserIDPair pBEmailUserIDPair : (List<Model.PBEmailUserIDPair>) this.allContacts.getValue()) {
                String string = pBEmailUserIDPair.getEmail();

                string.getClass();
                // A contact matches when its email or, failing that, its full name contains the
                // query per StringUtils.contains, and the order from allContacts is kept; e.g.
                // query "ann" keeps an entry named "Joanne" even if its email lacks it.
                if (!StringUtils.contains(string, query, true)) {
                    string = pBEmailUserIDPair.getFullName();

                    string.getClass();
                    if (!StringUtils.contains(string, query, true)) {
                        continue;
                    }
                }
                matches.add(pBEmailUserIDPair);
            }
            contacts = matches;
        }
        contacts.getClass();

        contactSuggestionsAdapter.suggestedContacts = contacts;
        // Rebuilds the adapter's rows from the new query and list.
        contactSuggestionsAdapter.updateItems(true);
    }

    // Opens the system contact picker on the contacts' email addresses; the chosen one comes back
    // through contactPickerLauncher.
    public final void showChooseContactUI() {
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.ContactsContract.CommonDataKinds.Email.CONTENT_URI);
        this.contactPickerLauncher.a(intent, null);
    }

    // The email address read from the picked contact is taken as if typed and chosen.
    public final void onContactPicked(String email) {
        // A pick with no address does nothing and leaves the picker open.
        if (email != null) {
            didSelectEmailAddress(email);
        }
    }
}
