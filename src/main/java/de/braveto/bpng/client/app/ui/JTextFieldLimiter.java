package de.braveto.bpng.client.app.ui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field document that takes at most a given number of characters.
 */
public class JTextFieldLimiter extends PlainDocument {

    private final int limit;

    public JTextFieldLimiter(int limit) {
        this.limit = limit;
    }

    @Override
    public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
        if (str == null) {
            return;
        }
        // An insert that would pass the limit is dropped whole, not cut. With limit 5 and "abc"
        // present, "de" goes in but "def" does not.
        if (getLength() + str.length() <= limit) {
            super.insertString(offset, str, attr);
        }
    }
}
