/*
 * Lets the user edit a recipe's preparation steps as one block of plain text and hands them back
 * as a list of step strings. loadOriginalText turns the list from stepsLazy into that text, with
 * "# " header lines and "> " quote blocks for multi-line steps. It has to run before
 * onViewCreated, which throws while originalText is unset. On back or save, parsePrepSteps splits
 * the edited text into steps again and sends them as the activity result. toggleLinePrefix and
 * toggleSurround rewrite the text around the current selection; wrapSelection and
 * prefixSelectedLines lead to them.
 */
package app.recipe.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import androidx.appcompat.widget.Toolbar;

import com.lorribex.anylist.R;

import app.grocery.ui.GroceryHelpers;
import app.mealplan.ClickHandler;
import app.mealplan.MultiDispatchListener;
import app.search.SearchUtils;
import app.ui.BaseFragment;
import app.ui.FullScreenEditTextFragment;
import app.ui.ValueSupplier;

import collections.CollectionUtils;
import collections.ListUtils;

import checks.Preconditions;

import lazy.LazyValue;

import math.MatcherHelper;

import regex.RegexMatchResult;
import regex.StringReplacer;
import regex.StringUtils;

import text.StringJoiner;

import helpers.FragmentUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EditPrepStepsFragment extends FullScreenEditTextFragment {
    /**
     * Holds the list of step strings that loadOriginalText renders into the editor's starting
     * text.
     */
    public final LazyValue stepsLazy;

    public EditPrepStepsFragment() {
        ValueSupplier valueSupplier = new ValueSupplier(this, 25);
        this.stepsLazy = new LazyValue(valueSupplier);
    }

    /**
     * Splits edited text into steps one input line at a time. Blank lines add nothing but end a
     * run of quoted lines, and "# " lines always become their own step. The first non-header line
     * decides once whether steps are numbered. For example, "1. Boil\n2 Drain\nSalt it" gives
     * ["Boil", "Drain\n\nSalt it"], while "Boil\nDrain\nSalt it" gives three separate steps.
     */
    public static ArrayList parsePrepSteps(String text) {
        ArrayList steps = new ArrayList<>();
        // Flags 66 are CASE_INSENSITIVE | UNICODE_CASE. The pattern takes leading digits, an
        // optional dot and any whitespace after them, so "12. Mix" is left as "Mix".
        Pattern numberPattern = Pattern.compile("^\\d+[.]?\\s*", 66);
        boolean numbered = false;
        // True only while the line just before was a quoted line, so quote joining stops at any
        // other line, blank ones included.
        boolean previousWasQuote = false;
        boolean firstStep = true;
        for (String line : (List<String>) StringUtils.lines(text)) {
            String trimmed = SearchUtils.stripPrimaryPattern(line, ",\\-\u2022\u2013\u2014");
            if (trimmed.length() != 0) {
                // Header lines keep their "# " mark and don't count as the first step, so a later
                // line decides numbering.
                if (StringReplacer.startsWith(trimmed, "# ", false)) {
                    steps.add(trimmed);
                } else {
                    // The first non-header line decides whether the steps are numbered
                    if (firstStep) {
                        Matcher matcher = numberPattern.matcher(trimmed);
                        numbered = MatcherHelper.find(matcher, 0, trimmed) != null;
                        firstStep = false;
                    }
                    if (numbered) {
                        Matcher matcher = numberPattern.matcher(trimmed);
                        RegexMatchResult match = MatcherHelper.find(matcher, 0, trimmed);
                        if (match != null) {
                            // The matched number is cut out, and the rest of the line opens a new
                            // step.
                            steps.add(StringUtils.replaceRange(trimmed, match.range(), "").toString());
                            continue;
                        }
                        // An unnumbered line continues the previous step
                        String lastStep = (String) ListUtils.last(steps);
                        // steps can't be empty here, because numbering was only switched on by a
                        // line that added a step. When the last step is a header, the line starts
                        // its own step instead of joining onto the header.
                        if (SearchUtils.hasHashPrefix(lastStep)) {
                            steps.add(trimmed);
                            continue;
                        }
                        // Continuations join the step with a blank line ("\n\n"), while quote
                        // lines join with a single "\n".
                        String joined = StringJoiner.join(lastStep, "\n\n", trimmed);
                        steps.set(steps.size() - 1, joined);
                        continue;
                    }
                    if (StringReplacer.startsWith(trimmed, ">", false)) {
                        // Consecutive quoted lines form a single step
                        String quoted = SearchUtils.stripPrimaryPattern(trimmed, "> ");
                        // previousWasQuote stops quoted text from joining onto a plain step or
                        // header, and the size check keeps ListUtils.last off an empty list.
                        if (steps.size() > 0 && previousWasQuote) {
                            String joined = StringJoiner.join((String) ListUtils.last(steps), "\n", quoted);
                            steps.set(steps.size() - 1, joined);
                        } else {
                            steps.add(quoted);
                        }
                        previousWasQuote = true;
                        continue;
                    }
                    steps.add(trimmed);
                }
            }
            // Reached for blank, header and plain lines; the continue statements of numbered and
            // quoted lines skip it.
            previousWasQuote = false;
        }
        return steps;
    }

    /**
     * Builds originalText in the form parsePrepSteps reads back. Every step is followed by a blank
     * line so plain steps stay apart, and each line of a multi-line step gets "> " so it parses
     * back as one step joined by "\n". Example: ["Mix", "Rest\nCover"] gives "Mix\n\n> Rest\n>
     * Cover\n\n".
     */
    public final void loadOriginalText() {
        List steps = (List) this.stepsLazy.getValue();
        StringBuilder sb = new StringBuilder();
        for (String next : (List<String>) steps) {
            String text = SearchUtils.stripSecondaryPattern(next, "");
            if (StringReplacer.startsWith(text, "# ", false)) {
                sb.append(text.concat("\n\n"));
            } else if (StringUtils.indexOf(text, "\n", 0, false, 6) != -1) {
                // Multi-line steps are written as quote blocks
                sb.append(StringReplacer.replace("> ".concat(text), "\n", "\n> ").concat("\n\n"));
            } else {
                sb.append(text.concat("\n\n"));
            }
        }
        this.originalText = sb.toString();
    }

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        BaseFragment.setBackNavigation(toolbar, new ClickHandler(this, 7));
        Activity activity = requireActivity();
        // Usable window size without navigation bar and display cutout insets
        Point size;
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            WindowInsets windowInsets = windowMetrics.getWindowInsets();
            Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()
                    | WindowInsets.Type.displayCutout());
            int horizontalInsets = insets.left + insets.right;
            int verticalInsets = insets.bottom + insets.top;
            Rect bounds = windowMetrics.getBounds();
            size = new Point(bounds.width() - horizontalInsets, bounds.height() - verticalInsets);
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            size = new Point(metrics.widthPixels, metrics.heightPixels);
        }
        // A width under 1080 pixels gets the short subtitle, and exactly 1080 gets the long one.
        toolbar.setSubtitle(size.x < 1080 ? getString(R.string.edit_prep_steps_subtitle_short_text) : getString(R.string.edit_prep_steps_subtitle_text));
        toolbar.inflateMenu(R.menu.edit_recipe_prep_steps_actions);
        toolbar.setOverflowIcon(requireContext().getDrawable(R.drawable.ic_text_format));
        toolbar.setOnMenuItemClickListener(new MultiDispatchListener(this, 4));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        String originalText = this.originalText;
        // loadOriginalText is the shown code that fills originalText; if it hasn't run, this
        // throws an uninitialized-property error.
        if (originalText == null) {
            Preconditions.throwUninitializedProperty("originalText");
            throw null;
        }
        // When there is starting text the placeholder is dropped; for empty text it stays.
        if (originalText.length() > 0) {
            this.placeholderText = null;
        }
        getEditText().addTextChangedListener(new MultilineStepWatcher());
    }

    @Override
    public final boolean popBackStack() {
        saveResultAndFinish();
        return true;
    }

    @Override
    public final void saveResultAndFinish() {
        Intent intent = new Intent();
        // The steps go out as a String[] extra under the prep_steps key with result code -1
        // (Activity.RESULT_OK). Text made only of blank lines gives an empty array.
        intent.putExtra("com.lorribex.anylist.prep_steps", (String[]) parsePrepSteps(getEditedText()).toArray(new String[0]));
        requireActivity().setResult(-1, intent);
        FragmentUtils.finish(this);
    }

    /** The back button's name for saveResultAndFinish. */
    public final void finishWithResult() {
        saveResultAndFinish();
    }

    /** The format menu's names for toggleSurround and toggleLinePrefix. */
    public final void wrapSelection(String surroundString) {
        toggleSurround(surroundString);
    }

    public final void prefixSelectedLines(String prefix) {
        toggleLinePrefix(prefix);
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        super.onViewStateRestored(bundle);
        this.title = getString(R.string.edit_prep_steps_title);
    }

    /**
     * Adds or removes a line prefix such as "# " or "> " on every line the selection touches,
     * after widening the selection to whole lines. If the first line already has the prefix, it is
     * removed from each line that has it. Otherwise it is added to each line that lacks it,
     * replacing a different "# " or "> " mark. The selection moves by the net change of the lines
     * that start before it.
     */
    public final void toggleLinePrefix(String prefix) {
        int selectionStart = getEditText().getSelectionStart();
        int selectionEnd = getEditText().getSelectionEnd();
        String text = getEditedText();
        // Start of the first selected line
        int index = selectionStart - 1;
        int lineStart;
        while (true) {
            // A selection starting at 0 makes index -1, so it lands here with lineStart 0.
            if (index <= 0) {
                lineStart = 0;
                break;
            }
            if (text.charAt(index) == '\n') {
                lineStart = index + 1;
                break;
            }
            index--;
        }
        // End of the last selected line
        int length = text.length();
        int lineEnd = selectionEnd;
        while (true) {
            // When no newline follows, the end is the text length.
            if (lineEnd >= length) {
                lineEnd = length;
                break;
            }
            if (text.charAt(lineEnd) == '\n') {
                break;
            }
            lineEnd++;
        }
        // Each touched line is handled separately, and the rebuilt result gets a "\n" after every
        // line.
        Iterator iterator = StringUtils.split(text.substring(lineStart, lineEnd), new String[]{"\n"}, 6).iterator();
        String result = "";
        int newSelectionStart = selectionStart;
        int newSelectionEnd = selectionEnd;
        // position is each line's start offset in text: the line's length plus one for its
        // newline.
        int position = lineStart;
        boolean adding = true;
        boolean firstLine = true;
        while (iterator.hasNext()) {
            String line = (String) iterator.next();
            if (line.length() >= prefix.length() && line.substring(0, prefix.length()).equals(prefix)) {
                // The first line decides whether the prefix is added or removed
                if (firstLine) {
                    adding = false;
                }
                if (!adding) {
                    result = StringJoiner.join(result, line.substring(prefix.length(), line.length()), "\n");
                    // A line that starts before the selection start loses prefix.length characters
                    // ahead of it, so the start moves left, clamped at 0; the end is adjusted the
                    // same way.
                    if (position < selectionStart) {
                        newSelectionStart -= prefix.length();
                        if (newSelectionStart < 0) {
                            newSelectionStart = 0;
                        }
                    }
                    if (position < selectionEnd) {
                        newSelectionEnd -= prefix.length();
                        if (newSelectionEnd < 0) {
                            newSelectionEnd = 0;
                        }
                    }
                } else {
                    result = StringJoiner.join(result, line, "\n");
                }
            } else if (adding) {
                // Another known prefix is replaced by this one
                Iterator prefixes = CollectionUtils.listOf(new String[]{"# ", "> "}).iterator();
                String prefixStripped = line;
                int removedLength = 0;
                while (prefixes.hasNext()) {
                    String otherPrefix = (String) prefixes.next();
                    // Because of removedLength == 0, only the first other prefix that matches is
                    // stripped, checked in list order with "# " before "> ".
                    if (!Preconditions.areEqual(otherPrefix, prefix)
                            && (line.length() >= otherPrefix.length() && removedLength == 0 && line.substring(0, otherPrefix.length()).equals(otherPrefix))) {
                        prefixStripped = line.substring(otherPrefix.length(), line.length());
                        removedLength = otherPrefix.length();
                    }
                }
                result = GroceryHelpers.concat4(result, prefix, prefixStripped, "\n");
                // Here the test is <=, so a caret at a line's start moves past the inserted
                // prefix. Example: "> step" with selection 2..6 and prefix "# " gives "# step";
                // the net change is 2 - 2 = 0, so the selection stays 2..6.
                if (position <= selectionStart) {
                    newSelectionStart += prefix.length() - removedLength;
                }
                if (position <= selectionEnd) {
                    newSelectionEnd += prefix.length() - removedLength;
                }
            } else {
                result = StringJoiner.join(result, line, "\n");
            }
            position += line.length() + 1;
            firstLine = false;
        }
        // Only the span lineStart..lineEnd is replaced, so text outside the touched lines stays as
        // it was.
        String newText = StringUtils.replaceBetween(text, lineStart, lineEnd, GroceryHelpers.substringTrimmed(1, result, 0)).toString();
        getEditText().setText(newText);
        getEditText().setSelection(newSelectionStart, newSelectionEnd);
    }

    /**
     * Wraps or unwraps the selection with a marker such as "**". If the marker sits right before
     * and right after the selection, both copies are removed. Otherwise the selection is wrapped,
     * or an empty selection gets a marker pair with the caret between them.
     */
    public final void toggleSurround(String surroundString) {
        int selectionStart = getEditText().getSelectionStart();
        int selectionEnd = getEditText().getSelectionEnd();
        String text = getEditedText();
        // The bounds tests come first so the substring calls never reach past either end of the
        // text.
        if (selectionStart < surroundString.length() || surroundString.length() + selectionEnd > text.length() || !text.substring(selectionStart - surroundString.length(), selectionStart).equals(surroundString) || !text.substring(selectionEnd, surroundString.length() + selectionEnd).equals(surroundString)) {
            if (selectionStart == selectionEnd) {
                String newText = StringUtils.replaceBetween(text, selectionStart, selectionEnd, surroundString.concat(surroundString)).toString();
                getEditText().setText(newText);
                // Example: a caret at 5 with "**" inserts "****" and puts the caret at 7, between
                // the two markers.
                getEditText().setSelection(surroundString.length() + selectionStart, surroundString.length() + selectionEnd);
                return;
            }
            String newText = StringUtils.replaceBetween(text, selectionStart, selectionEnd, StringJoiner.join(surroundString, text.substring(selectionStart, selectionEnd), surroundString)).toString();
            getEditText().setText(newText);
            getEditText().setSelection(surroundString.length() + selectionStart, surroundString.length() + selectionEnd);
            return;
        }
        // The trailing marker is cut first so the offsets of the leading one stay valid. Example:
        // "a**hi**" with selection 3..5 and "**" becomes "ahi" with selection 1..3.
        String newText = StringUtils.replaceBetween(StringUtils.replaceBetween(text, selectionEnd, surroundString.length() + selectionEnd, "").toString(), selectionStart - surroundString.length(), selectionStart, "").toString();
        getEditText().setText(newText);
        getEditText().setSelection(selectionStart - surroundString.length(), selectionEnd - surroundString.length());
    }
}
