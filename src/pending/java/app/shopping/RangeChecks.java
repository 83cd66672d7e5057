package app.shopping;

import views.SignatureEncoder;
import app.crypto.GroceryLogger;
import checks.IllegalArgumentMessages;
import support.DeliveryStateMapper;

public abstract class RangeChecks {
    public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
        // toIndex equal to size is allowed, and equal from and to indexes give an empty range.
        if (fromIndex < 0 || toIndex > size) {
            String badIndices = DeliveryStateMapper.formatBadIndices(fromIndex, toIndex, "fromIndex: ", ", toIndex: ", ", size: ");
            // Endpoints out of bounds are reported here with all three values, and the order check
            // below is skipped.
            IllegalArgumentMessages.checkRange(size, badIndices);
            return;
        }
        if (fromIndex <= toIndex) {
            return;
        }
        GroceryLogger.throwIllegalArgument(SignatureEncoder.formatRange("fromIndex: ", " > toIndex: ", fromIndex, toIndex));
    }
}
