/*
 * Copies a terminal task's property-change events into the device's table row and its TdbEntry
 * record. propertyChange branches on the property name: state and progress events repaint the
 * device's first table cell on the event dispatch thread, and state events also store the new
 * state under the task type that TerminalTask.setState passes as the old value. The other events
 * copy the log, download and conversion targets, spans and resume flags into tdbEntry. Names not
 * listed are ignored.
 */
package de.braveto.bpng.client.terminal.tasks;

import de.braveto.bpng.client.terminal.DLSpanContainer;
import de.braveto.bpng.client.terminal.TaskLogModel;
import de.braveto.bpng.client.terminal.TerminalTableModel;
import de.braveto.bpng.client.terminal.WorkUnit;
import de.braveto.bpng.client.terminal.db.TdbEntry;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

public class TerminalTaskListener implements PropertyChangeListener {

    private final WorkUnit workUnit;
    private final TdbEntry tdbEntry;
    private final TerminalTableModel tableModel;

    public TerminalTaskListener(WorkUnit wu, TdbEntry tdbe, TerminalTableModel model) {
        workUnit = wu;
        tdbEntry = tdbe;
        tableModel = model;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        final String propName = evt.getPropertyName();

        switch (propName) {
            case TerminalTask.PROP_NEW_STATE:
            case TerminalTask.PROP_PROGRESS_UPDATE:
                // A row of -1 means the table has no row for this work unit, so the repaint is
                // skipped; the state is still stored below.
                final int row = tableModel.getRowIndexForDevice(workUnit.getID());
                if (row != -1) {
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            tableModel.fireTableCellUpdated(row, 0);
                        }
                    });

                }

                // Progress updates only repaint the row; state changes are also written to the
                // record.
                if (propName.equals(TerminalTask.PROP_NEW_STATE)) {
                    tdbEntry.setTaskState((TerminalTask.Type) evt.getOldValue(), (TerminalTask.State) evt.getNewValue());
                }
                break;
            case TerminalTask.PROP_PROCESS_LOG_UPDATE: {
                TaskLogModel logModel = (TaskLogModel) evt.getNewValue();
                StringBuilder log = new StringBuilder(tdbEntry.getLog());

                // The separator goes only between earlier logs and the new one. With an empty
                // stored log, the result is just the task log; with "A" stored, it becomes "A",
                // the separator line, then the task log.
                if (!log.toString().isEmpty()) {
                    log.append("\n>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n");
                }

                log.append(logModel.getLogAsString());
                tdbEntry.setLog(log.toString());
                break;
            }
            case "TerminalTaskDownloadTarget":
                onDownloadTargetChanged((String) evt.getOldValue(), (String) evt.getNewValue());
                break;
            case "TerminalTaskDownloadTargetExtended": {
                String curTarget = tdbEntry.getDlTarget();
                // Each extended target is added on its own line after the targets already stored.
                curTarget = curTarget + "\n" + (String) evt.getNewValue();

                tdbEntry.setDlTarget(curTarget);
                break;
            }
            case "TerminalTaskConversionAborted": {
                byte[] msg = (byte[])(byte[])evt.getNewValue();
                tdbEntry.setLastMessage(msg);
                break;
            }
            case "TerminalTaskConversionTarget":
                tdbEntry.setConvTarget((String) evt.getNewValue());
                break;
            case "TerminalTaskDownloadSpansCreated":
                tdbEntry.setDlSpans((DLSpanContainer) evt.getNewValue());
                break;
            case "TerminalTaskConversionSpansCreated":
                tdbEntry.setConvSpans((DLSpanContainer) evt.getNewValue());
                break;
            case "SetResumeDownloadFlag":
                tdbEntry.setResumeDL((Boolean) evt.getNewValue());
                break;
            case "SetResumeConversionFlag":
                tdbEntry.setResumeConv((Boolean) evt.getNewValue());
                break;
        }
    }

    private void onDownloadTargetChanged(String oldName, String newName) {
        String curTarget = tdbEntry.getDlTarget();
        String newTarget;

        // String.replace changes every occurrence. For example, with "a.dat\nb.dat" stored, old
        // "a.dat" and new "c.dat", the result is "c.dat\nb.dat". A null or absent old name makes
        // the new name replace the whole target.
        if ((null != oldName) && (curTarget.contains(oldName))) {
            newTarget = curTarget.replace(oldName, newName);
        } else {
            newTarget = newName;
        }

        tdbEntry.setDlTarget(newTarget);
    }
}
