/*
 * Combines the configuration root with the provider interfaces for every channel kind and for
 * couplings into a single type. One FPGA configuration object can therefore be handed to any code
 * that needs one of these views.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.configmanager.api.interfaces.AIChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.CouplingProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.ECLChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST150ChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST25ChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannelProvider;

/**
 * The interface declares no members of its own, so an implementation must satisfy ConfigRoot, ten
 * channel provider interfaces and CouplingProvider together.
 */
public interface FPGAInterface
        extends ConfigRoot,
        DigitalOutChannelProvider,
        LINChannelProvider,
        SerialChannelProvider,
        AIChannelProvider,
        DIChannelProvider,
        CANChannelProvider,
        FlexRayChannelProvider,
        MOST150ChannelProvider,
        MOST25ChannelProvider,
        ECLChannelProvider,
        CouplingProvider {
}
