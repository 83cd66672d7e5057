/*
 * Validates and commits a category edit when the save item is tapped, and applies results returned
 * from screens the editor launched. A save checks the name held in the owner's mEditedCategory. An
 * empty or unusable name, or one whose slug collides with storeList, categoryIcons or a reserved
 * system category, shows an alert, focuses the name row and keeps the editor open. A passing save
 * may rewrite the name or system category, then returns the serialized category and the
 * new-category flag as the activity result and finishes. The owner's fields are read and written
 * directly, so they must be set before either callback runs.
 */
package app.ui.lists;

import android.content.Intent;
import android.view.MenuItem;

import com.lorribex.anylist.R;

import app.core.CategoryData;
import app.core.CategoryEditor;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.list.rows.EditCategorySection;
import app.search.SearchUtils;
import androidx.activity.result.ActivityResultCallback;
import app.recycler.BaseRowAdapter;
import regex.Pattern2;
import checks.Preconditions;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.util2.Slugs;

import java.util.List;
import java.util.Map;

/**
 * Routes both the save-menu click and an activity result for one CategoryEditFragment; variant
 * picks which activity result is handled.
 */
public final class CategoryEditCallbacks implements ActivityResultCallback, androidx.appcompat.widget.Toolbar.OnMenuItemClickListener {
  /**
   * Zero makes onActivityResult treat the result as an icon pick, and any other value forwards
   * selected categories; onMenuItemClick ignores it.
   */
  public final int variant;
  public final CategoryEditFragment owner;

  public CategoryEditCallbacks(CategoryEditFragment editCategoryFragment, int n) {
    this.variant = n;
    this.owner = editCategoryFragment;
  }

