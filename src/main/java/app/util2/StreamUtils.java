/*
 * Copies streams through an 8192-byte buffer and reads a file stream fully into memory; neither
 * method closes or flushes a stream.
 */
package app.util2;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamUtils {
    public static void copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] bArr = new byte[8192];
        int read = inputStream.read(bArr);
        while (read >= 0) {
            outputStream.write(bArr, 0, read);
            read = inputStream.read(bArr);
        }
    }

    public static final byte[] readBytes(FileInputStream fileInputStream) throws IOException {
        int available = fileInputStream.available();
        // available() is only a capacity hint; copy reads until end of stream, so an underestimate
        // still yields all bytes.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, available));
        copy(fileInputStream, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return byteArray;
    }
}
