/*
 * Packs a category and its group context into the editor's arguments, wraps them in an intent for
 * CategoryEditFragment, and reads the selected categories back out of a result intent as
 * ListCategoryWrapper objects.
 */
package app.ui.lists;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorribex.anylist.ui.BaseNavigationActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.core.ListCategoryWrapper;
import collections.CollectionUtils2;
import kotlin.collections.EmptyList;
import pcov.proto.Model;
import runtime.ClassMappings;

/**
 * Builds the arguments and intent for CategoryEditFragment and reads categories back from its
 * result.
 */
public abstract class CategoryIntents {
  /**
   * Both lists are copied into String arrays, so every element must be a String or toArray throws
   * ArrayStoreException; a null list or a null category throws NullPointerException.
   */
  public static Bundle createBundle(
      ListCategoryWrapper category2, boolean z, List hashSet, List hashSet2) {
    category2.getClass();
    Bundle bundle = new Bundle();
    bundle.putByteArray("com.lorribex.anylist.serialized_category_pb", category2.toBytes());
    bundle.putBoolean("com.lorribex.anylist.is_new_category", z);
    bundle.putStringArray(
        "com.lorribex.anylist.other_category_ids_in_group", (String[]) hashSet.toArray(new String[0]));
    bundle.putStringArray(
        "com.lorribex.anylist.system_category_custom_name_match_ids_in_group",
        (String[]) hashSet2.toArray(new String[0]));
    return bundle;
  }

  public static Intent createIntent(final Context context, final Bundle bundle) {
    final int navigationMode = BaseNavigationActivity.NAVIGATION_MODE;
    return com.google.android.gms.internal.measurement.b5_2.b(context, ClassMappings.toJavaClass(CategoryEditFragment.class), bundle);
  }

  public static List getSelectedCategories(final Intent intent) {
    try {
    intent.getClass();
    final byte[] byteArrayExtra = intent.getByteArrayExtra("com.lorribex.anylist.serialized_selected_categories");
    // A result without the selected-categories extra yields an empty list rather than an error.
    if (byteArrayExtra == null) {
      return EmptyList.INSTANCE;
    }
    final Iterable categoriesList = Model.PBListCategoryGroup.parseFrom(byteArrayExtra).getCategoriesList();
    categoriesList.getClass();
    final ArrayList list = new ArrayList(CollectionUtils2.sizeOrDefault(categoriesList, 10));
    // Each parsed PBListCategory is wrapped in order, and a null element fails requireNonNull.
    for (Model.PBListCategory category : (Iterable<Model.PBListCategory>) categoriesList) {
      list.add(new ListCategoryWrapper(Objects.requireNonNull(category)));
    }
    return list;
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      throw UncheckedRethrow.sneakyThrow(e);
    }
  }
}
