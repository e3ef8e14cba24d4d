package de.braveto.bpng.client.app.ui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field document for MAC addresses: takes hex digits and the separators ':' and '-', up to
 * the 17 characters of "00:11:22:33:44:55".
 */
public class MacAddressDocument extends PlainDocument {

    private static final int MAX_LENGTH = 17;

    @Override
    public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException {
        if (str == null) {
            return;
        }
        // The whole insert is checked against the 17 character limit before its characters are. A
        // paste that would pass the limit is dropped whole, not cut.
        if (getLength() + str.length() > MAX_LENGTH) {
            return;
        }
        for (char c : str.toCharArray()) {
            // One character outside hex digits, ':' and '-' rejects the whole inserted string.
            // Separator positions are not checked, so "0:1-2" is accepted.
            if (Character.digit(c, 16) < 0 && c != ':' && c != '-') {
                return;
            }
        }
        super.insertString(offset, str, attr);
    }
}
