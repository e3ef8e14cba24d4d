/*
 * Gathers the CAN channel providers that share one package id and presents them as a single
 * configuration-tree item, so a device's CAN commons can be edited as one node. Most queries
 * filter the copied provider list by the current packageId and then merge or forward across the
 * matching providers. The keep-awake and wake-up lookups instead search every provider. The
 * mapping methods report that this item has no message mapping.
 */
package de.braveto.bpng.client.log.can;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.CANCommon;
import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItem;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@Deprecated
public class CANCommonForDevice implements ConfigItem, NodeItem {

    private int packageId;
    private final List<? extends CANChannelProvider> providers;

    /**
     * The providers are copied into a new list, so later changes to the passed collection are not
     * seen here; packageId can change through setPackageId, which then selects a different set of
     * providers.
     */
    public CANCommonForDevice(Collection<? extends CANChannelProvider> canChannelProviders, int packageId) {
        this.providers = new ArrayList<>(canChannelProviders);
        this.packageId = packageId;
    }

    /**
     * @return List of CANChannel objects
     */
    public List<CANChannel> getCanChannels() {
        // Channels are concatenated in provider order; with no provider for the package the result
        // is an empty list.
        List<CANChannel> retVal = new ArrayList<>();
        for (CANChannelProvider prov : providers) {
            if (prov.getPackageId() == packageId) {
                retVal.addAll(prov.getCANChannels());
            }
        }
        return retVal;
    }

    @Override
    public int getPackageId() {
        return packageId;
    }

    @Override
    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    @Override
    public int getNodeIndex() {
        // Offsets the package id by 100, so package 2 yields node index 102.
        return getPackageId() + 100;
    }

    public int getTslOffset() {
        // Takes the offset from the first matching provider that has a common, checking
        // getCANHSCommon, then getCANLSCommon, then getCANMultiCommon; a matching provider with
        // none of the three is passed over and the search moves to the next provider.
        for (CANChannelProvider provider : providers) {
            if (provider.getPackageId() == packageId) {
                if (provider.getCANHSCommon() != null) {
                    return provider.getCANHSCommon().getTslOffset();
                }
                if (provider.getCANLSCommon() != null) {
                    return provider.getCANLSCommon().getTslOffset();
                }
                if (provider.getCANMultiCommon() != null) {
                    return provider.getCANMultiCommon().getTslOffset();
                }
            }
        }
        //fallback 
        return 0;
    }

    public void setTslOffset(int offset) {
        // Only the first provider whose package id matches is updated, whereas the listener
        // methods visit every matching provider; in a package with two providers, only the first
        // one's commons get the new offset.
        for (CANChannelProvider provider : providers) {
            if (provider.getPackageId() != packageId) {
                continue;
            }
            // set offset on all configured CAN commons
            for (CANCommon common : provider.getCANCommonList()) {
                common.setTslOffset(offset);
            }
            //once we found the first providers for the package
            break;
        }
    }


    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // The package id is read at call time, so a later setPackageId does not move listeners
        // already added; removal has to happen before the id changes to reach the same commons.
        for (CANChannelProvider provider : providers) {
            if (provider.getPackageId() == packageId) {
                for (CANCommon common : provider.getCANCommonList()) {
                    common.addPropertyChangeListener(listener);
                }
            }
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        for (CANChannelProvider provider : providers) {
            if (provider.getPackageId() == packageId) {
                for (CANCommon common : provider.getCANCommonList()) {
                    common.removePropertyChangeListener(listener);
                }
            }
        }
    }

    @Override
    public int getMappingChannelID() {
        return -1;
    }

    @Override
    public void setMappingChannelID(int id) {
        //no message mapping on folder node
    }

    @Override
    public boolean isMappingActive() {
        return false;
    }

    @Override
    public void setMappingActive(boolean active, boolean firePC) {
        //no message mapping on folder node
    }

    @Override
    public String getMappingString() {
        return "";
    }

