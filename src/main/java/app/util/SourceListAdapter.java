package app.util;

import app.list.display.Category;
import app.list.display.ErrorCode;

/**
 * The app's code-to-enum lookups of lists' categories and of server error codes. The library
 * callbacks that the decompiler had merged into this class are in LibrarySourceListAdapter.
 */
public final class SourceListAdapter {
    /**
     * Codes missing from the lookup map become UnknownError, so callers never receive null.
     */
    public static ErrorCode errorCodeToEnum(int errorCode) {
        var errorCodeEnum = ErrorCode.BY_CODE.get(errorCode);
        if (errorCodeEnum == null) {
            errorCodeEnum = ErrorCode.UnknownError;
        }
        return errorCodeEnum;
    }

    /**
     * Unknown category codes fall back to Grocery rather than null.
     */
    public static Category categoryFromCode(int category) {
        var categoryEnum = Category.BY_CODE.get(category);
        if (categoryEnum == null) {
            categoryEnum = Category.Grocery;
        }
        return categoryEnum;
    }
}
