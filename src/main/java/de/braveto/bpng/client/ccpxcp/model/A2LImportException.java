/*
 * Checked exception type whose four constructors pass an optional message and cause unchanged to
 * Exception, so callers must catch or declare it.
 */
package de.braveto.bpng.client.ccpxcp.model;

/**
 *
 * A exception helper class.
 */
public class A2LImportException extends Exception {

    public A2LImportException() {
        super();
    }

    public A2LImportException(String message) {
        super(message);
    }

    public A2LImportException(Throwable cause) {
        super(cause);
    }

    public A2LImportException(String message, Throwable cause) {
        super(message, cause);
    }

}
