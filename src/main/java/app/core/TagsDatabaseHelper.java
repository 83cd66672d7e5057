/*
 * Serves the prebuilt tags SQLite database that ships in the app assets. Before the first readable
 * or writable open, ensureTagsDatabase copies the asset to the database path when no file exists
 * there or the existing file's version is not 13. It then stamps version 13 and sets the shared
 * initialized flag. The helper then opens the file it expects, so onCreate and onUpgrade have
 * nothing to do. INSTANCE is the shared instance, bound to the application context.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.search.ErrorReporter;
import app.shopping.AppContextProvider;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class TagsDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Volatile so that a thread reading it without the lock sees the value written by the
     * synchronized ensureTagsDatabase; it becomes true only once the file is current.
     */
    public static volatile boolean initialized;
    /**
     * Version 13 here matches the version ensureTagsDatabase checks and stamps, so the helper
     * finds the copied file already at its own version.
     */
    public static final TagsDatabaseHelper INSTANCE = new TagsDatabaseHelper(AppContextProvider.getApp(), "tags.sqlite", null, 13);

    public TagsDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }

    @Override
    public final SQLiteDatabase getWritableDatabase() {
        // The copy has to run before super opens the file: if the helper opened first, it would
        // create an empty database, run the empty onCreate and stamp version 13, and the check in
        // ensureTagsDatabase would then skip the copy.
        if (!initialized) {
            ensureTagsDatabase();
        }
        SQLiteDatabase writableDatabase = super.getWritableDatabase();
        return writableDatabase;
    }

    @Override
    public final SQLiteDatabase getReadableDatabase() {
        if (!initialized) {
            ensureTagsDatabase();
        }
        SQLiteDatabase readableDatabase = super.getReadableDatabase();
        return readableDatabase;
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        // With write-ahead logging off, changes are written to the main tags.sqlite file instead
        // of to a separate -wal file.
        db.disableWriteAheadLogging();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Copies the bundled tags database from the assets when it is missing or has another version.
    public static synchronized void ensureTagsDatabase() {
        if (initialized) {
            return;
        }
        // Reads the stored version by opening the file directly, outside the helper, and closes it
        // before any copy starts.
        boolean exists = AppContextProvider.getApp().getDatabasePath("tags.sqlite").exists();
        boolean needsCopy = !exists;
        FileOutputStream fileOutputStream = null;
        if (exists) {
            SQLiteDatabase tagsDatabase = AppContextProvider.getApp().openOrCreateDatabase("tags.sqlite", 0, null);
            needsCopy = tagsDatabase.getVersion() != 13;
            tagsDatabase.close();
        }
        if (needsCopy) {
            InputStream inputStream = null;
            try {
                try {
                    inputStream = AppContextProvider.getApp().getAssets().open("tags.sqlite");
                    fileOutputStream = new FileOutputStream(AppContextProvider.getApp().getDatabasePath("tags.sqlite"));
                    byte[] buffer = new byte[1024];
                    // Copies in 1024-byte chunks; read returns -1 at the end of the asset, which
                    // ends the loop.
                    int read = inputStream.read(buffer);
                    while (read > 0) {
                        fileOutputStream.write(buffer, 0, read);
                        read = inputStream.read(buffer);
                    }
                    fileOutputStream.flush();
                    SQLiteDatabase db = AppContextProvider.getApp().openOrCreateDatabase("tags.sqlite", 0, null);
                    // Stamping version 13 after the copy makes the next check find a current file
                    // and skip copying.
                    db.setVersion(13);
                    db.close();
                } catch (IOException e) {
                    // A failed copy is reported and turned into an Error; initialized stays false,
                    // so the next open tries the copy again.
                    ErrorReporter.report(e, null, null, 6);
                    throw new Error("Error copying tags database");
                }
            } catch (Throwable error) {
                // On any failure both streams are closed before the error is rethrown; a failure
                // while closing replaces the original error with a new Error.
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new Error(" Error closing streams");
                }
                throw error;
            }
            try {
                // On this success path both streams were opened, so neither is null here.
                fileOutputStream.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw new Error(" Error closing streams");
            }
        }
        // Reached when the file was already current or the copy finished; any thrown error skips
        // this line.
        initialized = true;
    }
}
