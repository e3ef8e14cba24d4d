/*
 * Button drawn as underlined blue link text, with no margin, border, fill or focus painting and a
 * hand cursor.
 */
package de.braveto.bpng.client.app.ui;

import java.awt.Cursor;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JButton;

public class HyperlinkButton extends JButton {

    public HyperlinkButton() {
        setFocusPainted(false);
        setMargin(new Insets(0, 0, 0, 0));
        setContentAreaFilled(false);
        setBorderPainted(false);
        setOpaque(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    public void setText(String text) {
        // Each text is wrapped in HTML, so getText returns the wrapped markup rather than the text
        // passed in.
        super.setText(MessageFormat.format("<html><font color='#0000b2'><u>{0}</u></font></html>", text));
    }
}
