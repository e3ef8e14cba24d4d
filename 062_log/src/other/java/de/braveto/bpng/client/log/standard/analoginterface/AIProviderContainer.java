/*
 * Gathers the channels and common blocks of a set of analog-input providers into sorted lists,
 * built once in the constructor and kept with the bus spec. Channel entries and common entries are
 * each sorted by their own natural order and then joined into one key list, with channel entries
 * first. The plain channel list is sorted by channelID alone. The getters return the stored lists
 * themselves, so every caller shares the same objects.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.configmanager.api.model.AIChannel;
import de.braveto.bpng.client.configmanager.api.model.AIChannelProvider;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class AIProviderContainer {

    private final List<AIChannelEntry> channelEntryList;
    private final List<AICommonEntry> commonEntryList;
    private final List<AIChannel> channelList;
    /**
     * Raw list holding all channel entries followed by all common entries; createKeys returns it.
     */
    private final ArrayList fullList;
    private final BusSpec busSpec;

    /**
     * The providers collection is iterated three times, so it must yield the same elements on each
     * pass.
     */
    AIProviderContainer(Collection<? extends AIChannelProvider> aiProviders, BusSpec busSpec) {
        this.channelEntryList = createChannelEntryList(aiProviders);
        this.commonEntryList = createCommonEntryList(aiProviders);
        this.channelList = createChannelList(aiProviders);
        this.fullList = new ArrayList(channelEntryList.size() + commonEntryList.size());
        this.busSpec = busSpec;

        // The order of these two calls puts every channel entry ahead of every common entry in the
        // key list.
        fullList.addAll(channelEntryList);
        fullList.addAll(commonEntryList);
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

    List<AIChannel> getAIChannels() {
        return channelList;
    }

    /**
     * Each entry gets its provider's packageId. The sort uses AIChannelEntry's natural order
     * across all providers together.
     */
    private static List<AIChannelEntry> createChannelEntryList(Collection<? extends AIChannelProvider> providers) {
        ArrayList<AIChannelEntry> result = new ArrayList<>();
        for (AIChannelProvider provider : providers) {
            result.addAll(createChannelEntries(provider));
        }
        Collections.sort(result);
        return result;
    }

    private static List<AICommonEntry> createCommonEntryList(Collection<? extends AIChannelProvider> providers) {
        ArrayList<AICommonEntry> result = new ArrayList<>();
        for (AIChannelProvider provider : providers) {
            // A provider without a common block adds nothing, so this list holds at most one entry
            // per provider.
            if (provider.getAICommon() != null) {
                result.add(createCommonEntry(provider));
            }
        }
        Collections.sort(result);
        return result;
    }

    private static Collection<? extends AIChannelEntry> createChannelEntries(AIChannelProvider provider) {
        List<AIChannelEntry> result = new ArrayList<>();
        for (AIChannel aiChannel : provider.getAIChannels()) {
            result.add(new AIChannelEntry(aiChannel, provider.getPackageId()));
        }
        return result;
    }

    private static AICommonEntry createCommonEntry(AIChannelProvider provider) {
        return new AICommonEntry(provider.getAICommon(), provider.getPackageId());
    }

    /**
     * Unlike the entry lists, this comparator looks only at channelID. Collections.sort is stable,
     * so channels with equal IDs keep the providers' iteration order.
     */
    private static List<AIChannel> createChannelList(Collection<? extends AIChannelProvider> providers) {
        Comparator<AIChannel> comp = new Comparator<AIChannel>() {

            @Override
            public int compare(AIChannel t, AIChannel t1) {
                Integer id1 = t.getChannelID();
                Integer id2 = t1.getChannelID();
                return id1.compareTo(id2);
            }
        };
        ArrayList<AIChannel> result = new ArrayList<>();
        for (AIChannelProvider provider : providers) {
            result.addAll(provider.getAIChannels());
        }
        Collections.sort(result, comp);
        return result;
    }
}
