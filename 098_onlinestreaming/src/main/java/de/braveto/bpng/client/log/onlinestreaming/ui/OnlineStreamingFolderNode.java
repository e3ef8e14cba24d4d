package de.braveto.bpng.client.log.onlinestreaming.ui;

import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;

import java.util.ResourceBundle;

import javax.swing.Action;

import org.openide.nodes.Children;

/**
 * Default folder node for online streaming
 */
@SuppressWarnings("serial")
class OnlineStreamingFolderNode extends ValidatingFolderNode {

    /**
     * Resolves the Bundle in this class's own package, so the key below must exist there.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(OnlineStreamingFolderNode.class.getPackage().getName().replace(".","/").concat("/Bundle"));

    /**
     * Constructor
     *
     * @param children for online streaming
     */
    public OnlineStreamingFolderNode(Children children) {
        super(children);
        this.setName(BUNDLE.getString("OnlineStreamingFolderNode.name"));
    }

    /**
     * An empty array leaves the folder with no context menu actions.
     */
    @Override
    public Action[] getActions(boolean context) {
        return new Action[0];
    }
}
