package de.braveto.bpng.client.configmanager.api.model;

/**
 * Represents a particular method of
 * addressing an item (or under which conditions),
 * aligned to the used bus system:
 * <li> Node Number</li>
 * <li>    Node->Channel</li>
 * <li>           Container->Channel</li>
 * <li>               Container->Item</li>
 * 
 */
public interface NodeItem extends TSLItem, PropertyChangeable {

	/**
     * @return Index according to Node
     */
    public int getNodeIndex();

    /**
     * Gets Package ID.
     * 
     * @return Package ID
     */
    public int getPackageId();
}
