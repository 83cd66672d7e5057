/*
 * Shows why a recipe import failed and offers a contact button. onCreate reads the target URL, two
 * network-error flags and optional site help text from the arguments. onViewCreated picks one of
 * three explanation texts from them, renders it as HTML with tappable links and wires the button
 * to a ClickHandler.
 */
package app.recipe.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;

import views.SignatureEncoder;
import app.grocery.ui.GroceryHelpers;
import helpers.ViewBinder;
import app.mealplan.ClickHandler;
import app.ui.BaseFragment;
import app.ui.ToolbarConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RecipeImportFailedFragment extends BaseFragment implements ToolbarConfig {
    public String targetUrl;
    public boolean isNetworkError;
    public boolean isRemoteNetworkError;
    public String siteSpecificHelpText;

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        BaseFragment.setCloseNavigation(this, toolbar);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        return BaseFragment.inflateView(this, R.layout.fragment_recipe_import_failed, inflater, container);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        // missingId follows each lookup, so the final message names the first view not found. If
        // the button exists but the text view does not, the message names
        // recipe_import_failed_explanation_text.
        int missingId = R.id.contact_us_button;
        View contactBtn = (Button) ViewBinder.findChildViewById(view, R.id.contact_us_button);
        if (contactBtn != null) {
            missingId = R.id.recipe_import_failed_explanation_text;
            TextView explanationView = (TextView) ViewBinder.findChildViewById(view, R.id.recipe_import_failed_explanation_text);
            if (explanationView != null) {
                ScrollView root = (ScrollView) view;

                String explanationText;

                // Site help text wins over the network flags: with isNetworkError true and help
                // text set, the else branch is taken.
                if (this.isNetworkError && this.siteSpecificHelpText == null) {
                    // isRemoteNetworkError matters only on this branch, where it picks the remote
                    // network message over the remote error message.
                    if (this.isRemoteNetworkError) {
                        explanationText = this.getString(R.string.recipe_import_failed_remote_network_error);
                    } else {
                        explanationText = this.getString(R.string.recipe_import_failed_remote_error);
                    }
                } else {
                    String str = this.getString(R.string.recipe_import_failed_error_header);
                    str.getClass();
                    String str_2 = this.siteSpecificHelpText;
                    // Help text is wrapped in a paragraph element, so help X becomes <p>X</p>
                    // placed after the header and before the error text. Without help, only the
                    // header and the error text are joined.
                    if (str_2 == null) {
                        str_2 = "";
                    } else {
                        str_2 = GroceryHelpers.concat3("<p>", str_2, "</p>");
                    }
                    String str_3 = SignatureEncoder.join(str.concat(str_2), this.getString(R.string.recipe_import_failed_error_text));
                    explanationText = str_3;
                }
                explanationText.getClass();

                // LinkMovementMethod makes links in the HTML respond to taps; without it they
                // would show but do nothing.
                explanationView.setLinksClickable(true);
                explanationView.setMovementMethod(LinkMovementMethod.getInstance());

                // Legacy mode separates block elements with blank lines, and the trim removes the
                // whitespace this leaves at the ends.
                Spanned html = Html.fromHtml(explanationText, Html.FROM_HTML_MODE_LEGACY);
                html.getClass();
                CharSequence trimmed = StringsKt.trim(html);

                if (trimmed == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("explanationText");
                    throw null;
                }
                explanationView.setText(trimmed);

                contactBtn.setOnClickListener(new ClickHandler(this, 11));
                return;
            }
        }
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.title = this.getString(R.string.recipe_import_failed);

        // Each argument has a fallback. With no arguments, the strings are null and the flags
        // false, and Bundle gives the same null or false when a key is absent.
        Bundle targetUrl = this.getArguments();
        this.targetUrl = targetUrl != null ? targetUrl.getString("com.lorribex.anylist.target_url") : null;

        Bundle isRemoteNetworkError = this.getArguments();
        this.isNetworkError = isRemoteNetworkError != null ? isRemoteNetworkError.getBoolean("com.lorribex.anylist.is_network_error") : false;

        Bundle isRemoteNetworkError_2 = this.getArguments();
        this.isRemoteNetworkError = isRemoteNetworkError_2 != null ? isRemoteNetworkError_2.getBoolean("com.lorribex.anylist.is_remote_network_error") : false;

        Bundle bundle = this.getArguments();
        this.siteSpecificHelpText = bundle != null ? bundle.getString("com.lorribex.anylist.site_specific_help_text") : null;

    }
}
