/*
 * Exposes the Ethernet channel start as the string property ethernetChannelStart and supplies a
 * text-only editor that range-checks input before storing it.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.util.NbBundle;

public class TSLCascadingETHERNETProperty extends TSLCascadingProperty {

    public TSLCascadingETHERNETProperty(TSLConfiguration tslConfiguration, String displayName, String shortDescription, int channelcnt) {

        super("ethernetChannelStart", String.class, displayName, shortDescription, tslConfiguration, channelcnt);

    }
    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        return getValueString(tslConfiguration.getEthernetChannelStart());
    }

    @Override
    public void setValue(String offset) throws IllegalArgumentException {
        int oset = Integer.parseInt(offset);
        tslConfiguration.setEthernetChannelStart(oset);
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        // A new editor is created on every call, and it offers no custom editor dialog.
        return new PropertyEditorSupport() {

            @Override
            public boolean supportsCustomEditor() {
                return false;
            }

            @Override
            public void setAsText(String offset) {
                try {
                    // Text equal to the editor's current value returns early, so confirming an
                    // unchanged cell shows no error.
                    if (offset.equals(getValue())) {
                        return;
                    }
                    // The accepted range is 1 to 85. For example, 86, 0 or -3 are rejected the
                    // same way as non-numeric text, because both paths end in
                    // NumberFormatException and the error dialog with bounds 1 and 85.
                    if ((Integer.parseInt(offset) > 85) || (Integer.parseInt(offset) <= 0)) {
                        throw new NumberFormatException();
                    }
                    setValue(offset);
                } catch (NumberFormatException nEx) {
                    showErrorDialog(NbBundle.getMessage(TSLCascadingProperty.class, "TSLCascadingProperty.integerToHigh.error", 1, 85));
                }
            }

        };
    }
}
