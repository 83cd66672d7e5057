/*
 * Holds one untyped value and reuses it across several unrelated callbacks, with the integer type
 * tag choosing the branch in the two ResponseListener methods. The dialog methods treat value as a
 * ProgressDialog, and e runs it as a Runnable. For type 9, value is cast to an
 * EditableSettingsFragment, and the server's JSON reply becomes an alert. Every other type passes
 * a Boolean to value's f method. The casts are unchecked, so a value of the wrong class throws
 * ClassCastException unless it happens inside dismissDialog's catch.
 */
package app.webview;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorribex.anylist.R;

import account.CurrentUser;
import app.anylist.api.ResponseListener;
import billing.purchase.BillingClientHolder;
import math.HttpResponse;
import app.ui.settings.EditableSettingsFragment;
import app.util2.AppLog;
import helpers.DialogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class EventListItemBinding implements ResponseListener, w3.c_2 {

    /**
     * Only 9 is told apart in onSuccess and onFailure, and every other tag takes the default
     * branch.
     */
    public final int type;
    /**
     * This is not final because showSavingDialog replaces it with a new ProgressDialog.
     */
    public Object value;

    /**
     * The first WebView is ignored, and only the second is stored, under tag 12.
     */
    public EventListItemBinding(WebView webView, WebView webView2) {
        this.type = 12;
        this.value = webView2;
    }

    /**
     * Type 13 keeps only the selectable background's wrapper; none of the views are stored.
     */
    public EventListItemBinding(View view, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, ImageButton imageButton, Object callback) {
        this.type = 13;
        this.value = callback;
    }

    public EventListItemBinding(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    /**
     * The value stays null and z is not read.
     */
    public EventListItemBinding(int i, boolean z) {
        this.type = i;
    }

    /**
     * Any exception is caught and only printed, including a ClassCastException when value is not a
     * ProgressDialog.
     */
    public void dismissDialog() {
        try {
            ProgressDialog progressDialog = (ProgressDialog) this.value;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is set and the stored Runnable runs only when a is zero. Any other result leaves
     * BillingClientHolder.ready unchanged and the Runnable not run.
     */
    @Override
    public void e(w3.e_2 result) {
        result.getClass();
        result.toString();
        if (result.a == 0) {
            BillingClientHolder.ready = true;
            ((Runnable) this.value).run();
        }
    }

    /**
     * Any dialog already held is dismissed before value is replaced, so this object keeps at most
     * one saving dialog open. The cast happens before the try, so a non-dialog value throws here.
     */
    public void showSavingDialog(h.k_2 activity) {
        Dialog dialog = (ProgressDialog) this.value;
        if (dialog != null) {
            dialog.dismiss();
        }
        try {
            // The dialog can't be cancelled by touch or back, so it stays up until dismissDialog
            // is called.
            this.value = new ProgressDialog(activity, R.style.AppCompatAlertDialogStyle);
            ((ProgressDialog) this.value).setTitle("");
            ((ProgressDialog) this.value).setMessage("Saving order details");
            ((ProgressDialog) this.value).setCanceledOnTouchOutside(false);
            ((ProgressDialog) this.value).setIndeterminate(false);
            ((ProgressDialog) this.value).show();
            ((ProgressDialog) this.value).setCancelable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void k() {
        // This clears the flag that e sets.
        BillingClientHolder.ready = false;
    }

    @Override
    public void onFailure(HttpResponse response) {
        switch (this.type) {
            case 9:
                // Type 9 shows only a generic error through the fragment's U0 result, and the
                // response details are dropped.
                EditableSettingsFragment fragment = (EditableSettingsFragment) this.value;
                DialogHelper.showError(fragment.U0());
                break;
            default:
                // Every type other than 9 logs the response and reports FALSE.
                AppLog.log("FAILED sending sign out request to server " + response);
                ((ze.l_2) this.value).f(Boolean.FALSE);
                break;
        }
    }

    @Override
    public void onSuccess(HttpResponse response) {
        switch (this.type) {
            case 9:
                EditableSettingsFragment fragment = (EditableSettingsFragment) this.value;
                // A null body leaves jSONObject null, which leads to the failure alert.
                byte[] body = (byte[]) response.body;
                JSONObject jSONObject = null;
                if (body != null) {
                    try {
                        // A body that won't parse is swallowed and treated like a null body.
                        jSONObject = new JSONObject(new String(body, jf.a_2.a));
                    } catch (JSONException unused) {
                    }
                }
                if (jSONObject != null) {
                    try {
                        // If the key is missing or not a boolean, the JSONException is caught.
                        // That case, and a false value, both fall through to the failure alert.
                        if (jSONObject.getBoolean("success")) {
                            String title = fragment.l0(R.string.request_delete_success_alert_title);
                            CurrentUser currentUser = CurrentUser.currentUser;
                            // With no current user, the method returns without showing any alert.
                            if (currentUser == null) {
                                rg.f_2.k("currentUser should only be called when a user exists (check currentUserExists property)");
                                return;
                            }
                            String message = fragment.m0(new Object[]{currentUser.email}, R.string.request_delete_success_alert_msg);

                            DialogHelper.showAlert(fragment.U0(), title, message, null);
                            // This break skips the failure alert below.
                            break;
                        }
                    } catch (JSONException unused2) {
                    }
                }
                String title2 = fragment.l0(R.string.request_delete_failure_alert_title);
                String message2 = fragment.l0(R.string.request_delete_failure_alert_msg);
                // For example, the reply {"success":false,"localized_reason":"X"} shows the
                // failure title with message X. A missing or empty reason keeps the default
                // failure message.
                if (jSONObject != null) {
                    String reason = null;
                    try {
                        reason = jSONObject.getString("localized_reason");
                    } catch (JSONException unused3) {
                    }
                    if (reason != null && reason.length() > 0) {
                        message2 = reason;
                    }
                }
                DialogHelper.showAlert(fragment.U0(), title2, message2, null);
                break;
            // Every type other than 9 hands TRUE to value's f, the counterpart of FALSE in
            // onFailure.
            default:
                ((ze.l_2) this.value).f(Boolean.TRUE);
                break;
        }
    }
}
