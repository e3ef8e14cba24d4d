/*
 * Holds the Ethernet settings shared by all channels: the interface setup, the package id, the TSL
 * offset and the keep-awake entries, keyed by their channel-id string. setEthInterfaceSetup and
 * setTslOffset notify listeners through one PropertyChangeSupport; the other setters fire nothing.
 * resetToDefaultConfig rebuilds one keep-awake entry per channel. getKeepAwakeEntries returns a
 * sorted copy instead of the raw map order.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.configmanager.api.interfaces.EthInterfaceSetup;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetCommonInterface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class EthernetCommonProperties implements EthernetCommonInterface {

    /**
     * Starts as ETH0_ETH1, so isEth0Eth1Bridged is false until the setup is switched to ETH0 and
     * made changeable.
     */
    private EthInterfaceSetup ethInterfaceSetup = EthInterfaceSetup.ETH0_ETH1;

    private boolean ethInterfaceSetupChangeable = false;
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Keys are the entries' channel-id strings. addKeepAwakeEntry keeps them unique, and lookups
     * by id are exact string matches.
     */
    private final SortedMap<String, KeepAwakeEntry> keepAwakeEntries = new TreeMap<String, KeepAwakeEntry>();
    private final int ethernetChannelCount;
    private final boolean defaultKeepAwakeActive;

    private int packageId;

    private int tslOffset;

    /**
     * The keep-awake map stays empty until resetToDefaultConfig or addKeepAwakeEntry fills it. The
     * channel count and the default active flag are used only by that reset.
     */
    public EthernetCommonProperties(final int ethernetChannelCount, final boolean defaultKeepAwakeActive) {
        this.ethernetChannelCount = ethernetChannelCount;
        this.defaultKeepAwakeActive = defaultKeepAwakeActive;
        this.packageId = 0;
        this.tslOffset = 1;
    }

    @Override
    public void setPackageId(final int packageId) {
        this.packageId = packageId;
    }

    @Override
    public int getPackageId() {
        return this.packageId;
    }

    @Override
    public void addKeepAwakeEntry(final KeepAwakeEntry entry) {
        // Duplicates are caught by exact key, so "1" and "01" count as different entries.
        if (keepAwakeEntries.containsKey(entry.getChannelIDs())) {
            throw new IllegalStateException(String.format("Duplicated keep awake entry: \"%s\"", entry.getChannelIDs()));
        }
        keepAwakeEntries.put(entry.getChannelIDs(), entry);
    }

    public KeepAwakeEntry findKeepAwakeEntry(final String channelIds) {
        return keepAwakeEntries.get(channelIds);
    }

    public void resetToDefaultConfig() {

        // The map is cleared first so that re-adding the default keys does not hit the duplicate
        // check in addKeepAwakeEntry.
        keepAwakeEntries.clear();

        for (int i = 0; i < this.ethernetChannelCount; i++) {
            // With a channel count of 3, this adds entries keyed "0", "1" and "2", each using the
            // same default active flag. A count of 0 leaves the map empty.
            addKeepAwakeEntry(new KeepAwakeEntry(defaultKeepAwakeActive, String.format("%d", i)));
        }

    }

    public int getNodeIndex() {
        // The node index is the package id offset by 100. For example, package id 5 gives node
        // index 105.
        return getPackageId() + 100;
    }

    public int getTslOffset() {
        return this.tslOffset;
    }

    public void setTslOffset(final int offset) {
        final int oldValue = this.tslOffset;
        this.tslOffset = offset;
        // PropertyChangeSupport sends no event when the old and new values are equal, so setting
        // the same offset twice notifies only once.
        this.pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        if (pcs != null) {
            this.pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }

    @Override
    public boolean isEth0Eth1Bridged() {
        // Both conditions must hold: a setup of ETH0 counts as bridged only while the changeable
        // flag is set.
        return this.isEthInterfaceSetupChangeable() && getEthInterfaceSetup().equals(EthInterfaceSetup.ETH0);
    }

    @Override
    public void setEthInterfaceSetup(EthInterfaceSetup ethSetup) {
        EthInterfaceSetup oldValue = this.ethInterfaceSetup;
        this.ethInterfaceSetup = ethSetup;
        this.pcs.firePropertyChange("ethInterfaceSetup", oldValue, this.ethInterfaceSetup);
    }

    @Override
    public EthInterfaceSetup getEthInterfaceSetup() {
        return this.ethInterfaceSetup;
    }

    @Override
    public void setEthInterfaceSetupChangeable(boolean ethInterfaceSetupChangeable) {
        this.ethInterfaceSetupChangeable = ethInterfaceSetupChangeable;
    }

    @Override
    public boolean isEthInterfaceSetupChangeable() {
        return ethInterfaceSetupChangeable;
    }

    @Override
    public Iterable<KeepAwakeEntry> getKeepAwakeEntries() {
        // Map is sorted by the natural order (string value)
        // this means is working correct for 'eth0', 'eth1',
        // BUT NOT with numbered keys "10", properly sorted "2", "10"
        List<KeepAwakeEntry> entries = new ArrayList<>(this.keepAwakeEntries.values());

        // The sort works on a copy, so the map keeps its plain string order.
        Collections.sort(entries, new Comparator<KeepAwakeEntry>() {
            @Override
            public int compare(KeepAwakeEntry o1, KeepAwakeEntry o2) {
                try {
                    // When both ids are numeric they compare as numbers, so "2" comes before "10".
                    // If either id fails to parse, the two ids fall back to case-insensitive text
                    // order, so "eth0" comes before "ETH1".
                    return Integer.valueOf(o1.getChannelIDs()).compareTo(Integer.valueOf(o2.getChannelIDs()));
                } catch (NumberFormatException nEx) {
                    return o1.getChannelIDs().compareToIgnoreCase(o2.getChannelIDs());
                }
            }
        });
        return entries;
    }

    @Override
    public KeepAwakeEntry getKeepAwakeEntryContainsChannel(String channelId) {
        for (KeepAwakeEntry entry : this.keepAwakeEntries.values()) {
            // The id is parsed with Integer.valueOf, so a non-numeric id throws
            // NumberFormatException. The first entry in key order that contains the channel wins,
            // and null is returned when none does.
            if (entry.containsChannel(Integer.valueOf(channelId))) {
                return entry;
            }
        }

        return null;
    }

    /**
     * Channel mapping is not supported here. The getters return fixed values (-1, false and an
     * empty string), and the setters ignore their input.
     */
    public int getMappingChannelID() {
        return -1;
    }

    public void setMappingChannelID(int id) {
        // not supported
    }

    public boolean isMappingActive() {
        return false;
    }

    public void setMappingActive(boolean active, boolean firePC) {
        // not supported
    }
    
    public String getMappingString() {
        return "";
    }

}
