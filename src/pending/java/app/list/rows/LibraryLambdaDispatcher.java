package app.list.rows;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import androidx.datastore.core.CorruptionException;
import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.FirstLaunchActivity;
import accessory.SliderSetting;
import app.ui.ValueSupplier2;
import helpers.DialogHelper;
import app.util2.UuidStrings;
import h3.FeatureExplanationRowController;
import app.core.CalendarEvent;
import app.core.MealPlanEventTable;
import app.ui.pickers.ContactPickerFragment;
import app.ui.pickers.FeatureExplanationData;
import app.ui.settings.EditableSettingsFragment;
import app.sync2.ListOperations;
import app.recipe.ui.DispatchTask;
import app.recipe.ui.MultiActionHandler;
import timers.AlertPickerDialogFragment;
import timers.AlertPickerFragment;
import timers.AlertSelectionListener;
import app.timers.editor.TimerAlertItem;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import pcov.proto.Model;

/**
 * The kinds of LambdaDispatcher that the decompiler merged in from libraries, moved unchanged:
 * Firebase sessions' corrupt-data handler (kind 3), a library owner's value (kind 12) and the
 * Firebase heartbeat storage clean-up on its preferences DataStore (kind 16). No app code creates
 * them and the libraries are not served, so it stays out.
 */
public final class LibraryLambdaDispatcher implements ze.l_2 {
    public final int caseId;
    public final Object target;

    public LibraryLambdaDispatcher(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final Object f(Object obj) {
        switch (this.caseId) {
            case 3: {
                jb.h0_2 sessionSerializer = (jb.h0_2) this.target;
                CorruptionException corruptionException = (CorruptionException) obj;
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", corruptionException);
                // On corrupt stored session data, a warning is logged and fresh data is returned
                // in place of the corrupt data.
                return new jb.g0_2(sessionSerializer.a.a(null), null, null);
            }
            case 12: {
                z.r_2 owner = (z.r_2) this.target;
                return owner.m;
            }
            case 16: {
                xa.i storage = (xa.i) this.target;
                k2.b_2 mutablePreferences = (k2.b_2) obj;
                k2.e_2 countKey = xa.i.c;
                Map map = mutablePreferences.a();
                Map preferenceMap = mutablePreferences.a;
                long count = 0L;
                // Keep only set entries that contain the current date string, and count them
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    if (!(entry.getValue() instanceof Set)) {
                        continue;
                    }
                    k2.e_2 entryKey = (k2.e_2) entry.getKey();
                    Set entryValue = (Set) entry.getValue();
                    // Computed on each pass, so a loop running across midnight could compare
                    // against two different dates.
                    String dateString = storage.b(System.currentTimeMillis());
                    if (!entryValue.contains(dateString)) {
                        mutablePreferences.b();
                        preferenceMap.remove(entryKey);
                        continue;
                    }
                    Object[] elements = {dateString};
                    HashSet set = new HashSet<>(1);
                    Object element = elements[0];
                    Objects.requireNonNull(element);
                    // A new single-element set cannot already hold the element, so this early
                    // return is not taken.
                    if (!set.add(element)) {
                        o9.e_2.f(element, "duplicate element: ");
                        return null;
                    }
                    mutablePreferences.c(entryKey, Collections.unmodifiableSet(set));
                    count += 1L;
                }
                // The count key is stored only when at least one entry is kept; otherwise it is
                // removed.
                if (count == 0L) {
                    mutablePreferences.b();
                    preferenceMap.remove(countKey);
                } else {
                    mutablePreferences.c(countKey, count);
                }
                return null;
            }
            default:
                return null;
        }
    }
}
