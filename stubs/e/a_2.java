// Stands for androidx.activity.result.ActivityResult (shortened name): C is the result code, X the data.
package e;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class a_2 {
    public final int C;
    public final Intent X;
    /** The same two values under the names that the app's result callbacks read. */
    public final int resultCode;
    public final Intent data;

    public a_2(int resultCode, Intent data) {
        this.C = resultCode;
        this.X = data;
        this.resultCode = resultCode;
        this.data = data;
    }

    public a_2(ActivityResult result) {
        this(result.getResultCode(), result.getData());
    }

    public int getResultCode() {
        return C;
    }

    public Intent getData() {
        return X;
    }
}
