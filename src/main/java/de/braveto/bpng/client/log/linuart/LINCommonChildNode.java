/*
 * Leaf node for the LIN common settings of one package. Its lookup exposes the common-settings
 * panel provider and the common properties, and its display name combines a bundle label with the
 * package id.
 */
package de.braveto.bpng.client.log.linuart;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.LINCommon;

import java.util.List;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class LINCommonChildNode extends ValidatingNode {

    /**
     * Taken from the common properties once at construction; later changes to their package id do
     * not reach the display name.
     */
    private final int packageId;

    public LINCommonChildNode(LINCommon linCommon, List<? extends LINChannelProvider> channelProvider, ConfigurationUIService uiService) {
        this(new LINCommonPanelProvider(linCommon, channelProvider, uiService), linCommon, uiService);
    }

    private LINCommonChildNode(final LINCommonPanelProvider panel, final LINCommon commonProperties, ConfigurationUIService uiService) {
        // Leaf node with a fixed lookup of the panel provider and the common properties, so both
        // can be found by lookup.
        super(Children.LEAF, Lookups.fixed(panel, commonProperties), panel, uiService);
        this.packageId = commonProperties.getPackageId();

        initChangeListener();
    }

    public void setNodeName(String name) {
        super.setName(name);
    }

    public String getNodeName() {
        return this.getName();
    }

    @Override
    public Action[] getActions(boolean popup) {
        // Empty array: the node offers no context-menu actions.
        return new Action[]{};
    }

    protected void setNodeDisplayName() {
        // Name built from the "CommonSettings.name" bundle text and the cached package id.
        setDisplayName(generateNodeName(NbBundle.getMessage(LINFolderNode.class, "CommonSettings.name"), this.packageId));
    }

}
