package app.timers.editor;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.collections.EmptyList;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.RowAccessoryClickListener;
import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import g3.o1_2;
import regex.StringUtils;

/**
 * The rows of the completed timers, in the alert dialog and on the full-screen alert: one
 * CompletedTimerRow per timer, each with what became of it (timerStates, by timer id).
 */
public final class CompletedTimersAdapter extends BaseRowAdapter {
    /** True in the alert dialog, false on the full-screen alert. */
    public final boolean inDialog;
    /** The completed timers (TimerAlertItem) shown, in order. */
    public List timers = EmptyList.INSTANCE;
    /** What became of each timer's row, by timer id; a timer without an entry was left alone. */
    public final HashMap<Integer, TimerState> timerStates = new HashMap<>();
    /** Told when a row's action is chosen. */
    public Object actionHandler;
    /** Told when a row is tapped. */
    public Object rowClickHandler;

    public CompletedTimersAdapter(boolean inDialog) {
        super();
        this.inDialog = inDialog;
    }

    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CompletedTimerRow.VIEW_TYPE) {
            return new TimerRowViewHolder(parent);
        }
        return super.createRowViewHolder(parent, viewType);
    }

    /** View Recipe clicks the row's content; each bind gives it the row's tap, as unbind takes it away. */
    @Override
    public final void onBindViewHolder(o1_2 holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        ((TimerRowViewHolder) holder).rowContentView.setOnClickListener(new RowAccessoryClickListener((BaseRowViewHolder) holder, this));
    }

    /** A tapped row with a recipe hands its timer to actionHandler. */
    @Override
    public final void onRowClicked(BaseRowViewHolder holder) {
        TimerAlertItem timer = ((CompletedTimerRow) holder.getItemData()).timer;
        if (!StringUtils.isBlank(timer.recipeId)) {
            ((ze.l_2) actionHandler).f(timer);
        }
    }

    @Override
    public final List<ListItem> buildRows() {
        ArrayList<ListItem> items = new ArrayList<>();
        int count = timers.size();
        for (int i = 0; i < count; i++) {
            TimerAlertItem timer = (TimerAlertItem) timers.get(i);
            // Every row but the last shows its divider.
            items.add(new CompletedTimerRow(timer, i < count - 1, timerStates.getOrDefault(timer.timerId, TimerStateIdle.INSTANCE)));
        }
        return items;
    }

    /** Rebuilds the rows from timers and timerStates. */
    public final void refresh(boolean animate) {
        updateItems(animate);
    }

    /** Redraws the remaining time of the rows on screen, once a second while timers run. */
    public final void refreshRemainingTimes() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof TimerRowViewHolder) {
                TimerRowViewHolder row = (TimerRowViewHolder) holder;
                if (row.timerState != null) {
                    row.showRemainingState(row.timerState);
                }
            }
        }
    }
}
