// Stands for the androidx.activity.result.contract.ActivityResultContracts (shortened name, one class by kind): 1 asks for a permission, 2 starts an activity for its result.
package f;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult;
import androidx.activity.result.contract.ActivityResultContracts;

public final class a_2 extends ActivityResultContract<Object, Object> {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        if (kind == 1) {
            return new ActivityResultContracts.RequestPermission().createIntent(context, (String) input);
        }
        return new ActivityResultContracts.StartActivityForResult().createIntent(context, (Intent) input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        if (kind == 1) {
            return new ActivityResultContracts.RequestPermission().parseResult(resultCode, intent);
        }
        ActivityResult result = new ActivityResultContracts.StartActivityForResult().parseResult(resultCode, intent);
        return new e.a_2(result);
    }

    /** A permission that is held already is granted at once, without asking (as RequestPermission does). */
    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        if (kind == 1) {
            SynchronousResult<Boolean> held = new ActivityResultContracts.RequestPermission().getSynchronousResult(context, (String) input);
            return held != null ? new SynchronousResult<>(held.getValue()) : null;
        }
        return null;
    }
}