  @Override
  public boolean onMenuItemClick(final MenuItem menuItem) {
    // Other menu items return false so they stay unhandled here; every save path below returns
    // true.
    if (menuItem.getItemId() != R.id.save_menu_item) {
      return false;
    }
    final CategoryEditFragment owner = this.owner;
    // Runs before validation, so the keyboard is hidden on every save path, including those that
    // stop at an alert.
    FragmentUtils.hideKeyboard(owner, true);
    CategoryEditor builder = owner.mEditedCategory;
    String field;
    if (builder != null) {
      field = builder.builder.getName();
    } else {
      Preconditions.fail("mEditedCategory");
      throw null;
    }
    // An empty name is accepted only when hasCustomCategory holds: the name is reset to the
    // DEFAULT_NAMES entry for the original's system category, or to the original's own name if
    // there is no entry, and the save continues.
    if (owner.hasCustomCategory() && field.length() == 0) {
      final ListCategoryTable instance = ListCategoryTable.INSTANCE;
      final ListCategoryWrapper pbListCategory = owner.mOriginalCategory;
      if (pbListCategory != null) {
        final String systemCategory = pbListCategory.getSystemCategory();
        instance.getClass();
        String s;
        // DEFAULT_NAMES is read through a raw Map cast, so a missing key and a key mapped to null
        // both fall back to the original name.
        if ((s = (String) ((Map) ListCategoryTable.DEFAULT_NAMES).get(systemCategory)) == null) {
          final ListCategoryWrapper originalCategory = owner.mOriginalCategory;
          if (originalCategory == null) {
            Preconditions.fail("mOriginalCategory");
            throw null;
          }
          s = originalCategory.getName();
        }
        final CategoryEditor editedCategory = owner.mEditedCategory;
        if (editedCategory != null) {
          editedCategory.builder.setName(s);
        } else {
          Preconditions.fail("mEditedCategory");
          throw null;
        }
      } else {
        Preconditions.fail("mOriginalCategory");
        throw null;
      }
    } else if (field.length() == 0) {
      final String string = owner.getString(R.string.edit_category_invalid_category_name_error_title);
      string.getClass();
      final String string2 = owner.getString(R.string.edit_category_missing_category_name_error_msg);
      string2.getClass();
      DialogHelper.showAlert(owner.requireContext(), string, string2, null);
      final EditCategorySection section = owner.categoryAdapter;
      // System categories edit their name in the custom-name row, so focus goes to whichever row
      // the section shows.
      BaseRowAdapter.focusRow(section, section.isSystemCategory ? "CUSTOM_CATEGORY_NAME_ROW" : "CATEGORY_NAME_ROW");
      return true;
    } else {
      final Object instance2 = ListCategoryWrapper.nonWordPattern;
      // From here on validation compares the slug of the typed name, not the name itself, so two
      // names with the same slug count as the same.
      final String slugify = Slugs.toSlug((String)field);
      // A slug that is empty or only "-" is refused, and the alert quotes the typed name through
      // wrapInCurlyQuotes.
      if (slugify.length() == 0 || slugify.equals("-")) {
        final String string3 = owner.getString(R.string.edit_category_invalid_category_name_error_title);
        string3.getClass();
        final Object[] array = { SearchUtils.wrapInCurlyQuotes((String)field) };
        final String formattedString = owner.m0(array, R.string.edit_category_invalid_category_name_error_msg);
        formattedString.getClass();
        DialogHelper.showAlert(owner.requireContext(), string3, formattedString, null);
        final EditCategorySection section = owner.categoryAdapter;
        BaseRowAdapter.focusRow(section, section.isSystemCategory ? "CUSTOM_CATEGORY_NAME_ROW" : "CATEGORY_NAME_ROW");
        return true;
      } else if (((List)owner.storeList.getValue()).contains(slugify)) {
        final String string4 = owner.getString(R.string.edit_category_invalid_category_already_exists_error_title);
        string4.getClass();
        final Object[] array2 = { SearchUtils.wrapInCurlyQuotes((String)field) };
        final String formattedString2 = owner.m0(array2, R.string.edit_category_invalid_category_already_exists_error_msg);
        formattedString2.getClass();
        DialogHelper.showAlert(owner.requireContext(), string4, formattedString2, null);
        final EditCategorySection section = owner.categoryAdapter;
        BaseRowAdapter.focusRow(section, section.isSystemCategory ? "CUSTOM_CATEGORY_NAME_ROW" : "CATEGORY_NAME_ROW");
        return true;
      }
      // For a category with hasCustomCategory, a slug in SYSTEM_CATEGORY_SET is refused unless it
      // equals the original's own system category, so renaming back to its own system name passes
      // while taking another system name does not.
      if (owner.hasCustomCategory()) {
        ListCategoryTable.INSTANCE.getClass();
        if (ListCategoryTable.SYSTEM_CATEGORY_SET.contains(slugify)) {
          final ListCategoryWrapper originalCategory = owner.mOriginalCategory;
          if (originalCategory == null) {
            Preconditions.fail("mOriginalCategory");
            throw null;
          }
          if (!slugify.equals(originalCategory.getSystemCategory())) {
            final String string5 = owner.getString(R.string.edit_category_invalid_category_reserved_name_error_title);
            string5.getClass();
            final Object[] array3 = { SearchUtils.wrapInCurlyQuotes((String)field) };
            final String formattedString3 = owner.m0(array3, R.string.edit_category_invalid_category_reserved_name_error_msg);
            formattedString3.getClass();
            DialogHelper.showAlert(owner.requireContext(), string5, formattedString3, null);
            final EditCategorySection section = owner.categoryAdapter;
            BaseRowAdapter.focusRow(section, section.isSystemCategory ? "CUSTOM_CATEGORY_NAME_ROW" : "CATEGORY_NAME_ROW");
            return true;
          }
        }
      }
      // The categoryIcons value is checked against the slug the same way as storeList, with the
      // same already-exists alert.
      if (((List)owner.categoryIcons.getValue()).contains(slugify)) {
        final String string6 = owner.getString(R.string.edit_category_invalid_category_already_exists_error_title);
        string6.getClass();
        final Object[] array4 = { SearchUtils.wrapInCurlyQuotes((String)field) };
        final String formattedString4 = owner.m0(array4, R.string.edit_category_invalid_category_already_exists_error_msg);
        formattedString4.getClass();
        DialogHelper.showAlert(owner.requireContext(), string6, formattedString4, null);
        final EditCategorySection section = owner.categoryAdapter;
        BaseRowAdapter.focusRow(section, section.isSystemCategory ? "CUSTOM_CATEGORY_NAME_ROW" : "CATEGORY_NAME_ROW");
        return true;
      } else if (owner.isCreatingCategory()) {
        final String slugify2 = Slugs.toSlug((String)field);
        final ListCategoryTable instance3 = ListCategoryTable.INSTANCE;
        instance3.getClass();
        if (ListCategoryTable.SYSTEM_CATEGORY_SET.contains(slugify2)) {
          final CategoryEditor editedCategory2 = owner.mEditedCategory;
          if (editedCategory2 == null) {
            Preconditions.fail("mEditedCategory");
            throw null;
          }
          editedCategory2.builder.setSystemCategory(slugify2);
          final CategoryEditor editedCategory3 = owner.mEditedCategory;
          if (editedCategory3 == null) {
            Preconditions.fail("mEditedCategory");
            throw null;
          }
          final String s2 = (String) ((Map) ListCategoryTable.DEFAULT_NAMES).get(slugify2);
          final String s3 = s2 != null ? s2 : field;
          editedCategory3.builder.setName(s3);
        }
      }
    }
    // Reached only when validation passes; -1 is Activity.RESULT_OK.
    final Intent intent = new Intent();
    final CategoryData editedCategory4 = owner.mEditedCategory;
    if (editedCategory4 != null) {
      // This result key differs from the serialized_category_pb argument key that
      // CategoryIntents.createBundle writes.
      intent.putExtra("com.lorribex.anylist.serialized_edited_category_pb", editedCategory4.toBytes());
      intent.putExtra("com.lorribex.anylist.is_new_category", owner.isCreatingCategory());
      owner.requireActivity().setResult(-1, intent);
      FragmentUtils.finish(owner);
      return true;
    }
    Preconditions.fail("mEditedCategory");
    throw null;
  }

