/*
 * Maps list category groups to the list_category_groups table, whose only extra column is listId,
 * and turns stored bytes into PBListCategoryGroup protobuf messages. A static cache, built and
 * registered on the event bus when the class loads, holds each list's items and each list's sorted
 * groups. getGroupsForList fills the sorted map on the main thread and goes to the database on
 * other threads. New groups get random UUIDs, while a list's default group gets its identifier
 * from HashUtils.nameUuid on the listId and a fixed string, the same call getDefaultGroup uses to
 * find it.
 */
package app.core;

import android.content.ContentValues;
import android.os.Looper;

import com.google.protobuf.GeneratedMessageLite;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import pcov.proto.Model;

import app.events.EventBusHolder;
import app.ui.lists.FieldComparator;
import checks.Preconditions;
import collections.ListUtils;
import app.util2.HashUtils;
import app.util2.ModelAdapter;
import app.util2.ModelSchema;
import app.util2.UuidStrings;
import app.search.ErrorReporter;
import app.search.NaturalOrderComparator;

public final class ListCategoryGroupTable extends BaseTable {

	public static final ListCategoryGroupTable instance = new ListCategoryGroupTable();
	/**
	 * Both names refer to the one table object.
	 */
	public static final ListCategoryGroupTable INSTANCE = instance;
	
	public static final String tableName;

	public static final ListCategoryGroupCache cache;
	
	public static final ListCategoryGroupFactory factory;
	
	public static final ListCategoryGroupSorter sortOrder;
	
	static {
		tableName = "list_category_groups";
		ListCategoryGroupCache groupCache = new ListCategoryGroupCache();
		groupCache.listCache = new LinkedHashMap<>();
		groupCache.groupCache = new LinkedHashMap<>();
		// Both maps are set before the cache is registered on the bus and published in the static
		// field.
		EventBusHolder.bus.register(groupCache);
		cache = groupCache;
		factory = ListCategoryGroupFactory.instance;
		sortOrder = ListCategoryGroupSorter.instance;
	}
	
	public static List getGroupsByListId(String listId) {
		return cache.getItemsForList(listId);
	}
	
	/**
	 * Each call makes a distinct group with a random, unhyphenated UUID string as identifier;
	 * nothing is written to the table or the cache here.
	 */
	public static ListCategoryGroup createGroup(String listId) {
		Model.PBListCategoryGroup.Builder builder = Model.PBListCategoryGroup.newBuilder();
		UUID uuid = UUID.randomUUID();
		builder.setIdentifier(UuidStrings.toUnhyphenatedString(uuid));
		builder.setListId(listId);
		GeneratedMessageLite message = builder.build();
		Model.PBListCategoryGroup group = (Model.PBListCategoryGroup) message;
		return new ListCategoryGroup(group);
	}
	
	/**
	 * Unlike createGroup, the identifier comes from the same HashUtils.nameUuid call that
	 * getDefaultGroup passes to getById, so that lookup can find this group once it is stored.
	 */
	public static ListCategoryGroup createDefaultGroup(String listId) {
		Model.PBListCategoryGroup.Builder builder = Model.PBListCategoryGroup.newBuilder();
		builder.setIdentifier(HashUtils.nameUuid(listId, "f656a81f0e0a419aa45121f4f2eac51b"));
		builder.setListId(listId);
		GeneratedMessageLite message = builder.build();
		Model.PBListCategoryGroup listGroup = (Model.PBListCategoryGroup) message;
		return new ListCategoryGroup(listGroup);
	}
	
