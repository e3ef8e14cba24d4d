/*
 * Base class for node properties that display a TSL channel range as text and edit it through a
 * plain text editor with range checking. Subclasses supply getValue and setValue, usually
 * formatting through getValueString. The editor validates typed text, delegates to setValue, and
 * reports rejected input through showErrorDialog. Writing is allowed only while at least one
 * channel exists and the configuration reports TSL active.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

public abstract class TSLCascadingProperty extends PropertySupport.ReadWrite<String> {

	protected final TSLConfiguration tslConfiguration;
	protected final int channelcnt;
	protected final boolean canWrite;

	public TSLCascadingProperty(String name, Class<String> type, String displayName, String shortDescription,
			TSLConfiguration tslConfiguration, int channelCnt) {

		super(name, type, displayName, shortDescription);
		this.tslConfiguration = tslConfiguration;
		this.channelcnt = channelCnt;

		// we can write only if at least one channel exists
		this.canWrite = this.channelcnt != 0;
	}

	/**
	 * Builds "#start .. #end" covering channelcnt channels; with 4 channels, 7 gives "#7 .. #10"
	 * and 0 gives "#1 .. #4".
	 */
	protected String getValueString(int val) {

		if(channelcnt == 0) {
			return "#0 .. #0";
		}
		// and create the 'converted' String back for the UI
		StringBuilder builder = new StringBuilder();

		// because the first channel start will be offset = 1!
		if(val == 0) {
			val = 1;
		}

		builder.append("#").append(val).append(" .. #").append(val + channelcnt -1);

		return builder.toString();
	}

	/**
	 * Checked on each call, so a change in TSL activity changes editability without rebuilding the
	 * property.
	 */
	@Override
	public boolean canWrite() {
		return canWrite && tslConfiguration.isTslActive();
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

					// Accepts 1 to 99; anything else, including non-numeric text, ends in the
					// error dialog below.
					if (Integer.parseInt(val) <= 99
							&& Integer.parseInt(val) > 0) {
						 setValue(val);
					}
					else {
						throw new NumberFormatException();
					}
				} catch (NumberFormatException nEx) {
					showErrorDialog(NbBundle.getMessage(TSLCascadingProperty.class, "TSLCascadingProperty.integerToHigh.error", 0, 100 ));
				}
			}
		};
	}

	protected void showErrorDialog(String error) {
		NotifyDescriptor.Message errorMessage = new NotifyDescriptor.Message(error,
				NotifyDescriptor.ERROR_MESSAGE);
		DialogDisplayer.getDefault().notify(errorMessage);
	}
}
