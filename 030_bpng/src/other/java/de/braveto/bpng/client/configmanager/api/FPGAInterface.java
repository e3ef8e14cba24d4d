/*
 * Groups the channel and coupling provider interfaces with ConfigRoot into one config root type.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.configmanager.api.model.AIChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.CANChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.CouplingProvider;
import de.braveto.bpng.client.configmanager.api.model.DIChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.DigitalOutChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.LINChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.MOST150ChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.MOST25ChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.SerialChannelProvider;

/**
 * An implementation must provide the ConfigRoot members plus every listed provider interface:
 * digital out, LIN, serial, analog in, digital in, CAN, FlexRay, MOST150, MOST25 and coupling.
 * Callers can then reach all of these through one object.
 */
public interface FPGAInterface extends ConfigRoot, DigitalOutChannelProvider, LINChannelProvider, SerialChannelProvider,
		AIChannelProvider, DIChannelProvider, CANChannelProvider, FlexRayChannelProvider, MOST150ChannelProvider,
		MOST25ChannelProvider, CouplingProvider {

}
