package de.braveto.bpng.client.app.ui;

import javax.swing.JPasswordField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Password field that takes only the characters its validator type allows, and at most
 * maxCharacters of them (-1 for no limit). Characters that are not allowed are left out of typed
 * or pasted text.
 */
public class TMPasswordField extends JPasswordField {

    public enum ValidatorType {
        /** Every character. */
        ALL_INPUT,
        /** Letters a-z, A-Z and digits 0-9. */
        APLHA_NUMERIC
    }

    private final int maxCharacters;
    private final ValidatorType validatorType;

    public TMPasswordField() {
        this(-1, ValidatorType.ALL_INPUT);
    }

    public TMPasswordField(int maxCharacters, ValidatorType validatorType) {
        this.maxCharacters = maxCharacters;
        this.validatorType = validatorType;
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
                    throws BadLocationException {
                // A plain insert replaces nothing, so the removed length is 0.
                super.insertString(fb, offset, filter(fb.getDocument().getLength(), 0, string), attr);
            }

            @Override
            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                    throws BadLocationException {
                // The replaced length counts as free room. With limit 8, 8 characters present and
                // 3 selected, a paste keeps at most 3 characters.
                super.replace(fb, offset, length, filter(fb.getDocument().getLength(), length, text), attrs);
            }
        });
    }

    private boolean isAllowed(char c) {
        if (validatorType == ValidatorType.APLHA_NUMERIC) {
            // ASCII ranges only, so letters such as 'ä' are dropped even though they are letters.
            return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
        }
        return true;
    }

    private String filter(int currentLength, int removedLength, String text) {
        // null is passed through unchanged to the default filter.
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (isAllowed(c)) {
                sb.append(c);
            }
        }
        if (maxCharacters >= 0) {
            // Math.max keeps room from going negative when the document is already longer than the
            // limit. For example, limit 4 with 6 characters present gives room 0.
            int room = Math.max(0, maxCharacters - (currentLength - removedLength));
            if (sb.length() > room) {
                sb.setLength(room);
            }
        }
        return sb.toString();
    }
}
