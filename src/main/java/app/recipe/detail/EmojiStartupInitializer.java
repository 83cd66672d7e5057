/*
 * Holds one context, stored exactly as it was passed in.
 */
package app.recipe.detail;

import android.content.Context;







public final class EmojiStartupInitializer {
    public final Context appContext;

    public EmojiStartupInitializer(Context appCtx, byte b) {
        this.appContext = appCtx;
    }

}
