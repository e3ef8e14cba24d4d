/*
 * Builds the configuration panel for one FPGAE socket. The constructor creates the panel from the
 * config's feature flags and prepares the bindings. createPresenter must run before initBindings,
 * because initBindings adds validators to the presenter's validation group in several branches.
 * initBindings shows, hides or enables controls per feature flag, adds each binding and calls
 * bind() once. It also hooks up filters, validation, port forwarding and a listener that keeps
 * tap-partner sockets aligned.
 */
package de.braveto.bpng.client.log.ethernet.ports.fpgae.ui;

import de.braveto.bpng.client.app.util.HiddenFeatures;
import de.braveto.bpng.client.app.validation.ValidateItemListener;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.log.ethernet.filter.ui.DoublyEvenValidator;
import de.braveto.bpng.client.log.ethernet.filter.ui.FilterPanelFactory;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.PortConfigChildPanel;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.PortConfigChildPanelPresenter;
import de.braveto.bpng.client.log.ethernet.ports.fpgae.model.EthSocketConfig;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;

public class FPGAEPortConfigChildPanelBuilder implements ConfigPanelBuilderInterface {
    private final FGPAEPortContext context;
    private final PortConfigChildPanel panel;
    private final FPGAEPortConfigChildBindings portConfigBindings;

    /**
     * Null until createPresenter runs; getPresenter returns whatever is set then.
     */
    private PortConfigChildPanelPresenter presenter;

    FPGAEPortConfigChildPanelBuilder(FGPAEPortContext context) {
        this.context = context;
        this.panel = new PortConfigChildPanel(
                context.getFpgaeConfig().getPackageId(),
                context.getFpgaeConfig().getFPGAEVariant().isSwitchModeAvailable(),
                context.getUiService(),
                context.getFpgaeConfig().isLinkManagementActive(),
                context.getFpgaeConfig().isPhyModeActive(),
                context.getChannel().isNoMessageLostModeSupported());

        // Ethernet spy controls are hidden for every FPGAE socket, whatever the feature flags.
        panel.hideEthSpyElements();
        // Bindings are created here but added and bound only in initBindings.
        this.portConfigBindings = new FPGAEPortConfigChildBindings(context, panel);
    }

    @Override
    public void createPresenter() {
        presenter = new PortConfigChildPanelPresenter(panel);
    }

