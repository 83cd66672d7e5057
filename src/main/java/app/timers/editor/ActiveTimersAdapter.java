/*
 * Turns the list of active timers into recycler rows and sends row events to callbacks set by its
 * owner. buildRows gives either one empty-state row, or a header followed by one TimerItemData per
 * timer, and both paths end with a create-timer row. createRowViewHolder maps the two custom view
 * types to their holders and passes any other type to the base adapter. The owner assigns timers
 * and the three callbacks, then calls updateItems to rebuild. onHolderDetached and onItemSwiped
 * read each row's data to pick a callback, and a callback left null is skipped.
 */
package app.timers.editor;

import android.view.ViewGroup;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import app.core.ActiveTimer;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.GenericRowHolder;
import app.melnomex.SectionHeaderItem;
import app.melnomex.TextRowItem;

import app.search.ResourceStrings;

import app.recipe.ui.DispatchTask;

public final class ActiveTimersAdapter extends BaseRowAdapter
{
    /**
     * Taken from the shared counter when the class is initialized, so it differs from any view
     * type another class draws from the same counter.
     */
    public static final int EMPTY_STATE_VIEW_TYPE =
            RowTypeRegistry.nextViewType++;

    /**
     * Kept so refreshItemTouchHelper can walk the children of the recycler view.
     */
    public final ALRecyclerView recyclerView2;

    /**
     * Starts as the empty list so buildRows works before the owner supplies timers. Each element
     * is cast to ActiveTimer, and updateItems must be called after replacing the list.
     */
    public List timers;

    /**
     * Run with the row's timer when a timer row reaches onHolderDetached; null means the event is
     * ignored.
     */
    public TimerActionFunction onTimerSelected;

    /**
     * Run by onItemSwiped with the swiped row's timer; null means the swipe has no effect here.
     */
    public TimerActionFunction onTimerLongPressed;

    /**
     * Run when the row whose identifier is CREATE_TIMER_BUTTON_ROW reaches onHolderDetached.
     */
    public DispatchTask onCreateTimerClicked;

    public ActiveTimersAdapter(ALRecyclerView recyclerView)
    {
        super();
        this.recyclerView2 = recyclerView;
        this.timers = EmptyList.INSTANCE;
    }

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType)
    {
        // Throws a NullPointerException right away when parent is null.
        parent.getClass();

        int emptyStateViewType = EMPTY_STATE_VIEW_TYPE;
        BaseRowViewHolder holder;

        // The empty state uses a plain holder that inflates its own layout, and timer rows get
        // their own holder; every other type is built by the base adapter.
        if (viewType == emptyStateViewType)
        {
            holder = new GenericRowHolder(parent, R.layout.view_active_timers_empty_state);
        }
        else if (viewType == TimerItemData.viewTypeId)
        {
            holder = new TimerRowViewHolder(parent);
        }
        else
        {
            holder = super.createRowViewHolder(parent, viewType);
        }

        return holder;
    }

    @Override
    public final List buildRows()
    {
        List items;
        String noActiveTimerButton;

        items = new ArrayList();
        // An empty timer list shows the empty-state row instead of a header.
        if (this.timers.isEmpty())
        {
            // The row carries EMPTY_STATE_VIEW_TYPE, which createRowViewHolder maps to the
            // empty-state layout.
            items.add(new ButtonListItem("EMPTY_STATE_ROW", null, null, null, null, false, false,
                                         false, false, null, null, null,
                                         EMPTY_STATE_VIEW_TYPE, null, null, 0, 491518));
        }
        else
        {
            noActiveTimerButton =
                    ResourceStrings.getStringById(R.string.active_timers_title);
            items.add(new SectionHeaderItem(12, "TIMERS_HEADER_ROW", noActiveTimerButton,
                                            false));

            // After the increment, i is the 1-based position of the current timer, and it is
            // compared with the total below.
            int i = 0;
            int timersSize = this.timers.size();

            Iterator iterator = this.timers.iterator();

            while (iterator.hasNext())
            {
                Object item = iterator.next();
                int index = i++;
                // Stops the counter from wrapping past Integer.MAX_VALUE unnoticed.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                // Example: with three timers, i is 1, 2 and 3 after each increment, so the flags
                // passed are true, true and false.
                ActiveTimer currentTimer = (ActiveTimer)item;
                // Every row except the last one shows a separator
                items.add(new TimerItemData(currentTimer, i < timersSize));
            }
        }

        // This row is added in both branches, so it is always the last row.
        String createTimerTitle =
                ResourceStrings.getStringById(R.string.active_timers_create_timer);
        items.add(new TextRowItem("CREATE_TIMER_BUTTON_ROW", createTimerTitle,
                                  R.drawable.ic_app_bar_add, null, true, false, 376));
        return items;
    }

    @Override
    public final void onHolderDetached(BaseRowViewHolder holder)
    {
        ListItem itemData;
        DispatchTask task;
        TimerActionFunction timerCallback;

        itemData = holder.getItemData();
        // The create row is found by its identifier string, and timer rows by the class of their
        // data.
        if (Intrinsics.areEqual(itemData.getIdentifier(), "CREATE_TIMER_BUTTON_ROW"))
        {
            task = this.onCreateTimerClicked;
            if (task != null)
            {
                task.run();
            }
        }
        else if (itemData instanceof TimerItemData)
        {
            timerCallback = this.onTimerSelected;
            if (timerCallback != null)
            {
                timerCallback.invoke(((TimerItemData)itemData).timer);
            }
        }
    }

    /**
     * A swiped timer row passes its timer to the callback that asks to cancel it.
     */
    @Override
    public final void onItemSwiped(BaseRowViewHolder holder)
    {
        holder.getClass();

        TimerActionFunction callback;

        ListItem itemData = holder.getItemData();
        if (itemData instanceof TimerItemData)
        {
            callback = this.onTimerLongPressed;
            if (callback != null)
            {
                callback.invoke(((TimerItemData)itemData).timer);
            }
        }
    }

    /** Rebuilds the rows from the timers as they are now. */
    public final void refresh() {
        updateItems(true);
    }

    /**
     * For each attached child that has a view holder, the touch helper is called with null and
     * then with the recycler view. Without a touch helper this step is skipped, and the rows are
     * rebuilt from timers either way.
     */
    public final void refreshItemTouchHelper()
    {
        g3.z_2 touchHelper = this.itemTouchHelper;
        if (touchHelper != null)
        {
            ALRecyclerView recyclerView = this.recyclerView2;
            int childCount = recyclerView.getChildCount();

            for (int i = 0; i < childCount; ++i)
            {
                if (recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) != null)
                {
                    touchHelper.i(null);
                    touchHelper.i(recyclerView);
                }
            }
        }

        this.updateItems(true);
    }
}
