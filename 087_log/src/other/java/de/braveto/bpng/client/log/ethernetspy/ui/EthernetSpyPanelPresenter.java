package de.braveto.bpng.client.log.ethernetspy.ui;

import de.braveto.bpng.client.app.util.HiddenFeatures;
import de.braveto.bpng.client.app.validation.ComboBoxNotEmptyValidator;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenterSimple;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidatorUnit;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidators;
import de.braveto.bpng.client.log.ethernetspy.model.EthernetSpyChannelProperties;

import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.ui.ValidationGroup;

/**
 * Presenter implementation for Ethernet logger configuration panel.
 *
 * <p>
 * Presenters are used to control the interaction between a visual component and model classes.
 * <li>Presenters use bindings to synchronize a component state (e.g. the content of a JComboBox) with the model state (e.g. the list of available items to choose from).</li>
 * <li>Presenters requires {@link EthernetSpyChannelContext} to access {@link EthernetSpyChannelProperties}.</li></p>
 *
 * <p>Each channel node on the tree view has exactly one associated configuration panel (and therefor one presenter) that takes over user configuration.</p>
 */
public class EthernetSpyPanelPresenter extends ConfigPanelPresenterSimple {

    /**
     * Builds the config panel for one channel: first sets which widgets are visible for the port
     * type, then binds them to the model, then adds the input validations.
     */
    public static EthernetSpyPanelPresenter create(EthernetSpyChannelContext context) {
        EthernetSpyChannelProperties spyChannel = context.getSpyChannel();

        // create panel to create UI from it
        EthernetSpyPanel spyPanel = new EthernetSpyPanel();
        EthernetSpyPanelPresenter result = new EthernetSpyPanelPresenter(spyPanel);

        // dynamic visibility for some elements
        // wake up mode is only available if bus spec supports it
        spyPanel.getWakeUpBox().setVisible(spyChannel.isWakeUpSupported());
        // RJ45 and 100BASE-T1 widget groups are shown only for the matching physical port type; a
        // channel that is neither shows neither.
        spyPanel.setRJ45Visible(spyChannel.isRJ45());
        spyPanel.set100BaseT1Visible(spyChannel.is100BaseT1());

        // setup  data bindings
        initBindings(spyPanel, context, result);
        initValidations(spyPanel, context, result);

        return result;
    }

    // bindings are necessary to synchronize changes in UI and model
    private static void initBindings(final EthernetSpyPanel spyPanel, EthernetSpyChannelContext context, EthernetSpyPanelPresenter validator) {
        EthernetSpyChannelProperties spyChannel = context.getSpyChannel();

        EthernetSpyPanelBindings bindings = new EthernetSpyPanelBindings(context);

        // title and Names
        bindings.bindTitle(spyPanel);

        // The active checkbox is only bound in expert mode; otherwise it is hidden and never
        // bound, so it cannot change the model.
        if (HiddenFeatures.getDefault().isExpertMode()) {
            bindings.addActiveBinding(spyPanel.getActiveCheckBox());
        } else {
            // hide active checkbox outside expert mode
            spyPanel.getActiveCheckBox().setVisible(false);
        }
        bindings.addNameBinding(spyPanel, spyChannel.getBusSpec());

        // simple checkbox bindings to channel config
        bindings.addWakeUpBinding(spyPanel.getWakeUpBox());
        bindings.addKeepAwakeBinding(spyPanel.getKeepAwakeBox());
        bindings.addSpyBinding(spyPanel.getSpyLoggingCheckBox());
        if (HiddenFeatures.getDefault().isExpertMode()) {
            bindings.addSendBinding(spyPanel.getSendBox());
        } else {
            // hide "SEND" checkbox outside expert mode
            spyPanel.getSendBox().setVisible(false);
        }
        // Speed and auto-negotiation are bound only for RJ45 ports, and mode, cable length and TX
        // amplitude only for 100BASE-T1, matching the visibility set in create.
        if (spyChannel.isRJ45()) {
            bindings.addSpeedBinding(spyPanel.getSpeedBox(), spyPanel.getAutoNegCheckBox());
        }

        if (spyChannel.is100BaseT1()) {
            bindings.addModeBinding(spyPanel.getModeComboBox());
            bindings.addCableLengthBinding(spyPanel.getCableLengthComboBox());
            bindings.addTxAmplitudeBinding(spyPanel.getTxAmplitudeComboBox());
        }

        // Enable bindings are added after the value bindings and before bind(), so they take
        // effect together with all the others.
        bindings.addEnableBindings(spyPanel);


        // port forwarding binding
        bindings.addPortForwardingBinding(spyPanel.getPortForwarding());

        // change port forwarding label text
        bindings.bindPortForwardingText(spyPanel);

        // update html view if logging settings are changed
        bindings.bindHtmlPanel(spyPanel.getHtmlPanel());

        // finally establish bindings
        bindings.bind();

        // add handler for Peer button
        bindings.addGotoPeerActionListener(spyPanel.getPeerPortButton());

        // Connects the bindings to this presenter's validation after bind(), so validation sees
        // the established bindings.
        bindings.bindValidation(validator);
    }

    /**
     * Create all Validation Bindings for Ethernet Spy Bus Spec.
     */
    private static void initValidations(EthernetSpyPanel spyPanel, EthernetSpyChannelContext context, ConfigValidatorUnit validator) {
        ValidationGroup valGroup = validator.getValGroup();
        // Combo validators are added only for the combos shown and bound for this channel's
        // port type.
        if (context.getSpyChannel().isRJ45()) {
            valGroup.add(spyPanel.getSpeedBox(), (Validator) new ComboBoxNotEmptyValidator());
        }
        if (context.getSpyChannel().is100BaseT1()) {
            valGroup.add(spyPanel.getModeComboBox(), (Validator) new ComboBoxNotEmptyValidator());
            valGroup.add(spyPanel.getCableLengthComboBox(), (Validator) new ComboBoxNotEmptyValidator());
            valGroup.add(spyPanel.getTxAmplitudeComboBox(), (Validator) new ComboBoxNotEmptyValidator());
        }
        valGroup.add(spyPanel.getNameField(), ConfigValidators.channelNameValidators());
        // The speed box gets a second validator that compares this channel's speed with the
        // channel it forwards to in the same group.
        valGroup.add(spyPanel.getSpeedBox(), new PortForwardingSameSpeedValidator(
                context.getSpyGroup(), context.getSpyChannel()));
    }

    private EthernetSpyPanelPresenter(EthernetSpyPanel spyPanel) {
        super(spyPanel);
    }

    /**
     * Validate Ethernet Spy config data.
     *
     * @return always NO_ERROR
     */
    @Override
    protected ConfigError validateConfigImpl() {
        // Checks here are done by the validation group set up in initValidations.
        return ConfigError.NO_ERROR;
    }
}
