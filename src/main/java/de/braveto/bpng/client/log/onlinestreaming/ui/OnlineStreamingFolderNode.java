/*
 * Provides the tree folder that holds the online streaming configs. createInstance builds the
 * children through the node factory, with false in Children.create meaning they are created
 * synchronously. It also puts a table panel provider into the folder's lookup, so selecting the
 * folder can show a panel for all configs. The folder's name comes from the resource bundle, and
 * it offers no actions.
 */
package de.braveto.bpng.client.log.onlinestreaming.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingFolderNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.log.onlinestreaming.model.OnlineStreaming;

import java.util.ResourceBundle;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.Lookup;
import org.openide.util.lookup.Lookups;

/**
 * Default folder node for online streaming
 */
@SuppressWarnings("serial")
class OnlineStreamingFolderNode extends ValidatingFolderNode {

    /**
     * Finds Bundle.properties in this class's package by turning the package name into a resource
     * path.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(OnlineStreamingFolderNode.class.getPackage().getName().replace(".","/").concat("/Bundle"));

    /**
     * Creates the folder with one node per online streaming config; selecting the folder shows the
     * table of all loggers.
     */
    public static OnlineStreamingFolderNode createInstance(ConfigFileList<OnlineStreaming> onlineStreamings, ConfigurationUIService uiService) {
        return new OnlineStreamingFolderNode(Children.create(new OnlineStreamingNodeFactory(onlineStreamings, uiService), false),
                Lookups.singleton(new OnlineStreamingTSLPanelProvider(onlineStreamings, uiService)), uiService);
    }

    /**
     * Constructor
     *
     * @param children for online streaming
     */
    public OnlineStreamingFolderNode(Children children, Lookup lookup, ConfigurationUIService uiService) {
        super(children, lookup, uiService);
        // A missing bundle key throws MissingResourceException here, so construction fails.
        this.setName(BUNDLE.getString("OnlineStreamingFolderNode.name"));
    }

    @Override
    public Action[] getActions(boolean context) {
        // An empty array gives the folder no context menu actions.
        return new Action[0];
    }
}
