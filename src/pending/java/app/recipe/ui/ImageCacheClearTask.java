package app.recipe.ui;

import android.os.Looper;

import com.bumptech.glide.Glide;

import app.list.display.ExecutorHolder;
import app.shopping.AppContextProvider;

/**
 * The sign-out's image cache job (DispatchTask kind 25): drops the photos Glide keeps for the
 * signed-out user, in memory (main thread only) and on disk (off the main thread).
 */
public final class ImageCacheClearTask implements Runnable {
    @Override
    public void run() {
        Glide glide = Glide.get(AppContextProvider.get());
        if (Looper.myLooper() == Looper.getMainLooper()) {
            glide.clearMemory();
            ExecutorHolder.executor.execute(glide::clearDiskCache);
        } else {
            glide.clearDiskCache();
        }
    }
}
