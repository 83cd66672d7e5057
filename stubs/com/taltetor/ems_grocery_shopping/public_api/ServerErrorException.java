// Stand-in for the grocery-delivery SDK's ServerErrorException (the SDK is not served): the SDK's server answered a request with an error message.
package com.taltetor.ems_grocery_shopping.public_api;

public class ServerErrorException extends Exception {
    public final String url;
    public final String serverMessage;

    public ServerErrorException(String url, String serverMessage) {
        super(serverMessage);
        this.url = url;
        this.serverMessage = serverMessage;
    }
}
