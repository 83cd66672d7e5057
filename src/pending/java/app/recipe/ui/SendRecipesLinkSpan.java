package app.recipe.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import checks.Preconditions;

/**
 * Link span that opens the about sending recipes action. The host's listener must be set before
 * the link is tapped.
 */
public final class SendRecipesLinkSpan extends ClickableSpan
{
    public final ListOptionListener host;

    public SendRecipesLinkSpan(ListOptionListener listoptionslistener)
    {
        host = listoptionslistener;
    }

    @Override
    public final void onClick(View view)
    {
        view.getClass();
        ActionListener aboutSendingRecipes = host.aboutSendingRecipesListener;
        if(aboutSendingRecipes != null) {
            aboutSendingRecipes.onAction();
            // Redraws the text view so the link's pressed state clears.
            view.invalidate();
        } else {
            Preconditions.throwUninitialized("onClickAboutSendingRecipesButton");
            throw null;
        }
    }

    @Override
    public final void updateDrawState(TextPaint textpaint)
    {
        textpaint.getClass();
        super.updateDrawState(textpaint);
        // Keeps the link color but draws it without an underline.
        textpaint.setUnderlineText(false);
    }
}
