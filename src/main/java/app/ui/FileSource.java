package app.ui;

import java.io.File;

/**
 * A downloaded photo kept as a file in the cache directory.
 */
public final class FileSource extends PhotoSource {
    public final File file;

    public FileSource(File file) {
        this.file = file;
    }
}
