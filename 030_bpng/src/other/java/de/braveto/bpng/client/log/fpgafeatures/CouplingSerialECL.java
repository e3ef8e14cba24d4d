/*
 * Pairs a serial channel with the ECL channel of a MOST150 provider in the same package, searching
 * the providers registered in a Lookup. findFirst walks every SerialChannelProvider and returns
 * the first serial channel whose channel ID equals the value given at construction and whose
 * package ID matches. findSecond returns the ECL channel of the first MOST150 provider whose
 * non-null ECL channel carries the given package ID. Both throw IllegalStateException when nothing
 * matches, so a missing channel never comes back as null.
 */
package de.braveto.bpng.client.log.fpgafeatures;

import java.util.Collection;
import java.util.Iterator;

import de.braveto.bpng.client.configmanager.api.model.CoupledItem;
import de.braveto.bpng.client.configmanager.api.model.Coupling;
import de.braveto.bpng.client.configmanager.api.model.ECLChannel;
import de.braveto.bpng.client.configmanager.api.model.MOST150ChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.SerialChannel;
import de.braveto.bpng.client.configmanager.api.model.SerialChannelProvider;

import org.openide.util.Lookup;

public class CouplingSerialECL extends Coupling{

	/**
	 * Channel ID a serial channel must carry to be chosen; it is fixed at construction.
	 */
	private final int serialChannelID;

	public CouplingSerialECL(int serialChannelID) {
		this.serialChannelID = serialChannelID;
	}
	
	protected CoupledItem findFirst(Lookup channelProviderLookup, int packageID) {
		Collection<? extends SerialChannelProvider> serialProviders = channelProviderLookup.lookupAll(SerialChannelProvider.class);
		Iterator<? extends SerialChannelProvider> serialProviderIterator = serialProviders.iterator();
		while (serialProviderIterator.hasNext()) {
			SerialChannelProvider serialProvider = serialProviderIterator.next();
			Collection<? extends SerialChannel> serials = serialProvider.getSerialChannels();
			Iterator<? extends SerialChannel> serialIterator = serials.iterator();
			while (serialIterator.hasNext()) {
				SerialChannel serial = serialIterator.next();
				// Both IDs must match: with serialChannelID 3 and packageID 1, a serial with ID 3
				// in package 2 is skipped and the search goes on to the next channel and provider.
				if(serial.getChannelID() == serialChannelID){
					if(packageID == serial.getPackageId()){
						return serial;
					}
				}
			}
		}
		throw new IllegalStateException("Serial #4 not found");
	}

	protected CoupledItem findSecond(Lookup channelProviderLookup, int packageID) {
		Collection<? extends MOST150ChannelProvider> most150Providers = channelProviderLookup.lookupAll(MOST150ChannelProvider.class);
		Iterator<? extends MOST150ChannelProvider> most150ProviderInterator = most150Providers.iterator();
		while (most150ProviderInterator.hasNext()) {
			MOST150ChannelProvider most150Provider = most150ProviderInterator.next();
			ECLChannel eclChannel = most150Provider.getECLChannel();
			// Providers without an ECL channel are skipped rather than ending the search.
			if(eclChannel != null){
				if(packageID == eclChannel.getPackageId()){
					return most150Provider.getECLChannel();
				}
			}
		}
		throw new IllegalStateException("ECL not found");
	}
	
}
