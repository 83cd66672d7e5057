package app.shopping;

public abstract class Utf8Bytes {
    // UTF-8 continuation bytes are 0x80..0xBF, i.e. -128..-65 as signed bytes.
    public static boolean isNotTrailingUtf8Byte(byte b) {
        // -65 is 0xBF, the highest continuation byte; larger signed values are ASCII or lead
        // bytes.
        return b > -65;
    }
}