  @Override
  public void onActivityResult(final Object o) {
    // Nonzero variants forward the chosen categories unchanged to this activity's caller.
    if (this.variant != 0) {
      final e.a_2 activityResult = (e.a_2)o;
      activityResult.getClass();
      final Intent data = activityResult.getData();
      // A cancelled result or one without data does nothing and leaves the editor open.
      if (activityResult.getResultCode() == -1 && data != null) {
        // The bytes are passed through unparsed under the same key that
        // CategoryIntents.getSelectedCategories reads.
        final byte[] selectedCategoriesSerialized = data.getByteArrayExtra("com.lorribex.anylist.serialized_selected_categories");
        final Intent intent = new Intent();
        intent.putExtra("com.lorribex.anylist.serialized_selected_categories", selectedCategoriesSerialized);
        owner.requireActivity().setResult(-1, intent);
        FragmentUtils.finish(owner);
      }
    } else {
      final e.a_2 activityResult2 = (e.a_2)o;
      activityResult2.getClass();
      final Intent data2 = activityResult2.getData();
      if (activityResult2.getResultCode() == -1 && data2 != null) {
        String stringExtra;
        // An absent icon name becomes an empty string, so setIcon never gets null.
        if ((stringExtra = data2.getStringExtra("com.lorribex.anylist.selected_icon_name")) == null) {
          stringExtra = "";
        }
        final CategoryEditor editedCategory = owner.mEditedCategory;
        if (editedCategory != null) {
          editedCategory.builder.setIcon(stringExtra);
          // Runs after setIcon so the adapter update sees the new icon.
          owner.updateAdapter();
        } else {
          Preconditions.fail("mEditedCategory");
          throw null;
        }
      }
    }
  }
}
