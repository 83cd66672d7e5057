/*
 * Shows a screen stating that sign-in is required, with close navigation on the toolbar. y0 sets
 * the title from a string resource, B0 inflates the layout, and N0 fills the explanation text from
 * the arguments.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;

public final class SignInRequiredFragment extends BaseFragment implements ToolbarConfig {
    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        BaseFragment.setCloseNavigation(this, toolbar);
    }

    @Override
    public final void y0(Bundle bundle) {
        super.y0(bundle);
        this.title = l0(R.string.sign_in_required);
    }

    @Override
    public final View B0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        return BaseFragment.inflateView(this, R.layout.fragment_sign_in_required, layoutInflater, viewGroup);
    }

    @Override
    public final void N0(View view, Bundle bundle) {
        view.getClass();
        // When the arguments or the explanation string are absent, the view keeps its layout text.
        TextView textView = (TextView) e7.j_2.a(view, R.id.sign_in_required_explanation_text);
        if (textView != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            Bundle arguments = this.n0;
            String explanation = arguments != null ? arguments.getString("com.lorribex.anylist.explanation_text") : null;
            if (explanation != null) {
                textView.setText(explanation);
                return;
            }
            return;
        }
        // Reached only when the explanation view is missing; the message names its resource.
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.sign_in_required_explanation_text)));
    }
}
