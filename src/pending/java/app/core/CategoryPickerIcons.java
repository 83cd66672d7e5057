package app.core;

import android.content.Context;

import app.list.display.AppNightMode;
import app.search.ErrorReporter;
import app.ui.settings.ListDefaultsSupplier;

import com.lorribex.anylist.R;

import java.util.Collections;
import java.util.Map;

import lazy.LazyValue;
import regex.StringReplacer;

/**
 * Resolves category picker drawables by naming convention, and falls back to the generic "other"
 * icon whenever that fails.
 */
public abstract class CategoryPickerIcons {

    public static final LazyValue iconCache =
            new LazyValue(new ListDefaultsSupplier(12));

    /**
     * Never returns 0. For example, "dairy-eggs" looks up ic_category_picker_dairy_eggs and an
     * empty id looks up ic_category_picker_other. A null id throws inside the try and also gets
     * the fallback.
     */
    public static int getCategoryPickerIcon(String categoryId) {
        try {
            Context context = AppNightMode.getCurrentContext();
            String cacheKey = "ic_category_picker_".concat(categoryId.length() == 0
                    ? "other" : StringReplacer.replace(categoryId, "-", "_"));
            // getIdentifier returns 0 when this package has no drawable with that name.
            int getIdentifierResult = context.getResources().getIdentifier(cacheKey, "drawable",
                    context.getPackageName());
            if (getIdentifierResult == 0) {
                // Report the missing drawable and fall back to the generic icon
                Exception missingIcon = new Exception("MissingCategoryPickerIcon");
                Map recordExceptionWithDefaultsParams = Collections.singletonMap("resourceName", cacheKey);
                ErrorReporter.recordExceptionWithDefaults(missingIcon, null, recordExceptionWithDefaultsParams, 2);
                return R.drawable.ic_category_picker_other;
            }
            return getIdentifierResult;
        } catch (Exception e) {
            ErrorReporter.recordExceptionWithDefaults(e, null, null, 6);
            return R.drawable.ic_category_picker_other;
        }
    }
}
