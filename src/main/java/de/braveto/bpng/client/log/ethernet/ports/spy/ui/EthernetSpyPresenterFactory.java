/*
 * Builds the configuration panel for one Ethernet spy channel and wires its bindings and
 * validators. The constructor creates the panel and the bindings object. A caller then runs
 * createPresenter, initBindings and initValidators in that order, because the last two read the
 * presenter field. initBindings shows or hides controls and adds only the bindings that the
 * channel's capabilities and config version support. It then calls bind() and sets the
 * link-management and phy-mode controls by hand. initValidators attaches field checks to the
 * presenter's validation group, among them a port-forwarding speed check against the peer channel.
 */
package de.braveto.bpng.client.log.ethernet.ports.spy.ui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.HiddenFeatures;
import de.braveto.bpng.client.app.validation.ComboBoxNotEmptyValidator;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidators;
import de.braveto.bpng.client.log.ethernet.filter.ui.DoublyEvenValidator;
import de.braveto.bpng.client.log.ethernet.filter.ui.FilterMaxLengthValidator;
import de.braveto.bpng.client.log.ethernet.filter.ui.FilterPanelFactory;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.PortConfigChildPanel;
import de.braveto.bpng.client.log.ethernet.ports.common.ui.PortConfigChildPanelPresenter;
import de.braveto.bpng.client.log.global.PhyMode;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;

public class EthernetSpyPresenterFactory implements ConfigPanelBuilderInterface{
    private final EthernetSpyChannelContext context;
    private final EthernetSpyPortConfigChildPanelBindings bindings;
    private final PortConfigChildPanel spyPanel;
    /**
     * Null until createPresenter runs; initValidators dereferences it, so calling it earlier
     * throws NullPointerException.
     */
    private PortConfigChildPanelPresenter presenter;

    public EthernetSpyPresenterFactory(EthernetSpyChannelContext context) {
        this.context = context;
        // The flags passed here come from the channel's FPGAE variant and capabilities and decide
        // which elements the panel builds.
        this.spyPanel = new PortConfigChildPanel(
                context.getChannel().getPackageId(),
                true,
                context.getUiService(),
                context.getChannel().getFPGAEVariant().isLinkManagementActive(),
                context.getChannel().getFPGAEVariant().isIeeeCompliantAvailable(),
                context.getChannel().isNoMessageLostModeSupported());
        // Spy channels don't use the FPGAE-specific elements, so they are hidden before any
        // binding is created.
        spyPanel.hideFPGAEElements();
        this.bindings = new EthernetSpyPortConfigChildPanelBindings(context, spyPanel);
    }

    @Override
    public void createPresenter() {
        presenter = new PortConfigChildPanelPresenter(spyPanel);
    }

    @Override
    public void initBindings() {
        // wakeable
        spyPanel.getWakeUpBox().setVisible(context.getChannel().isWakeable());

        // Visibility is set up front from the capabilities, and the matching bindings further down
        // are guarded by the same checks.
        spyPanel.setSpeedConfigVisible(context.getChannel().isSpeedAdjustable());
        spyPanel.setBroadRReachVisible(context.getChannel().isBroadRReach());
        spyPanel.set100BaseT1Visible(context.getChannel().is100BaseT1());
        spyPanel.set1000BaseT1PhyModeVisible(context.getChannel().isPhyModeSupported());

        // panel title
        bindings.bindTitle(spyPanel);
        bindings.addActiveBinding();
        bindings.addNameBinding();
        bindings.addPortNameBinding();
        bindings.addDisplayLabelChangeListener(context.getUiService());
        bindings.addWakeUpBinding();
        bindings.addKeepAwakeBinding(context.getChannel().isKeepAwakable());

        bindings.addSpyBinding();
        bindings.addChannelNoBinding();
        bindings.addSendBinding();
        if (context.getChannel().isSpeedAdjustable()) {
            bindings.addSpeedBinding(context.getChannel().getSpeedAdjustableEthernetPort());
        }

        if (context.getChannel().isBroadRReach()) {
            bindings.addBroadRReachModeBinding(context.getChannel().getBroadRReachEthernetPort());
            // Socket type and BroadR-Reach enabling are bound only for switchable ports, and they
            // work against the mini object, not the channel.
            if (context.getChannel().isBroadRReachSwitchable()) {
                spyPanel.enableSocketTypeElemenets();
                bindings.addBroadRReachModeEnabledBinding(context.getChannel().getMini());
                bindings.addSocketTypeBinding(context.getChannel().getMini());
            }
        } else {
            spyPanel.setBroadRReachEnabled(false);
        }

        if(context.getChannel().is100BaseT1()) {
            bindings.addCableLengthBinding();
            bindings.addTxAmplitudeBinding();
        }

        if(context.getChannel().is1000BaseT1()) {
            // Applies only to 1000BASE-T1 channels and is set independently of the BroadR-Reach
            // branch above.
            spyPanel.setIgnoreBroadRReachEnabled(true);
        }

        if (context.getChannel().isMini()) {
            spyPanel.getAutoNegCheckBox().setVisible(false);
            bindings.addUpdatePortLabelListener(context.getChannel().getMini());
        }

        bindings.bindSpeedDesc();

        bindings.addEnableBindings();

        bindings.addPortForwardingBinding();
        bindings.bindPortForwardingText();

        // Max length and packet filters are available only for configs at or above client version
        // 9.0.1; for older configs their controls are hidden.
        if(context.getChannel().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_1)) {
            bindings.addMaxLengthBinding(spyPanel.getMaxLengthField());
            // init filters
            FilterPanelFactory.buildMacFilter(spyPanel, context.getChannel(), bindings, presenter);
            FilterPanelFactory.buildIpFilter(spyPanel, context.getChannel(), bindings, presenter);
            if (context.getChannel().isIpPortFilterSupported()) {
                FilterPanelFactory.buildPortFilter(spyPanel, context.getChannel(), bindings, presenter);
            }
            FilterPanelFactory.buildVlanFilter(spyPanel, context.getChannel(), bindings, presenter);
        } else {
            spyPanel.getMaxLengthField().setVisible(false);
            spyPanel.getMaxLengthLabel().setVisible(false);
            spyPanel.getFilterTab().setVisible(false);
        }
        if(context.getChannel().isLinkManagementSupported()) {
            bindings.addLinkManagementBinding();
        }
        // Phy mode
        String phyMode = context.getChannel().getPhyMode();
        // The phy mode was read before any binding was added, and that earlier value is the one
        // applied to the combo at the end.
        if(context.getChannel().isPhyModeSupported()) {
            bindings.addPhyModeBinding();
        }
        if(context.getChannel().isNoMessageLostModeSupported()) {
            bindings.addNoMessageLostModeBinding();
        }

