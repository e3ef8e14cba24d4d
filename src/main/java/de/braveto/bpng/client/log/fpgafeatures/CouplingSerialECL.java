/*
 * Couples a serial channel, chosen by the ID given at construction, with an ECL channel. Both
 * channels are looked up among the channel providers in the same Lookup, and each must belong to
 * the requested package. Each finder returns the first match in lookup order. When no channel
 * matches, it throws IllegalStateException rather than returning null.
 */
package de.braveto.bpng.client.log.fpgafeatures;

import de.braveto.bpng.client.configmanager.api.interfaces.CoupledItem;
import de.braveto.bpng.client.configmanager.api.interfaces.Coupling;
import de.braveto.bpng.client.configmanager.api.interfaces.ECLChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.ECLChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.SerialChannelProvider;

import org.openide.util.Lookup;

public class CouplingSerialECL extends Coupling {

    /**
     * Channel ID that the serial side must match. It is fixed for the coupling's lifetime.
     */
    private final int serialChannelID;

    public CouplingSerialECL(int serialChannelID) {
        this.serialChannelID = serialChannelID;
    }

    protected CoupledItem findFirst(Lookup channelProviderLookup, int packageID) {
        // Both the channel ID and the package ID must match. A channel with the right ID in
        // another package is passed over.
        for (SerialChannelProvider serialProvider : channelProviderLookup.lookupAll(SerialChannelProvider.class)) {
            for (SerialChannel channel : serialProvider.getSerialChannels()) {
                if (channel.getChannelID() == serialChannelID) {
                    if (packageID == channel.getPackageId()) {
                        return channel;
                    }
                }
            }
        }
        throw new IllegalStateException("Serial #4 not found");
    }

    protected CoupledItem findSecond(Lookup channelProviderLookup, int packageID) {
        for (ECLChannelProvider eclProvider : channelProviderLookup.lookupAll(ECLChannelProvider.class)) {
            ECLChannel eclChannel = eclProvider.getECLChannel();
            // A provider that has no ECL channel returns null here and is skipped instead of being
            // compared.
            if (eclChannel != null && packageID == eclChannel.getPackageId()) {
                return eclProvider.getECLChannel();
            }
    }
        throw new IllegalStateException("ECL not found");
}
}
