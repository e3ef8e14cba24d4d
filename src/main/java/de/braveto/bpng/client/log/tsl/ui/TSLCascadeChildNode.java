package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.ValidatingNode;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProvider;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelProviderDefault;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.util.List;

import javax.swing.Action;

import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/**
 * Leaf node for one TSL configuration's cascade settings. Its panel edits the bus start offsets
 * checked by the shared validator list.
 */
public class TSLCascadeChildNode extends ValidatingNode {

    private final int nodeIndex;
    protected final int packageId;

    /**
     * Constructor
     *
     * @param index
     * @param file
     * @param validator ValidatorList containing the validators searching for
     * range conflicts and handle the validation
     */
    public TSLCascadeChildNode(int index, TSLConfiguration file, List<TSLConfiguration> tslConfigurations, TSLCascadeBusRangeValidatorList validator, ConfigurationUIService uiService) {
        // The panel provider must be built before the super call, so it is created in a static
        // helper and passed to the private constructor.
        this(index, createTSLCascadePanelProvider(file, tslConfigurations, validator, uiService), file, uiService);
    }

    /**
     * Private Constructor
     *
     * @param index
     * @param panelProvider
     * @param file
     */
    private TSLCascadeChildNode(int index, final ConfigPanelProvider panelProvider, TSLConfiguration file, ConfigurationUIService uiService) {
        // The panel provider and the TSL file are placed in the node lookup so both can be found
        // through the node.
        super(Children.LEAF, Lookups.fixed(panelProvider, file), panelProvider, uiService);
        this.nodeIndex = index;
        // The package id is captured once at construction and is used for the display name
        // afterwards.
        this.packageId = file.getPackageId();
        initChangeListener();
    }

    /**
     * Sets the Name of the Node
     *
     * @param name Name to Set
     */
    public void setNodeName(String name) {
        setName(name);
    }

    /**
     * Returns the Name of the Node
     *
     * @return the Name of the Node
     */
    public String getNodeName() {
        return getName();
    }

    /**
     * Returns the Index of the Node
     *
     * @return the Index of the Node
     */
    public int getIndex() {
        return nodeIndex;
    }

    private static ConfigPanelProviderDefault createTSLCascadePanelProvider(TSLConfiguration file, List<TSLConfiguration> tslConfigurations, TSLCascadeBusRangeValidatorList validator, ConfigurationUIService uiService) {
        return new ConfigPanelProviderDefault(new TSLCascadePanelBuilder(file, tslConfigurations, new TSLCascadePanelBindings(uiService), validator));
    }

    @Override
    public Action[] getActions(boolean context) {
        // The node offers no context actions.
        return new Action[]{};
    }

    @Override
    protected void setNodeDisplayName() {
        // The display name combines the localized label with the package id captured at
        // construction.
        setDisplayName(generateNodeName(NbBundle.getMessage(TSLCascadeChildNode.class, "TSLCascadeChildNode.DisplayName"), packageId));
    }
}