        // Binding and validation are set up only after every conditional binding above has been
        // added.
        bindings.bind();
        bindings.addGotoPeerActionListener(spyPanel.getPeerPortButton());

        bindings.bindValidation(presenter);

        if(context.getChannel().isLinkManagementSupported()) {
            // The box is ticked only when port forwarding is selected; after that it follows the
            // channel's stored link-management flag.
            spyPanel.getLinkManagementCheckBox().setSelected(!spyPanel.getPortForwarding().isSelected() ? false : context.getChannel().isLinkManagementEnabled());
            // The box is enabled only when link management is active on the channel and port
            // forwarding is selected.
            spyPanel.getLinkManagementCheckBox().setEnabled(!context.getChannel().isLinkManagementActive() ? false : spyPanel.getPortForwarding().isSelected());
            // The group flag is true only if link management is active and the box ended up
            // ticked; for example, active with forwarding off gives false.
            context.getGroup().setLinkManagementEnabled(!context.getChannel().isLinkManagementActive() ? false : spyPanel.getLinkManagementCheckBox().isSelected());
        } else {
            spyPanel.getLinkManagementCheckBox().setVisible(false);
        }
        if(context.getChannel().isPhyModeSupported() && phyMode != null) {
            // Index 0 is the IEEE entry, and any other stored value selects index 1.
            spyPanel.getPhyModeComboBox().setSelectedIndex(phyMode.equals(PhyMode.IEEE.xmlValue()) ? 0 : 1);
        }

    }

    @Override
    public void initValidators() {
        // The speed box gets two checks, this one and the forwarding speed check below, and each
        // must pass.
        presenter.getValGroup().add(spyPanel.getSpeedBox(),
                new ComboBoxNotEmptyValidator());
        presenter.getValGroup().add(spyPanel.getBroadRReachMode(),
                new ComboBoxNotEmptyValidator());
        presenter.getValGroup().add(spyPanel.getCableLengthComboBox(),
                new ComboBoxNotEmptyValidator());
        presenter.getValGroup().add(spyPanel.getTxAmplitudeComboBox(),
                new ComboBoxNotEmptyValidator());

        // unique name validation
        presenter.getValGroup().add(spyPanel.getNameField(),
                ConfigValidators.channelNameValidators());
        // Compares this channel's selected speed with the peer channel in the same group while
        // port forwarding is on.
        presenter.getValGroup().add(spyPanel.getSpeedBox(),
                new PortForwardingSameSpeedValidator(context.getGroup(), context.getChannel()));
        if(context.getChannel().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_1)) {
            if(context.getChannel().isfilterMaxLengthHigher2000Bytes())
                presenter.getValGroup().add(spyPanel.getMaxLengthField(), new FilterMaxLengthValidator(context.getChannel().getChannelTypeName() + " #" + (Integer.valueOf(context.getChannel().getChannelID()) + 1)));
            presenter.getValGroup().add(spyPanel.getMaxLengthField(), StringValidators.REQUIRE_VALID_INTEGER);
            // With the hidden feature on, the upper limit rises from 2000 to 65532.
            final int maxLength = HiddenFeatures.getDefault().isDisableSpyPacketLengthValidation() ? 65532 : 2000;
            // A value must pass all of these checks: valid integer, within 0 to maxLength, doubly
            // even, and, if the channel supports lengths above 2000 bytes, the filter max length
            // check.
            presenter.getValGroup().add(spyPanel.getMaxLengthField(), StringValidators.numberRange(0, maxLength));
            presenter.getValGroup().add(spyPanel.getMaxLengthField(), new DoublyEvenValidator());
        }
        if(context.getChannel().getFPGAEVariant().isIeeeCompliantAvailable()) {
            presenter.getValGroup().add(spyPanel.getPhyModeComboBox(),
                    new ComboBoxNotEmptyValidator());
        }
    }

    @Override
    public ConfigPanelPresenter getPresenter() {
        return presenter;
    }

    protected EthernetSpyPortConfigChildPanelBindings getBindings() {
        return bindings;
    }

    protected PortConfigChildPanel getSpyPanel() {
        return spyPanel;
    }
}
