/*
 * Wraps a DICommon as a node item, stamping it with a package id when built and forwarding id,
 * node index, offset and listener calls to it. Entries sort ascending by the wrapped object's
 * first index. The mapping members are fixed: channel -1, inactive, an empty string, and setters
 * that ignore their input.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.configmanager.api.interfaces.DICommon;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItem;

import java.beans.PropertyChangeListener;

@Deprecated
public class DICommonEntry implements Comparable<DICommonEntry>, NodeItem {

    private final DICommon common;

    /**
     * The constructor changes the passed object: its package id becomes idx, so wrapping the same
     * DICommon twice leaves it with the later idx.
     */
    public DICommonEntry(DICommon common, int idx) {
        this.common = common;
        this.common.setPackageId(idx);
    }

    public DICommon getCommon() {
        return common;
    }

    public int getID() {
        return common.getFirstIndex();
    }

    /**
     * Compares first indexes as Integers, e.g. 3 against 8 gives a negative result, so the entry
     * with index 3 sorts first.
     */
    @Override
    public int compareTo(DICommonEntry o) {
        Integer left = getID();
        Integer right = o.getID();
        return left.compareTo(right);
    }

    public int getNodeIndex() {
        return common.getNodeIndex();
    }

    @Override
    public int getPackageId() {
        return common.getPackageId();
    }

    public int getTslOffset() {
        return common.getTslOffset();
    }

    public void setTslOffset(int tslOffset) {
        common.setTslOffset(tslOffset);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        if (common != null) {
            common.addPropertyChangeListener(l);
        }

    }

    public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener) {
        common.removePropertyChangeListener(propertyChangeListener);
    }

    public int getMappingChannelID() {
        return -1;
    }

    public void setMappingChannelID(int mappingChannelID) {
    }

    public boolean isMappingActive() {
        return false;
    }

    public void setMappingActive(boolean mappingActive, boolean senderChange) {
    }

    public String getMappingString() {
        return "";
    }
}
