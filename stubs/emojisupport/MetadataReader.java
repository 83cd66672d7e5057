// Stand-in for emoji2's metadata reader: keeps the mapped font buffer as the metadata; not reached by the app's jobs.
package emojisupport;

import java.nio.MappedByteBuffer;

public final class MetadataReader {
    private MetadataReader() {}

    public static Object read(MappedByteBuffer buffer) {
        return buffer.asReadOnlyBuffer();
    }
}
