// Stands for androidx.core.content.res.ResourcesCompat.FontCallback (shortened name): routes the real callbacks to the app's overrides.
package o1;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public abstract class b_2 extends ResourcesCompat.FontCallback {

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        h(typeface);
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        g(reason);
    }

    /** onFontRetrievalFailed */
    public abstract void g(int reason);

    /** onFontRetrieved */
    public abstract void h(Typeface typeface);
}
