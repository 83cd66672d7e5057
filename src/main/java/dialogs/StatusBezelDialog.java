/*
 * newInstance packs the message, icon resource and duration into a Bundle under fixed keys. B0
 * builds a vertical box with the icon above white centred text, reading both values back under
 * those keys; J0 clears the window background and posts the dismissal after the duration, and H0
 * removes that posted dismissal.
 */
package dialogs;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A short status message with an icon in a dark rounded-off box, which goes away by itself after
 * the given time.
 */
public final class StatusBezelDialog extends q2.s_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance is kept so H0 removes exactly the callback J0 posted; a fresh method
     * reference at each call would not match it.
     */
    private final Runnable dismissTask = this::dismissAllowingStateLoss;

    /** defaultMask is the compiler's mask of arguments left at their defaults; all four are given here. */
    public static StatusBezelDialog newInstance(String message, int iconRes, long durationMillis, int defaultMask) {
        Bundle args = new Bundle();
        args.putString("com.lorribex.anylist.status_bezel_message", message);
        args.putInt("com.lorribex.anylist.status_bezel_icon", iconRes);
        args.putLong("com.lorribex.anylist.status_bezel_duration", durationMillis);
        StatusBezelDialog dialog = new StatusBezelDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View B0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout box = new LinearLayout(inflater.getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // 16 density-independent pixels in pixels: at density 2.0 that is 32; the cast truncates,
        // so 16 × 1.33 = 21.28 becomes 21.
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        box.setPadding(padding, padding, padding, padding);
        // ARGB: alpha 0xE0, 224 of 255, over dark gray 0x303030, so the box is mostly opaque.
        box.setBackgroundColor(0xE0303030);
        ImageView icon = new ImageView(inflater.getContext());
        icon.setImageResource(n0.getInt("com.lorribex.anylist.status_bezel_icon"));
        box.addView(icon);
        TextView text = new TextView(inflater.getContext());
        text.setText(n0.getString("com.lorribex.anylist.status_bezel_message"));
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        box.addView(text);
        return box;
    }

    @Override
    public void J0() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent window background leaves only the box's own color showing around the
            // content.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        handler.postDelayed(dismissTask, n0.getLong("com.lorribex.anylist.status_bezel_duration"));
    }

    @Override
    public void H0() {
        handler.removeCallbacks(dismissTask);
    }
}
