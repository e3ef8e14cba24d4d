/*
 * Edits a sampling interval as text through the multi-channel property base, converting between
 * the item's long value and a string. Its editor checks typed text against the item's sampling
 * interval range. Bad input is reported in an error dialog instead of being thrown.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.configmanager.api.interfaces.SamplingIntervalItem;

import java.lang.reflect.InvocationTargetException;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class SamplingIntervalProperty extends MultiChannelReadWriteProperty<String> {

    public static final String DISPLAY_NAME = NbBundle.getMessage(SamplingIntervalProperty.class, "SamplingIntervalProperty.displayName");
    public static final String NAME = "samplingInterval";

    private final SamplingIntervalItem channel;

    public SamplingIntervalProperty(final SamplingIntervalItem channel) {
        super(NAME, String.class, DISPLAY_NAME, NbBundle.getMessage(SamplingIntervalProperty.class, "SamplingIntervalProperty.shortDescription"), channel);
        this.channel = channel;
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        // The value is shown in decimal, whatever notation was typed.
        return Long.toString(channel.getSamplingInterval());
    }

    @Override
    protected boolean isConfigurationProhibited() {
        return false;
    }

    @Override
    public void setValueInternal(String t) {
        // Long.decode also accepts hex and octal notation, so "0x10" and "020" both store 16.
        channel.setSamplingInterval(Long.decode(t));
    }

    @Override
    protected String getSelectedValueName(String value) {
        return value;
    }

    @Override
    protected MultiChannelReadWriteProperty<String>.MultiChannelReadWritePropertyEditor createMultiChannelReadWritePropertyEditor() {
        return new MultiChannelReadWritePropertyEditor() {

            @Override
            public boolean supportsCustomEditor() {
                return false;
            }

            @Override
            public void setAsText(String offset) {
                try {
                    // getValue and setValue here resolve to the editor's own PropertyEditorSupport
                    // methods. Unchanged text therefore returns early, and accepted text is stored
                    // in the editor, which notifies its listeners.
                    if (offset.equals(getValue())) {
                        return;
                    }
                    if (Long.decode(offset) < channel.getSamplingIntervalRange().getLowerBound() || Long.decode(offset) > channel.getSamplingIntervalRange().getUpperBound()) {
                        // Out-of-range values are turned into a NumberFormatException so that they
                        // share the dialog with unparsable text. With bounds 1 and 1000, "0x10"
                        // passes as 16, while "2000" and "abc" both show the error naming 1 and
                        // 1000.
                        throw new NumberFormatException();
                    }
                    setValue(offset);
                } catch (NumberFormatException nEx) {
                    NotifyDescriptor.Message errorMessage = new NotifyDescriptor.Message(
                        NbBundle.getMessage(SamplingIntervalProperty.class, "SamplingIntervalProperty.range.error",
                            channel.getSamplingIntervalRange().getLowerBound(),
                            channel.getSamplingIntervalRange().getUpperBound()),
                        NotifyDescriptor.ERROR_MESSAGE);
                    DialogDisplayer.getDefault().notify(errorMessage);
                }
            }
        };
    }
}
