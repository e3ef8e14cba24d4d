/*
 * Declares a mapping entry that reports changes through property listeners: a settable channel ID
 * and active flag, each with a property name constant, plus a read-only text form.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;

public interface MappingItem extends PropertyChangeable {

    static final String PROP_MAPPING_CHANNELID = "mappingChannelID";
    static final String PROP_MAPPING_ACTIVE = "mappingActive";

    public int getMappingChannelID();

    public void setMappingChannelID(int mappingChannelID);

    public boolean isMappingActive();

    public void setMappingActive(boolean mappingActive);
    
    public String getMappingString();
}
