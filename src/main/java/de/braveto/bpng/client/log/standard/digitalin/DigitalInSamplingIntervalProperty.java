/*
 * Reuses the generic sampling interval property for a DI channel but lets it be written only while
 * the channel's mode is TIMINGMODE, so changing the mode in DigitalInModeProperty switches this
 * column between editable and read-only.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.configmanager.api.SamplingIntervalProperty;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannelCommonInterface;
import de.braveto.bpng.client.log.global.DigitalInMode;

/**
 * Property for the sample interval settings
 */
public class DigitalInSamplingIntervalProperty extends SamplingIntervalProperty {
    
    private final DIChannelCommonInterface item;
    
    public DigitalInSamplingIntervalProperty(DIChannelCommonInterface item) {
        super(item);
        this.item = item;
    }
    
    @Override
    public boolean canWrite(){
            return item.getMode().equals(DigitalInMode.TIMINGMODE);
    }
}
