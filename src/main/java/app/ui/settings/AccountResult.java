/*
 * Result event carrying an ErrorCode and an optional message to save-status observers; the
 * one-argument constructor leaves the message null.
 */
package app.ui.settings;

import app.list.display.ErrorCode;

public final class AccountResult extends SubuserEvent {
    public final ErrorCode errorCode;
    public final String successMessage;

    public AccountResult(ErrorCode errorCode, String successMessage) {
        this.errorCode = errorCode;
        this.successMessage = successMessage;
    }

    public AccountResult(ErrorCode errorCode) {
        this.errorCode = errorCode;
        successMessage = null;
    }
}
