/*
 * Converts markdown text into styled Android text through one lazily created renderer that all
 * callers share. Also holds a shared filter set that is built once when the class loads.
 */
package app.core;

import android.text.SpannableStringBuilder;

import filters.FilterRule;
import lazy.LazyValue;
import markdown.MarkdownRenderer;
import patterns.Regexes;
import text.TextFilterSet;

import java.util.ArrayList;
import java.util.regex.Pattern;

public abstract class RichTextUtils {
    public final static TextFilterSet textFilters;
    public final static LazyValue renderer;

    static
    {
        // Reading the field loads the Regexes class.
        Pattern pattern = Regexes.PATTERN;
        // The filter set starts with an empty rule list and two filter rules.
        ArrayList set = new ArrayList<>(3);
        ArrayList arr1 = new ArrayList<>(3);
        arr1.add(new FilterRule(0));
        arr1.add(new FilterRule(1));
        TextFilterSet textFilters2 = new TextFilterSet();
        textFilters2.rules = set;
        textFilters2.filters = arr1;
        textFilters = textFilters2;
        LazyFactory initializer = new LazyFactory(10);
        // The renderer is only built the first time format calls getValue.
        renderer = new LazyValue(initializer);
    }

    public static SpannableStringBuilder format(String s)
    {
        // A null string throws NullPointerException here, before the renderer is built.
        s.getClass();
        SpannableStringBuilder render = ((MarkdownRenderer)RichTextUtils.renderer.getValue()).render(s);
        return render;
    }
}
