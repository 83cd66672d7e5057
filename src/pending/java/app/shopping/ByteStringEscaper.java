package app.shopping;

public abstract class ByteStringEscaper {
    // Escapes quotes, backslashes and control bytes; other non-printable bytes become three-digit octal sequences.
    public static String escapeBytes(com.google.android.gms.internal.mlkit_vision_barcode_bundled.q0_2 byteString) {
        // Capacity starts at the input length; each escaped byte makes the output longer than
        // that.
        StringBuilder builder = new StringBuilder(byteString.e());
        for (int i = 0; i < byteString.e(); i++) {
            byte value = byteString.a(i);
            // Double quote (34), apostrophe (39) and backslash (92) are handled before the switch,
            // each escaped with a backslash.
            if (value != 34) {
                if (value != 39) {
                    if (value != 92) {
                        switch (value) {
                            case 7:
                                builder.append("\\a");
                                break;
                            case 8:
                                builder.append("\\b");
                                break;
                            case 9:
                                builder.append("\\t");
                                break;
                            case 10:
                                builder.append("\\n");
                                break;
                            case 11:
                                builder.append("\\v");
                                break;
                            case 12:
                                builder.append("\\f");
                                break;
                            case 13:
                                builder.append("\\r");
                                break;
                            default:
                                // Bytes are signed, so 128-255 arrive negative and fall under
                                // value < 32; 127 is caught by value > 126.
                                if (value < 32 || value > 126) {
                                    builder.append('\\');
                                    // Each digit takes three bits of the sign-extended int, and
                                    // the masks keep only the byte's bits, so -1 (0xFF) becomes
                                    // \377.
                                    builder.append((char) (((value >>> 6) & 3) + 48));
                                    builder.append((char) (((value >>> 3) & 7) + 48));
                                    builder.append((char) ((value & 7) + 48));
                                    break;
                                } else {
                                    builder.append((char) value);
                                    break;
                                }
                        }
                    } else {
                        builder.append("\\\\");
                    }
                } else {
                    builder.append("\\'");
                }
            } else {
                builder.append("\\\"");
            }
        }
        return builder.toString();
    }
}
