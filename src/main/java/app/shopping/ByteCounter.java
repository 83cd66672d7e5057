/*
 * Counts the bytes written to it without keeping them, adding to the public count field in each of
 * the three write overloads; the mode given at construction picks a switch branch in each write,
 * and every branch adds the same amount.
 */
package app.shopping;

import java.io.OutputStream;

public final class ByteCounter extends OutputStream {
    public final int mode;
    /**
     * The running total is a long, so it passes the int limit of about 2.1 billion without
     * wrapping.
     */
    public long count;

    public ByteCounter(int mode) {
        this.mode = mode;
    }

    @Override
    public final void write(byte[] b) {
        switch (mode) {
            case 0:
                count += b.length;
                break;
            case 1:
                count += b.length;
                break;
            default:
                count += b.length;
        }
    }

    @Override
    public final void write(byte[] b, int offset, int length) {
        switch (mode) {
            case 0:
                // Offset and length must be non-negative and the end must lie within b; the last
                // test catches offset + length overflowing int. Example: b.length 10, offset 8,
                // length 5 ends at 13, so it throws and count is unchanged.
                if ((offset >= 0) && (offset <= b.length) && (length >= 0) && (offset + length <= b.length) && (offset + length >= 0)) {
                    count += length;
                    return;
                }
                throw new IndexOutOfBoundsException();
            case 1:
                if ((offset >= 0) && (offset <= b.length) && (length >= 0) && (offset + length <= b.length) && (offset + length >= 0)) {
                    count += length;
                    return;
                }
                throw new IndexOutOfBoundsException();
            default:
                if ((offset >= 0) && (offset <= b.length) && (length >= 0) && (offset + length <= b.length) && (offset + length >= 0)) {
                    count += length;
                    return;
                }
                throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public final void write(int b) {
        switch (mode) {
            case 0:
                // Counts one byte; the value in b is not looked at.
                count++;
                break;
            case 1:
                count++;
                break;
            default:
                count++;
        }
    }
}
