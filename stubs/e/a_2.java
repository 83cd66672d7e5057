// Stands for androidx.activity.result.ActivityResult (shortened name): C is the result code, X the data.
package e;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class a_2 {
    public final int C;
    public final Intent X;

    public a_2(int resultCode, Intent data) {
        this.C = resultCode;
        this.X = data;
    }

    public a_2(ActivityResult result) {
        this(result.getResultCode(), result.getData());
    }
}
