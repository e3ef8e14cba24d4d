package de.braveto.bpng.client.configmanager.api.interfaces;

/**
 * Basic interface for items which has an index (starting at 0) and a package id in the TSL stream.
 * The node index references to the node ID in the TSL stream, but has to start with 0
 * (node id = node index + 1).
 * The package ID is a hardware only property and can not be changed via ConfigManager.
 * Example: The second CAN channel node ID is 2 resulting in node index 1.
 * The package ID points to the Module in the device this item is mapped to and should not be used for GUI functions.
 */
public interface NodeItem extends TSLItem {

    /**
     * 0-based; equals the TSL node ID minus 1, e.g. node ID 2 gives index 1.
     */
    int getNodeIndex();

    /**
     * Points to the hardware module; not for GUI use and not changeable here.
     */
    int getPackageId();
}
