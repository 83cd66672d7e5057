package app.recipe.ui;

import app.list.display.ErrorCode2;

/**
 * The server's answer to a request to share recipes with an email address: its error code (the
 * first code is success), the address, and the title and message the server gave with an error.
 */
public final class SharingResponse extends SharingState {
    public final String email;
    public final ErrorCode2 errorCode;
    public final String title;
    public final String message;

    public SharingResponse(String email, ErrorCode2 errorCode, String title, String message) {
        this.email = email;
        this.errorCode = errorCode;
        this.title = title;
        this.message = message;
    }
}
