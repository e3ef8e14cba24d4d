/*
 * Builds the TSL cascade configuration panel for one TSLConfiguration through the builder
 * interface. createPresenter creates the panel and its presenter, and initBindings and
 * initValidators then use both of them, so createPresenter has to run first. initBindings
 * registers the channel start bindings and hides or shows controls according to config version and
 * product. Last, it activates all bindings. initValidators adds range and bus validators to the
 * presenter's validation group, and each edit triggers presenter.validateConfig.
 */
package de.braveto.bpng.client.log.tsl.ui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.api.CascadingBusses;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBuilderInterface;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelPresenter;
import de.braveto.bpng.client.log.tsl.model.TSLConfiguration;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;

public class TSLCascadePanelBuilder implements ConfigPanelBuilderInterface {

    /**
     * Stays null until createPresenter runs. initBindings and initValidators dereference this
     * field and presenter without any null check.
     */
    private TSLCascadePanel panel;
    private final TSLCascadePanelBindings bindings;
    private final TSLConfiguration tslConfiguration;
    private final TSLCascadeBusRangeValidatorList validatorList;
    private TSLCascadePanelPresenter presenter;
    /**
     * The full list of configurations, used only by the keep-others-awake validator.
     */
    private List<TSLConfiguration> tslConfigurations;

    public TSLCascadePanelBuilder(
            TSLConfiguration tslConfiguration,
            List<TSLConfiguration> tslConfigurations,
            TSLCascadePanelBindings bindings,
            TSLCascadeBusRangeValidatorList validatorList) {
        this.bindings = bindings;
        this.tslConfiguration = tslConfiguration;
        this.tslConfigurations = tslConfigurations;
        this.validatorList = validatorList;
    }

    @Override
    public void createPresenter() {
        this.panel = new TSLCascadePanel();
        this.presenter = new TSLCascadePanelPresenter(tslConfiguration, this.panel);
    }

    @Override
    public ConfigPanelPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public void initBindings() {
        // Sets the border title and registers the listener that refreshes it. The panel is passed
        // in as the JPanel that gets the border.
        this.bindings.addDeviceNameBinding(this.tslConfiguration.getPackageId(), this.panel);
        this.bindings.addAnalogChannelStartBinding(tslConfiguration, this.panel.getCascadeAnalogTextField());
        this.bindings.addCAMERAChannelStartBinding(tslConfiguration, this.panel.getCascadeCameraTextField());
        this.bindings.addCanChannelStartBinding(tslConfiguration, this.panel.getCascadeCANTextField());
        this.bindings.addDigitalInChannelStartBinding(tslConfiguration, this.panel.getCascadeDigitalInTextField());
        this.bindings.addEthernetChannelStartBinding(tslConfiguration, this.panel.getCascadeEthernetTextField());
        this.bindings.addFlexRayChannelStartBinding(tslConfiguration, this.panel.getCascadeFlexRayTextField());
        this.bindings.addLinChannelStartBinding(tslConfiguration, this.panel.getCascadeLINTextField());
        this.bindings.addFpgaEChannelStartBinding(tslConfiguration, this.panel.getCascadeFpgaETextField());
        this.bindings.addSerialChannelStartBinding(tslConfiguration, this.panel.getCascadeSerialTextField());
        this.bindings.addCcpXcpChannelStartBinding(tslConfiguration, this.panel.getCascadeCcpXcpTextField());
        this.bindings.addMiiChannelStartBinding(tslConfiguration, this.panel.getCascadeMiiTextField());

        // The disable-first-interface option needs config version 8.3.0 or higher and a product
        // with more than one TSL port.
        if (tslConfiguration.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_3_0) && this.tslConfiguration.getProduct().getTSLPortCount() > 1) {
            this.bindings.addDisableFirstIfaceBinding(tslConfiguration, this.panel.getDisableFirstIfaceCheckBox(), this.panel.getDisableFirstIfaceActivatedHintLabel());
        } else {
            // When the option does not apply, the checkbox and both hint labels are hidden and no
            // binding is created for it.
            this.panel.getDisableFirstIfaceCheckBox().setVisible(false);
            this.panel.getDisableFirstIfaceHintLabel().setVisible(false);
            this.panel.getDisableFirstIfaceActivatedHintLabel().setVisible(false);
        }

