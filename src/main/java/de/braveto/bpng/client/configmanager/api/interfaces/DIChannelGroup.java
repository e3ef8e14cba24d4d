/*
 * A group of digital input channels that carries the shared digital-input settings and is
 * property-changeable. It also reports its AIDI FPGA type and configuration version.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.products.AIDIFPGAType;
import de.braveto.bpng.client.app.util.PropertyChangeable;
import de.braveto.bpng.client.app.util.TMVersionNumber;

public interface DIChannelGroup extends DIChannelCommonInterface, PropertyChangeable {

    AIDIFPGAType getAIDIFPGAType();

    TMVersionNumber getConfigVersion();
}
