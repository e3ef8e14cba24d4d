/*
 * Collects, once at construction, the channels and common settings of all given DI channel
 * providers into sorted lists. It then answers lookups by package id: the providers of a package,
 * the provider that owns a channel, and the wake-up line provider of a package. The lists are
 * built from what the providers return at that moment and are handed out directly, not copied.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.WakeUpLineChannelProvider;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Container class for organization all provider components
 *
 */
class DIProviderContainer {
	
	/**
	 * One entry per channel of each provider, sorted by DIChannelEntry's natural order.
	 */
	private final List<DIChannelEntry> channelEntryList;
	/**
	 * One entry per provider whose common is non-null, sorted by natural order.
	 */
	private final List<DICommonEntry> commonEntryList;
	/**
	 * All channels from all providers, sorted by channel id alone.
	 */
	private final List<DIChannel> channelList;
	/**
	 * The channel entries followed by the common entries; createKeys returns this list.
	 */
	private final ArrayList fullList;
	private final BusSpec busSpec;
	
	private final Collection<? extends DIChannelProvider> diProviders;
	private final Collection<? extends WakeUpLineChannelProvider> wakeUpLineChannelProviders;

    public DIProviderContainer(
            Collection<? extends DIChannelProvider> diProviders, 
            Collection<? extends WakeUpLineChannelProvider> wakeUpLineChannelProviders, 
            BusSpec busSpec
    ){
        // Must be assigned before the three create methods run, because each of them iterates
        // diProviders.
        this.diProviders = diProviders;
		this.channelEntryList = createChannelEntryList();
        this.commonEntryList = createCommonEntryList();
        this.channelList = createChannelList();
		// The capacity is the combined size of both entry lists, so the two addAll calls below fit
		// without growing.
		this.fullList = new ArrayList<>(channelEntryList.size()+commonEntryList.size());
        this.busSpec = busSpec;
        this.wakeUpLineChannelProviders = wakeUpLineChannelProviders;
		
		fullList.addAll(channelEntryList);
		fullList.addAll(commonEntryList);
    }

	/**
	 * A linear scan that keeps every provider with a matching package id. Several providers may
	 * share a package, and an unknown id gives an empty list.
	 */
	public List<DIChannelProvider> getDIChannelProvider(int packageId){
        List<DIChannelProvider> retVal = new ArrayList<>();
        
        for(DIChannelProvider provider : diProviders){
            if(provider.getPackageId() == packageId){
                retVal.add(provider);
            }
        }
        return retVal;
    }
    
    /**
     * Returns the first provider of the channel's package whose channel list contains the channel,
     * as decided by contains. Returns null when none does.
     */
    public DIChannelProvider getChannelProviderForChannel(DIChannel channel){
		for (DIChannelProvider provider : getDIChannelProvider(channel.getPackageId())) {
			if (provider.getDIChannels().contains(channel)) {
				return provider;
			}
		}
        return null;
    }

	public BusSpec getBusSpec(){
		return busSpec;
	}

	public List<DICommonEntry> getCommons(){
		return commonEntryList;
	}

	public List<DIChannelEntry> getChannelEntries(){
		return channelEntryList;
	}

	/**
	 * Returns the internal list itself, so a caller that changes it changes this container.
	 */
	List<Object> createKeys(){
		return fullList;
	}

	List<DIChannel> getDIChannel(){
		return channelList;
	}

	private List<DIChannelEntry> createChannelEntryList(){
		ArrayList<DIChannelEntry> result = new ArrayList<>();

		for(DIChannelProvider provider : diProviders){
			result.addAll(createChannelEntries(provider));
		}

		Collections.sort(result);
		return result;
	}

	private List<DICommonEntry> createCommonEntryList(){
		ArrayList<DICommonEntry> result = new ArrayList<>();

		for(DIChannelProvider provider : diProviders){
			// Providers without a common are skipped, so this list can be shorter than the
			// provider collection.
			if((provider.getDICommon() != null)){
				result.add(createCommonEntry(provider));
			}
		}

		Collections.sort(result);
		return result;
	}

	private Collection<? extends DIChannelEntry> createChannelEntries(DIChannelProvider provider){
		List<DIChannelEntry> result = new ArrayList<>();

		for(DIChannel diChannel : provider.getDIChannels()){
			result.add(new DIChannelEntry(diChannel, provider.getPackageId()));
		}

		return result;
	}

	private DICommonEntry createCommonEntry(DIChannelProvider provider){
		return new DICommonEntry(provider.getDICommon(), provider.getPackageId());
	}

	private List<DIChannel> createChannelList(){
		// Compares by channel id only. Collections.sort is stable, so equal ids from different
		// providers keep provider order.
		Comparator comp = new Comparator<DIChannel>(){

			@Override
			public int compare(DIChannel t, DIChannel t1) {
				Integer id1 = (Integer) t.getChannelID();
				Integer id2 = (Integer) t1.getChannelID();
				return id1.compareTo(id2);
			}
		};

		ArrayList<DIChannel> result = new ArrayList<>();

		for(DIChannelProvider provider : diProviders){
			result.addAll(provider.getDIChannels());
		}
		Collections.sort(result,comp);
		return result;
	}

    /**
     * Returns null when there are no wake-up line providers or none matches the package id.
     */
    public WakeUpLineChannelProvider getWakeUpLineChannelProviderForPackageId(int packageId) {
        if(wakeUpLineChannelProviders.isEmpty()) {
            return null;
        }
            
        if (packageId == -1) {
            // no package given: take the first provider without checking its package
            return wakeUpLineChannelProviders.iterator().next();
        }
        
        for (WakeUpLineChannelProvider provider : wakeUpLineChannelProviders) {
            if (provider.getPackageId() == packageId) {
                return provider;
            }
        }
        return null;
    }
}
