/*
 * Handles the rating dialog's buttons, with the action chosen by mode. Every branch ends by
 * calling the dialog's c1 with two false flags. Modes 1 and 2 also stop future rating prompts, and
 * any mode above 3 opens this app's store listing first.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public final class RateAppClickListener implements View.OnClickListener {
    public final int mode;
    public final RateAppDialog fragment;

    public RateAppClickListener(RateAppDialog fragment, int type) {
        this.mode = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Modes 0 and 3 only call c1, and modes 1 and 2 suppress prompts first. default covers
        // every other value.
        switch (mode) {
            case 0:
                this.fragment.c1(false, false);
                break;
            case 1:
                RateAppDialog.suppressAppRatingPrompt();
                this.fragment.c1(false, false);
                break;
            case 2:
                RateAppDialog.suppressAppRatingPrompt();
                this.fragment.c1(false, false);
                break;
            case 3:
                this.fragment.c1(false, false);
                break;
            default:
                RateAppDialog fragment = this.fragment;

                Context context = fragment.requireContext();

                try {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    // Limiting the intent to the store app's package keeps the link from opening
                    // in a browser. If that app is missing, a toast is shown, and prompts are
                    // still suppressed and c1 is still called.
                    intent.setPackage("com.android.vending");
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "Unable to launch Play Store!", Toast.LENGTH_SHORT).show();
                }

                RateAppDialog.suppressAppRatingPrompt();
                fragment.c1(false, false);
                break;
        }
    }
}
