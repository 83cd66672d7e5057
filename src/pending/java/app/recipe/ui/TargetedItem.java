package app.recipe.ui;

import app.list.display.EditTarget;

/**
 * Pairs an edit target with an active flag.
 */
public final class TargetedItem extends RecipeEditorBase {
    public final boolean active;
    public final EditTarget target;

    public TargetedItem(boolean z, EditTarget editTarget) {
        // Rejects a null target at construction.
        editTarget.getClass();
        this.active = z;
        this.target = editTarget;
    }
}
