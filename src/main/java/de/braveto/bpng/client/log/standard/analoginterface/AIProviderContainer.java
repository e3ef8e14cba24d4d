/*
 * Gathers all analog-input channel providers and builds, once in the constructor, the lists the UI
 * reads: channel entries, common entries, a flat channel list, and a combined list. These lists
 * are snapshots copied from the providers at construction. Lookups by package id scan the
 * providers again on each call. The getters return the internal lists themselves, so a caller that
 * changes one changes the container's state.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannelProvider;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Container for AIChannelProviders, creates additional lists
 *
 */
public class AIProviderContainer {

    private final List<AIChannelEntry> channelEntryList;
    private final List<AICommonEntry> commonEntryList;
    private final List<AIChannel> channelList;
    private final ArrayList fullList;
    private final BusSpec busSpec;
    
    
    private final Collection<? extends AIChannelProvider> aiProviders;

    /**
     *
     * @param aiProviders  the analog input channel providers
     * @param busSpec 
     */
    AIProviderContainer(Collection<? extends AIChannelProvider> aiProviders, BusSpec busSpec) {
        // Must be assigned before the create methods run, because each of them iterates
        // aiProviders.
        this.aiProviders = aiProviders;
        channelEntryList = createChannelEntryList(); 
        commonEntryList =  createCommonEntryList();
        channelList = createChannelList();
        // Sized to hold both lists; channel entries are added first, then common entries.
        fullList = new ArrayList(channelEntryList.size() + commonEntryList.size());
        this.busSpec = busSpec;
        fullList.addAll(channelEntryList);
        fullList.addAll(commonEntryList);
    }
    
    
    
    /**
     * Several providers can share a package id, so this returns every match; the list is empty
     * when none match.
     */
    public List<AIChannelProvider> getAIChannelProvider(int packageId) {
    	List<AIChannelProvider> retVal = new ArrayList<>();
		for (AIChannelProvider provider : aiProviders) {
        	if (provider.getPackageId() == packageId) {
        		retVal.add(provider);
        	}
        }
    	return retVal;
    }

    /**
     * Returns the first provider of the channel's package whose channel list contains it, compared
     * with equals, and null if none does.
     */
    public AIChannelProvider getChannelProviderForChannel(AIChannel channel) {
		for (AIChannelProvider provider : getAIChannelProvider(channel.getPackageId())) {
			if (provider.getAIChannels().contains(channel)) {
				return provider;
			}
		}
		return null;
	}
    
    

    
    
    
    public BusSpec getBusSpec() {
        return busSpec;
    }
    
    
    public List<AICommonEntry> getCommons() {
        return commonEntryList;
    }
    
    List<Object> createKeys() {
        return fullList;
    }

    public List<AIChannelEntry> getChannelEntries() {
    	return channelEntryList;
    }
    
    List<AIChannel> getAIChannels()
    {
        return channelList;
    }

    private List<AIChannelEntry> createChannelEntryList() {
        ArrayList<AIChannelEntry> result = new ArrayList<>();
        for (AIChannelProvider provider : aiProviders) {
            result.addAll(createChannelEntries(provider));
        }
        // Ordered by the natural ordering that AIChannelEntry defines.
        Collections.sort(result);
        return result;
    }

    private List<AICommonEntry> createCommonEntryList() {
        ArrayList<AICommonEntry> result = new ArrayList<>();
        for (AIChannelProvider provider : aiProviders) {
            // Providers without common settings add nothing, so this list can be shorter than the
            // provider collection.
            if (provider.getAICommon() != null) {
                result.add(createCommonEntry(provider));
            }
        }
        Collections.sort(result);
        return result;
    }

    private Collection<? extends AIChannelEntry> createChannelEntries(AIChannelProvider provider) {
        List<AIChannelEntry> result = new ArrayList<>();
        for (AIChannel aiChannel : provider.getAIChannels()) {
            // Each entry stores the provider's package id next to the channel, so entries can
            // later be grouped by package.
            result.add(new AIChannelEntry(aiChannel, provider.getPackageId()));
        }
        return result;
    }

    private AICommonEntry createCommonEntry(AIChannelProvider provider) {
        return new AICommonEntry(provider.getAICommon(), provider.getPackageId());
    }

    private List<AIChannel> createChannelList() {
        // Compares channel ids only, ignoring the tsl offset; because the sort is stable, equal
        // ids keep their provider order.
        final java.util.Comparator<AIChannel> comp = new java.util.Comparator<AIChannel> () {
            @Override
            public int compare(AIChannel first, AIChannel second) {
                Integer id1 = first.getChannelID();
                Integer id2 = second.getChannelID();
                return id1.compareTo(id2);
            }
        };
        ArrayList<AIChannel> result = new ArrayList<>();
        for (AIChannelProvider provider : aiProviders) {
            result.addAll(provider.getAIChannels());
        }
        Collections.sort(result, comp);
        return result;
    }

}
