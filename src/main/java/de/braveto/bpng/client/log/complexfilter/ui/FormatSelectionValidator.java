/*
 * Reports an informational hint when the combo box's selected FileFormat is TMT or RAW; any other
 * selection adds nothing. The hint text comes from the resource bundle next to this class.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.log.complexfilter.model.FileFormat;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class FormatSelectionValidator implements Validator<ComboBoxModel> {

	@Override
	public void validate(Problems problems, String compName, ComboBoxModel model) {
		// The selected item is cast to FileFormat, so the model must hold only FileFormat values.
		if (((FileFormat)model.getSelectedItem()).equals(FileFormat.TMT)
				|| ((FileFormat)model.getSelectedItem()).equals(FileFormat.RAW)) {
			problems.add(NbBundle.getMessage(FormatSelectionValidator.class, "FormatSelectionValidator.formatNoSignals.hint"), Severity.INFO);
		}
	}

	@Override
	public Class<ComboBoxModel> modelType() {
		return ComboBoxModel.class;
	}
	
}
