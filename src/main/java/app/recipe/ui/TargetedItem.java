/*
 * Immutable RecipeEditorBase holding an active flag and a non-null ErrorCode2 target; passing a
 * null target throws in the constructor.
 */
package app.recipe.ui;

import app.list.display.ErrorCode2;

public final class TargetedItem extends RecipeEditorBase {
    public final boolean active;
    public final ErrorCode2 target;

    public TargetedItem(boolean z, ErrorCode2 editTarget) {
        editTarget.getClass();
        this.active = z;
        this.target = editTarget;
    }
}
