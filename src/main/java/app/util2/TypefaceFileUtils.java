/*
 * File helpers for loading fonts: creating a unique temp file in the cache directory, copying a
 * stream into a file, and memory-mapping a content Uri. Each reports failure by returning null or
 * false instead of throwing IOException, so callers must check the result.
 */
package app.util2;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public abstract class TypefaceFileUtils {
    private static final String TAG = "TypefaceCompatUtil";
    private static final String CACHE_FILE_PREFIX = ".font";

    /**
     * Create a file that is unique for this process and thread
     */
    public static File createTempFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) return null;
        int pid = Process.myPid();
        int tid = Process.myTid();
        // With pid 1234 and tid 5678 the first candidate is .font1234-5678-0.
        String prefix = CACHE_FILE_PREFIX + pid + "-" + tid + "-";
        for (int i = 0; i < 100; ++i) {
            File file = new File(cacheDir, prefix + i);
            try {
                // createNewFile returns false if the name already exists, so the loop moves on to
                // the next suffix. An IOException also moves on, and after 100 tries null is
                // returned.
                boolean created = file.createNewFile();
                if (created) {
                    return file;
                }
            } catch (IOException ignored) {}
        }
        return null;
    }

    /**
     * Retrieve a MappedByteBuffer from the Uri.
     *
     * @return the mapped byte buffer. Returns null if it cannot be mapped.
     */
    public static MappedByteBuffer mapFileToBuffer(Context context, Uri uri) {
        MappedByteBuffer mappedByteBuffer = null;
        try (ParcelFileDescriptor parcelFileDescriptor =
                     context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (parcelFileDescriptor == null) return null;
            try (FileInputStream fileInputStream =
                         new FileInputStream(parcelFileDescriptor.getFileDescriptor())) {
                FileChannel fileChannel = fileInputStream.getChannel();
                long size = fileChannel.size();
                // The whole file is mapped read-only; the mapping stays valid after the try blocks
                // close the channel and descriptor.
                mappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
        } catch (IOException e) {
            return null;
        }
        return mappedByteBuffer;
    }

    public static boolean copyStreamToFile(File output, InputStream is) {
        // Disk writes are allowed under StrictMode for this thread, and the old policy is restored
        // in finally on every path.
        StrictMode.ThreadPolicy old = StrictMode.allowThreadDiskWrites();
        FileOutputStream os = null;
        try {
            // The file is truncated, not appended to; the input stream is left open for the
            // caller.
            os = new FileOutputStream(output, false);
            byte[] buffer = new byte[1024];
            int readLen;
            while ((readLen = is.read(buffer)) != -1) {
                os.write(buffer, 0, readLen);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {}
            }
            StrictMode.setThreadPolicy(old);
        }
    }
}
