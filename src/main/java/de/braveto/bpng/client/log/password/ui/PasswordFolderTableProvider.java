/*
 * Builds the table panel for one package's users. createConfigPanelPresenter makes a fresh
 * ExplorerManager, a root node whose children come from a UserTableNodeFactory, and an OutlineView
 * with permission columns, then hands all three to a FolderPanel. The manager must exist before
 * the root node is built, because the factory receives it.
 */
package de.braveto.bpng.client.log.password.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderBase;
import de.braveto.bpng.client.configmanager.baseapi.FolderPanel;

import java.util.ResourceBundle;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.view.OutlineView;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * Presents Password configuration in table form (outlineView).
 */
class PasswordFolderTableProvider extends ConfigPanelProviderBase {
    /**
     * Null before the first createConfigPanelPresenter call, and replaced by a new manager on each
     * call.
     */
    private ExplorerManager explorerManager;
    private final ConfigurationUIService uiService;

    /*$ get bundle reference to Bundle.properties dynamic at runtime $*/
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(PasswordFolderTableProvider.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    private final PasswordConfigFile pwConfigFile;
    
    public PasswordFolderTableProvider(PasswordConfigFile pwConfigFile, ConfigurationUIService uiService) {
        this.pwConfigFile = pwConfigFile;
        this.uiService = uiService;
    }

    private OutlineView createOutlineView() {
        OutlineView oView = new OutlineView(BUNDLE.getString("PasswordFolderTableProvider.outlineViewHeadline.text"));
        // The array alternates property name and column title, giving four columns: active, trace
        // data, configuration and firmware update.
        oView.setPropertyColumns(new String[] {
            "active",
                BUNDLE.getString("UserTableNode.outlineView.columnActive.name"),
                UserTraceDataProperty.NAME,
                BUNDLE.getString("UserTableNode.outlineView.columnTracedata.name"),
                UserConfigurationProperty.NAME,
                BUNDLE.getString("UserTableNode.outlineView.columnConfiguration.name"),
                UserFirmwareProperty.NAME,
                BUNDLE.getString("UserTableNode.outlineView.columnFwUpdate.name")
        });
        return oView;
    }

    private Node createRootNode(PasswordConfigFile pwConfigFile) {
        // The true flag computes the user rows asynchronously, so building the panel does not wait
        // on the factory.
        Children child = Children.create(new UserTableNodeFactory(pwConfigFile, uiService, explorerManager), true);
        Node root = new AbstractNode(child);
        
        return root;
    }

    @Override
    protected FolderPanel createConfigPanelPresenter() {
        // Must be assigned before createRootNode, which passes this field to the factory.
        explorerManager = new ExplorerManager();

        FolderPanel panel = new FolderPanel(createRootNode(pwConfigFile), createOutlineView(), explorerManager, uiService);
        
        return panel;
    }
}
