/*
 * Warns when two active seed-and-key devices use the same key DLL filename, compared
 * case-insensitively, and moves the configuration UI to the second device found.
 */
package de.braveto.bpng.client.ccpxcp.view.common;

import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigUIModel;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.MultiPanelValidator;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

public class DLLNameValidator implements MultiPanelValidator {

    @Override
    public boolean performValidation(boolean performValidation) {
        // Hands the flag back unchanged, so the caller alone decides whether this validator runs.
        return performValidation;
    }

    @Override
    public ConfigError validate(ConfigUIModel model, ConfigurationUIService uiService) {
        Collection<? extends DeviceConfig> deviceList = model.lookupAll(DeviceConfig.class);
        // Maps each lowercased filename to the first device that used it.
        Map<String, DeviceConfig> dllNames = new HashMap<>();

        for (DeviceConfig device : deviceList) {
            if (device.isActive() && device.isSeedAndKey()) {
                String dllNameKey = device.getSeedAndKeyFilename().toLowerCase();
                // Example: device A with "Key.dll" then device B with "key.DLL" both map to
                // "key.dll", so B is selected and the warning names A.
                if (dllNames.containsKey(dllNameKey)) {
                    String deviceName = dllNames.get(dllNameKey).getName();
                    uiService.selectNodeByLookupContent(device);
                    // Only the first duplicate is reported; the loop stops here with a warning,
                    // not an error.
                    return ConfigError.create(NbBundle.getMessage(DLLNameValidator.class, "DLLNameValidator.dllNameAlreadyUsed", device.getSeedAndKeyFilename(), deviceName), Severity.WARNING);
                } else {
                    dllNames.put(dllNameKey, device);
                }
            }
        }

        return ConfigError.NO_ERROR;
    }
}
