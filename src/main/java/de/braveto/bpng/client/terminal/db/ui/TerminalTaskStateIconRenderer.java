/*
 * Draws one task's state for a history row as a centered icon with a localized tooltip. Each
 * instance is bound to a single task type and reads that type's state from the TdbEntry the table
 * model supplies as the cell value. Values that are not a TdbEntry keep the default text
 * rendering.
 */
package de.braveto.bpng.client.terminal.db.ui;

import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.terminal.db.TdbEntry;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.openide.util.NbBundle;

class TerminalTaskStateIconRenderer extends DefaultTableCellRenderer {

    /**
     * The task type whose state this renderer shows.
     */
    private final TerminalTask.Type taskType;

    public TerminalTaskStateIconRenderer(final TerminalTask.Type type) {
        this.taskType = type;
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Lets the default renderer set the colours, border and focus for the selection before the
        // text and icon are replaced.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        if (value instanceof TdbEntry) {
            TdbEntry entry = (TdbEntry) value;
            // One renderer component is reused for every cell, so the text and icon are cleared
            // first; otherwise the previous row's values would remain.
            setText("");
            setIcon(null);
            TerminalTask.State state = entry.getTaskState(taskType);
            // Stays empty if no case matches.
            String tooltip = "";

            Icon icon = null;
            // Deactivated tasks show a dash as text and no icon, while every other listed state
            // shows an icon and no text. Tooltip texts come from the resource bundle next to
            // TerminalTask, under keys of the form "TerminalTask.State.<name>".
            switch (state) {
                case TTS_DEACTIVATED:
                    setText("-");
                    tooltip = NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_DEACTIVATED");
                    break;
                case TTS_DONE_NOK:
                    icon = ImageGetter.getIcon("error.png");
                    tooltip = NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_DONE_NOK");
                    break;
                case TTS_DONE_OK:
                    icon = ImageGetter.getIcon("checkmark_green.png");
                    tooltip = NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_DONE_OK");
                    break;
                case TTS_DONE_OK_WARNING:
                    icon = ImageGetter.getIcon("checkmark_green_warning.png");
                    tooltip = NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_DONE_OK_WARNING");
                    break;
                case TTS_IN_PROGRESS:
                    icon = ImageGetter.getIcon("in_progress.png");
                    tooltip = NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_IN_PROGRESS");
                    break;
                case TTS_IN_PROGRESS_WARNING:
                    icon = ImageGetter.getIcon("in_progress_warning.png");
                    tooltip = NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_IN_PROGRESS");
                    break;
                case TTS_PREVENTED:
                    icon = ImageGetter.getIcon("prevented.png");
                    tooltip = NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_PREVENTED");
                    break;
                case TTS_WAITING:
                    icon = ImageGetter.getIcon("wait.png");
                    tooltip = NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_WAITING");
                    break;
                case TTS_ABORTED:
                    icon = ImageGetter.getIcon("error.png");
                    tooltip = NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_ABORTED");
                    break;
                case TTS_WAITING_TIME_SCHEDULE:
                    icon = ImageGetter.getIcon("wait.png");
                    tooltip = NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_WAITING_TIME_SCHEDULE");
                    break;
                case TTS_ALREADY_EXECUTED:
                    icon = ImageGetter.getIcon("checkmark_green_clock.png");
                    tooltip = NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_WAITING_TIME_SCHEDULE");
                    break;
                case TTS_NOT_EXECUTED:
                    icon = ImageGetter.getIcon("control_clear_red.png");
                    tooltip = NbBundle.getMessage(TerminalTask.class, "TerminalTask.State.TTS_NOT_EXECUTED");
                    break;
            }
            // A null icon removes any icon, as happens for deactivated tasks.
            setIcon(icon);
            setToolTipText(tooltip);
        }
        // Returns itself, as DefaultTableCellRenderer does, so the same component paints every
        // cell.
        return this;
    }
}
