/*
 * Wraps an AICommon so it can be sorted and used as a node item, ordering by the common's first
 * index. Node index, TSL offset and listener calls forward to the common, and the constructor
 * writes the package ID into it. The mapping members are fixed: mapping ID -1, never active, an
 * empty string, and both setters ignore their input.
 */
package de.braveto.bpng.client.log.standard.analoginterface;

import de.braveto.bpng.client.configmanager.api.interfaces.AICommon;
import de.braveto.bpng.client.configmanager.api.interfaces.NodeItem;

import java.beans.PropertyChangeListener;

@Deprecated
class AICommonEntry implements Comparable<AICommonEntry>, NodeItem {

    private final AICommon common;

    public AICommonEntry(AICommon aiCommon, int packageId) {
        this.common   = aiCommon;
        // The common is dereferenced here, so a null common fails at construction.
        this.common.setPackageId(packageId);
    }
    
    public AICommon getCommon() {
        return common;
    }
    
    public int getID() {
        // The first index serves as this entry's ID, so compareTo sorts entries by first index.
        return common.getFirstIndex();
    }

    @Override
    public int compareTo(AICommonEntry o) {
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
        return common.getTslOffset();
    }

    public void setTslOffset(int offset) {
        common.setTslOffset(offset);
    }

    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        if (common != null) {
            common.addPropertyChangeListener(pcl);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        common.removePropertyChangeListener(pcl);
    }

    public int getMappingChannelID() {
        return -1;
    }

    public void setMappingChannelID(int mappingChannelID) {
        
    }

    public boolean isMappingActive() {
        return false;
    }

    public void setMappingActive(boolean mappingActive, boolean firePC) {
    }

    public String getMappingString() {
        return "";
    }
}
