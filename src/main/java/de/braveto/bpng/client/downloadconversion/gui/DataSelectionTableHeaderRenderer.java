/*
 * Table header renderer that holds a flag for coloured rendering and chooses which of two sorting
 * arrow icons to show. It starts with the down arrow, and switchSortingIcon swaps between the two
 * icons on each call.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.images.ImageGetter;

import javax.swing.Icon;
import javax.swing.table.DefaultTableCellRenderer;

class DataSelectionTableHeaderRenderer extends DefaultTableCellRenderer
{
    protected boolean enabledColors = true;
    final private Icon sortingDown = ImageGetter.getIcon("sortingDown.png");
    final private Icon sortingUp = ImageGetter.getIcon("sortingUp.png");
    protected Icon sortingIcon = sortingDown;

    protected DataSelectionTableHeaderRenderer()
    {
    }

    void setEnabledColors(boolean enabledColors)
    {
        this.enabledColors = enabledColors;
    }

    void switchSortingIcon()
    {
        if (sortingIcon.equals(sortingDown)) {
            sortingIcon = sortingUp;
        } else {
            sortingIcon = sortingDown;
        }
    }
}