        // This version check has to match the one in initValidators, so that the digital out field
        // is validated only when it is bound and visible.
        if (tslConfiguration.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_9)) {
            this.bindings.addDigitalOutChannelStartBinding(tslConfiguration, this.panel.getCascadeDigitalOutTextField());
        } else {
            this.panel.getCascadeDigitalOutTextField().setVisible(false);
            this.panel.getDigitalOutLabel().setVisible(false);
            this.panel.getDigitalOutHintLabel().setVisible(false);
        }

        // The partial network panel is shown only from config version 9.2.6 onward and only for
        // products that are not touch devices.
        if (!tslConfiguration.getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_6)
            && !this.tslConfiguration.getConfigVariant().getProduct().isTouchDevice()) {
            this.panel.getPartialNetworkOperationPanel().setVisible(true);
        } else {
            this.panel.getPartialNetworkOperationPanel().setVisible(false);
        }
        // Added whether or not the panel is visible, so keepOthersAwake stays bound to the
        // checkbox even while it is hidden.
        this.bindings.addPartialNetworkOperationBinding(tslConfiguration, this.panel.getPartialNetworkOperationActiveCheckBox());

        // Called last, so every binding registered above takes part.
        this.bindings.bind();
    }

    @Override
    public void initValidators() {
        addRangeValidator(this.panel.getCascadeAnalogTextField(), CascadingBusses.ANALOG_BUS);
        addRangeValidator(this.panel.getCascadeCameraTextField(), CascadingBusses.CAMERA_BUS);
        addRangeValidator(this.panel.getCascadeCANTextField(), CascadingBusses.CAN_BUS);
        addRangeValidator(this.panel.getCascadeDigitalInTextField(), CascadingBusses.DIGITAL_IN_BUS);
        if (tslConfiguration.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_2_9)) {
            addRangeValidator(this.panel.getCascadeDigitalOutTextField(), CascadingBusses.DIGITAL_OUT_BUS);
        }
        addRangeValidator(this.panel.getCascadeEthernetTextField(), CascadingBusses.ETHERNET_BUS);
        addRangeValidator(this.panel.getCascadeFlexRayTextField(), CascadingBusses.FLEXRAY_BUS);
        addRangeValidator(this.panel.getCascadeFpgaETextField(), CascadingBusses.FPGAE_BUS);
        addRangeValidator(this.panel.getCascadeLINTextField(), CascadingBusses.LIN_BUS);
        addRangeValidator(this.panel.getCascadeSerialTextField(), CascadingBusses.SERIAL_BUS);
        addRangeValidator(this.panel.getCascadeCcpXcpTextField(), CascadingBusses.CCPXCP_ECU);
        addRangeValidator(this.panel.getCascadeMiiTextField(), CascadingBusses.MII_BUS);
        addKeepAwakeValidator(this.panel.getPartialNetworkOperationActiveCheckBox());
    }

    private void addRangeValidator(JTextField textField, CascadingBusses type) {
        final TSLCascadeBusRangeValidator validator = this.validatorList.getValidatorForChannelType(type);
        // Only register the validator if there are channels of the corresponding type
        if (validator != null && validator.getChannelCnt(tslConfiguration) != 0) {
            final ValidationGroup valGroup = this.presenter.getValGroup();
            // For the FPGA-E field, the text holds the stored value plus 100. This check therefore
            // applies to the displayed number, while the binding's own validator checks the stored
            // one.
            valGroup.add(textField, StringValidators.numberRange(type.min, type.max));
            // The bus-specific validator, from the shared list, is added on top of the plain
            // number range check.
            valGroup.add(textField, validator);
            // Revalidates the whole configuration on every insert, remove or attribute change in
            // the text.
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
        } else {
            // Buses with no channels, or with no validator in the list, get a disabled field. The
            // READ binding on tslActive sets enabled again whenever tslActive changes.
            textField.setEnabled(false);
        }
    }

    private void addKeepAwakeValidator(JCheckBox checkBox) {
        // Receives the checkbox together with every configuration in the list, not only the one
        // this panel edits.
        final TSLKeepOthersAwakeValidator validator = new TSLKeepOthersAwakeValidator(checkBox, tslConfigurations);
        this.presenter.getValGroup().add(checkBox, validator);
    }
}
