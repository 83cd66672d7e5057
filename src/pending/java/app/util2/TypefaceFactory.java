/*
 * Abstract base for building Typefaces from font infos, a font family or a resource file;
 * subclasses supply the three abstract creators.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import app.fonts.FontFamily;
import app.fonts.FontInfo;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class TypefaceFactory {

    public abstract Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style);

    /**
     * The base always throws IllegalStateException, so only subclasses that override it can build
     * from fallback lists.
     */
    public Typeface createFromFontInfoWithFallback(Context context, List fonts, int style) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public abstract Typeface createFromFontFamily(Context context, FontFamily family, Resources resources, int style);

    public abstract Typeface createFromResourceFile(Context context, Resources res, int id, String path);

    public TypefaceFactory() {
        new ConcurrentHashMap<>();
    }
}
