/*
 * Builds the cascade configuration panel and its presenter, then wires the panel to a
 * TSLConfiguration. The calls must come in a fixed order: createPresenter creates the panel and
 * presenter, initBindings hooks labels, combo box and channel-start fields to the model through
 * TSLCascadePanelBindings and activates them, and initValidators adds range checks afterwards. For
 * each bus field, initValidators asks the validator list for a validator. Fields whose bus has no
 * validator or no channels are disabled. All other fields get a non-negative number check and a
 * range check in the presenter's validation group, and any edit triggers revalidation.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;

/**
 * Builds TSL configuration panel.
 */
public class TSLCascadePanelBuilder {

    /**
     * Stays null until createPresenter runs. initBindings and the deferred validator code both
     * read it through this field.
     */
    private TSLCascadePanel panel;
    private final TSLCascadePanelBindings bindings;
    private final TSLConfiguration tslConfiguration;
    /**
     * Gives one range validator per bus type. A bus without a validator is treated like a bus with
     * zero channels.
     */
    private final TSLCascadeBusRangeValidatorList validatorList;
    /**
     * Set together with panel in createPresenter, so it is null before that call.
     */
    private TSLCascadePanelPresenter presenter;

    /**
     * Constructor.
     *
     * @param tslConfiguration      configuration
     * @param bindings      bindings between panel and configuration
     * @param validatorList Custom validator list
     */
    public TSLCascadePanelBuilder(TSLConfiguration tslConfiguration,
                                  TSLCascadePanelBindings bindings, TSLCascadeBusRangeValidatorList validatorList) {
        this.bindings = bindings;
        this.tslConfiguration = tslConfiguration;
        this.validatorList = validatorList;
    }

    /**
     * Must run before initBindings and initValidators, because both dereference panel and
     * presenter. Calling it again replaces both with new instances.
     */
    void createPresenter() {
        panel = new TSLCascadePanel();
        presenter = new TSLCascadePanelPresenter(tslConfiguration, panel);
    }

    /**
     * Returns null if createPresenter has not been called yet.
     */
    ConfigPanelPresenter getPresenter() {
        return presenter;
    }

    /**
     * Initializes and activates all bindings.
     */
    void initBindings() {
        // Unlike the other bindings, this is keyed only by the package id and not by a
        // configuration property. The label is refreshed through a change listener on the logger
        // list service.
        bindings.addDeviceNameBinding(tslConfiguration.getPackageId(), panel.getDeviceNameLabel());
        bindings.addTslNumberBinding(tslConfiguration, panel.getTslNumberLabel());
        bindings.addTslRoleBinding(tslConfiguration, panel.getTslRoleLabel());
        bindings.addTslCascadeBinding(tslConfiguration, panel.getCascadeModeComboBox());
        bindings.addAnalogChannelStartBinding(tslConfiguration, panel.getCascadeAnalogTextField());
        bindings.addCAMERAChannelStartBinding(tslConfiguration, panel.getCascadeCameraTextField());
        bindings.addCanChannelStartBinding(tslConfiguration, panel.getCascadeCANTextField());
        bindings.addDigitalInChannelStartBinding(tslConfiguration, panel.getCascadeDigitalInTextField());
        bindings.addEthernetChannelStartBinding(tslConfiguration, panel.getCascadeEthernetTextField());
        bindings.addFlexRayChannelStartBinding(tslConfiguration, panel.getCascadeFlexRayTextField());
        bindings.addLinChannelStartBinding(tslConfiguration, panel.getCascadeLINTextField());
        bindings.addFpgaEChannelStartBinding(tslConfiguration, panel.getCascadeFpgaETextField());
        bindings.addSerialChannelStartBinding(tslConfiguration, panel.getCascadeSerialTextField());
        bindings.addCcpXcpChannelStartBinding(tslConfiguration, panel.getCascadeCcpXcpTextField());
        // Activates every binding added above in one step. From this point the fields hold the
        // configuration's values, and their enabled state follows the device type.
        bindings.bind();
    }

    /**
     * Initializes TSL validation.
     */
    void initValidators() {
        // Queued on the event thread, so this code runs after the synchronous bindings have been
        // activated. A field disabled here therefore overrides the enabled state the device-type
        // binding gave it at bind time.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                addRangeValidator(panel.getCascadeAnalogTextField(), CascadingBusses.ANALOG_BUS);
                addRangeValidator(panel.getCascadeCameraTextField(), CascadingBusses.CAMERA_BUS);
                addRangeValidator(panel.getCascadeCANTextField(), CascadingBusses.CAN_BUS);
                addRangeValidator(panel.getCascadeDigitalInTextField(), CascadingBusses.DIGITAL_IN_BUS);
                addRangeValidator(panel.getCascadeEthernetTextField(), CascadingBusses.ETHERNET_BUS);
                addRangeValidator(panel.getCascadeFlexRayTextField(), CascadingBusses.FLEXRAY_BUS);
                addRangeValidator(panel.getCascadeFpgaETextField(), CascadingBusses.FPGAE_BUS);
                addRangeValidator(panel.getCascadeLINTextField(), CascadingBusses.LIN_BUS);
                addRangeValidator(panel.getCascadeSerialTextField(), CascadingBusses.SERIAL_BUS);
                addRangeValidator(panel.getCascadeCcpXcpTextField(), CascadingBusses.CCPXCP_ECU);
            }

            private void addRangeValidator(JTextField textField, CascadingBusses type) {

                TSLCascadeBusRangeValidator validator = validatorList.getValidatorForChannelType(type);
                // For example, if a bus's validator reports 0 channels for this configuration, its
                // field is disabled and gets no validators and no listener.
                if (validator == null || validator.getChannelCnt(tslConfiguration) == 0) {
                    textField.setEnabled(false);
                    return;
                }

                // The validators go into the presenter's group, so the presenter that
                // createPresenter built must already exist.
                ValidationGroup valGroup = presenter.getValGroup();

                // Not empty and non-negative
                valGroup.add(textField, StringValidators.REQUIRE_NON_NEGATIVE_NUMBER);
                // Check the bus channel range.
                valGroup.add(textField, validator);
                // All three document events revalidate, so typing, deleting or replacing text in
                // the field updates the validation state immediately.
                textField.getDocument().addDocumentListener(new DocumentListener() {
                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        presenter.validateConfig();
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        presenter.validateConfig();
                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        presenter.validateConfig();
                    }
                });
            }
        });
    }

}
