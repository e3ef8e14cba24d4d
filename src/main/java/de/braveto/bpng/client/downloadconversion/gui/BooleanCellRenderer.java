/*
 * Renders each cell as one shared checkbox that is reconfigured on every call. The background and
 * padding come from the EventListEntry's type and flags, and the box is checked and enabled from
 * the entry's selected and disabled state.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.ReferenceDatabase.EventListEntry;
import de.braveto.bpng.client.app.ui.TMColors;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

class BooleanCellRenderer extends JCheckBox implements TableCellRenderer {

    private EventListEntry event = null;
    private boolean enabledColors = true;

    public BooleanCellRenderer() {
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {

        setHorizontalAlignment(SwingConstants.RIGHT);

        // The value must be an EventListEntry; any other cell value throws ClassCastException.
        event = (EventListEntry) value;

        if (event.getType() == EventListEntry.EventType.HEADLINE) {
            setBackground(TMColors.TM_YELLOW_OLD.getColor(enabledColors));
        } else {
            if (event.isIncluded()) {
                setBackground(TMColors.SELECTION_BLUE.getColor(enabledColors));
            } else {
                setBackground(TMColors.WHITE.getColor(enabledColors));
            }
        }

        // Headline, section-start and non-selectable rows get 10 pixels of right padding; other
        // rows get none.
        if (!event.isSelectable() || event.isSectionStartType() || event.getType() == EventListEntry.EventType.HEADLINE) {
            setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 10));
        } else {
            setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        }

        setSelected(event.isSelected());
        // With enabledColors off, every checkbox is drawn disabled and TMColors is asked for its
        // disabled colors.
        setEnabled(!event.isDisabled() && enabledColors);
        return this;
    }

    void setEnabledColors(boolean b) {
        this.enabledColors = b;
    }
}
