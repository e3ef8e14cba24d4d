/*
 * Collects, once at construction, everything the DI tree and panel need from a set of channel
 * providers. It builds channel entries tagged with their provider's package id, one common entry
 * for each provider that has common settings, and a plain list of all channels. Each getter
 * returns the same list object on every call. Channels a provider adds after construction are
 * therefore not picked up.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.api.model.DIChannelProvider;
import de.braveto.bpng.client.configmanager.busspec.BusSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class DIProviderContainer {

    private final List<DIChannelEntry> channelEntryList;
    private final List<DICommonEntry> commonEntryList;
    private final List<DIChannel> channelList;
    /**
     * Raw list holding channel entries first, then common entries; createKeys returns it as
     * List<Object>.
     */
    private final ArrayList fullList;
    private final BusSpec busSpec;

    public DIProviderContainer(Collection<? extends DIChannelProvider> diProviders, BusSpec busSpec) {
        channelEntryList = createChannelEntryList(diProviders);
        commonEntryList = createCommonEntryList(diProviders);
        channelList = createChannelList(diProviders);
        // Sized for both lists, so the two addAll calls below fill it without regrowing.
        fullList = new ArrayList(channelEntryList.size() + commonEntryList.size());
        this.busSpec = busSpec;

        fullList.addAll(channelEntryList);
        fullList.addAll(commonEntryList);
    }

    public BusSpec getBusSpec() {
        return busSpec;
    }

    public List<DICommonEntry> getCommons() {
        return commonEntryList;
    }

    public List<DIChannelEntry> getChannelEntries() {
        return channelEntryList;
    }

    List<Object> createKeys() {
        return fullList;
    }

    List<DIChannel> getDIChannel() {
        return channelList;
    }

    private static List<DIChannelEntry> createChannelEntryList(Collection<? extends DIChannelProvider> providers) {
        final ArrayList<DIChannelEntry> result = new ArrayList<DIChannelEntry>();
        for (DIChannelProvider provider : providers) {
            result.addAll(createChannelEntries(provider));
        }
        // Sorted by the natural ordering of DIChannelEntry after merging all providers, so entries
        // from different providers interleave.
        Collections.sort(result);
        return result;
    }

    private static List<DICommonEntry> createCommonEntryList(Collection<? extends DIChannelProvider> providers) {
        final ArrayList<DICommonEntry> result = new ArrayList<DICommonEntry>();
        for (DIChannelProvider provider : providers) {
            // Providers without common settings contribute no entry, so this list can be shorter
            // than the provider count.
            if (provider.getDICommon() != null) {
                result.add(createCommonEntry(provider));
            }
        }
        Collections.sort(result);
        return result;
    }

    private static Collection<? extends DIChannelEntry> createChannelEntries(DIChannelProvider provider) {
        final List<DIChannelEntry> result = new ArrayList<DIChannelEntry>();
        for (DIChannel diChannel : provider.getDIChannels()) {
            // Each entry pairs the channel with its provider's package id.
            result.add(new DIChannelEntry(diChannel, provider.getPackageId()));
        }
        return result;
    }

    private static DICommonEntry createCommonEntry(DIChannelProvider provider) {
        return new DICommonEntry(provider.getDICommon(), provider.getPackageId());
    }

    private static List<DIChannel> createChannelList(Collection<? extends DIChannelProvider> providers) {
        final Comparator<DIChannel> comp = new Comparator<DIChannel>() {
            @Override
            public int compare(DIChannel t, DIChannel t1) {
                Integer id1 = t.getChannelID();
                Integer id2 = t1.getChannelID();
                // Sorted by channel id only. Channels from different providers that share an id
                // stay in provider order, because Collections.sort is stable.
                return id1.compareTo(id2);
            }
        };
        final ArrayList<DIChannel> result = new ArrayList<DIChannel>();
        for (DIChannelProvider provider : providers) {
            result.addAll(provider.getDIChannels());
        }
        Collections.sort(result, comp);
        return result;
    }
}
