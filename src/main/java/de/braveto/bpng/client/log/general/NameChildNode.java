/*
 * Leaf tree node for the name settings of general configs: a NamePanelProvider supplies the
 * editor, and the node's lookup exposes that panel together with each config's name properties.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.lookup.Lookups;

public class NameChildNode extends ValidatingNode {

    /**
     * Creates a new instance of NameChildNode
     */
    public NameChildNode(
        ConfigFileList<? extends GeneralConfig> configFiles,
        ConfigFileList<? extends TSLDeviceTypeProperty> tslConfig,
        ConfigurationUIService uiService) {

        // The panel is built inside the this(...) argument because delegation must come first in a
        // constructor, and the private constructor needs that same panel instance both as the
        // editor and inside the lookup.
        this(new NamePanelProvider(configFiles, tslConfig, uiService), configFiles, uiService);
        // Runs only after delegation has finished, so the panel and lookup are already in place.
        initChangeListener();
    }

    private NameChildNode(
        NamePanelProvider panel,
        ConfigFileList<? extends GeneralConfig> configFiles,
        ConfigurationUIService uiService) {

        super(Children.LEAF,
            Lookups.fixed(createLookupObjectArray(panel, configFiles)),
            panel, uiService);
    }

    @Override
    public Action[] getActions(boolean popup) {
        // An empty array gives the node no context menu actions.
        return new Action[] {};
    }

    @Override
    protected void setNodeDisplayName() {
        this.setDisplayName("Name");
    }

    // Lookup contents: the panel first, then the name properties of every config
    private static Object[] createLookupObjectArray(
        NamePanelProvider panel,
        ConfigFileList<? extends GeneralConfig> configFiles) {
        // One slot for the panel plus one per config; with two configs the array is [panel, name
        // properties of the first, name properties of the second].
        Object[] retVal = new Object[configFiles.size() + 1];
        retVal[0] = panel;
        int i = 1;
        for (GeneralConfig g : configFiles) {
            retVal[i++] = g.getNameProperties();
        }
        return (retVal);
    }
}
