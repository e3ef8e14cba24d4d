/*
 * Validates the text of a SignalTextPane. It reports a fatal problem when the text is empty and
 * empty text is not allowed, and a warning when the text is longer than maxLength.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.log.ctevent.SignalTextPane;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class ComplexDataOverviewTextValidator implements
		Validator<SignalTextPane> {
	// private fields
	private final boolean checkEmpty;
	private final int maxLength;

	public ComplexDataOverviewTextValidator(boolean checkEmpty, int maxLength) {
		this.checkEmpty = checkEmpty;
		this.maxLength = maxLength;
	}

	@Override
	public void validate(Problems problems, String compName,
			SignalTextPane model) {
		// The empty check applies only when checkEmpty is set.
		if (checkEmpty && model.getTextComponent().getText().isEmpty()) {
			problems
					.append(
							NbBundle.getMessage(
									ComplexDataOverviewTextValidator.class,
									"ComplexDataOverviewTextNotEmptyValidator.empty.action.text"),
							Severity.FATAL);
		}
		// Length is counted in chars: with maxLength 40, a 41-char text gives a warning whose
		// message includes 40, while exactly 40 chars pass.
		if (model.getTextComponent().getText().length() > maxLength) {
			problems.append(NbBundle.getMessage(
					ComplexDataOverviewTextValidator.class,
					"ComplexDataOverviewTextNotEmptyValidator.size.text",
					maxLength), Severity.WARNING);
		}
	}

	public Class<SignalTextPane> modelType() {
		return SignalTextPane.class;
	}

}
