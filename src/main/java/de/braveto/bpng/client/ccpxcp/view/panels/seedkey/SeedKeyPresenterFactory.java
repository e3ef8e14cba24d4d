/*
 * Wires a seed & key presenter for one device. Each call builds a fresh panel and a
 * DefaultSeedKeyPolicy made of bindings, dialogs and a validator, and reads the support flag from
 * the model's configuration at that moment.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.seedkey;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.view.common.PresenterFactory;
import de.braveto.bpng.client.ccpxcp.view.panels.common.Presenter;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;

public class SeedKeyPresenterFactory implements PresenterFactory {

    @Override
    public Presenter createPresenter(CCPXCPModel model, DeviceConfig device, ConfigurationUIService uiService) {
        // The same model connection is passed to both the presenter and the policy.
        return new SeedKeyPresenter(model.getConfiguration().isSeedAndKeySupported(), device, model.getConnection(), new SeedKeyPanel(),
                new DefaultSeedKeyPolicy(new SeedKeyBindings(new SeedKeyDialogs()), new SeedKeyValidator(), model.getConnection()));
    }

}
