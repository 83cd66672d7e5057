/*
 * A clickable text span, drawn without an underline, that runs the host's onCancelRequestListener
 * continuation when tapped and then redraws the view.
 */
package app.recipe.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import checks.Preconditions;

public final class SendRecipesLinkSpan extends ClickableSpan
{
    public final RecipeSharingAdapter host;

    public SendRecipesLinkSpan(RecipeSharingAdapter listoptionslistener)
    {
        host = listoptionslistener;
    }

    @Override
    public final void onClick(View view)
    {
        view.getClass();
        RecipeActionContinuation aboutSendingRecipes = host.onCancelRequestListener;
        if(aboutSendingRecipes != null) {
            // The view is invalidated only after the continuation runs; if the listener is unset,
            // the click throws an uninitialized-property error.
            aboutSendingRecipes.a();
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
        // The base class draw state is kept except for the underline, which is turned off.
        textpaint.setUnderlineText(false);
    }
}
