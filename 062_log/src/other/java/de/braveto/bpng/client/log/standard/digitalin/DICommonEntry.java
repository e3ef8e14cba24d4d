/*
 * Wraps one digital-input common block for node display. It stamps a package ID on the block and
 * orders entries by the block's first index. The node index, the offset and the listeners all come
 * from the wrapped object.
 */
package de.braveto.bpng.client.log.standard.digitalin;

import de.braveto.bpng.client.configmanager.api.model.DICommon;
import de.braveto.bpng.client.configmanager.api.model.NodeItem;

import java.beans.PropertyChangeListener;

/**
 * Datenhalterentity für ein DI Common Element.
 *
 */
public class DICommonEntry implements Comparable<DICommonEntry>, NodeItem {

    private final DICommon common;

    public DICommonEntry(DICommon common, int packageId) {
        this.common = common;
        // Stores packageId on the common object itself, not in this entry.
        this.common.setPackageId(packageId);
    }

    public DICommon getCommon() {
        return this.common;
    }

    public int getID() {
        return common.getFirstIndex();
    }

    /**
     * Orders by getFirstIndex only, so tslOffset plays no part here, unlike the channel entries.
     */
    @Override
    public int compareTo(DICommonEntry o) {
        Integer id1 = getID();
        Integer id2 = o.getID();
        return id1.compareTo(id2);
    }

    public int getNodeIndex() {
        return common.getNodeIndex();
    }

    @Override
    public int getPackageId() {
        return common.getPackageId();
    }

    public int getTslOffset() {
        return this.common.getTslOffset();
    }

    public void setTslOffset(int offset) {
        this.common.setTslOffset(offset);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        common.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        common.removePropertyChangeListener(listener);
    }
}
