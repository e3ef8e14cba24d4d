package de.braveto.bpng.client.app.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Combo box whose width can be fitted to its widest item.
 */
public class AutoWidthComboBox<E> extends JComboBox<E> {

    /**
     * Sets the preferred width so that the widest item is shown in full.
     */
    @SuppressWarnings("unchecked")
    public void updateWidthToWidestItem() {
        final ListCellRenderer<? super E> renderer = getRenderer();
        // A throwaway list with the box's font, so the renderer measures items as the popup would
        // show them.
        final JList<E> list = new JList<>();
        list.setFont(getFont());
        int maxWidth = 0;
        for (int i = 0; i < getItemCount(); i++) {
            final Component c = renderer.getListCellRendererComponent(list, getItemAt(i), i, false, false);
            maxWidth = Math.max(maxWidth, c.getPreferredSize().width);
        }
        final Insets insets = getInsets();
        // The arrow button is about as wide as the box is high.
        final int height = super.getPreferredSize().height;
        final int width = maxWidth + insets.left + insets.right + height;
        // Clearing the set size first makes super.getPreferredSize compute the natural size again;
        // without it the old width would come back and the box could never shrink.
        setPreferredSize(null);
        // The box never gets narrower than its natural preferred width.
        setPreferredSize(new Dimension(Math.max(width, super.getPreferredSize().width), height));
        revalidate();
    }
}
