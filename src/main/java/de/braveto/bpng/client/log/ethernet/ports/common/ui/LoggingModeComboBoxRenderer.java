/*
 * Draws each LoggingMode entry of a combo box as a row of cells, one per LoggingModeGroup, using a
 * TableDrawer sized from the label's font. getListCellRendererComponent only stores the list, the
 * selection state and the mode in fields, and paint later draws from those fields. The same label
 * instance therefore serves every item, and each paint shows whatever the last preceding call
 * stored.
 */
package de.braveto.bpng.client.log.ethernet.ports.common.ui;

import de.braveto.bpng.client.app.ui.TableDrawer;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.LoggingMode;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.LoggingModeGroup;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * renders the groups of logging modes as table cells
 */
public class LoggingModeComboBoxRenderer extends JLabel implements ListCellRenderer {

    private LoggingMode loggingMode;
    private final TableDrawer drawer;
    private boolean isSelected;
    private JList list;

    public LoggingModeComboBoxRenderer() {
        final FontMetrics fm = this.getFontMetrics(this.getFont());
        // Cell height is the font line height plus 7 pixels of padding above and below. For
        // example, a font height of 15 gives 29, and the preferred size adds another 7 for 36.
        final int preferredHeight = fm.getHeight() + 7 * 2;
        final int preferredTextWidth = fm.stringWidth("Switch");
        // Preferred width is twice the pixel width of the text "Switch".
        final int preferredWidth = preferredTextWidth * 2;

        this.setPreferredSize(new Dimension(preferredWidth, preferredHeight + 7));
        drawer = new TableDrawer(fm, 0, 0);
        drawer.setCellHeight(preferredHeight);
        drawer.setCellTextWidth(preferredWidth);
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        this.list = list;
        this.isSelected = isSelected;

        if (value instanceof LoggingMode) {
            // Values that are not a LoggingMode leave the previously stored mode in place.
            loggingMode = (LoggingMode) value;
        }
        return this;
    }

    @Override
    public void paint(Graphics g) {
        // Nothing is drawn until a LoggingMode has been passed in.
        if (loggingMode == null) {
            return;
        }

        Graphics2D g2 = (Graphics2D) g;

        // The drawer keeps its position between calls, so each paint must start again from the
        // origin.
        drawer.resetPosition();

        // Colours come from the owning list, so selected rows use the list's selection colours.
        if (isSelected) {
            g2.setBackground(list.getSelectionBackground());
            g2.setColor(list.getSelectionForeground());
        } else {
            g2.setColor(list.getForeground());
            g2.setBackground(list.getBackground());
        }

        for (LoggingModeGroup group : loggingMode.getLoggingModeGroups()) {
            // Each group becomes one cell, passed its name and size, in the order
            // getLoggingModeGroups returns them.
            drawer.drawCell(g2, group.getName(), group.getSize());
        }

        // The label is resized to the extent the drawer covered, then the drawer moves to a new
        // line; the next paint resets it anyway.
        setSize(drawer.getCurrentWidth(), drawer.getCurrentHeight());
        drawer.newLine();
    }

}
