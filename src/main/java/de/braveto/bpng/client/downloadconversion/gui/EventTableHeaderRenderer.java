/*
 * Renders header cells for a four-column event table, with white bold text on dark blue, or light
 * gray text on a muted blue once colors are disabled. Columns 1 and 2 show localized labels from a
 * resource bundle, and column 2 also shows a sort arrow that switchSortingIcon toggles. Both
 * settings are stored in fields and only read when a cell is rendered.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Tableheader Cell Renderer for the EventTable
 */
class EventTableHeaderRenderer extends DefaultTableCellRenderer {

    private boolean enabledColors = true;
    private final Color headerBlue = new Color(0, 44, 94);
    private final Color headerBlueDisabled = new Color(0x26405E);

    private final Color textColor = Color.WHITE;
    private final Color textColorDisabled = Color.LIGHT_GRAY;

    private final Icon sortingDown = ImageGetter.getIcon("sortingDown.png");
    private final Icon sortingUp = ImageGetter.getIcon("sortingUp.png");
    private Icon sortingIcon = this.sortingDown;
    private static final String bundlePath = "de/braveto/bpng/client/downloadconversion/gui/Bundle";

    public EventTableHeaderRenderer() {
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The label paints its background color only while it is opaque.
        this.setOpaque(true);

        Color blue = headerBlue;
        Color fontColor = textColor;

        if (!enabledColors) {
            blue = headerBlueDisabled;
            fontColor = textColorDisabled;
        }

        this.setBackground(blue);
        this.setForeground(fontColor);
        this.setFont(new java.awt.Font("Tahoma", 1, 12));
        this.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        // One instance renders every header cell, so the icon and text position are reset here;
        // otherwise column 2's arrow would carry over to later columns.
        this.setIcon(null);
        this.setHorizontalTextPosition(SwingConstants.TRAILING);

        if (column == 0) {
            this.setText("");
        } else if (column == 1) {
            // The bundle is looked up on every render, and a missing key throws
            // MissingResourceException.
            ResourceBundle bundle = ResourceBundle.getBundle(bundlePath);
            this.setText(bundle.getString("EVENT"));
        } else if (column == 2) {
            ResourceBundle bundle = ResourceBundle.getBundle(bundlePath);
            this.setText(bundle.getString("ZEIT"));
            this.setHorizontalTextPosition(SwingConstants.LEADING);
            // The arrow sits after the text because the text position is set to leading.
            this.setIcon(this.sortingIcon);
        } else if (column == 3) {
            this.setText("");
        }
        return this;
    }

    void setEnabledColors(boolean enabled) {
        this.enabledColors = enabled;
    }

    /**
     * The arrow starts pointing down, so the first call shows up and the next shows down again.
     */
    void switchSortingIcon(){
        if(this.sortingIcon.equals(sortingDown)){
            sortingIcon = sortingUp;
        }else{
            sortingIcon = sortingDown;
        }
    }
}
