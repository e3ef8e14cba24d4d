package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;

import java.util.ResourceBundle;

import org.openide.nodes.Children;

/**
 * Top-level folder node under which the web app CAN nodes are listed.
 */
class WebAppFolderNode extends ValidatingFolderNode {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            WebAppFolderNode.class.getPackage().getName().replace(".", "/")
            .concat("/Bundle"));

    /**
     * Creates a new instance of WebAppFolderNode.
     *
     * @param child the children of the folder
     * @param packageId the package id of the web app configuration, shown in the name
     * @param uiService the configuration UI service
     */
    public WebAppFolderNode(Children child, int packageId, ConfigurationUIService uiService) {
        super(child, uiService);
        // The folder's name comes from the bundle, so it follows the locale.
        setName(ValidatingNode.generateNodeName(BUNDLE.getString(
                "WebAppFolderNode.FolderName.text"), packageId));
    }
}
