/*
 * Coroutine body that reloads a shopping list's items through ShoppingListLoader.loadItems,
 * passing the captured group-sync flag, true and null. j makes a fresh instance with the same
 * loader, list and flag bound to a new continuation, i creates that instance and runs m, and m
 * passes its input to d7.ug_2.b before loading.
 */
package app.ui.lists;

import app.core.ShoppingListWrapper;
import app.list.rows.ShoppingListLoader;

public final class StoreSyncContinuation extends se.h_2 implements ze.p_2 {
    public final boolean $isGroupSync;
    public final ShoppingListLoader $listLoader;
    public final ShoppingListWrapper $shoppingList;

    public StoreSyncContinuation(ShoppingListLoader shoppingListLoader, ShoppingListWrapper shoppingListWrapper, boolean z, qe.c_2 continuation) {
        super(2, continuation);
        this.$listLoader = shoppingListLoader;
        this.$shoppingList = shoppingListWrapper;
        this.$isGroupSync = z;
    }

    @Override
    public final Object i(Object coroutineScope, Object continuation) {
        return ((StoreSyncContinuation) j((kotlinx.coroutines.CoroutineScope) coroutineScope, (qe.c_2) continuation)).m(me.l_2.a);
    }

    @Override
    public final qe.c_2 j(Object obj, qe.c_2 continuation) {
        return new StoreSyncContinuation(this.$listLoader, this.$shoppingList, this.$isGroupSync, continuation);
    }

    @Override
    public final Object m(Object obj) {
        d7.ug_2.b(obj);
        this.$listLoader.loadItems(this.$shoppingList, this.$isGroupSync, true, null);
        return me.l_2.a;
    }
}
