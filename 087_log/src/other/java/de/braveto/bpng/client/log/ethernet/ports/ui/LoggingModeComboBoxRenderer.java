/*
 * Draws a LoggingMode inside a list or combo box as a row of cells made by TableDrawer. It draws
 * one switch cell when there are switches, then one "Spy" cell per spy and one "Tap" cell per tap,
 * passing the switch count, 1 or 2 as drawCell's third argument. getListCellRendererComponent only
 * records the list, the selection state and the mode, then returns this label; the drawing happens
 * later in paint, which sizes the label to the drawer's extent.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui;

import de.braveto.bpng.client.app.ui.TableDrawer;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEVersion;
import de.braveto.bpng.client.log.ethernet.ports.model.LoggingMode;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class LoggingModeComboBoxRenderer extends JLabel implements ListCellRenderer {

    /**
     * Starts with the switch name of V_1_0 and is replaced by setSwitchName; it labels the switch
     * cell.
     */
    private String switchName = FPGAEVersion.V_1_0.getSwitchName();
    private LoggingMode loggingMode;
    private final TableDrawer drawer;
    private boolean isSelected;
    private JList list;

    public LoggingModeComboBoxRenderer() {
        // Sizes are taken from the current font. If the font height is 16 and "Switch" is 40 px
        // wide, cells are 30 high and 80 wide, and the preferred size is 80 by 37.
        FontMetrics fm = getFontMetrics(getFont());
        final int preferredHeight = fm.getHeight() + 14;
        final int preferredTextWidth = fm.stringWidth("Switch");
        final int preferredWidth = preferredTextWidth * 2;
        setPreferredSize(new Dimension(preferredWidth, preferredHeight + 7));
        drawer = new TableDrawer(fm, 0, 0);
        drawer.setCellHeight(preferredHeight);
        drawer.setCellTextWidth(preferredWidth);
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        this.list = list;
        this.isSelected = isSelected;
        // A value that is not a LoggingMode, such as null, keeps the previously stored mode, so
        // that mode is drawn again.
        if (value instanceof LoggingMode) {
            loggingMode = (LoggingMode) value;
        }
        return this;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    @Override
    public void paint(Graphics g) {
        // Nothing is drawn until some LoggingMode has been rendered.
        if (loggingMode == null) {
            return;
        }
        Graphics2D g2 = ((Graphics2D) g);
        // The drawer keeps its position between calls, so each paint has to start from the reset
        // origin.
        drawer.resetPosition();
        // The colours come from the list so that a selected entry matches the list's own selection
        // highlight.
        if (isSelected) {
            g2.setBackground(list.getSelectionBackground());
            g2.setColor(list.getSelectionForeground());
        } else {
            g2.setColor(list.getForeground());
            g2.setBackground(list.getBackground());
        }
        if (loggingMode.getSwitches() > 0) {
            drawer.drawCell(g2, switchName, loggingMode.getSwitches());
        }
        if (loggingMode.getSpys() > 0) {
            for (int i = 0; i < loggingMode.getSpys(); i++) {
                drawer.drawCell(g2, "Spy", 1);
            }
        }
        if (loggingMode.getTaps() > 0) {
            for (int i = 0; i < loggingMode.getTaps(); i++) {
                drawer.drawCell(g2, "Tap", 2);
            }
        }
        // The label is resized to the width and height the drawer reached while drawing this row.
        setSize(drawer.getCurrentWidth(), drawer.getCurrentHeight());
        drawer.newLine();
    }
}
