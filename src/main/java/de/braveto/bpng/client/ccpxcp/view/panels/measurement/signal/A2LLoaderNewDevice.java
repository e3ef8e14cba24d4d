/*
 * Import strategy that creates a new device from an A2L file. It has no previous file, target Daq
 * or loaded state, and it lets the user pick a transport but not individual signals. loadA2L hands
 * the whole file to the import provider for the model.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.io.CcpXcpImportProvider;
import de.braveto.bpng.client.ccpxcp.model.io.DeviceLimitException;
import de.braveto.bpng.client.ccpxcp.model.io.DeviceNotFoundException;
import de.braveto.bpng.client.ccpxcp.model.io.ImportInfo;
import de.braveto.bpng.client.ccpxcp.model.io.WrongProjectException;
import de.braveto.bpng.client.ccpxcp.model.io.WrongVersionException;
import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;

import java.io.File;
import java.io.IOException;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class A2LLoaderNewDevice implements A2LLoaderStrategy {

    private final CCPXCPModel model;

    public A2LLoaderNewDevice(CCPXCPModel model) {
        this.model = model;
    }

    @Override
    public File getOldA2LFile() {
        // A new device has no earlier A2L file, so callers must handle null.
        return null;
    }

    @Override
    public ImportInfo loadA2L(File a2lFile) throws IOException, WrongProjectException, DeviceNotFoundException, WrongVersionException, DeviceLimitException {
        CcpXcpImportProvider importer = Lookup.getDefault().lookup(CcpXcpImportProvider.class);
        // Imports the complete A2L file into the model; this path alone declares
        // DeviceLimitException.
        return importer.importA2L(a2lFile, model);
    }

    @Override
    public boolean isA2lLoaded() {
        // Always false, so the wizard is initialised as if nothing has been loaded yet.
        return false;
    }

    @Override
    public Daq getTargetDaq() {
        // Returns null because no Daq exists yet for a device that is still being created.
        return null;
    }

    @Override
    public String getDialogTitle() {
        return NbBundle.getMessage(A2LLoaderNewDevice.class, "A2LLoaderNewDevice.dialogTitle");
    }

    @Override
    public boolean userShouldSelectSignals() {
        return false;
    }

    @Override
    public boolean userShouldSelectTransport() {
        return true;
    }

    @Override
    public ConfigLookup getConfigLookup() {
        return model.getConfigLookup();
    }
}
