package app.search;

import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.lorribex.anylist.AnyListApp;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * The app's texts read from its resources: plain, styled, formatted with arguments, formatted
 * into HTML markup, and by quantity; the locale's decimal separator and currency; prices.
 *
 * <p>Callers reach each of these under several names; the first member of each group does the
 * work. Formats that build HTML escape their arguments, so a name such as "Salt & Pepper" shows
 * as written.
 */
public final class ResourceStrings {
    /** The app's resources. */
    public static final me.i resources = new me.i(() -> AnyListApp.instance.getResources());
    public static final me.i lazyResources = resources;
    public static final me.i resourcesLazy = resources;
    public static final me.i holder = resources;
    public static final me.i lazyHolder = resources;
    public static final me.i strings = resources;
    public static final me.i lazyValue = resources;
    public static final me.i appLabel = resources;
    public static final me.i anylistLabel = resources;
    public static final me.i delegate = resources;
    public static final me.i contextLazy = resources;
    public static final me.i lazyStrings = resources;
    public static final me.i cache = resources;

    /** The symbol of the locale's currency, for example "$" or "€". */
    public static final me.i secondaryLabel = new me.i(() -> currency().getSymbol(Locale.getDefault()));

    /** The ISO code of the locale's currency, for example "USD". */
    public static final me.i tertiaryLabel = new me.i(() -> currency().getCurrencyCode());

    private ResourceStrings() {
    }

    private static Resources res() {
        return (Resources) resources.getValue();
    }

    private static Currency currency() {
        try {
            return Currency.getInstance(Locale.getDefault());
        } catch (IllegalArgumentException e) {
            // A locale without a country has no currency of its own.
            return Currency.getInstance("USD");
        }
    }

    // ---- plain text ------------------------------------------------------------------------

    public static String getStringById(int id) {
        return res().getString(id);
    }

    public static String getString(int id) {
        return getStringById(id);
    }

    public static String invoke(int id) {
        return getStringById(id);
    }

    public static String getStringForId(int id) {
        return getStringById(id);
    }

    /** The text with the styling that its resource carries. */
    public static CharSequence getCharSequence(int id) {
        return res().getText(id);
    }

    public static CharSequence getText(int id) {
        return getCharSequence(id);
    }

    public static CharSequence getStyledString(int id) {
        return getCharSequence(id);
    }

    // ---- formatted ---------------------------------------------------------------------------

    /** The text with the arguments put in its placeholders. */
    public static String getFormattedString(Object[] args, int id) {
        return res().getString(id, args);
    }

    public static String formatString(Object[] args, int id) {
        return getFormattedString(args, id);
    }

    /**
     * The text, which holds HTML markup, with the arguments put in its placeholders (escaped, so
     * they show as written), read as styled text.
     */
    public static Spanned getFormattedHtml(Object[] args, int id) {
        return fromHtml(String.format(res().getString(id), escape(args)));
    }

    public static Spanned format(Object[] args, int id) {
        return getFormattedHtml(args, id);
    }

    public static Spanned formatSpanned(Object[] args, int id) {
        return getFormattedHtml(args, id);
    }

    public static Spanned formatText(Object[] args, int id) {
        return getFormattedHtml(args, id);
    }

    public static Spanned formatHtml(Object[] args, int id) {
        return getFormattedHtml(args, id);
    }

    public static Spanned getFormattedSpanned(Object[] args, int id) {
        return getFormattedHtml(args, id);
    }

    public static Spanned getHtmlString(Object[] args, int id) {
        return getFormattedHtml(args, id);
    }

    private static Object[] escape(Object[] args) {
        Object[] escaped = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            escaped[i] = arg instanceof CharSequence ? TextUtils.htmlEncode(arg.toString()) : arg;
        }
        return escaped;
    }

    private static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    // ---- by quantity ----------------------------------------------------------------------------

    /** The form of the text for the quantity, with the arguments put in its placeholders. */
    public static String getQuantityString(int id, int quantity, Object... args) {
        return res().getQuantityString(id, quantity, args);
    }

    /** As {@link #getQuantityString}, for a text that holds HTML markup; the arguments are escaped. */
    public static Spanned getHtmlQuantityString(int id, int quantity, Object... args) {
        return fromHtml(String.format(res().getQuantityText(id, quantity).toString(), escape(args)));
    }

    public static Spanned getQuantitySpanned(int id, int quantity, Object... args) {
        return getHtmlQuantityString(id, quantity, args);
    }

    public static Spanned getQuantityText(int id, int quantity, Object... args) {
        return getHtmlQuantityString(id, quantity, args);
    }

    // ---- numbers and prices ---------------------------------------------------------------------

    /** The locale's decimal separator, for example "." or ",". */
    public static String decimalSeparator() {
        return String.valueOf(DecimalFormatSymbols.getInstance().getDecimalSeparator());
    }

    public static String getAppLabel() {
        return decimalSeparator();
    }

    /**
     * The amount in the locale's currency, "per unit" when unit is given: (3.5, null) gives
     * "$3.50" and (3.5, "lb") "$3.50/lb". A missing amount counts as 0. defaults is the mask of
     * the arguments that the caller left to their defaults.
     */
    public static String formatPrice(Double amount, String unit, int defaults) {
        String price = NumberFormat.getCurrencyInstance().format(amount != null ? amount : 0.0d);
        return unit == null || unit.isEmpty() ? price : price + "/" + unit;
    }

    public static String formatPricePerUnit(Double amount, String unit, int defaults) {
        return formatPrice(amount, unit, defaults);
    }
}
