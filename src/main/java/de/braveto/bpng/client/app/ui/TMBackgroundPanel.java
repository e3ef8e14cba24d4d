package de.braveto.bpng.client.app.ui;

import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Panel whose background runs from a lighter shade of its background colour at the top to the
 * colour itself at the bottom.
 */
public class TMBackgroundPanel extends JPanel {

    @Override
    protected void paintComponent(Graphics g) {
        // Painted on a copy of the Graphics, so the gradient paint does not carry over to borders
        // and children painted afterwards.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setPaint(new GradientPaint(0, 0, getBackground().brighter(), 0, getHeight(), getBackground()));
        g2.fillRect(0, 0, getWidth(), getHeight());
        g2.dispose();
    }
}
