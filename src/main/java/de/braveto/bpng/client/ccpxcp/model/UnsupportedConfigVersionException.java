/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package de.braveto.bpng.client.ccpxcp.model;

public class UnsupportedConfigVersionException extends RuntimeException {

    public UnsupportedConfigVersionException(final String msg) {
        super(msg);
    }

}
