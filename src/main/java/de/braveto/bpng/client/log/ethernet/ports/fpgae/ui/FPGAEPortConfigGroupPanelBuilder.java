/*
 * Builds the port-group configuration panel for an FPGA configuration and wires it to that
 * configuration. createPresenter creates the panel and its presenter. initBindings fills the
 * panel's node tree, columns and port labels, hides controls this panel does not use and attaches
 * the shared bindings object. initValidators puts the logging-mode combo box under the presenter's
 * validation group. createPresenter must run before the other two, because both use panel and
 * presenter, which stay null until then.
 */
package de.braveto.bpng.client.log.ethernet.ports.fpgae.ui;

import de.braveto.bpng.client.app.validation.ComboBoxNotEmptyValidator;
import de.braveto.bpng.client.app.validation.ValidateItemListener;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.PortConfigGroupPanel;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.PortConfigGroupPanelPresenter;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.overview.group.FPGAEPortGroupNode;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.overview.group.FPGAESocketNodeFactory;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.FPGAEConfig;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;

class FPGAEPortConfigGroupPanelBuilder implements ConfigPanelBuilderInterface {

    /**
     * Null until createPresenter runs, so getPresenter returns null before that call.
     */
    private PortConfigGroupPanelPresenter presenter;
    private PortConfigGroupPanel panel;

    private final FPGAEConfig fpgaeConfig;
    private final FPGAEPortConfigGroupBindings portConfigBindings;
    private final ConfigurationUIService uiService;

    FPGAEPortConfigGroupPanelBuilder(FPGAEConfig fpgaeConfig, ConfigurationUIService uiService) {
        this.fpgaeConfig = fpgaeConfig;
        // Built eagerly from the same config and UI service, but it only takes effect once
        // initBindings calls bind() on it.
        portConfigBindings = new FPGAEPortConfigGroupBindings(fpgaeConfig, uiService);
        this.uiService = uiService;
    }

    @Override
    public void createPresenter() {
        // The panel's layout flag comes from the FPGA variant: the panel is told whether this is a
        // simple port forwarding system.
        panel = new PortConfigGroupPanel(fpgaeConfig.getFPGAEVariant().isSimplePortForwardingSystem());
        presenter = new PortConfigGroupPanelPresenter(panel);
    }

    @Override
    public ConfigPanelPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initBindings() {
        // The hidden root wraps the socket nodes from the factory, which shares the panel's
        // explorer manager; the false argument makes NetBeans create the children synchronously
        // instead of in the background.
        panel.getExplorerManager().setRootContext(new AbstractNode(Children.create(new FPGAESocketNodeFactory(fpgaeConfig, panel.getExplorerManager(), uiService), false)));
        panel.setRootNodeVisible(false);

        panel.setColumns(FPGAEPortGroupNode.getColumnProperties(fpgaeConfig));
        panel.getPortLabelPanel().setPortChannels(fpgaeConfig.getPortChannels());

        // This panel does not use the link name or link management mode, so those controls are
        // hidden.
        panel.getLinkNameField().setVisible(false);
        panel.getLinkNameLabel().setVisible(false);
        panel.getLinkManagementModeCheckBox().setVisible(false);
        portConfigBindings.addPortModeBinding(panel.getLoggingModeComboBox());
        portConfigBindings.addDisplayLabelChangeListener(panel);

        // 5E configurations get no HTML panel at all; every other configuration binds it.
        if (fpgaeConfig.is5E()) {
            panel.getHtmlPanel().setVisible(false);
        } else {
            portConfigBindings.bindHtmlPanel(panel.getHtmlPanel());

        }
        // Called last, after every individual binding and listener above has been registered.
        portConfigBindings.bind();
    }

    @Override
    public void initValidators() {
        presenter.getValGroup().add(panel.getLoggingModeComboBox(), new ComboBoxNotEmptyValidator());
        // Each selection change in the combo box re-runs the whole validation group, so the
        // not-empty check follows the user's choice.
        panel.getLoggingModeComboBox().addItemListener(new ValidateItemListener(presenter.getValGroup()));
    }

}
