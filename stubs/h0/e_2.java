// Stands for Play services' main-thread executor (shortened name).
package h0;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class e_2 implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
