/*
 * Shows a message saying nothing is selected, reading the text from the fragment's arguments under
 * a fixed key.
 */
package app.ui;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorribex.anylist.R;

import helpers.ViewBinder;

public final class NoSelectionFragment extends BaseFragment {
    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        return BaseFragment.inflateView(
                this,
                R.layout.fragment_no_selection_detail_fragment,
                inflater,
                container
        );
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        // The layout root is cast to ConstraintLayout and must hold the message text view. If the
        // text view is absent, its ID's resource name goes into a missing-view message and no text
        // is set.
        TextView noSelectionMessageTextView = (TextView) ViewBinder.find(view,
                R.id.no_selection_message_text_view);
        if (noSelectionMessageTextView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            CharSequence msg = (CharSequence) null;
            // With no arguments, or no string under the key, msg stays null and the text view is
            // given null, which TextView shows as empty text.
            BaseBundle bundle = getArguments();
            if (bundle != null) {
                msg = bundle.getString("com.lorribex.anylist.no_selection_message");
            }

            noSelectionMessageTextView.setText(msg);
        } else {
            com.google.protobuf.a_2.k("Missing required view with ID: ".concat(
                    view.getResources().getResourceName(R.id.no_selection_message_text_view)));
        }
    }
}
