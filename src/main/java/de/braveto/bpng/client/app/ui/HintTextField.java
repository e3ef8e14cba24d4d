package de.braveto.bpng.client.app.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Text field that shows a grey hint while it is empty and has no focus. The hint is only painted,
 * it is never part of the text.
 */
public class HintTextField extends JTextField implements FocusListener {

    private String hint;

    public HintTextField(String hint) {
        this.hint = hint;
        addFocusListener(this);
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
        repaint();
    }

    @Override
    public void focusGained(FocusEvent e) {
        repaint();
    }

    @Override
    public void focusLost(FocusEvent e) {
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (hint != null && !hint.isEmpty() && getText().isEmpty() && !hasFocus()) {
            final Insets insets = getInsets();
            final Color hintColor = UIManager.getColor("textInactiveText");
            g.setColor(hintColor != null ? hintColor : Color.GRAY);
            g.setFont(getFont());
            g.drawString(hint, insets.left, insets.top + g.getFontMetrics().getAscent());
        }
    }
}
