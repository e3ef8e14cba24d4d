/*
 * Holds the Ethernet settings shared across channels: keep-awake entries keyed by their channel-ID
 * string, a TSL offset that fires change events, and a package ID. resetToDefaultConfig rebuilds
 * one entry per channel. getKeepAwakeEntries returns the entries numerically sorted for display.
 * The mapping-related ConfigItem methods are fixed no-ops.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.configmanager.api.interfaces.ConfigItem;
import de.braveto.bpng.client.configmanager.api.model.NodeItem;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Collection of properties that affect multiple ethernet channels.
 */
public class EthernetCommonProperties implements ConfigItem, NodeItem {

    /**
     * The TreeMap orders its keys as text ("10" before "2"), which is why getKeepAwakeEntries
     * sorts the values again.
     */
    private final SortedMap<String, KeepAwakeEntry> keepAwakeEntries = new TreeMap<>();
    private final int ethernetChannelCount;
    private final boolean defaultKeepAwakeActive;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    private int tslOffset;
    private int packageId;

    public EthernetCommonProperties(final int ethernetChannelCount, final boolean defaultKeepAwakeActive) {
        this.ethernetChannelCount = ethernetChannelCount;
        this.defaultKeepAwakeActive = defaultKeepAwakeActive;
        this.packageId = 0;
        // A new object starts with package ID 0 and TSL offset 1.
        this.tslOffset = 1;
    }

    public void setPackageId(final int packageId) {
        this.packageId = packageId;
    }

    public int getPackageId() {
        return packageId;
    }

    public void addKeepAwakeEntry(final KeepAwakeEntry entry) {
        // Keys are the entry's channel-ID string, so two entries with the same string are rejected
        // with an IllegalStateException instead of being silently replaced.
        if (keepAwakeEntries.containsKey(entry.getChannelIDs())) {
            throw new IllegalStateException(String
                                                    .format("Duplicated keep awake entry: \"%s\"", entry.getChannelIDs()));
        }
        keepAwakeEntries.put(entry.getChannelIDs(), entry);
    }

    public KeepAwakeEntry findKeepAwakeEntry(final String channelIds) {
        return keepAwakeEntries.get(channelIds);
    }

    public void resetToDefaultConfig() {
        // Clearing first is required because re-adding an existing key would throw in
        // addKeepAwakeEntry.
        keepAwakeEntries.clear();
        for (int i = 0; i < ethernetChannelCount; i++) {
            // With a channel count of 3, this creates entries with IDs "0", "1" and "2", each
            // using the default active flag; a count of 0 leaves the map empty.
            addKeepAwakeEntry(new KeepAwakeEntry(defaultKeepAwakeActive, String.format("%d", i)));
        }
    }

    @Override
    public int getNodeIndex() {
        // Node order is offset by 100 from the package ID, e.g. package 2 gives index 102.
        return getPackageId() + 100;
    }

    @Override
    public int getTslOffset() {
        return tslOffset;
    }

    @Override
    public void setTslOffset(final int offset) {
        final int oldValue = tslOffset;
        this.tslOffset = offset;
        // PropertyChangeSupport skips the event when the old and new values are equal, so setting
        // the same offset notifies no listener.
        pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    // Sorted numerically by channel IDs, falling back to case-insensitive text order
    Iterable<KeepAwakeEntry> getKeepAwakeEntries() {
        final List<KeepAwakeEntry> entries = new ArrayList<>(keepAwakeEntries.values());
        // Each pair is compared as integers, so "2" sorts before "10". If either ID in a pair is
        // not a plain integer, that pair falls back to case-insensitive text order.
        Collections.sort(entries, new Comparator<KeepAwakeEntry>() {
            @Override
            public int compare(final KeepAwakeEntry o1, final KeepAwakeEntry o2) {
                try {
                    return Integer.valueOf(o1.getChannelIDs()).compareTo(Integer.valueOf(o2.getChannelIDs()));
                } catch (NumberFormatException nEx) {
                    return o1.getChannelIDs().compareToIgnoreCase(o2.getChannelIDs());
                }
            }
        });
        return entries;
    }

    /**
     * Searches for a KeepAwakeEntry with the specified channelId.
     * If such a KeepAwakeEntry exists it is returned otherwise null is returned.
     */
    public KeepAwakeEntry getKeepAwakeEntryContainsChannel(final String channelId) {
        for (final KeepAwakeEntry entry : keepAwakeEntries.values()) {
            // The channelId must parse as an integer, or Integer.valueOf throws
            // NumberFormatException. When several entries contain the channel, the first in key
            // text order wins.
            if (entry.containsChannel(Integer.valueOf(channelId))) {
                return entry;
            }
        }
        return null;
    }

    @Override
    public int getMappingChannelID() {
        // This item has no mapping: the channel is always -1, mapping is never active, and the
        // mapping string is empty. The setters ignore their arguments.
        return -1;
    }

    @Override
    public void setMappingChannelID(final int id) {
        // no implementation required
    }

    @Override
    public boolean isMappingActive() {
        return false;
    }

    @Override
    public void setMappingActive(final boolean active) {
        // no implementation required
    }

    @Override
    public String getMappingString() {
        return "";
    }
}