	public static List getGroupsForList(String listId) {
		ListCategoryGroupCache cache = ListCategoryGroupTable.cache;
		LinkedHashMap store = cache.groupCache;
		// Off the main thread the cache maps are not touched: groups are read from the table with
		// listId = ? and sorted on each call, and the result is not stored.
		if (!Preconditions.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
			String[] selectionArgs = {listId};
			BaseTable table = ListCategoryGroupTable.instance;
			ArrayList dbGroups = table.queryObjects("listId = ?", selectionArgs, false);
			NaturalOrderComparator comparator = new NaturalOrderComparator();
			return ListUtils.sortedBy(dbGroups, new FieldComparator(comparator, 6));
		}
		
		// On the main thread the sorted list is computed once per listId and reused until
		// clearCache empties the map; a stored empty list is returned as is.
		List groups = (List) store.get(listId);
		if (groups == null) {
			List unsortedGroups = cache.getItemsForList(listId);
			NaturalOrderComparator comparator = new NaturalOrderComparator();
			List sortedGroups = ListUtils.sortedBy(unsortedGroups, new FieldComparator(comparator, 7));
			store.put(listId, sortedGroups);
			return sortedGroups;
		}
		
		return groups;
	}
	
	@Override
	public final void clearCache() {
		cache.listCache.clear();
		cache.groupCache.clear();
		super.clearCache();
	}
	
	@Override
	public final ModelSchema getSchema() {
		return sortOrder;
	}
	
	@Override
	public final List getExpectedColumns(int tableVersion) {
		ArrayList columns = new ArrayList<>();
		// Only version 3, or -1, gets the listId column; for example, version 2 returns an empty
		// list.
		if (tableVersion != -1 && tableVersion != 3) {
			return columns;
		}
		
		columns.add(new ColumnDef("listId", 0, "TEXT"));
		return columns;
	}
	
	@Override
	public final ContentValues createContentValues(BaseItem row) {
		ListCategoryGroup group = (ListCategoryGroup) row;
		// Starts from the base columns and adds listId, the column getGroupsForList filters on.
		ContentValues values = super.createContentValues(group);
		values.put("listId", group.getListId());
		return values;
	}
	
	@Override
	public final ModelAdapter getAdapter() {
		return factory;
	}
	
	@Override
	public final String getTableName() {
		return tableName;
	}
	
	@Override
	public final BaseItem deserialize(byte[] data) {
		// A parse failure is reported through ErrorReporter and becomes null, so callers see null
		// both for bad bytes and for a null message.
		try {
			Model.PBListCategoryGroup group = Model.PBListCategoryGroup.parseFrom(data);
			if (group != null) {
				return new ListCategoryGroup(group);
			}
			return null;
		} catch (Exception e) {
			ErrorReporter.report(e, null, null, 6);
			return null;
		}
	}
	
	public final ListCategoryGroup getDefaultGroup(String listId) {
		// Looks up the group whose identifier matches createDefaultGroup's; if none is stored,
		// falls back to the first of the list's cached groups after natural-order sorting.
		ListCategoryGroup group = (ListCategoryGroup) this.getById(HashUtils.nameUuid(listId, "f656a81f0e0a419aa45121f4f2eac51b"));
		if (group == null) {
			List groups = cache.getItemsForList(listId);
			NaturalOrderComparator comparator = new NaturalOrderComparator();
			Object first = ListUtils.firstOrNull(ListUtils.sortedBy(groups, new FieldComparator(comparator, 8)));
			// Calling getClass on a null result throws NullPointerException, so a list with no
			// groups at all makes this method throw rather than return null.
			first.getClass();
			return (ListCategoryGroup) first;
		}
		
		return group;
	}
	/** A list's category groups, as other callers look them up. */
	public static final ListIndex groupsByListId = new ListIndex();
	/**
	 * Same object as groupsByListId.
	 */
	public static final ListIndex groupsByList = groupsByListId;

	/**
	 * Both methods return getGroupsByListId's cached items for the list, not the sorted lists that
	 * getGroupsForList builds.
	 */
	public static final class ListIndex {
		public final List find(String listId) {
			return getGroupsByListId(listId);
		}

		public final List get(String listId) {
			return getGroupsByListId(listId);
		}
	}
}
