package transforms;

import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.protobuf.InvalidProtocolBufferException;

import app.core.CalendarEvent;
import app.core.CalendarEventRecord;
import app.core.GroceryStoreRecord;
import app.core.Recipe;
import app.core.RecipeCollectionModel;
import app.recipe.ui.CalendarEventViewModel;
import kotlin.Unit;
import pcov.proto.Model;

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
            case 18:
            case 19:
                // Each unit spelling is already a pattern and joins as it is.
                return value;
            default:
                throw new IllegalStateException("JoinTransform has no action of kind " + this.kind);
        }
    }

    /** The name some callers give the call. */
    public Object apply(Object value) {
        return onTextChanged(value);
    }
}
