/*
 * A leaf node in a NetBeans node tree for remote control configuration, with no context actions.
 * Its fixed lookup holds a panel provider followed by the properties of every config file. The
 * public constructor creates the provider from the files and passes it on to the private one. Java
 * allows no local variable before super(), so this is how one provider instance reaches both the
 * lookup and the super constructor.
 */
package de.braveto.bpng.client.log.remotectrl;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class RemoteCtrlChildNode extends ValidatingNode {

    public RemoteCtrlChildNode(final ConfigFileList<? extends RemoteCtrlConfigFile> configFiles, ConfigurationUIService uiService) {
        this(new RemoteControlPanelProvider(configFiles, uiService), configFiles, uiService);

    }

    private RemoteCtrlChildNode(final RemoteControlPanelProvider panel, final ConfigFileList<? extends RemoteCtrlConfigFile> configFiles, ConfigurationUIService uiService) {
        super(Children.LEAF, Lookups.fixed(createLookupObjectArray(panel, configFiles)), panel, uiService);

        // Runs only after the super constructor has received the lookup and the panel.
        initChangeListener();
    }

    @Override
    public Action[] getActions(boolean popup) {
        // An empty array leaves the node with no popup actions.
        return new Action[0];
    }

    @Override
    protected void setNodeDisplayName() {
        // The display name comes from the resource bundle key next to this class.
        setDisplayName(NbBundle.getMessage(RemoteCtrlChildNode.class, "RemoteCtrlChildNode.name"));
    }

    private static Object[] createLookupObjectArray(final RemoteControlPanelProvider panel, final ConfigFileList<? extends RemoteCtrlConfigFile> configFiles) {
        // Slot 0 holds the provider, followed by one slot per file. With two files, for example,
        // the array has length 3: provider, props1, props2.
        Object[] retVal = new Object[configFiles.size() + 1];
        retVal[0] = panel;

        int i = 1;
        for (RemoteCtrlConfigFile g : configFiles) {
            retVal[i++] = g.getRemoteControlProperties();
        }
        return retVal;
    }
}
