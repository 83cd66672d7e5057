package app.picker;

import android.os.Bundle;

import java.util.Date;
import java.util.List;

/**
 * Arguments of the meal plan's date picker (SelectDatesDialogFragment): the bundle handed back
 * with the result, the key the result is delivered under, the dates shown selected at first and
 * whether more than one date may be chosen.
 */
public final class DatePickerArgs {

    private DatePickerArgs() {
    }

    public static Bundle create(Bundle contextBundle, String requestKey, List dates, boolean allowsMultipleSelection) {
        long[] times = new long[dates.size()];
        for (int i = 0; i < times.length; i++) {
            times[i] = ((Date) dates.get(i)).getTime();
        }
        Bundle arguments = new Bundle();
        arguments.putBundle("com.lorribex.anylist.context_bundle", contextBundle);
        arguments.putString("com.lorribex.anylist.select_date_result_request_key", requestKey);
        arguments.putLongArray("com.lorribex.anylist.selected_date", times);
        arguments.putBoolean("com.lorribex.anylist.allows_multiple_selection", allowsMultipleSelection);
        return arguments;
    }
}
