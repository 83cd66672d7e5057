/*
 * One holder serves several unrelated jobs, and the kind tag set at construction decides how the
 * untyped data and int count are read. The jobs are a month range for a calendar adapter, a source
 * plus prefetch for a stream operator, a JPEG encoder setting, a growable char buffer, dialog
 * parameters plus theme, a bottom sheet state, or a billing override request. Most methods cast
 * data to the type their job needs, so calling one on a holder built for another job fails with
 * ClassCastException. Dialog setters fill the shared parameters, and create or show copies them
 * into a new dialog's controller through targetSdk.
 */
package billing.override;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertController$RecycleListView;

import com.google.android.gms.internal.play_billing.w3_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import cache.CategoryCache;

public class ListDialogBuilder
        implements calendar.RangeIndex, stream.Operator, transcode.Transcoder, accessibility.ViewCommand {
    /**
     * Fixed at construction; toString treats only kind 1 as a char buffer, and the int constructor
     * presets fields only for kinds 7, 8 and 9.
     */
    public final int kind;

    /** Payload whose type is chosen by {@link #kind}. */
    public Object data;
    /** Size, index or option value that goes with {@link #data}. */
    public int count;

    /**
     * Used where the caller supplies the payload directly, for example a bottom sheet behavior
     * with its target state, or a billing client with the count that selects the request name.
     */
    public ListDialogBuilder(Object data, int count, int kind) {
        this.kind = kind;
        this.data = data;
        this.count = count;
    }

    /**
     * Adapter over the months from first to last inclusive; data must hold the start month before
     * indexOf runs, because indexOf measures from it.
     */
    public ListDialogBuilder(calendar.CalendarMonth first, calendar.CalendarMonth last) {
        this(5);
        LocalDate date = first.date;
        calendar.CalendarMonth start = new calendar.CalendarMonth(date.getYear(), date.getMonthValue(), 1);

        this.data = start;
        // Example: first in January and last in March give indexOf 2, so count is 3.
        this.count = indexOf(last) + 1;
    }

    public ListDialogBuilder(stream.Source source, int prefetch) {
        this(6);
        this.data = source;
        // A non-positive prefetch, such as 0 or -1, falls back to the shared default size.
        this.count = prefetch > 0 ? prefetch : concurrent.Prefetch.defaultSize;
    }

    /**
     * Starts empty with count 0 over the given list, unlike kind 7 from the int constructor, which
     * holds one null element with count 1.
     */
    public ListDialogBuilder(ArrayList list) {
        this.kind = 7;
        this.count = 0;
        this.data = list;
    }

    /**
     * Presets defaults only for kinds 7, 8 and 9; any other kind leaves data null and count 0 for
     * the caller to fill.
     */
    public ListDialogBuilder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7 -> {
                count = 1;
                data = Collections.singletonList(null);
            }
            case 8 -> {
                // JPEG at quality 100 is what transcode later passes to compress.
                data = Bitmap.CompressFormat.JPEG;
                count = 100;
            }
            case 9 -> {
                count = 0;
                data = new StringBuilder();
            }
        }
    }

    public ListDialogBuilder(Context context) {
        this(2);
        // The theme resolved against 0 becomes count, which create later passes to the dialog; the
        // wrapper context is themed by resolving once more with that theme.
        int theme = dialog.AlertDialog.resolveTheme(context, 0);

        this.data = new dialog.AlertParams(new ContextThemeWrapper(context, dialog.AlertDialog.resolveTheme(context, theme)));
        this.count = theme;
    }

    /**
     * Both dates are moved to day 1 so only whole months count; a month before the start month
     * gives a negative index.
     */
    @Override
    public int indexOf(calendar.CalendarMonth day) {
        LocalDate date = ((calendar.CalendarMonth) data).date.withDayOfMonth(1);
        LocalDate otherDate = day.date.withDayOfMonth(1);

        return (int) Period.between(date, otherDate).toTotalMonths();
    }

    /**
     * Builds a buffered operation for the given subscriber, registers a cancellable wrapper on its
     * downstream, and adds the inner part before the operation itself to the downstream
     * subscriptions; the operation is the result.
     */
    @Override
    public Object apply(Object val) {
        stream.Subscriber subscriber = (stream.Subscriber) val;
        stream.Source source = (stream.Source) data;

        int prefetch = count;

        operators.BufferedOperation operation = new operators.BufferedOperation(source, subscriber, prefetch);
        support.ViewWrapper cancellable = new support.ViewWrapper(operation, 12);

        stream.Subscriber downstream = operation.downstream;
        downstream.setCancellable(cancellable);
        concurrent.SubscriptionSet subscriptions = downstream.subscriptions;

        subscriptions.add(operation.inner);
        subscriptions.add(operation);
        return operation;
    }

    /**
     * Needs data to be dialog parameters; count supplies the theme resolved in the Context
     * constructor.
     */
    public dialog.AlertDialog create() {
        dialog.AlertParams p = (dialog.AlertParams) data;
        dialog.AlertDialog alertDialog = new dialog.AlertDialog(p.context, count);

        dialog.AlertController controller = alertDialog.controller;
        targetSdk(p, controller);

        alertDialog.setCancelable(p.cancelable);
        // Touch-outside cancelling is set only for cancelable dialogs.
        if (p.cancelable) {
            alertDialog.setCanceledOnTouchOutside(true);
        }
        alertDialog.setOnCancelListener(p.onCancelListener);
        alertDialog.setOnDismissListener(p.onDismissListener);
        support.DialogKeyListener keyListener = p.onKeyListener;
        // A null key listener is skipped rather than passed on.
        if (keyListener != null) {
            alertDialog.setOnKeyListener(keyListener);
        }
        return alertDialog;
    }

    /**
     * Grows the char buffer in data to hold size plus additional, taking the larger of that sum
     * and twice size. Example: size 10, additional 5 and a 12-char buffer give required 15 and
     * doubled 20, so the copy has 20 chars. A buffer whose length equals the sum is also replaced.
     */
    public void ensureCapacity(int size, int additional) {
        int required = additional + size;
        char[] cs = (char[]) data;

        if (cs.length <= required) {
            int doubled = size * 2;
            data = Arrays.copyOf(cs, required < doubled ? doubled : required);
        }
    }

    @Override
    public engine.Resource transcode(engine.Resource resource, load.Options options) {
        // Compresses with the format held in data and the quality held in count, then recycles the
        // source resource once its bitmap has been written out as bytes.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        Bitmap bitmap = (Bitmap) resource.get();
        bitmap.compress((Bitmap.CompressFormat) data, count, outputStream);
        resource.recycle();
        return new CategoryCache(outputStream.toByteArray());
    }

    /**
     * Hands the char buffer back to the shared pool; it is dropped instead when adding it would
     * bring the pool total to the limit or above.
     */
    public void release() {
        buffers.CharArrayPool pool = buffers.CharArrayPool.INSTANCE;
        char[] cs = (char[]) data;

        // Locking the pool keeps the running total and the array deque consistent when several
        // threads release at once.
        synchronized (pool) {
            int total = pool.total;
            if (cs.length + total < buffers.PoolLimits.maxChars) {
                pool.total = total + cs.length;
                pool.arrays.addLast(cs);
            }
        }
    }

    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        dialog.AlertParams p = (dialog.AlertParams) data;
        p.negativeText = text;
        p.negativeListener = listener;
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Position counts months from the start month, so position 0 is the start and count minus 1 is
     * the last month.
     */
    @Override
    public calendar.CalendarMonth getItem(int position) {
        return calendar.CalendarMonth.from(((calendar.CalendarMonth) data).date.plusMonths(position));
    }

    public void setNeutralButton(String text, DialogInterface.OnClickListener listener) {
        dialog.AlertParams p = (dialog.AlertParams) data;
        p.neutralText = text;
        p.neutralListener = listener;
    }

    /**
     * The text resource is resolved through the themed dialog context.
     */
    public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        dialog.AlertParams p = (dialog.AlertParams) data;
        p.positiveText = p.context.getText(textId);
        p.positiveListener = listener;
    }

    /**
     * Moves the bottom sheet held in data to the state held in count and always reports the
     * command as handled.
     */
    @Override
    public boolean perform(View view) {
        ((BottomSheetBehavior) data).setState(count);
        return true;
    }

    public void setPositiveButtonText(CharSequence text, DialogInterface.OnClickListener listener) {
        dialog.AlertParams p = (dialog.AlertParams) data;
        p.positiveText = text;
        p.positiveListener = listener;
    }

    /**
     * Marks the list as single choice, so targetSdk later picks the single-choice item layout and
     * choice mode.
     */
    public void setSingleChoiceItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        dialog.AlertParams p1 = (dialog.AlertParams) data;
        p1.items = items;
        p1.onClickListener = listener;
        p1.checkedItem = checkedItem;
        p1.isSingleChoice = true;
    }

    public dialog.AlertDialog show() {
        dialog.AlertDialog alev = create();
        alev.show();
        return alev;
    }

    /**
     * getClass forces a NullPointerException for null text, and an empty string returns before any
     * growth. Example: count 3 and a 4-char text ensure room for 7, copy into positions 3 to 6 and
     * leave count at 7.
     */
    public void write(String text) {
        text.getClass();

        int srcEnd = text.length();
        if (srcEnd == 0) {
            return;
        }
        ensureCapacity(count, srcEnd);
        char[] dst = (char[]) data;
        text.getChars(0, text.length(), dst, count);
        count += srcEnd;
    }

    /**
     * Sends a binder call to the client's override service with the package name and a request
     * name chosen from count, passing the listener wrapped as a callback binder. The same fixed
     * string is returned whether or not the call succeeded.
     */
    public String requestBillingOverride(w3_2 iPurchaseListener) {
        OnTimeChangedListener client = (OnTimeChangedListener) data;

        int kind = count;

        com.google.android.gms.internal.play_billing.g_2 overrideService;
        try {
            // A missing service throws NullPointerException here, so it takes the same error path
            // as a failed transaction.
            if (client.overrideService == null)
                throw null;

            overrideService = client.overrideService;
            String packageName = client.context.getPackageName();

            // Any count outside 2 to 6 maps to the product details query name.
            String msg = switch (kind) {
                case 2 -> "LAUNCH_BILLING_FLOW";
                case 3 -> "ACKNOWLEDGE_PURCHASE";
                case 4 -> "CONSUME_ASYNC";
                case 5 -> "IS_FEATURE_SUPPORTED";
                case 6 -> "START_CONNECTION";
                default -> "QUERY_PRODUCT_DETAILS_ASYNC";
            };
            BillingOverrideCallback billingOverrideCallback = new BillingOverrideCallback(iPurchaseListener);

            com.google.android.gms.internal.play_billing.e_2 service = (com.google.android.gms.internal.play_billing.e_2) overrideService;

            Parcel parcel = service.obtainParcel();
            parcel.writeString(packageName);
            parcel.writeString(msg);
            int ignored = com.google.android.gms.internal.play_billing.d_2.a;
            parcel.writeStrongBinder(billingOverrideCallback);

            try {
                IBinder iBinder = service.remote;
                // Flag 1 is IBinder.FLAG_ONEWAY, so the call does not wait and no reply parcel is
                // needed; the finally block recycles the parcel even when transact throws.
                iBinder.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
        } catch (Exception exception) {
            // On any failure the result is logged and reported, and the listener is called at once
            // with 0 so it is not left without an answer.
            DescriptorChangedEvent descriptorChangedEvent = DescriptorChangedEvent.ERROR;
            client.logResult(95, 28, descriptorChangedEvent);

            com.google.android.gms.internal.play_billing.u_2.i(
                    "BillingClientTesting",
                    "An error occurred while retrieving billing override.",
                    exception
            );
            iPurchaseListener.a(0);
        }
        return "billingOverrideService.getBillingOverride";
    }

    @Override
    public String toString() {
        // Only kind 1 is read as a char buffer holding count characters; other kinds use Object's
        // default text.
        String result = switch (kind) {
            case 1 -> new String((char[]) data, 0, count);
            default -> super.toString();
        };
        return result;
    }

    /**
     * Copies the gathered parameters into the controller; views that already exist are updated
     * directly, while absent views only get the stored value.
     */
    private void targetSdk(dialog.AlertParams p, dialog.AlertController controller) {
        // A custom title view takes the place of both the title text and the icon.
        if (p.customTitleView != null) {
            controller.customTitleView = p.customTitleView;
        } else {
            if (p.title != null) {
                controller.title = p.title;
                TextView textView = controller.titleView;
                if (textView != null) {
                    textView.setText(p.title);
                }
            }

            if (p.icon != null) {
                controller.icon = p.icon;
                ImageView imageView = controller.iconView;
                if (imageView != null) {
                    // 0 is View.VISIBLE, so the icon view is made visible before its drawable is
                    // set.
                    imageView.setVisibility(0);
                    controller.iconView.setImageDrawable(p.icon);
                }
            }
        }

        if (p.message != null) {
            controller.message = p.message;
            TextView textView2 = controller.messageView;
            if (textView2 != null) {
                textView2.setText(p.message);
            }
        }

        // Button ids -1, -2 and -3 are DialogInterface's positive, negative and neutral buttons.
        if (p.positiveText != null) {
            controller.setButton(-1, p.positiveText, p.positiveListener);
        }

        if (p.negativeText != null) {
            controller.setButton(-2, p.negativeText, p.negativeListener);
        }

        if (p.neutralText != null) {
            controller.setButton(-3, p.neutralText, p.neutralListener);
        }

        // A list is built only when items or an adapter was given; a supplied adapter wins over
        // the items, which otherwise fill a choice adapter using the single-choice or plain item
        // layout.
        if (p.items != null || p.adapter != null) {
            AlertController$RecycleListView listView = (AlertController$RecycleListView) p.inflater.inflate(controller.listLayout, null);
            int layout = p.isSingleChoice ? controller.singleChoiceItemLayout : controller.listItemLayout;
            Object listAdapter = p.adapter;

            if (listAdapter != null) {
                controller.adapter = (ListAdapter) listAdapter;
            } else {
                controller.adapter = new dialog.ChoiceListAdapter(p.context, layout, android.R.id.text1, p.items);
            }

            controller.checkedItem = p.checkedItem;
            // Item clicks are wired up only when a click listener was set.
            if (p.onClickListener != null) {
                listView.setOnItemClickListener(new dialog.ListItemClickListener(p, controller));
            }

            if (p.isSingleChoice) {
                // 1 is ListView's single-choice mode.
                listView.setChoiceMode(1);
            }

            controller.listView = listView;
        }

        if (p.view != null) {
            controller.view = p.view;
            controller.viewSpacingSpecified = false;
        }
    }
}