    Collection<CANChannelProvider> getCanProvidersWithCanSelector() {
        // Keeps only providers of this package whose selector mode list is non-empty; the panel
        // builds one selector per provider returned here.
        List<CANChannelProvider> result = new ArrayList<>();
        for (CANChannelProvider provider : providers) {
            if (provider.getPackageId() == packageId) {
                if (!provider.getCanSelectorModeList().isEmpty()) {
                    result.add(provider);
                }
            }
        }
        return result;
    }

    /**
     * A list with all the CANCommon objects.
     *
     * @return list of all CANCommon objects configured for this package, sorted by node index
     */
    Collection<CANCommon> getCANCommonList() {
        // The sort is stable, so commons with equal node index keep provider order; for example,
        // indices 3 and 1 from the first provider and 1 from the second come out as 1 (first), 1
        // (second), 3.
        List<CANCommon> result = new ArrayList<>();
        for (CANChannelProvider provider : providers) {
            if (provider.getPackageId() == packageId) {
                result.addAll(provider.getCANCommonList());
            }
        }

        Collections.sort(result, new Comparator<CANCommon>() {
            @Override
            public int compare(CANCommon first, CANCommon second) {
                return Integer.compare(first.getNodeIndex(), second.getNodeIndex());
            }
        });
        return result;
    }

    /**
     * Returns the KeepAwakeEntry which belongs to a specific CAN Channel.
     *
     * @param channelID
     * @return null, if there is no KeepAwakeEntry
     */
    KeepAwakeEntry getKeepAwakeEntry(int channelID) {
        // Scans every provider regardless of package id and returns the first entry found, or null
        // when no common anywhere has one for channelID.
        KeepAwakeEntry canEntry = null;
        for (CANChannelProvider canChannelProvider : providers) {
            canEntry = findKeepAwakeEntry(channelID, canChannelProvider.getCANCommonList());
            if (canEntry != null) {
                break;
            }
        }
        return canEntry;
    }

    /**
     * Returns the KeepAwakeEntry which belongs to a specific CAN Channel.
     *
     * @param channelId
     * @param canCommonList
     * @return null, if there is no KeepAwakeEntry
     */
    private KeepAwakeEntry findKeepAwakeEntry(int channelId, List<CANCommon> canCommonList) {
        // A null common list is treated as having no entry.
        if (canCommonList == null) {
            return null;
        }

        for (CANCommon canCommon : canCommonList) {
            KeepAwakeEntry result = canCommon.getKeepAwakeEntryForChannel(channelId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * Mirrors findKeepAwakeEntry for wake-up entries: the first common with an entry for channelId
     * wins.
     */
    private WakeUpEntry findWakeUpEntry(int channelId, List<CANCommon> canCommonList) {
        if (canCommonList == null) {
            return null;
        }

        for (CANCommon canCommon : canCommonList) {
            WakeUpEntry result = canCommon.getWakeUpEntryForChannel(channelId);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    WakeUpEntry getWakeUpEntry(int channelID) {
        WakeUpEntry wakeUpEntry = null;
        // Uses the same provider-wide search as getKeepAwakeEntry and returns null when no entry
        // exists.
        for (CANChannelProvider canChannelProvider : providers) {
            wakeUpEntry = findWakeUpEntry(channelID, canChannelProvider.getCANCommonList());
            if (wakeUpEntry != null) {
                break;
            }
        }
        return wakeUpEntry;
    }

    /**
     * Updates the config item when the checkbox in the GUI is set.
     *
     * @param channelID
     * @param selected
     */
    void setKeepAwakeConfig(int channelID, boolean selected) {
        // Precondition: a keep-awake entry must exist for channelID, since the lookup result is
        // dereferenced without a null check.
        getKeepAwakeEntry(channelID).setActive(selected);
    }
    
    void setWakeupConfig(int channelID, boolean selected) {
        // Has the same precondition as setKeepAwakeConfig, here for the entry returned by
        // getWakeUpEntry.
        getWakeUpEntry(channelID).setActive(selected);
    }
}
