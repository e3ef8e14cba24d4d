/*
 * Sampling-interval item that also supports change listeners and reports its AIDIFPGAType.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.products.AIDIFPGAType;
import de.braveto.bpng.client.app.util.PropertyChangeable;

public interface AIChannelGroup extends SamplingIntervalItem, PropertyChangeable {

    /**
     * @return AIDIFPGAType
     */
    AIDIFPGAType getAIDIFPGAType();

}