    @Override
    public void initBindings() {

        // Visibility and enabled state come from two separate flags, so the checkbox can be shown
        // but disabled.
        panel.getLinkManagementCheckBox().setVisible(context.getFpgaeConfig().isLinkManagementEnabled());
        panel.getLinkManagementCheckBox().setEnabled(context.getFpgaeConfig().isLinkManagementActive());

        // Shown and enabled together; addPhyModeBinding below runs under the same flag.
        panel.getPhyModeComboBox().setVisible(context.getFpgaeConfig().isPhyModeActive());
        panel.getPhyModeComboBox().setEnabled(context.getFpgaeConfig().isPhyModeActive());

        panel.setBroadRReachSupported(context.getFpgaeConfig().isBroadRReachFeatureActive());

        panel.getBusListCheckBox().setVisible(context.getFpgaeConfig().getBusSpec().isAvailable());

        panel.getNameField().setEditable(context.getFpgaeConfig().isNameEditable());

        // Bindings
        portConfigBindings.addActiveBinding();
        // Bindings from here to bind() only register with the binding group; they take effect
        // together when bind() runs.
        portConfigBindings.addSpyBinding();
        portConfigBindings.addKeepAwakeBinding(context.getFpgaeConfig().isKeepAwakeEnabled());
        portConfigBindings.addSpeedBinding(context.getChannel());
        portConfigBindings.bindSpeedDesc();
        portConfigBindings.addChannelNoBinding();
        portConfigBindings.addPortNameBinding();
        portConfigBindings.addSocketTypeBinding(context.getChannel());
        // Without the feature, the BroadR-Reach control is switched off and gets no binding.
        if (context.getFpgaeConfig().isBroadRReachFeatureActive()) {
            portConfigBindings.addBroadRReachModeBinding(context.getChannel());
            portConfigBindings.addBroadRReachModeEnabledBinding(context.getChannel());
        } else {
            panel.setBroadRReachEnabled(false);
        }
        if (context.getFpgaeConfig().isPhyModeActive()) {
            portConfigBindings.addPhyModeBinding();
        }

        // Spy
        panel.setPacketLengthVisible(context.getFpgaeConfig().isMaxPacketLengthSupported());
        // The max length field must parse as an integer, lie in a range and pass the doubly-even
        // check. All three validators share the presenter's group, so each problem is reported
        // there.
        if (context.getFpgaeConfig().isMaxPacketLengthSupported()) {
            portConfigBindings.addMaxLengthBinding(panel.getMaxLengthField());
            presenter.getValGroup().add(panel.getMaxLengthField(), StringValidators.REQUIRE_VALID_INTEGER);
            // The upper bound is 2000 unless the hidden feature disabling spy length validation is
            // on, which raises it to 65532.
            final int maxLength = HiddenFeatures.getDefault().isDisableSpyPacketLengthValidation() ? 65532 : 2000;
            presenter.getValGroup().add(panel.getMaxLengthField(), StringValidators.numberRange(0, maxLength));
            presenter.getValGroup().add(panel.getMaxLengthField(), new DoublyEvenValidator());
        }

        // Filters
        if (context.getFpgaeConfig().isCombinedFilterModeFeatureActive()) {
            portConfigBindings.addFilterModeBinding();
        } else {
            // The filter mode binding is only added when the panel is visible, so hidden panels
            // are left unbound.
            panel.setPortFilterVisible(false);
        }
        if (context.getFpgaeConfig().isMacFilterSupported()) {
            // Each filter panel the config supports is built here and registers its own bindings
            // and validators with the shared bindings and presenter.
            FilterPanelFactory.buildMacFilter(panel, context.getChannel(), portConfigBindings, presenter);
        }
        if (context.getFpgaeConfig().isIpFilterSupported()) {
            FilterPanelFactory.buildIpFilter(panel, context.getChannel(), portConfigBindings, presenter);
        }
        if (context.getFpgaeConfig().isPortFilterSupported()) {
            FilterPanelFactory.buildPortFilter(panel, context.getChannel(), portConfigBindings, presenter);
        }
        if (context.getFpgaeConfig().isVlanFilterSupported()) {
            FilterPanelFactory.buildVlanFilter(panel, context.getChannel(), portConfigBindings, presenter);
        }

        // On hardware without gigabit, picking 1 Gbit is flagged; the item listener revalidates
        // whenever the speed box changes.
        if (!context.getFpgaeConfig().isGigabitSupported()) {
            presenter.getValGroup().add(panel.getSpeedBox(), new EthernetSpeed1GValidator());
            panel.getSpeedBox().addItemListener(new ValidateItemListener(presenter.getValGroup()));
        }

        portConfigBindings.addNameBinding();
        portConfigBindings.addDisplayLabelChangeListener(context.getUiService());
        portConfigBindings.addSwitchModeBinding();
        // Only variants that offer switch mode revalidate on socket type change. Elsewhere the
        // switch mode checkbox is forced on and locked.
        if (context.getFpgaeConfig().getFPGAEVariant().isSwitchModeAvailable()) {
            // revalidate when the socket type changes
            portConfigBindings.addPerformValidationBindingTo(
                    panel.getSocketTypeBox(),
                    presenter.getValGroup());
        } else {
            panel.getSwitchModeCheckBox().setSelected(true);
            panel.getSwitchModeCheckBox().setEnabled(false);
        }

        portConfigBindings.addEnableBindings();
        // Activates every binding registered above in a single call.
        portConfigBindings.bind();

        // On 5E the port forwarding checkbox and peer button are hidden and get no listeners.
        if (context.getFpgaeConfig().is5E()) {
            // no port forwarding for 5E
            panel.getPortForwarding().setVisible(false);
            panel.getPeerPortButton().setVisible(false);

        } else {
            // port forwarding
            portConfigBindings.addPortForwardingBinding();
            // Registered after bind(), so the forwarding and peer-port wiring does not go through
            // the binding group.
            portConfigBindings.bindPortForwardingText();
            // Peer Port
            portConfigBindings.addGotoPeerActionListener(panel.getPeerPortButton());
        }

        // align tap sockets
        context.getChannel().addPropertyChangeListener(new TapModeListener(context.getChannel()));
    }

    @Override
    public ConfigPanelPresenter getPresenter() {
        return presenter;
    }

    /**
     * Copies this socket's active and speed values to its tap partner. It acts on any tapMode
     * change, and on active or speed changes only while tap mode is on.
     */
    private static class TapModeListener implements PropertyChangeListener {
        private final EthSocketConfig ethSocket;

        public TapModeListener(EthSocketConfig ethSocket) {
            this.ethSocket = ethSocket;
        }

        @Override
        public void propertyChange(PropertyChangeEvent pce) {
            if ("tapMode".equals(pce.getPropertyName())) {
                alignTapSockets();
            } else if (("active".equals(pce.getPropertyName()) || "speed".equals(pce.getPropertyName())) && ethSocket.isTapMode()) {
                alignTapSockets();
            }
        }

        private void alignTapSockets() {
            // A missing partner is treated as an inconsistent config and stops the alignment with
            // an exception.
            EthSocketConfig partnerSocket = ethSocket.getTapPartner();

            if (partnerSocket == null) {
                throw new IllegalStateException("Tap partner socket not found");
            }

            // Writes only on a difference. If the partner carries its own listener, its echo finds
            // the values equal and the exchange ends after one round.
            if (ethSocket.isActive() != partnerSocket.isActive()) {
                partnerSocket.setActive(ethSocket.isActive());
            }

            if (ethSocket.getSpeed() != partnerSocket.getSpeed()) {
                partnerSocket.setSpeed(ethSocket.getSpeed());
            }
        }
    }

}
