/*
 * Exposes a mapping's target channel as an editable string property in a node table. The stored ID
 * is zero-based, while the shown and typed text is one-based, or a FlexRay label for FlexRay
 * mappings. The editor turns such labels back into numbers. A change listener resets the target to
 * the first channel whenever the mapping's bus type changes.
 */
package de.braveto.bpng.client.log.channelmapping.ui;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.dbsignal.xml.model.BusID;
import de.braveto.bpng.client.log.channelmapping.model.Mapping;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorSupport;
import java.lang.reflect.InvocationTargetException;

import org.openide.nodes.PropertySupport;
import org.openide.util.NbBundle;

/**
 * Property which provides (display-) name of the new mapping channel and allows editing the
 * channel to be mapped.
 *
 */
public class ChannelMappingMappingIDProperty extends PropertySupport.ReadWrite<String> {

    public final static String NAME = "mappingId";
    public final static String DISPLAY_NAME = NbBundle.getMessage(
            ChannelMappingMappingIDProperty.class,
            "ChannelMappingMappingIDProperty.displayColName.text");
    private final Mapping mapping;

    public ChannelMappingMappingIDProperty(Mapping mapping) {
        super(NAME, String.class, DISPLAY_NAME, DISPLAY_NAME);

        this.mapping = mapping;

        this.mapping.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // This setValue resolves to the property's own method, so "1" stores channel ID 0
                // after every bus change.
                if (evt.getPropertyName().equals("busID")) {
                    try {
                        setValue("1");
                    } catch (IllegalAccessException | IllegalArgumentException |
                            InvocationTargetException exception) {
                    }
                }
            }
        });
    }

    @Override
    public String getValue() throws IllegalAccessException, InvocationTargetException {
        // FlexRay IDs are shown through Channel.getFlexRayLabel; every other bus shows the ID plus
        // one, so a stored 0 reads "1".
        if (this.mapping.getBusID().equals(BusID.FLEX_RAY)) {
            return Channel.getFlexRayLabel(this.mapping.getMapChannelID());
        } else {
            return Integer.toString(this.mapping.getMapChannelID() + 1);
        }
    }

    @Override
    public PropertyEditor getPropertyEditor() {
        return new PropertyEditorSupport() {
            @Override
            public boolean supportsCustomEditor() {
                return false;
            }

            // Calls to setValue inside this anonymous editor resolve to
            // PropertyEditorSupport.setValue, so accepted text becomes the editor's value rather
            // than being written to the mapping directly.
            @Override
            public void setAsText(String channelId) {
                // check for flexray mapping id
                if (ChannelMappingMappingIDProperty.this.mapping.getBusID().equals(BusID.FLEX_RAY)) {
                    // Rejects text made only of letters, or digits followed by letters from c to z
                    // such as "3c"; a single trailing a or b passes on.
                    if (channelId.matches("[0-9]*[c-zC-Z]+")
                            || channelId.matches("[a-zA-Z]+")) {//label shall only contain digits and either a or b
                        throw new IllegalArgumentException();
                    }

                    try {
                        Integer.parseInt(channelId);
                        // value is a plain ID -> no transformation required
                        setValue(channelId);
                    } catch (NumberFormatException ex) {
                        try {
                            // transform label to ID
                            int value = Integer.parseInt(channelId.substring(0, channelId.length() - 1)) * 2;
                            if (channelId.endsWith("a") || channelId.endsWith("A")) {
                                value--;
                            }

                            setValue(Integer.toString(value));
                        } catch (NumberFormatException | StringIndexOutOfBoundsException ex2) {
                            throw new IllegalArgumentException();
                        }
                    }
                } else {
                    try {
                        Integer.parseInt(channelId);
                    } catch (NumberFormatException ex) {
                        throw new IllegalArgumentException();
                    }

                    // all other bus types contain numbers
                    setValue(channelId);
                }
            }
        };
    }

    @Override
    public void setValue(String t) throws IllegalAccessException, IllegalArgumentException,
            InvocationTargetException {
        // Non-numeric text throws NumberFormatException. Numbers outside 1 to 256 are ignored and
        // leave the stored ID unchanged, and 256 stores 255.
        int val = Integer.parseInt(t);

        if (val >= 1 && val <= 256) {
            this.mapping.setMapChannelID(val - 1);
        }
    }
}
