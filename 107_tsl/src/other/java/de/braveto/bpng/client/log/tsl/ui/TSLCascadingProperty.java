/*
 * Base class for the string properties that show where a channel block starts. It fixes the
 * channel count at construction and uses it both to allow or block editing and to turn a start
 * value into a displayed range. Its editor checks typed text before handing it on.
 */
package de.braveto.bpng.client.log.tsl.ui;

import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;

import org.openide.nodes.PropertySupport;

/**
 * Properties of the TSL configuration file
 *
 */
abstract public class TSLCascadingProperty extends PropertySupport.ReadWrite<String> {

    final protected int channelcnt;
    final protected boolean canWrite;

    public TSLCascadingProperty(String name, Class<String> type, String displayName, String shortDescription, int channelCnt) {
        super(name, type, displayName, shortDescription);
        this.channelcnt = channelCnt;
        // A count of zero makes the property read-only; any other count, negative included, makes
        // it writable.
        if (channelcnt == 0) {
            canWrite = false;
        } else {
            canWrite = true;
        }
    }

    /**
     * Helper method that generates the displayed string for the current number of channels
     */
    protected String getValueString(int channelStart) {

        // With no channels there is no real range, so a fixed placeholder is shown whatever the
        // start is.
        if (channelcnt == 0) {
            return "#0 .. #0";
        }

        StringBuilder builder = new StringBuilder();

        // A start of 0 is shown as 1, so the range is displayed as beginning at the first channel.
        if (channelStart == 0) {
            channelStart = 1;
        }

        // The last channel is start + count - 1; for example, start 5 and count 4 give "#5 .. #8",
        // and start 0 and count 3 give "#1 .. #3".
        builder.append("#").append(channelStart).append(" .. #").append(channelStart + channelcnt - 1);

        return builder.toString();
    }

    @Override
    public boolean canWrite() {
        return canWrite;
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return new PropertyEditorSupport() {
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }

            @Override
            public void setAsText(String offset) {
                try {
                    // Values above 100 are rejected with an exception, while 100, zero and
                    // negative numbers pass on.
                    if (Integer.parseInt(offset) > 100) {
                        throw new IllegalArgumentException();
                    }
                    // This call resolves to the editor's own setValue(Object), so the text is
                    // stored as the editor's value rather than being written straight to the
                    // configuration.
                    setValue(offset);
                } catch (NumberFormatException nEx) {
                    // non-numeric input is ignored
                }
            }
        };
    }
}
