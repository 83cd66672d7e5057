// Stand-in for androidx.core's TypefaceCompat implementation: builds a typeface from the first font result's file.
package helpers;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import emoji.FontResult;

public class TypefaceImpl {
    public Typeface createFromFontInfo(Context context, FontResult[] fonts, int style) {
        if (fonts.length == 0 || fonts[0].uri == null) {
            return null;
        }
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(fonts[0].uri, "r")) {
            return pfd == null ? null : new Typeface.Builder(pfd.getFileDescriptor()).build();
        } catch (Exception e) {
            return null;
        }
    }
}
