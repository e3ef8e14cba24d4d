package de.braveto.bpng.client.parser;

/**
 * Thrown when a bus database file cannot be read or does not have the expected structure.
 */
public class ParserReadingException extends Exception {

    public ParserReadingException(String message) {
        super(message);
    }

    /**
     * Throwable takes the message from the cause's toString.
     */
    public ParserReadingException(Throwable cause) {
        super(cause);
    }
}
