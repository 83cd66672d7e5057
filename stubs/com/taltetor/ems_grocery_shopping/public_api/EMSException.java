// Stand-in for the grocery-delivery SDK's EMSException (the SDK is not served): a failed SDK request, carrying the SDK's error (message, code and title).
package com.taltetor.ems_grocery_shopping.public_api;

public class EMSException extends Exception {
    public final Object error;

    public EMSException(Object error) {
        super(String.valueOf(error));
        this.error = error;
    }
}
