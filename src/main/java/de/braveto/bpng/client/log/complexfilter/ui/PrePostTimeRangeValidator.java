/*
 * Checks that a text field holds a whole number from 0 to 3600, inclusive. The configured field
 * name goes into each problem message, and a value that does not parse gets its own message.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class PrePostTimeRangeValidator implements Validator<String> {

	private final String fieldName;

	public PrePostTimeRangeValidator(String fieldName) {
		this.fieldName = fieldName;
	}

	@Override
	public void validate(Problems problems, String compName, String model) {
		try {
			// Every dot is stripped before parsing, so "1.200" is read as 1200 and accepted, while
			// "3.601" becomes 3601 and is rejected.
			int samplerate = Integer.parseInt(model.replaceAll("\\.", ""));
			if (samplerate < 0 || samplerate > 3600) {
				problems.add(NbBundle.getMessage(RingBufferSizeValidator.class, "PrePostTimeRangeValidator.invalidValue.text", fieldName));
			}
		} catch (NumberFormatException ex) {
			// The raw text, dots included, is passed to the message ahead of the field name.
			problems.add(NbBundle.getMessage(RingBufferSizeValidator.class, "PrePostTimeRangeValidator.notAValidInteger.text", model, fieldName));
		}

	}

	@Override
	public Class<String> modelType() {
		return String.class;
	}

}
