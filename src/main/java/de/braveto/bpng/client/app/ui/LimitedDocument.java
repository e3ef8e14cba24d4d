package de.braveto.bpng.client.app.ui;

/**
 * Text field document that takes at most a given number of characters.
 */
public class LimitedDocument extends JTextFieldLimiter {

    /**
     * Behaves exactly like JTextFieldLimiter: an insert that would pass the limit is dropped
     * whole.
     */
    public LimitedDocument(int limit) {
        super(limit);
    }
}
