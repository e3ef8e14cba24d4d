/*
 * Leaf node for the general CCP/XCP settings of one folder, whose validation and panel handling
 * come from ValidatingNode with the provider passed in. The label always comes from the bundle.
 */
package de.braveto.bpng.client.ccpxcp.view.tree;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;

import java.util.ResourceBundle;

import org.openide.nodes.Children;
import org.openide.util.Lookup;

public class GeneralNode extends ValidatingNode {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(GeneralNode.class
            .getPackage().getName().replace(".", "/").concat("/Bundle"));

    /**
     * Package-private; CcpXcpFolderChildFactory creates it with a lookup holding the model and the
     * general panel provider.
     */
    GeneralNode(Children children, Lookup lkp, ConfigPanelProviderBase configPanelProvider, ConfigurationUIService uiService) {
        super(children, lkp, configPanelProvider, uiService);
    }

    @Override
    public String getDisplayName() {
        return BUNDLE.getString("CcpXcpGeneralNode.DisplayName");
    }

    @Override
    protected void setNodeDisplayName() {
        // ignore automatically created display name change events
    }

}
