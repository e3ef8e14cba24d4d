/*
 * Checks a combo box selection. When nothing or the default-group label is selected, it counts
 * that label among the group member IDs from the TerminalMembersMaster and reports more than one
 * occurrence as a FATAL problem.
 */
package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.terminal.TerminalGroupProperties;
import de.braveto.bpng.client.terminal.TerminalMembersMaster;

import java.util.ArrayList;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

class OnlyOneDefaultGroupValidator implements Validator<ComboBoxModel> {

	TerminalMembersMaster master;
	
	OnlyOneDefaultGroupValidator(TerminalMembersMaster master) {
		this.master = master;
	}
    public void validate(Problems problems, String compName, ComboBoxModel model) {
		// The selected item must be a String or null; any other type makes this cast throw.
		String selectedItem = (String) model.getSelectedItem();

		if (selectedItem == null || selectedItem.equals(TerminalGroupProperties.MembersId.GROUP_DEFAULT.getLabel())) {
			ArrayList<String> allMemberIDs = this.master.getGroupMemberIDs();
			int cnt = 0;
			for (String id : allMemberIDs) {
				if (id.equals(TerminalGroupProperties.MembersId.GROUP_DEFAULT.getLabel())) {
					cnt++;
                                }
			}
			// Writing the label as D, the IDs [D, x, D] give cnt 2 and an error, while a single D
			// passes.
			if (cnt > 1) {
				String emsg = NbBundle.getMessage(OnlyOneDefaultGroupValidator.class, "OnlyOneDefaultGroupValidator.errorMessage.severalDefaultGroups");
				problems.append(emsg.toString(),Severity.FATAL);
			}
		}
	}



    public Class<ComboBoxModel> modelType() {
        return ComboBoxModel.class;
    }
}
