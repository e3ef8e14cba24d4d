/*
 * Draws a terminal database column header as a centred icon chosen by the task type given at
 * construction. Each instance loads all nine task icons through ImageGetter. On every header paint
 * it takes the component from the superclass renderer and, when that is a JLabel, centres it and
 * sets the icon matching its type.
 */
package de.braveto.bpng.client.terminal.db.ui;

import de.braveto.bpng.client.app.ui.DefaultTableHeaderCellRenderer;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer for a Column header of the terminal database. Displays an icon depending on the Tasktype
 */
class TerminalDbTableHeaderTaskTypeRenderer extends DefaultTableHeaderCellRenderer {

    
    /**
     * Fixed per instance; it alone selects which of the loaded icons the header shows.
     */
    private final TerminalTask.Type taskType;
    
    private final Icon dlIcon;
    private final Icon convIcon;
    private final Icon clockIcon;
    private final Icon deleteIcon;
    private final Icon resetMarkerIcon;
    private final Icon configIcon;
    private final Icon fwIcon;
    private final Icon licIcon;
    private final Icon brIcon;
    
    /**
     * All nine icons are loaded for every instance even though only the one matching ttype is
     * shown; TerminalDbTable creates one instance per task column.
     */
    public TerminalDbTableHeaderTaskTypeRenderer(final TerminalTask.Type ttype) {
        this.taskType = ttype;
        dlIcon = ImageGetter.getIcon("download16x16.png");
        convIcon = ImageGetter.getIcon("umwandlung16x16.png");
        clockIcon = ImageGetter.getIcon("clock16x16.png");
        deleteIcon = ImageGetter.getIcon("trash_can_16x16.png");
        resetMarkerIcon = ImageGetter.getIcon("resetCounter16x16.png");
        configIcon = ImageGetter.getIcon("konfiguration16x16.png");
        fwIcon = ImageGetter.getIcon("firmware16x16.png");
        licIcon = ImageGetter.getIcon("license16x16.png");
        brIcon = ImageGetter.getIcon("fehlerreport16x16.png");
    }
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Only a JLabel can carry an icon here; any other component from the superclass is
        // returned unchanged.
        if (comp instanceof JLabel) {
            JLabel l = (JLabel)comp;
            l.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
            // The icon is cleared before the switch, so a task type that falls through to default
            // ends with no icon rather than whatever icon the component already had.
            l.setIcon(null);
            switch (this.taskType) {
                case TTT_DOWNLOAD:
                    l.setIcon(dlIcon);
                    break;
                case TTT_CONVERSION:
                    l.setIcon(convIcon);
                    break;
                case TTT_SETTIME:
                    l.setIcon(clockIcon);
                    break;
                case TTT_DELETEDATA:
                    l.setIcon(deleteIcon);                    
                    break;
                case TTT_RESETTRIGGER:
                    l.setIcon(resetMarkerIcon);                    
                    break;
                case TTT_CFGUPDATE:
                    l.setIcon(configIcon);                    
                    break;
                case TTT_FWUPDATE:
                    l.setIcon(fwIcon);                    
                    break;
                case TTT_LICUPDATE:
                    l.setIcon(licIcon);                    
                    break;
                case TTT_BUGREPORT:
                    l.setIcon(brIcon);                    
                    break;
                default:
                    break;
            }
        }
        return comp;
    }
    
}
