/*
 * Creates A2LWizardImport instances for new and existing devices. For an existing device it can
 * reuse the wizard iterator cached for that device config, so a reopened wizard keeps its panels.
 * Iterators are held only weakly, so the cache never keeps them alive by itself.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class A2LWizardImportFactory {

    /**
     * Keyed by the device config's instance ID; each value is a weak reference that can be
     * cleared, so a hit still has to be checked.
     */
    private final transient Map<String, WeakReference<AddSignalWizardIterator>> iteratorCache = new WeakHashMap<>();

    public A2LWizardImport getForExistingDevice(CCPXCPModel model, AbstractDeviceT device, Daq targetDaq) {

        final A2LLoaderStrategy importStrategy = new A2LLoaderExistingDevice(model, device, targetDaq);
        final WeakReference<AddSignalWizardIterator> iteratorRef = iteratorCache.get(device.getTransport().getDeviceConfig().getInstanceId());

        final A2LWizardImport wizardImporter;
        // Reuses the iterator only if the entry exists and has not been collected; otherwise a
        // fresh iterator is built.
        if ((iteratorRef != null) && (iteratorRef.get() != null)) {
            wizardImporter = new A2LWizardImport(importStrategy, iteratorRef.get());
        } else {
            wizardImporter = new A2LWizardImport(importStrategy);
        }

        // No UI service is set here, so selectDeviceNode has no effect on wizards created for
        // existing devices.
        wizardImporter.setDevice(device);
        wizardImporter.setModel(model);

        return wizardImporter;
    }

    public A2LWizardImport getForNewDevice(CCPXCPModel model, ConfigurationUIService uiService) {
        final A2LLoaderStrategy importStrategy = new A2LLoaderNewDevice(model);
        final A2LWizardImport wizardImporter = new A2LWizardImport(importStrategy);
        wizardImporter.setModel(model);
        wizardImporter.setConfigurationUIService(uiService);
        return wizardImporter;
    }

    /**
     * Must be called for getForExistingDevice to find anything later; it replaces any earlier
     * entry for the same instance ID.
     */
    void cacheWizardForDevice(AbstractDeviceT device, A2LWizardImport wizardImporter) {
        iteratorCache.put(device.getTransport().getDeviceConfig().getInstanceId(),
                          new WeakReference<>(wizardImporter.getIterator()));
    }

}
