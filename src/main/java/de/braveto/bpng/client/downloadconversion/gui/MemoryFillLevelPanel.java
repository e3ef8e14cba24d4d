package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.util.MemoryFillLevel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Content of the memory usage popup of the download and conversion windows: one table row per
 * memory of each logger (internal, second ring buffer, external), with its capacity and fill level.
 * Rows filled above 95 percent are shown in red. {@link #update(List)} refills the table with the
 * levels last read from the logger.
 */
public class MemoryFillLevelPanel extends JPanel {

    private final JTable table = new JTable();

    public MemoryFillLevelPanel() {
        super(new BorderLayout());
        table.setModel(new MemoryFillLevelTableModel(new ArrayList<MemoryFillLevel>()));
        table.setFillsViewportHeight(true);
        table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected, boolean hasFocus,
                    int row, int column) {
                Component c = super.getTableCellRendererComponent(t, value, isSelected, hasFocus, row, column);
                // Selected rows keep the selection colours.
                if (!isSelected) {
                    // This cast holds because every model set on the table is a
                    // MemoryFillLevelTableModel.
                    MemoryFillLevelTableModel model = (MemoryFillLevelTableModel) t.getModel();
                    // The renderer component is reused for every cell, so the foreground is reset
                    // for non-critical rows; otherwise red would carry over. The view row is
                    // converted because sorting can make it differ from the model row.
                    c.setForeground(model.isCricital(t.convertRowIndexToModel(row)) ? Color.RED : t.getForeground());
                }
                return c;
            }
        });
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    /**
     * Shows the given fill levels. May be called from any thread; the table is changed on the EDT.
     */
    public void update(final List<MemoryFillLevel> memoryFillLevels) {
        // The list is copied before being handed to the EDT, so later changes by the caller don't
        // alter the shown rows.
        final MemoryFillLevelTableModel model = new MemoryFillLevelTableModel(new ArrayList<>(memoryFillLevels));
        if (SwingUtilities.isEventDispatchThread()) {
            table.setModel(model);
        } else {
            SwingUtilities.invokeLater(() -> table.setModel(model));
        }
    }
}
