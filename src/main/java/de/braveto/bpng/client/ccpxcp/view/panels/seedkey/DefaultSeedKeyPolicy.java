/*
 * Sets up the seed-and-key panel. It shows the upload part only for remote connections and wires
 * the panel's fields to a DeviceConfig through SeedKeyBindings. It also attaches the field checks
 * from SeedKeyValidator to the panel's validation group. The connection given to the constructor
 * decides visibility; initBindings uses the connection passed to it.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.seedkey;

import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.configmanager.api.LoggerConnection;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCCPXCP;

class DefaultSeedKeyPolicy implements SeedKeyPolicy {

    private final SeedKeyBindings bindings;

    private final SeedKeyValidator validator;

    private final LoggerConnection connection;

    public DefaultSeedKeyPolicy(final SeedKeyBindings bindings, final SeedKeyValidator validator, final LoggerConnection connection) {
        this.bindings = bindings;
        this.validator = validator;
        this.connection = connection;
    }

    @Override
    public void modifyView(final SeedKeyPanel configPanel) {
        // show upload panel only for remote connections
        configPanel.setUploadPanelVisible(connection.isRemoteConnection());
    }

    @Override
    public void initBindings(final LoggerConnectionCCPXCP connection, final DeviceConfig device, final SeedKeyPanel panel) {
        // Every binding and action is registered first and bind() is called once at the end, so
        // each one is added before binding happens.
        bindings.addSeedKeyEnabledBinding(device, panel.getEnabledBox());
        bindings.addSeedKeyFilenameBinding(device, panel.getDllField());
        bindings.addSeedKeyFunctionNameBinding(device, panel.getFunctionNameField());
        bindings.addSeedKeyFunctionTypeBinding(device, panel.getFunctionTypeBox());
        bindings.addSeedKeyEnableFormBinding(device, panel);
        // add actions
        bindings.addBrowseDLLAction(device, panel);
        // Uses the method's connection parameter, which hides the field of the same name.
        bindings.addUploadAction(device, connection, panel);
        bindings.addSeedKeyLocalDLLPathBinding(device, panel.getLocalPathField());
        // bind
        bindings.bind();
    }

    @Override
    public void initValidators(final DeviceConfig deviceConfig, final SeedKeyPanel panel) {
        validator.addLocalDLLFileValidator(panel.getLocalPathField(), deviceConfig, panel.getValidationGroup());
        validator.addFunctionTypeValidator(panel.getFunctionTypeBox(), panel.getValidationGroup());
        validator.addFunctionNameValidator(panel.getFunctionNameField(), panel.getValidationGroup());
        validator.addDllNameValidator(panel.getDllField(), deviceConfig, panel.getValidationGroup());
        validator.addSeedKeyEnabledValidator(panel.getEnabledBox(), panel.getValidationGroup());
        // Ties the upload button to the local path field, the enabled box and the same validation
        // group as the field validators above.
        validator.addUploadButtonUI(panel.getUploadButton(), panel.getLocalPathField(), panel.getEnabledBox(), panel.getValidationGroup());
    }
}
