/*
 * A strategy that SeedKeyPresenter calls once, in the order modifyView, initBindings,
 * initValidators. It adjusts a SeedKeyPanel, binds it to a device config and connection, and
 * registers its validators.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.seedkey;

import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.configmanager.api.LoggerConnectionCCPXCP;

interface SeedKeyPolicy {
    void modifyView(SeedKeyPanel seedKeyPanel);
    void initBindings(final LoggerConnectionCCPXCP connection, final DeviceConfig device, final SeedKeyPanel panel);
    void initValidators(final DeviceConfig deviceConfig, final SeedKeyPanel panel);
}
