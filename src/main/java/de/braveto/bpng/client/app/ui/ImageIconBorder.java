package de.braveto.bpng.client.app.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * Border that shows an image in the top left corner and keeps the content to the right of it.
 */
public class ImageIconBorder extends AbstractBorder {

    private static final int GAP = 4;
    private final Image image;

    public ImageIconBorder(Image image) {
        this.image = image;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        if (image != null) {
            g.drawImage(image, x + GAP, y + GAP, c);
        }
    }

    @Override
    public Insets getBorderInsets(Component c) {
        return getBorderInsets(c, new Insets(0, 0, 0, 0));
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        // getWidth returns -1 while the image is not loaded yet; Math.max then keeps the left
        // inset at 2 * GAP = 8. A 16 px wide image gives 24.
        final int imageWidth = (image == null) ? 0 : image.getWidth(c);
        insets.top = GAP;
        insets.left = GAP + Math.max(imageWidth, 0) + GAP;
        insets.bottom = GAP;
        insets.right = GAP;
        return insets;
    }
}
