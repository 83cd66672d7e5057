/*
 * Shows a small modal status dialog. Its message, optional image, optional dismiss button, text
 * width limit and auto-dismiss delay all come from the n0 bundle. e1 reads those values and builds
 * an h.b0_2 dialog with the StatusBezel style. For a positive duration, it posts a DelayedRunnable
 * on the shared main handler and keeps it in dismissRunnable. D0 removes that callback and clears
 * the field, so the delayed runnable does not fire after D0 has run.
 */
package app.ui;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorribex.anylist.R;

import a2.DelayedRunnable;
import app.list.display.ExecutorHolder;
import app.search.DensityUtils;
import h0.MainHandler;

public final class StatusBezelFragment extends q2.s_2 {
    /**
     * Non-null only while a timed runnable from e1 may still be pending; D0 resets it.
     */
    public DelayedRunnable dismissRunnable;
    /**
     * Read from n0 in e1 and copied into the message view.
     */
    public String statusMessage;

    @Override
    public final void D0() {
        super.D0();
        DelayedRunnable runnable = this.dismissRunnable;
        if (runnable != null) {
            MainHandler mainHandler = ExecutorHolder.monitor;
            mainHandler.getClass();
            ((Handler) mainHandler.handler).removeCallbacks(runnable);
            this.dismissRunnable = null;
        }
    }

    @Override
    public final Dialog e1(Bundle bundle) {
        int i;
        // Missing keys fall back to defaults: no dismiss button, image id 0 (no image), max width
        // 0 (no limit) and no timer.
        int i2 = 0;
        BaseBundle baseBundle = this.n0;
        Long l = null;
        this.statusMessage = baseBundle != null ? baseBundle.getString("com.lorribex.anylist.status_message") : null;
        BaseBundle baseBundle2 = this.n0;
        boolean z = baseBundle2 != null ? baseBundle2.getBoolean("com.lorribex.anylist.show_dismiss_button") : false;
        BaseBundle baseBundle3 = this.n0;
        if (baseBundle3 != null) {
            i = baseBundle3.getInt("com.lorribex.anylist.image_resource_id");
        } else {
            i = 0;
        }
        h.b0_2 bezelDialog = new h.b0_2(U0(), R.style.StatusBezel);
        // Window.FEATURE_NO_TITLE
        bezelDialog.c().i(1);
        bezelDialog.setContentView(R.layout.view_status_bezel);
        // Outside taps and cancelling are disabled on the dialog, on the fragment, and on s1 when
        // it already exists.
        bezelDialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        Dialog dialog = this.s1;
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        View findViewById = bezelDialog.findViewById(R.id.status_msg_text);
        findViewById.getClass();
        TextView textView = (TextView) findViewById;
        textView.setText(this.statusMessage);
        View findViewById2 = bezelDialog.findViewById(R.id.status_bezel_dismiss_button);
        findViewById2.getClass();
        Button button = (Button) findViewById2;
        if (z) {
            // 0 is VISIBLE and 8 is GONE; the button gets a ViewActionListener built with 9.
            button.setVisibility(0);
            button.setOnClickListener(new ViewActionListener(this, 9));
        } else {
            button.setVisibility(8);
            // With the button gone, the text gets a 16 dp bottom margin instead, but only when its
            // layout params support margins.
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            ViewGroup.MarginLayoutParams marginLayoutParams = null;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            }
            if (marginLayoutParams != null) {
                marginLayoutParams.bottomMargin = DensityUtils.dpToPx(16);
            }
        }
        View findViewById3 = bezelDialog.findViewById(R.id.status_bezel_image_view);
        findViewById3.getClass();
        ImageView imageView = (ImageView) findViewById3;
        // A resource id of 0 hides the image view entirely.
        if (i != 0) {
            imageView.setImageDrawable(U0().getDrawable(i));
            imageView.setVisibility(0);
        } else {
            imageView.setVisibility(8);
        }
        BaseBundle baseBundle4 = this.n0;
        if (baseBundle4 != null) {
            i2 = baseBundle4.getInt("com.lorribex.anylist.max_width");
        }
        // max_width is in dp; for example, 240 becomes dpToPx(240) pixels, while zero or a
        // negative value leaves the width unlimited.
        if (i2 > 0) {
            textView.setMaxWidth(DensityUtils.dpToPx(i2));
        }
        BaseBundle baseBundle5 = this.n0;
        if (baseBundle5 != null) {
            l = Long.valueOf(baseBundle5.getLong("com.lorribex.anylist.duration"));
        }
        // getLong returns 0 for a missing key, so the timer is set only for a positive duration in
        // milliseconds; for example, 2000 posts the runnable two seconds later.
        if (l != null && l.longValue() > 0) {
            DelayedRunnable runnable = new DelayedRunnable(this, 7);
            this.dismissRunnable = runnable;
            MainHandler mainHandler = ExecutorHolder.monitor;
            mainHandler.postDelayed(runnable, l.longValue());
        }
        return bezelDialog;
    }
}
