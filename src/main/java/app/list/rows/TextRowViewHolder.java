/*
 * Serves two row kinds chosen by the view type passed in. A view type of 1 inflates the footer
 * text layout and any other value the category banner layout; both keep one TextView as the label.
 * bind switches on the stored mode: 0 shows a CategoryBannerModel's title, and any other mode
 * draws a TextRowItem2, optionally rendering its text as markdown and then applying gravity, link
 * handling and vertical margins.
 */
package app.list.rows;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recycler.ListItem;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.TextRowItem2;
import app.tasks.MarkdownBuilder;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import markdown.TextPlugin;
import markdown.MarkdownRenderer;

import markdownplugins.BasicPlugin;

import helpers.ViewBinder;
import app.util2.ViewInflater;

public final class TextRowViewHolder extends BaseRowViewHolder {
    public final TextView label;
    /**
     * The constructor's view type, kept so bind knows how to read the item.
     */
    public final int mode;

    public TextRowViewHolder(ViewGroup parent, int viewType) {
        // Inflation happens here because the private constructor needs the finished view before it
        // calls super.
        this(viewType, ViewInflater.inflate(parent, viewType == 1 ? R.layout.view_footer_text_row : R.layout.view_list_category_banner, false));
    }

    private TextRowViewHolder(int viewType, View view) {
        super(view, 0);
        this.mode = viewType;
        selectable = true;
        switch (viewType) {
            case 1:
                // Footer mode requires footer_text_view and stops with the missing-view message
                // when it is absent. The banner branch does a plain findViewById with no such
                // check.
                TextView footerTextView = (TextView) ViewBinder.findChildViewById(view, R.id.footer_text_view);
                if (footerTextView == null) {
                    com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.footer_text_view)));
                    throw null;
                }
                LinearLayout linearLayout = (LinearLayout) view;

                this.label = footerTextView;
                break;
            default:
                View categoryNameText = view.findViewById(R.id.category_name_text);
                this.label = (TextView) categoryNameText;
                break;
        }
    }

    @Override
    public final void bind(ListItem listItem) {
        switch (this.mode) {
            case 0:
                super.bind(listItem);
                // Mode 0 casts the item to CategoryBannerModel, so any other item type fails here.
                this.label.setText(((CategoryBannerModel) listItem).title);
                break;
            default:
                super.bind(listItem);
                TextRowItem2 textRowItem2 = (TextRowItem2) listItem;
                Integer num = textRowItem2.startIcon;
                Integer num2 = textRowItem2.endIcon;

                CharSequence text = textRowItem2.text;

                // When singleLine is set the text goes through the markdown renderer; otherwise it
                // is set as given.
                if (textRowItem2.singleLine) {
                    // Render the text as markdown, letting each plugin hook in around setText.
                    Context context = this.itemView.getContext();
                    MarkdownBuilder markdownBuilder = new MarkdownBuilder(context);
                    ArrayList plugins = (ArrayList) markdownBuilder.plugins;
                    plugins.add(new BasicPlugin());
                    plugins.add(new BasicPlugin());

                    MarkdownRenderer renderer = markdownBuilder.build();

                    // The raw text is rendered into a spannable, which is then set with the
                    // renderer's buffer type.
                    SpannableStringBuilder rendered = renderer.toMarkdown(text.toString());

                    List rendererPlugins = renderer.plugins;
                    for (TextPlugin plugin : (List<TextPlugin>) rendererPlugins) {
                        plugin.beforeSetText(this.label, rendered);
                    }

                    this.label.setText(rendered, renderer.bufferType);

                    Iterator it = rendererPlugins.iterator();
                    while (it.hasNext()) {
                        ((TextPlugin) it.next()).afterSetText(this.label);
                    }
                } else {
                    this.label.setText(text);
                }

                // Gravity is applied on every bind, whichever path set the text.
                this.label.setGravity(textRowItem2.gravity);

                // LinkMovementMethod makes link spans in the text clickable. It is set only when
                // wrapText is true and is never reset in this method.
                if (textRowItem2.wrapText) {
                    this.label.setMovementMethod(LinkMovementMethod.getInstance());
                }


                // startIcon and endIcon become the label's top and bottom margins in pixels. For
                // example, startIcon 12 with endIcon null sets topMargin to 12 and leaves
                // bottomMargin unchanged. The cast requires the label's parent to use margin
                // layout params.
                if (num2 != null || num != null) {
                    ViewGroup.LayoutParams layoutParams = this.label.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    if (num != null) {
                        marginLayoutParams.topMargin = num.intValue();
                    }
                    if (num2 != null) {
                        marginLayoutParams.bottomMargin = num2.intValue();
                    }
                    this.label.setLayoutParams(marginLayoutParams);
                }
                break;
        }
    }
}
