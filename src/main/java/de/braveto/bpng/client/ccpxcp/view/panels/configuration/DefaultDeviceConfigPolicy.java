/*
 * Connects a ConfigurationPanel to one DeviceConfig in three steps. initBindings registers a
 * binding for each control, hides controls that the config's version or A2L info does not support,
 * and then activates the bindings. initValidators puts checks on the editable fields into the
 * panel's single ValidationGroup. modifyView always hides the ECU address row, which has no
 * binding here.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.configuration;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;

import org.netbeans.validation.api.ui.ValidationGroup;

/**
 * Default implementation of a DeviceConfigPolicy.
 *
 */
class DefaultDeviceConfigPolicy implements DeviceConfigPolicy {

    /**
     * Device bindings instance.
     */
    private final DeviceBindings devBind;

    /**
     * Device configuration validators.
     */
    protected final ConfigurationPanelValidator validator;



    /**
     * Constructor.
     *
     * @param deviceBindings
     *            Available device bindings.
     * @param validator
     *            Device Configuration validation instance.
     */
    public DefaultDeviceConfigPolicy(final DeviceBindings deviceBindings, final ConfigurationPanelValidator validator) {

        // Both collaborators are stored as given, without null checks, so a null one fails only
        // when first used.
        devBind = deviceBindings;
        this.validator = validator;
    }

    /**
     * The add calls only register pairs of config and component; nothing is linked until
     * devBind.bind() runs at the end. Reconnect attempts is the one binding that also receives its
     * label.
     */
    @Override
    public void initBindings(final DeviceConfig deviceConfig, final ConfigurationPanel panel) {
        // register configuration object with the properties of its ui components
        devBind.addActivateBinding(deviceConfig, panel.getActivateBox());
        devBind.addNameBinding(deviceConfig, panel.getEcuNameField());
        devBind.addEPKBinding(deviceConfig, panel.getEpkField());
        devBind.addTimeoutBinding(deviceConfig, panel.getTimeoutField());
        devBind.addByteOrderBinding(deviceConfig, panel.getByteOrderBox());
        devBind.addBusloadMaxBinding(deviceConfig, panel.getBusloadField());
        devBind.addProtocolVersionBinding(deviceConfig, panel.getProtocolVersion());
        devBind.addAutoReconnectBinding(deviceConfig, panel.getAutoReconnectCheckBox());
        devBind.addReconnectAttemptsBinding(deviceConfig, panel.getReconnectAttemptsField(), panel.getReconnectAttemptsLabel());
        devBind.addDaqTimeoutBinding(deviceConfig, panel.getDaqTimeoutField());

        // check if properties are supported
        boolean is862orHigher = deviceConfig.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_2);
        // The auto-reconnect binding is registered even when the box is hidden here, because
        // visibility depends only on the config version.
        panel.getAutoReconnectCheckBox().setVisible(is862orHigher);
        boolean is865orHigher = deviceConfig.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_5);
        // The version named by CLIENT_CONFIG_VERSION_8_6_5 gates both the DAQ timeout row and the
        // reconnect-attempts row. A config that meets the 8_6_2 check but not the 8_6_5 one shows
        // the auto-reconnect box without the attempts row.
        panel.getDaqTimeoutLabel().setVisible(is865orHigher);
        panel.getDaqTimeoutField().setVisible(is865orHigher);
        panel.getReconnectAttemptsLabel().setVisible(is865orHigher);
        panel.getReconnectAttemptsField().setVisible(is865orHigher);

        // getA2lInfo() is dereferenced directly, so a config without A2L info throws here before
        // bind() is reached. A null EPK hides both the EPK field and its label.
        boolean hasEPKField = deviceConfig.getA2lInfo().getEpk() != null;
        panel.getEpkField().setVisible(hasEPKField);
        panel.getEpkFieldLabel().setVisible(hasEPKField);

        // This call must follow every add call above, or the missing bindings would never be
        // activated.
        devBind.bind();
    }

    @Override
    public void initValidators(final ConfigurationPanel panel) {

        // register validators for ui components
        ValidationGroup valGroup = panel.getValidationGroup();
        validator.addNameValidator(panel.getEcuNameField(), valGroup);
        validator.addByteOrderValidator(panel.getByteOrderBox(), valGroup);
        validator.addTimeoutValidator(panel.getTimeoutField(), valGroup);
        // The DAQ timeout field reuses the plain timeout check, so both fields obey the same rule.
        validator.addTimeoutValidator(panel.getDaqTimeoutField(), valGroup);
        validator.addBusloadValidator(panel.getBusloadField(), valGroup);
        validator.addAutoReconnectAttemptsValidator(panel.getReconnectAttemptsField(), valGroup);
    }

    @Override
    public void modifyView(final ConfigurationPanel configPanel) {
        // No binding or validator is attached to the address field in this class.
        configPanel.getEcuAddressField().setVisible(false);
        configPanel.getEcuAddressLabel().setVisible(false);
    }

}
