/*
 * Serves CollectionEditFragment both as its icon-picker result callback and as its toolbar menu
 * listener. On a picker result it always drops the cached recipe-collection icon set. When the
 * result code is -1 and an Intent came back, it parses the selected icon's JSON from the extras
 * and writes the icon into the edited collection's settings. Tapping the save menu item calls
 * saveCollection.
 */
package app.recipe.ui;

import android.content.Intent;
import android.view.MenuItem;

import com.lorribex.anylist.R;

import org.json.JSONObject;

import app.core.EditableRecipeCollection;
import app.icons.IconSetEntry;
import app.icons.IconSetJsonParser;
import app.icons.IconSets;
import pcov.proto.Model;

public final class CollectionIconResultHandler implements e.b_2, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
    public final CollectionEditFragment owner;

    public CollectionIconResultHandler(CollectionEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void l(Object result) {
        try {
            e.a_2 activityResult = (e.a_2) result;
            activityResult.getClass();
            // The cache entry is removed before the result code is checked, so a cancelled pick
            // clears it too.
            IconSets.cache.remove("icon-set-recipe-collections");
            Intent data = activityResult.X;
            if (activityResult.C == -1 && data != null) {
                CollectionEditFragment fragment = this.owner;
                String iconJsonString = data.getStringExtra("com.lorribex.anylist.selected_icon");
                // JSON parse failures are checked exceptions; the catch below rethrows them
                // unchanged through sneakyThrow.
                JSONObject iconJson = new JSONObject(iconJsonString == null ? "" : iconJsonString);
                IconSetEntry selectedIconEntry = IconSetJsonParser.parseIcon(iconJson);
                EditableRecipeCollection collectionDraft = fragment.editedCollection;
                // The edited collection must be set on the fragment before a pick returns;
                // otherwise this branch ends in a throw.
                if (collectionDraft == null) {
                    af.k_2.f("mEditedCollection");
                    throw null;
                }
                Model.PBIcon selectedIcon = selectedIconEntry.icon;
                selectedIcon.getClass();
                Model.PBRecipeCollection.Builder payload = collectionDraft.builder;
                // The existing settings are copied into a new builder, so every field except the
                // icon keeps its value when the settings are set back.
                Model.PBRecipeCollectionSettings.Builder settings = Model.PBRecipeCollectionSettings.newBuilder(payload.getCollectionSettings());
                settings.setIcon(selectedIcon);
                payload.setCollectionSettings(settings.build());
                return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.save_menu_item) {
            this.owner.saveCollection();
            return true;
        }
        return false;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
