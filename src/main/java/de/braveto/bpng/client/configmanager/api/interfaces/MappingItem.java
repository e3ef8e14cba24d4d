package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.PropertyChangeable;

/**
 * An item whose channel can be mapped to another channel ID.
 */
public interface MappingItem extends PropertyChangeable {

    String PROP_MAPPING_CHANNELID = "mappingChannelID";
    String PROP_MAPPING_ACTIVE = "mappingActive";

    int getMappingChannelID();

    void setMappingChannelID(int mappingChannelID);

    boolean isMappingActive();

    /**
     * Activate/Deactivate the mapping and fire property change event.
     *
     * @param active new mapping activity value
     */
    default void setMappingActive(boolean active) {
        // The one-argument form always fires the property change event.
        setMappingActive(active, true);
    }

    /**
     * Activate/Deactivate the mapping.
     *
     * @param active new mapping activity value
     * @param firePC if true a property change event is fired.
     */
    void setMappingActive(boolean active, boolean firePC);

    /**
     * Returns the toString method of the item if mapping is not activated. Otherwise, the arrow string is returned
     * which indicates where this channel is mapped to.
     *
     * @return arrow string
     */
    default String getMappingString() {
        StringBuilder stringBuilder = new StringBuilder();

        // Mapping is switched off for a moment without events, so toString gives the plain name
        // and not the arrow string again; it is then restored, also without events.
        if(isMappingActive()) {
            setMappingActive(false, false);
            stringBuilder.append(toString());
            setMappingActive(true, false);
            // The mapping ID is 0-based and shown 1-based, e.g. ID 2 shows as "name => #3".
            stringBuilder.append(" => #").append(getMappingChannelID() + 1);
        } else {
            stringBuilder.append(toString());
        }
        return stringBuilder.toString();
    }
}
