package de.braveto.bpng.client.app.ui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Document filter for channel id fields: the text must stay a number from min to max. An empty
 * field is allowed while typing. Without a range only digits are checked.
 */
public class ChannelIdDocumentFilter extends DocumentFilter {

    private final int min;
    private final int max;

    public ChannelIdDocumentFilter() {
        // The default range accepts any int from 0 up, so only the digit and length checks apply.
        this(0, Integer.MAX_VALUE);
    }

    public ChannelIdDocumentFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
        // Inserts and removals go through replace, so one check covers every edit.
        replace(fb, offset, 0, string, attr);
    }

    @Override
    public void remove(FilterBypass fb, int offset, int length) throws BadLocationException {
        replace(fb, offset, length, "", null);
    }

    @Override
    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
        final String current = fb.getDocument().getText(0, fb.getDocument().getLength());
        // The text after the edit is built and checked first; a rejected edit leaves the document
        // unchanged without notice.
        final String newText = current.substring(0, offset) + (text == null ? "" : text) + current.substring(offset + length);
        if (isValid(newText)) {
            fb.replace(offset, length, text, attrs);
        }
    }

    private boolean isValid(String text) {
        if (text.isEmpty()) {
            return true;
        }
        for (char c : text.toCharArray()) {
            if (c < '0' || c > '9') {
                return false;
            }
        }
        // Too many digits for an int are out of any channel range.
        if (text.length() > 9) {
            return false;
        }
        // Only up to nine digits reach here, at most 999999999, which is below Integer.MAX_VALUE,
        // so parseInt cannot overflow.
        final int value = Integer.parseInt(text);
        // A value below min is kept while it is shorter than min, as it may still become a valid
        // number, e.g. "1" on the way to "12" for min 10.
        if (value < min && text.length() >= String.valueOf(min).length()) {
            return false;
        }
        // max is checked at once, since adding digits never makes the value smaller.
        return value <= max;
    }
}
