/*
 * Defines a leaf node in the configuration tree for remote-control voice recording that offers no
 * actions. Its lookup holds the panel provider followed by the properties of every config file,
 * built in a static helper because it must exist before the superclass constructor runs.
 */
package de.braveto.bpng.client.log.remotectrl;

import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.general.GeneralNodeTree;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class RemoteCtrlChildNode extends ValidatingNode {

    public RemoteCtrlChildNode(ConfigFileList<? extends RemoteCtrlConfigFile> configFiles) {
        this(new RemoteControlPanelProvider(configFiles), configFiles);
    }

    /**
     * The provider is made once in the public constructor and passed through here so the same
     * instance goes both into the lookup and to the superclass.
     */
    private RemoteCtrlChildNode(RemoteControlPanelProvider panel, ConfigFileList<? extends RemoteCtrlConfigFile> configFiles) {
        super(Children.LEAF, Lookups.fixed(createLookupObjectArray(panel, configFiles)), panel);
        initChangeListener();
    }

    @Override
    public Action[] getActions(boolean popup) {
        return new Action[0];
    }

    @Override
    protected void setNodeDisplayName() {
        this.setDisplayName(NbBundle.getMessage(GeneralNodeTree.class, "STR_RCVOICE_RECORDING"));
    }

    private static Object[] createLookupObjectArray(RemoteControlPanelProvider panel, ConfigFileList<? extends RemoteCtrlConfigFile> configFiles) {
        // One slot for the provider plus one per file: two files give an array of length three,
        // with the provider at index 0.
        Object[] retVal = new Object[configFiles.size() + 1];
        retVal[0] = panel;
        int i = 1;
        for (RemoteCtrlConfigFile g : configFiles) {
            retVal[i++] = g.getRemoteControlProperties();
        }
        return retVal;
    }
}
