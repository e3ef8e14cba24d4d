/*
 * Checks the order of the active terminal tasks in the list. A download or an online, non-offline
 * conversion must not come after a firmware update or a data deletion. validate records where each
 * relevant active task sits and reports at most one order problem through the NetBeans validation
 * API.
 */
package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.terminal.TerminalTaskListModel;
import de.braveto.bpng.client.terminal.tasks.ConversionTaskProperties;
import de.braveto.bpng.client.terminal.tasks.TerminalTask;
import de.braveto.bpng.client.terminal.tasks.TerminalTaskProperties;

import java.util.HashMap;

import javax.swing.JLabel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

class TaskOrderValidator implements Validator<JLabel> {

    private final TerminalTaskListModel taskListModel;
    /**
     * Maps each task type to its config panel. Only the conversion entry is read here.
     */
    private final HashMap<TerminalTask.Type, TaskConfigPanelBase> panelMap;

    public TaskOrderValidator (TerminalTaskListModel model, HashMap<TerminalTask.Type, TaskConfigPanelBase> panelMap) {
        taskListModel = model;
        this.panelMap = panelMap;
    }

    @Override
    public void validate (Problems problems, String compName, JLabel model) {
        // Each index stays -1 when no active task of that kind is in the list. A later task of the
        // same kind overwrites an earlier one, so the last position counts.
        int deletionIndex = -1;
        int fwUpdateIndex = -1;
        int onlineConvIndex = -1;
        int dlIndex = -1;

        // Check if download or online conversion task is set after firmware update or file deletion
        for (int i = 0; i < taskListModel.getSize(); i++) {
            TerminalTaskProperties prop = (TerminalTaskProperties) taskListModel.getElementAt(i);
            // Inactive tasks are skipped, so a disabled firmware update or deletion never causes
            // an order error.
            if (prop.isActive()) {
                switch (prop.getTaskType()) {
                    case TTT_DELETEDATA:
                        deletionIndex = i;
                        break;
                    case TTT_DOWNLOAD:
                        dlIndex = i;
                        break;
                    case TTT_FWUPDATE:
                        fwUpdateIndex = i;
                        break;
                    case TTT_CONVERSION:
                        // Pushes the conversion panel's current controls into its properties
                        // before the offline flag is read, so the check can reflect edits that are
                        // not yet saved.
                        panelMap.get(TerminalTask.Type.TTT_CONVERSION).updatePropertiesFromPanel();
                        if (!((ConversionTaskProperties)prop).isOfflineConversion()) {
                            onlineConvIndex = i;
                        }
                        break;
                }
            }
        }

        // Rules are tried in this order and only the first failing one is reported. For example, a
        // download at index 3 with a firmware update at 1 gives 3 > 1 and an error naming download
        // and firmware update, and no later rule is checked.
        if ((dlIndex != -1) && (fwUpdateIndex != -1) && (dlIndex > fwUpdateIndex)) {
            problems.append(NbBundle.getMessage(TaskOrderValidator.class, "TaskOrderValidator.TaskOrderError", TerminalTask.Type.TTT_DOWNLOAD.getName() , TerminalTask.Type.TTT_FWUPDATE.getName()));
        }
        else if ((dlIndex != -1) && (deletionIndex != -1) && (dlIndex > deletionIndex)) {
            problems.append(NbBundle.getMessage(TaskOrderValidator.class, "TaskOrderValidator.TaskOrderError", TerminalTask.Type.TTT_DOWNLOAD.getName() , TerminalTask.Type.TTT_DELETEDATA.getName()));
        }
        else if ((onlineConvIndex != -1) && (fwUpdateIndex != -1) && (onlineConvIndex > fwUpdateIndex)) {
            problems.append(NbBundle.getMessage(TaskOrderValidator.class, "TaskOrderValidator.TaskOrderError", TerminalTask.Type.TTT_CONVERSION.getName() , TerminalTask.Type.TTT_FWUPDATE.getName()));
        }
        else if ((onlineConvIndex != -1) && (deletionIndex != -1) && (onlineConvIndex > deletionIndex)) {
            problems.append(NbBundle.getMessage(TaskOrderValidator.class, "TaskOrderValidator.TaskOrderError", TerminalTask.Type.TTT_CONVERSION.getName() , TerminalTask.Type.TTT_DELETEDATA.getName()));
        }
    }

    public Class<JLabel> modelType () {
        return JLabel.class;
    }
}
