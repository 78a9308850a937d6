package com.dorbetra.lme.cl.android.v2;

import unnamed.LicensingComponent;

/**
 * Exception raised for licensing failures.
 */
public class LicensingException extends Exception implements LicensingComponent {
    public static enum Code implements LicensingComponent {
        ConnectionError, // general problem communicating with the server
        ConversationAlreadyInProgress, // a conversation is already in progress
        NoLicenseReceived, // no license was received
        PurchaseCanceled, // the purchase was canceled
        ServerError // internal server error
    }

    private Code code;

    /**
     * Uses the code name as the message, so getMessage returns for example "ServerError".
     */
    public LicensingException(Code code) {
        super(code.name());
        this.code = code;
    }

    public LicensingException(Code code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * The message is taken from the root throwable as Exception defines it, while getCode keeps
     * the licensing code.
     */
    public LicensingException(Code code, Throwable rootThrowable) {
        super(rootThrowable);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
