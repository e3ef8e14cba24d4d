/*
 * Wraps an AICommon so the sampling settings can be sorted and shown as a tree item. Like the
 * channel wrapper, it holds only the reference. Package id, offset, node index and listeners are
 * forwarded to the wrapped object, and the sort order comes from its first index.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.configmanager.api.model.AICommon;
import de.braveto.bpng.client.configmanager.api.model.NodeItem;

import java.beans.PropertyChangeListener;

/**
 * helper class to encapsulate AICommon
 */
class AICommonEntry implements Comparable<AICommonEntry>, NodeItem {

    private final AICommon common;

    public AICommonEntry(AICommon common, int packageId) {
        this.common = common;
        // Writes the package id into the wrapped common object, where getPackageId later reads it.
        this.common.setPackageId(packageId);
    }

    public AICommon getCommon() {
        return this.common;
    }

    public int getID() {
        // The first index serves as the sort key; it is not a unique id.
        return common.getFirstIndex();
    }

    @Override
    public int compareTo(AICommonEntry o) {
        Integer id1 = this.getID();
        Integer id2 = o.getID();
        return id1.compareTo(id2);
    }

    @Override
    public int getNodeIndex() {
        // Taken from the common object; for AICommonProperties this is the package id plus 100.
        return common.getNodeIndex();
    }

    @Override
    public int getPackageId() {
        return common.getPackageId();
    }

    @Override
    public int getTslOffset() {
        return common.getTslOffset();
    }

    @Override
    public void setTslOffset(int offset) {
        common.setTslOffset(offset);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        common.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        common.removePropertyChangeListener(listener);
    }
}
