package app.recipe.ui;

import databinding.FilterBarBinding;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import persistence.KeyValueMap;
import persistence.RolloutStateStore;
import markdown.DateBarBinding;
import app.layouts.AddItemBarBinding;
import trackers.ScrollTracker;
import trackers.TrackerMap;
import writes.PendingWrite;

/**
 * The kinds of DeferredTask that the decompiler merged in from libraries (Crashlytics' key and
 * rollout store writes, 14 and 15; the jank trackers of a list and a calendar queue, 21 and 23),
 * moved unchanged. Nothing in the app creates them and those libraries are not served, so it
 * stays out.
 */
public final class LibraryDeferredTask implements Runnable {
    public final int caseIndex;
    public final Object target;

    public LibraryDeferredTask(final Object target, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 14:
                {
                    AddItemBarBinding barBinding = (AddItemBarBinding)this.target;
                    String value = null;
                    boolean hasValue = false;
                    // The pending value is read and its mark cleared in one locked step, so one
                    // change is written at most once.
                    synchronized ((AtomicMarkableReference)barBinding.pendingReference) {
                        if (((AtomicMarkableReference)barBinding.pendingReference).isMarked()) {
                            value = (String)((AtomicMarkableReference)barBinding.pendingReference).getReference();
                            ((AtomicMarkableReference)barBinding.pendingReference).set(value, false);
                            hasValue = true;
                        }
                    }

                    if (hasValue) {
                        ((RolloutStateStore)barBinding.store).writeValue((String)barBinding.key, value);
                    }
                    return;
                }
            case 15:
                {
                    PendingWrite pendingWrite = (PendingWrite)this.target;
                    ((AtomicReference)pendingWrite.scheduled).set(null);
                    Map snapshot = null;
                    synchronized (pendingWrite) {
                        if (((AtomicMarkableReference)pendingWrite.marked).isMarked()) {
                            KeyValueMap keyValues = (KeyValueMap)((AtomicMarkableReference)pendingWrite.marked).getReference();
                            synchronized (keyValues) {
                                // The map is copied under its own lock, and the write uses that
                                // fixed snapshot.
                                snapshot = Collections.unmodifiableMap(new HashMap<>(keyValues.values));
                            }
                            AtomicMarkableReference markedReference = (AtomicMarkableReference)pendingWrite.marked;
                            markedReference.set((KeyValueMap)markedReference.getReference(), false);
                        }
                    }

                    if (snapshot != null) {
                        AddItemBarBinding owner = (AddItemBarBinding)pendingWrite.owner;
                        ((RolloutStateStore)owner.store).writeMap((String)owner.key, snapshot, pendingWrite.flag);
                    }
                    return;
                }
            case 21:
                TrackerMap filterTrackers = (TrackerMap)((FilterBarBinding)this.target).trackers;
                if (filterTrackers != null) {
                    Iterator trackerIterator = filterTrackers.values().iterator();

                    while(trackerIterator.hasNext()) {
                        ((ScrollTracker)trackerIterator.next()).stop();
                    }
                }

                return;
            case 23:
                TrackerMap queueTrackers = (TrackerMap)((DateBarBinding)this.target).items;
                if (queueTrackers != null) {
                    Iterator trackerIterator = queueTrackers.values().iterator();

                    while(trackerIterator.hasNext()) {
                        ((ScrollTracker)trackerIterator.next()).stop();
                    }
                }

                return;
            default:
                return;
        }
    }
}
