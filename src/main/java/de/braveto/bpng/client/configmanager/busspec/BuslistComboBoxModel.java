package de.braveto.bpng.client.configmanager.busspec;

import java.util.List;
import javax.swing.DefaultComboBoxModel;

/**
 * Combo box model of the bus list entries (bus spec definitions) a channel can take its name and
 * container ID from.
 */
public class BuslistComboBoxModel extends DefaultComboBoxModel<BusSpecDefinition> {

    public BuslistComboBoxModel() {
        super();
    }

    /**
     * Entries are appended in list order, and duplicates are kept. DefaultComboBoxModel selects
     * the first element added to an empty model with no selection.
     */
    public void addElements(List<BusSpecDefinition> buslistConfigEntries) {
        for (BusSpecDefinition entry : buslistConfigEntries) {
            addElement(entry);
        }
    }

    public boolean isBuslistConfigEmpty() {
        return getSize() == 0;
    }

    /**
     * A channel named from the bus list carries the English or the German name of the entry,
     * so both names match.
     *
     * @return the index of the entry with this name and container ID, -1 if there is none
     */
    public int getIndexOf(String name, long containerID) {
        for (int i = 0; i < getSize(); i++) {
            BusSpecDefinition entry = getElementAt(i);
            // && binds tighter than ||, so the container ID must match and then either name must
            // match.
            if (entry.getContainerID() == containerID
                    && (entry.getNameEN() != null && entry.getNameEN().equals(name)
                    || entry.getNameDE() != null && entry.getNameDE().equals(name))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @return the index of the first entry with this container ID, -1 if there is none
     */
    public int getIndexOf(long containerID) {
        for (int i = 0; i < getSize(); i++) {
            // With duplicate container IDs the lowest index wins.
            if (getElementAt(i).getContainerID() == containerID) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Selects the first entry with this container ID; the selection stays as it is when there
     * is none.
     */
    public void selectByContainerID(long containerID) {
        int index = getIndexOf(containerID);
        if (index != -1) {
            setSelectedItem(getElementAt(index));
        }
    }
}
