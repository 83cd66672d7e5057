/*
 * Describes one recipe step row: its text, position, done, first, editable and expanded flags, a
 * list of items, and a callback. The identifier depends only on the step index, while
 * isContentEqual compares the displayed fields. A step whose text changes therefore keeps its
 * identity but is seen as changed content.
 */
package app.recipe.detail;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import java.util.List;

import functions.Callback;

import app.ui.ActionHandler;

import checks.Preconditions;

public final class RecipeStepItem implements ListItem {

    /**
     * Taken once from the shared counter at class initialization, so every step row shares this
     * view type.
     */
    public static final int viewTypeCounter = RowTypeRegistry.nextViewType++;

    public final String stepName;
    /** The step's text, under the name the steps adapter reads (the same as stepName). */
    public final String text;
    public final int stepIndex;
    public final boolean isDone;
    public final boolean isFirst;
    public final boolean isEditable;
    public final List items;
    public final boolean isExpanded;
    public final Callback callback;

    public final String identifier;

    public final int viewType;

    public RecipeStepItem(String stepName, int stepIndex, boolean isDone, boolean isFirst,
                          boolean isEditable, List items, boolean isExpanded, ActionHandler callback)
    {
        super();
        this.stepName = stepName;
        this.text = stepName;
        this.stepIndex = stepIndex;
        this.isDone = isDone;
        this.isFirst = isFirst;
        this.isEditable = isEditable;
        this.items = items;
        this.isExpanded = isExpanded;
        this.callback = callback;

        StringBuilder sb = new StringBuilder();
        sb.append("RecipeStep-");
        sb.append(this.stepIndex);
        // Example: step index 2 gives RecipeStep-2; two steps with the same index in one list
        // would share an identifier.
        this.identifier = sb.toString();
        this.viewType = viewTypeCounter;
    }

    // Used internally to discriminate between list item types
    @Override
    public int getViewType() {
        return this.viewType;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public boolean isContentEqual(ListItem other) {
        if (other instanceof RecipeStepItem) {
            RecipeStepItem that = (RecipeStepItem)other;
            // The callback and text are left out of the comparison, and text always equals
            // stepName. items is compared as a whole through Preconditions.equal, and a row of any
            // other type is never equal.
            if (Preconditions.equal(this.stepName, that.stepName)
                        && this.stepIndex == that.stepIndex
                        && this.isDone == that.isDone && this.isFirst == that.isFirst
                        && this.isEditable == that.isEditable
                        && Preconditions.equal(this.items, that.items)
                        && this.isExpanded == that.isExpanded
                        && ListItem.super.isContentEqual(other)) {
                return true;
            }
        }

        return false;
    }
}
