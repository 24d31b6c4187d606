/* Stand-in for Fast Android Networking: a failed request; the code is the HTTP status, 0 if no answer came. */
package com.androidnetworking.error;

/**
 * Holds only a code and a cause; the library's ANError also carries an error body and detail.
 */
public class ANError extends Exception {

    private static final long serialVersionUID = 1L;

    private final int errorCode;

    public ANError(int errorCode, Throwable cause) {
        super("Request failed with code " + errorCode, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
