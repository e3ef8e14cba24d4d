/*
 * Checks a text field's content for the validation framework, reporting a fatal problem when it is
 * empty or does not fit the configured pattern. The regex and message can be changed later so one
 * validator serves several formats.
 */
package de.braveto.bpng.client.dbsignal.gps.ui;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class GpsSignalValueValidator implements Validator<String> {

	private String regex;
	private String formatDesc;

	public GpsSignalValueValidator(String regex, String formatDesc) {
		this.regex = regex;
		this.formatDesc = formatDesc;
	}

	public void setRegex(String regex) {
		this.regex = regex;
	}

	public void setFormatDesc(String formatDesc) {
		this.formatDesc = formatDesc;
	}

	@Override
	public void validate(Problems problems, String compName, String text) {
		// Text must be non-null; an empty value gets the bundle's "may not be empty" message.
		if (text.isEmpty()) {
			problems.append(NbBundle.getMessage(GpsSignalValueValidator.class, "GpsSignalValueValidator.mayNotBeEmpty"), Severity.FATAL);
		} else if (!text.matches(regex)) {
			problems.append(formatDesc, Severity.FATAL);
		}
	}

	public Class<String> modelType() {
		return String.class;
	}
}
