/*
 * Answers the common Ethernet interface with fixed values for older versions, as its own comments
 * say. It reports an eth0/eth1 setup that can neither be changed nor bridged, no mapping and no
 * keep-awake entries. Listeners are ignored, so nothing built on it receives change events. Only
 * the package id and the TSL offset are stored.
 */
package de.braveto.bpng.client.log.ethernet;

import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.configmanager.api.interfaces.EthInterfaceSetup;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetCommonInterface;

import java.beans.PropertyChangeListener;
import java.util.Collections;

public class EthernetCommonForOlderVersions implements EthernetCommonInterface {

    /**
     * Until the setters are called, packageId is 0 and tslOffset is 1.
     */
    private int packageId = 0;
    private int tslOffset = 1;

    @Override
    public void addKeepAwakeEntry(KeepAwakeEntry currentKeepAwakeEntry) {
        // Not relevant for older versions
    }

    @Override
    public EthInterfaceSetup getEthInterfaceSetup() {
        return EthInterfaceSetup.ETH0_ETH1;
    }

    @Override
    public void setEthInterfaceSetup(EthInterfaceSetup ethSetup) {
        // Old versions only contain a single / fixed interface setup
    }

    public int getMappingChannelID() {
        return -1;
    }

    public void setMappingChannelID(int id) {
        // No mapping support in older versions
    }

    public String getMappingString() {
        return "";
    }

    public int getNodeIndex() {
        // The node index is the package id plus 100, so package id 0 gives 100 and package id 3
        // gives 103.
        return getPackageId() + 100;
    }

    @Override
    public int getPackageId() {
        return packageId;
    }

    @Override
    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public int getTslOffset() {
        return tslOffset;
    }

    public void setTslOffset(int offset) {
        this.tslOffset = offset;
    }


    @Override
    public boolean isEth0Eth1Bridged() {
        return false;
    }

    @Override
    public boolean isEthInterfaceSetupChangeable() {
        return false;
    }

    @Override
    public void setEthInterfaceSetupChangeable(boolean ethInterfaceSetupChangeable) {
        // interface setup is fixed in older versions
    }

    @Override
    public Iterable<KeepAwakeEntry> getKeepAwakeEntries() {
        return Collections.emptyList();
    }

    @Override
    public KeepAwakeEntry getKeepAwakeEntryContainsChannel(String channeIDs) {
        // No keep-awake entries exist, so the result is null for any channel id string.
        return null;
    }

    public boolean isMappingActive() {

        //mapping is not allowed in older versions
        return false;
    }

    public void setMappingActive(boolean active, boolean firePC) {
        // no mapping in older versions available
    }


    /**
     * Listeners are discarded, so no property change ever arrives from this object; presenters
     * listening here react only to their channel's events.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // nothing to observe
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        // nothing to observe
    }
}
