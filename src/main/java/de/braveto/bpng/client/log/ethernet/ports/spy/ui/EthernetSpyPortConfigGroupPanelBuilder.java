/*
 * Builds the configuration panel for an Ethernet Spy port group. createPresenter must run first:
 * it creates the panel and presenter fields that initBindings, initValidators and getPresenter
 * use, and those fields are null until then. initBindings shows one node per channel in an
 * explorer view, wires the group bindings made in the constructor, and hides link name or link
 * management controls when the first channel lacks that support. initValidators repeats the same
 * first-channel test, so the name validator is added only when the field is shown.
 */
package de.braveto.bpng.client.log.ethernet.ports.spy.ui;

import de.braveto.bpng.client.app.validation.ComboBoxNotEmptyValidator;
import de.braveto.bpng.client.app.validation.ValidateItemListener;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidators;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.PortConfigGroupPanel;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.PortConfigGroupPanelPresenter;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.overview.group.EthernetSpyChannelNodeFactory;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.overview.group.EthernetSpyPortGroupNode;
import de.braveto.bpng.client.log.ethernet.ports.spy.model.EthernetSpyGroupProperties;

import org.netbeans.validation.api.Validator;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * Ethernet specific implementation for port config group.
 */
public class EthernetSpyPortConfigGroupPanelBuilder implements ConfigPanelBuilderInterface {

    private final EthernetSpyGroupProperties group;
    private final EthernetSpyPortGroupBindings bindings;
    private PortConfigGroupPanel panel;
    private PortConfigGroupPanelPresenter presenter;
    private final ConfigurationUIService uiService;

    /**
     * Standard constructor for port panel, which creates
     * the underlying data bindings.
     *
     * @param group     Port group configuration object
     * @param uiService A default user interface service
     */
    public EthernetSpyPortConfigGroupPanelBuilder(EthernetSpyGroupProperties group, ConfigurationUIService uiService) {
        this.group = group;
        this.bindings = new EthernetSpyPortGroupBindings(group, uiService);
        this.uiService = uiService;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createPresenter() {
        // The panel layout depends on whether the group uses the simple port forwarding system.
        panel = new PortConfigGroupPanel(group.isSimplePortForwardingSystem());
        presenter = new PortConfigGroupPanelPresenter(panel);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initBindings() {
        // The root node is hidden further down. Its children come from a channel node factory that
        // shares the panel's explorer manager, and they are created synchronously because the flag
        // is false.
        Node rootNode = new AbstractNode(Children.create(
                new EthernetSpyChannelNodeFactory(group, panel.getExplorerManager(), uiService), false));
        panel.getExplorerManager().setRootContext(rootNode);
        panel.setRootNodeVisible(false);

        panel.setColumns(EthernetSpyPortGroupNode.getColumnProperties(group));

        panel.getPortLabelPanel().setPortChannels(group.getPortChannels());
        // The link management check box is passed to the port mode binding even when it is hidden
        // further down.
        bindings.addPortModeBinding(panel.getLoggingModeComboBox(), panel.getLinkManagementModeCheckBox());
        bindings.addDisplayLabelChangeListener(panel);

        // Add data bindings to configure group settings
        // Show link group name field only if link names are supported
        if (group.getPortChannels().iterator().next().isLinkNameSupported()) {
            // Support is judged from the first channel only. An empty channel list makes
            // iterator().next() throw NoSuchElementException.
            bindings.addLinkGroupNameBinding(panel.getLinkNameField());
        } else {
            // The field and its label are hidden together, so no unlabeled or orphaned control is
            // left on the panel.
            panel.getLinkNameField().setVisible(false);
            panel.getLinkNameLabel().setVisible(false);
        }

        // The same first-channel rule decides whether link management is forwarded to the bindings
        // or its check box is hidden.
        if (group.getPortChannels().iterator().next().isLinkManagementSupported()) {
            bindings.addLinkManagementForwardBinding(panel.getLinkManagementModeCheckBox());
        } else {
            panel.getLinkManagementModeCheckBox().setVisible(false);
        }

        // Bind help panel
        bindings.bindHtmlPanel(panel.getHtmlPanel());

        // bind() comes last, so every binding added above is activated together.
        bindings.bind();
    }

    @Override
    public ConfigPanelPresenter getPresenter() {
        return presenter;
    }

    /**
     * Adds validators for the logging mode and, if supported, the link name
     */
    @Override
    public void initValidators() {
        // Add combo box validation
        presenter.getValGroup().add(panel.getLoggingModeComboBox(), (Validator) new ComboBoxNotEmptyValidator());

        // Every item change in the logging mode combo re-runs the validation group, so clearing
        // the selection is reported at once.
        panel.getLoggingModeComboBox().addItemListener(new ValidateItemListener(presenter.getValGroup()));

        // If supported, add name input field validation
        if (group.getPortChannels().iterator().next().isLinkNameSupported()) {
            // The name validators are registered only under the same condition that left the link
            // name field visible in initBindings.
            presenter.getValGroup().add(panel.getLinkNameField(), ConfigValidators.channelNameValidators());
        }
    }
}
