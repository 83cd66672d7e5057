package h3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.core.UserDefaults;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.BasicRow;
import app.melnomex.HelpRow;
import app.recycler.ListItem;
import app.search.ResourceStrings;
import app.ui.HelpArticleFragment;
import app.ui.pickers.FeatureExplanationData;
import com.lorribex.anylist.R;
import text.StringJoiner;

/**
 * The rows that explain a feature at the top of its screen: a summary, "About <feature>" and the
 * help guide. They are left out once the user hides them (the explanation's hide key is set).
 */
public final class FeatureExplanationRowController {
    public final int kind;
    public final Context context;
    public final Object explanation;

    public FeatureExplanationRowController(int kind, Context context, Object explanation) {
        this.kind = kind;
        this.context = context;
        this.explanation = explanation;
    }

    /** The three kinds of explanation row are plain rows. */
    public static BaseRowViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new BasicRow(parent);
    }

    public final List<ListItem> buildRows() {
        List<ListItem> rows = new ArrayList<>();
        if (!(explanation instanceof FeatureExplanationData)) {
            return rows;
        }
        FeatureExplanationData data = (FeatureExplanationData) explanation;
        if (UserDefaults.INSTANCE.getBoolean(data.shouldHideExplanationCellKey)) {
            return rows;
        }
        rows.add(new HelpRow(data, HelpRow.SUMMARY_KIND));
        rows.add(new HelpRow(data, HelpRow.ABOUT_KIND));
        rows.add(new HelpRow(data, HelpRow.HELP_KIND));
        return rows;
    }

    public final List<ListItem> getRows() {
        return buildRows();
    }

    public final List<ListItem> rows() {
        return buildRows();
    }

    /**
     * "About <feature>" opens the feature's overview article, the help row the help guide; a tap on
     * the summary does nothing.
     */
    public final void onRowClicked(String identifier) {
        if (!(explanation instanceof FeatureExplanationData)) {
            return;
        }
        FeatureExplanationData data = (FeatureExplanationData) explanation;
        String path;
        String title;
        if (identifier.equals(new HelpRow(data, HelpRow.ABOUT_KIND).identifier)) {
            path = data.helpArticlePath;
            title = ResourceStrings.getFormattedString(new Object[]{data.featureTitle}, R.string.about_feature_title);
        } else if (identifier.equals(new HelpRow(data, HelpRow.HELP_KIND).identifier)) {
            path = "/";
            title = ResourceStrings.getString(R.string.help_guide_and_tips);
        } else {
            return;
        }
        Bundle arguments = StringJoiner.bundleOf("com.lorribex.anylist.help_article_path", path,
                "com.lorribex.anylist.utm_campaign", "feature-explanation");
        arguments.putString("com.lorribex.anylist.title", title);
        Intent intent = com.google.android.gms.internal.measurement.b5_2.b(context, HelpArticleFragment.class, arguments);
        context.startActivity(intent);
    }

    public final void handleRowClick(String identifier) {
        onRowClicked(identifier);
    }

    public final void handleRowSelected(String identifier) {
        onRowClicked(identifier);
    }
}
