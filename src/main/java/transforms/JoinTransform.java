package transforms;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lorribex.anylist.R;

import app.core.CalendarEvent;
import app.core.CalendarEventRecord;
import app.core.GroceryStoreRecord;
import app.core.ParsedTimerRange;
import app.core.Recipe;
import app.core.RecipeCollectionModel;
import app.recipe.ui.CalendarEventViewModel;
import app.shopping.AppContextProvider;
import app.util2.AmountParser;
import java.util.regex.Pattern;
import kotlin.Unit;
import parsing.TimerPatterns;
import pcov.proto.Model;
import regex.MatchGroup;
import regex.MatchGroupCollection;
import regex.RegexMatchResult;

/**
 * The one-argument lambdas that the code passes as `new JoinTransform(kind)`; each kind's action
 * is the one its call site needs.
 */
public final class JoinTransform implements functions.Callback {
    public final int kind;

    public JoinTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public Object onTextChanged(Object value) {
        switch (this.kind) {
            case 2: {
                // Whether the resources show the night theme, for the system bars' style.
                int nightMode = ((Resources) value).getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                return nightMode == Configuration.UI_MODE_NIGHT_YES;
            }
            case 4:
            case 5:
                // A store as its name, in a joined list of stores.
                return ((GroceryStoreRecord) value).getName();
            case 15:
                // A recipe collection as its name, in a joined list of collections.
                return ((RecipeCollectionModel) value).getName();
            case 6:
            case 7:
            case 20:
                // Listeners that have nothing to do yet: the name and details listeners set before
                // the event item's view exists, and the geofences' add success.
                return Unit.INSTANCE;
            case 8: {
                // The recipe detail screen's view model, from the recipe and the meal plan entry
                // (absent outside the meal plan) that the screen hands over as bytes.
                CreationExtras extras = (CreationExtras) value;
                byte[] event = (byte[]) extras.get(CalendarEventViewModel.EVENT_KEY);
                try {
                    Model.PBCalendarEvent pb = event != null ? Model.PBCalendarEvent.parseFrom(event) : null;
                    return new CalendarEventViewModel(new Recipe(Model.PBRecipe.parseFrom((byte[]) extras.get(CalendarEventViewModel.RECIPE_KEY))),
                            pb == null ? null : pb.getTemplateId().length() > 0 ? new CalendarEventRecord(pb) : new CalendarEvent(pb));
                } catch (InvalidProtocolBufferException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            case 13:
                // Drops the steps' timer matches that gave no timer.
                return value == null;
            case 21: {
                // A step's duration match as a timer, or null when it gives no time. The groups are
                // those of the step timer pattern: 1-3 a range's two amounts and its unit (the timer
                // takes the first amount), 4-6 hours, minutes and seconds together, 7 minutes alone,
                // 8 seconds alone; its fallback pattern has just 1-3, hours, minutes and seconds.
                RegexMatchResult match = (RegexMatchResult) value;
                MatchGroupCollection groups = match.groups;
                double seconds;
                if (groups.size() == 4) {
                    seconds = timerAmount(groups, 1) * 3600 + timerAmount(groups, 2) * 60 + timerAmount(groups, 3);
                } else if (groups.group(1) != null) {
                    String unit = groups.group(3).value;
                    seconds = timerAmount(groups, 1) * (isTimerUnit(unit, R.string.timer_parsing_minutes_pattern) ? 60
                            : isTimerUnit(unit, R.string.timer_parsing_hours_pattern) ? 3600 : 1);
                } else {
                    seconds = timerAmount(groups, 4) * 3600 + timerAmount(groups, 5) * 60 + timerAmount(groups, 6)
                            + timerAmount(groups, 7) * 60 + timerAmount(groups, 8);
                }
                long total = Math.round(seconds);
                if (total <= 0) {
                    return null;
                }
                return new ParsedTimerRange((int) (total / 3600), (int) (total % 3600 / 60), (int) (total % 60), match.range());
            }
            case 18:
            case 19:
                // Each unit spelling is already a pattern and joins as it is.
                return value;
            default:
                throw new IllegalStateException("JoinTransform has no action of kind " + this.kind);
        }
    }

    /** A timer match's amount in the group (whole, decimal or "1 1/2"), or 0 when the group took no part. */
    private static double timerAmount(MatchGroupCollection groups, int index) {
        MatchGroup group = groups.group(index);
        return group == null ? 0 : AmountParser.parseAmount(group.value.replaceAll("([.,])\\s+", "$1").replaceAll("\\s+", " "));
    }

    /** Whether the unit is one of the resource's words, in the device's language or in English. */
    private static boolean isTimerUnit(String unit, int resId) {
        Context context = AppContextProvider.getApplication();
        String words = context.getString(resId) + "|" + TimerPatterns.alternationFor(context, resId);
        return Pattern.compile(words, Pattern.CASE_INSENSITIVE).matcher(unit).matches();
    }

    /** The name some callers give the call. */
    public Object apply(Object value) {
        return onTextChanged(value);
    }
}
