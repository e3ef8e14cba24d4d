/*
 * Exposes the FPGA-E channel start of a TSL configuration as an editable string property, with
 * channel numbers shown and entered 100 above the stored offset. getValue formats the shifted
 * start into a channel range through the inherited getValueString. The editor replaces the base
 * class range check with 101 to 199 before handing text to setValue, which removes the shift
 * again.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.util.NbBundle;

public class TSLCascadingFpgaEProperty extends TSLCascadingProperty {


	public TSLCascadingFpgaEProperty(TSLConfiguration tslConfiguration, String name, String displayName, int channelcnt) {
		super("fpgaEChannelStart", String.class, name, displayName, tslConfiguration, channelcnt);
	}

	/**
	 * For example, a stored start of 5 with 8 channels yields "#105 .. #112".
	 */
	@Override
	public String getValue() throws IllegalAccessException, InvocationTargetException {

		// FPGA-E channel offsets are presented shifted by 100
		return getValueString(tslConfiguration.getFpgaEChannelStart() +100 );
	}

	@Override
	public void setValue(String val) throws IllegalArgumentException {
		// convert the channel number into a channel offset
		int oset = Integer.parseInt(val) - 100;
		tslConfiguration.setFpgaEChannelStart(oset);
	}

	@Override
	public PropertyEditor getPropertyEditor() {
		return new PropertyEditorSupport() {
			public boolean supportsCustomEditor() {
				return false;
			}

			public void setAsText(String val) {
				try {
					if(val.equals(getValue()) ) {
						return;
					}

					// Out-of-range numbers are turned into the same exception, so both kinds of
					// bad input reach one error dialog.
					if (Integer.parseInt(val) <= 199 && Integer.parseInt(val) > 100) {
						 setValue(val);
					}
					else {
						throw new NumberFormatException();
					}
				} catch (NumberFormatException nEx) {
					showErrorDialog(NbBundle.getMessage(TSLCascadingProperty.class, "TSLCascadingProperty.integerToHigh.error", 100, 200 ));
				}
			}
		};
	}
}
