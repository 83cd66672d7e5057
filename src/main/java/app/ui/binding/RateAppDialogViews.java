package app.ui.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorribex.anylist.ui.widgets.ALRatingBar;

/** The views of the rate-app dialog that are read after it is built. */
public final class RateAppDialogViews {
    public ALRatingBar ratingBar;
    public LinearLayout buttons;
    public EditText feedbackInput;
    public LinearLayout feedbackButtons;
    public TextView feedbackTitle;
    public ImageView ratingIcon;
    public LinearLayout rateOnPlayStoreButtons;
    public TextView rateOnPlayStoreMessage;
    public TextView subtitle;
    public TextView title;
}
