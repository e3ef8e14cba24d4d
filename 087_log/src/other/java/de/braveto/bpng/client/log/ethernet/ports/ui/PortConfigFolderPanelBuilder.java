/*
 * Builds the ethernet port configuration folder panel and its presenter in separate steps that
 * share the builder's panel and presenter fields. createPresenter must run first, because
 * initBindings and initValidators dereference both fields, which stay null until then.
 * initBindings fills the panel's tree with one node per socket and wires the logging-mode
 * bindings. initValidators hooks the logging-mode combo box into the presenter's validation group.
 */
package de.braveto.bpng.client.log.ethernet.ports.ui;

import de.braveto.bpng.client.app.ui.HelpAction;
import de.braveto.bpng.client.app.validation.ComboBoxNotEmptyValidator;
import de.braveto.bpng.client.app.validation.ValidateItemListener;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.log.ethernet.ports.model.FPGAEConfig;
import de.braveto.bpng.client.log.ethernet.ports.ui.ethsock.EthSocketNode;
import de.braveto.bpng.client.log.ethernet.ports.ui.ethsock.EthSocketNodeFactory;

import org.netbeans.validation.api.Validator;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.HelpCtx;

class PortConfigFolderPanelBuilder {

    private final FPGAEConfig fpgaeConfig;
    private final PortConfigFolderBindings portConfigBindings;
    /**
     * Set only by createPresenter. Each call replaces both this field and the presenter with fresh
     * instances.
     */
    private PortConfigFolderPanel panel;
    private PortConfigFolderPanelPresenter presenter;
    private final ConfigurationUIService uiService;

    PortConfigFolderPanelBuilder(FPGAEConfig fpgaeConfig, PortConfigFolderBindings portConfigBindings,
            ConfigurationUIService configUIService) {
        this.fpgaeConfig = fpgaeConfig;
        this.portConfigBindings = portConfigBindings;
        this.uiService = configUIService;
    }

    void createPresenter() {
        panel = new PortConfigFolderPanel();
        presenter = new PortConfigFolderPanelPresenter(fpgaeConfig, panel);
    }

    ConfigPanelPresenter getPresenter() {
        return presenter;
    }

    void initBindings() {
        // Set root node to have a node for every socket in every port
        panel.getExplorerManager().setRootContext(
                new AbstractNode(Children.create(
                        new EthSocketNodeFactory(fpgaeConfig, panel.getExplorerManager(), uiService), false)));

        // The root is only a container for the socket nodes, so hiding it leaves those nodes as
        // the top-level rows.
        panel.setRootNodeVisible(false);
        panel.setColumns(EthSocketNode.getColumnProperties(fpgaeConfig));
        panel.getPortLabelPanel().setConfig(fpgaeConfig);
        panel.setSwitchName(fpgaeConfig.getVersion().getSwitchName());
        panel.getHelpButton().addActionListener(
                new HelpAction(new HelpCtx("config.ethernet.ports")));

        // Both registrations happen before bind(), so the single bind call covers the logging-mode
        // combo box and the label listener together.
        portConfigBindings.addPortModeBinding(panel.getLoggingModeComboBox());
        portConfigBindings.addDisplayLabelChangeListener(fpgaeConfig.getPackageId(), panel);
        portConfigBindings.bind();
    }

    void initValidators() {
        // An empty logging-mode selection is reported through the presenter's validation group.
        presenter.getValGroup().add(panel.getLoggingModeComboBox(),
                (Validator) new ComboBoxNotEmptyValidator());

        // Re-validates the group on every selection change, so the error state follows the combo
        // box immediately.
        panel.getLoggingModeComboBox().addItemListener(new ValidateItemListener(
                presenter.getValGroup()));
    }
}
