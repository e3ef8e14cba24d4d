/*
 * Builds the configuration panel for one Ethernet spy channel together with its presenter, then
 * hands both to EthernetSpyPanelBindings and to the validation group. create first shows or hides
 * the wake-up, RJ45 and 100BASE-T1 sections according to the channel's capabilities. It then wires
 * model and controls in initBindings and attaches field validators in initValidations. The
 * presenter itself serves as the ConfigValidatorUnit that the binding listeners trigger again on
 * relevant model changes.
 */
package de.braveto.bpng.client.log.ethernetspy.ui;

import de.braveto.bpng.client.app.validation.ComboBoxNotEmptyValidator;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidatorUnit;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidators;
import de.braveto.bpng.client.log.ethernetspy.model.EthernetSpyChannelProperties;

import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.ui.ValidationGroup;

public class EthernetSpyPanelPresenter extends ConfigPanelPresenterSimple {

    public static EthernetSpyPanelPresenter create(EthernetSpyChannelContext context) {
        EthernetSpyChannelProperties spyChannel = context.getSpyChannel();
        EthernetSpyPanel spyPanel = new EthernetSpyPanel();
        EthernetSpyPanelPresenter result = new EthernetSpyPanelPresenter(spyPanel);

        spyPanel.getWakeUpBox().setVisible(spyChannel.isWakeUpSupported());
        spyPanel.setRJ45Visible(spyChannel.isRJ45());
        spyPanel.set100BaseT1Visible(spyChannel.is100BaseT1());

        initBindings(spyPanel, context, result);
        initValidations(spyPanel, context, result);

        return result;
    }

    /**
     * Order matters here: every add call comes before bindings.bind(), which activates them
     * together. The goto-peer listener and the validation listeners are registered after that,
     * with the presenter passed in as the validator.
     */
    private static void initBindings(EthernetSpyPanel spyPanel,
            EthernetSpyChannelContext context,
            EthernetSpyPanelPresenter validator) {
        EthernetSpyChannelProperties spyChannel = context.getSpyChannel();
        EthernetSpyPanelBindings bindings = new EthernetSpyPanelBindings(context);
        bindings.bindTitle(spyPanel);
        bindings.addActiveBinding(spyPanel.getActiveCheckBox());
        bindings.addNameBinding(spyPanel, spyChannel.getBusSpec());
        bindings.addWakeUpBinding(spyPanel.getWakeUpBox());
        bindings.addKeepAwakeBinding(spyPanel.getKeepAwakeBox());
        bindings.addSpyBinding(spyPanel.getSpyLoggingCheckBox());
        bindings.addSendBinding(spyPanel.getSendBox());
        // Socket-specific bindings are made only for the matching socket type, because the
        // properties they bind belong to that socket's model.
        if (spyChannel.isRJ45()) {
            bindings.addSpeedBinding(spyPanel.getSpeedBox(), spyPanel.getAutoNegCheckBox());
        }
        if (spyChannel.is100BaseT1()) {
            bindings.addModeBinding(spyPanel.getModeComboBox());
            bindings.addCableLengthBinding(spyPanel.getCableLengthComboBox());
            bindings.addTxAmplitudeBinding(spyPanel.getTxAmplitudeComboBox());
        }
        bindings.addEnableBindings(spyPanel);
        bindings.addPortForwardingBinding(spyPanel.getPortForwarding());
        bindings.bindPortForwardingText(spyPanel);
        bindings.bindHtmlPanel(spyPanel.getHtmlPanel());
        bindings.bind();
        bindings.addGotoPeerActionListener(spyPanel.getPeerPortButton());
        bindings.bindValidation(validator);
    }

    /**
     * All checks go through the presenter's validation group: combos that must not be empty for
     * each socket type, the channel-name rules on the name field, and a port-forwarding check on
     * the speed box.
     */
    private static void initValidations(
            EthernetSpyPanel spyPanel,
            EthernetSpyChannelContext context,
            ConfigValidatorUnit validator) {
        ValidationGroup valGroup = validator.getValGroup();

        // Combo validators are added only for the combos shown and bound for this socket type.
        if (context.getSpyChannel().isRJ45()) {
            valGroup.add(spyPanel.getSpeedBox(), (Validator) new ComboBoxNotEmptyValidator());
        }
        if (context.getSpyChannel().is100BaseT1()) {
            valGroup.add(spyPanel.getModeComboBox(), (Validator) new ComboBoxNotEmptyValidator());
            valGroup.add(spyPanel.getCableLengthComboBox(), (Validator) new ComboBoxNotEmptyValidator());
            valGroup.add(spyPanel.getTxAmplitudeComboBox(), (Validator) new ComboBoxNotEmptyValidator());
        }
        valGroup.add(spyPanel.getNameField(), ConfigValidators.channelNameValidators());
        // Unlike the combo checks above, this one is added for every socket type and is given the
        // group and this channel.
        valGroup.add(spyPanel.getSpeedBox(),
                new PortForwardingSameSpeedValidator(context.getSpyGroup(), context.getSpyChannel()));
    }

    private EthernetSpyPanelPresenter(EthernetSpyPanel spyPanel) {
        super(spyPanel);
    }

    /**
     * Adds no check of its own; errors come from the fields registered in the validation group.
     */
    @Override
    protected ConfigError validateConfigImpl() {
        return ConfigError.NO_ERROR;
    }
}
