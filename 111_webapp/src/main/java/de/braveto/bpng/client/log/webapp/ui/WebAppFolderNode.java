package de.braveto.bpng.client.log.webapp.ui;

import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;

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
     */
    public WebAppFolderNode(Children child) {
        super(child);
        // The folder's name comes from the bundle, so it follows the locale.
        setName(BUNDLE.getString(
                "WebAppFolderNode.FolderName.text"));
    }
}
