/* Stand-in for the Hyphenate chat SDK's HyphenateException (the SDK is not served by any registry). */
package com.hyphenate.exceptions;

/**
 * Thrown by the chat calls that can fail: a missing message attribute, an unknown group, a call
 * made while not logged in.
 */
public class HyphenateException extends Exception {

    /**
     * This stub keeps only a message, while the SDK's exception also carries an error code.
     */
    public HyphenateException(String message) {
        super(message);
    }
}
