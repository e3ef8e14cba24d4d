/*
 * A leaf node for the "Name" settings that is backed by a NamePanelProvider over the given general
 * configs. Its lookup holds the provider followed by the NameProperties of each config.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.lookup.Lookups;

public class NameChildNode extends ValidatingNode {

    /**
     * Delegates to the private constructor so that one provider instance is both placed in the
     * lookup and passed to the superclass as the panel. The change listener is registered only
     * after the superclass is set up.
     */
    public NameChildNode(final ConfigFileList<? extends GeneralConfig> configFile) {
        this(new NamePanelProvider(configFile), configFile);
        initChangeListener();
    }

    private NameChildNode(final NamePanelProvider panel, final ConfigFileList<? extends GeneralConfig> configFile) {
        super(Children.LEAF, Lookups.fixed(createLookupObjectArray(panel, configFile)), panel);
    }

    @Override
    public Action[] getActions(boolean popup) {
        // An empty array gives the node no context-menu actions.
        return new Action[]{};
    }

    @Override
    protected void setNodeDisplayName() {
        setDisplayName("Name");
    }

    /**
     * Index 0 holds the panel provider, and indexes 1 to n hold each config's NameProperties in
     * iteration order. With two configs, for example, the array has length 3.
     */
    private static Object[] createLookupObjectArray(final NamePanelProvider panel, final ConfigFileList<? extends GeneralConfig> configFiles) {
        final Object[] retVal = new Object[configFiles.size() + 1];

        retVal[0] = panel;

        int i = 1;

        for (GeneralConfig g : configFiles) {
            retVal[i++] = g.getNameProperties();
        }

        return retVal;
    }
}
