/*
 * Import strategy that adds signals from an A2L file to a device that already exists. loadA2L
 * imports the file's signals for that device's ID and records the device in the returned import
 * info. The old file path and the loaded state both come from the device, and the user chooses
 * signals but not a transport.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.io.CcpXcpImportProvider;
import de.braveto.bpng.client.ccpxcp.model.io.DeviceNotFoundException;
import de.braveto.bpng.client.ccpxcp.model.io.ImportInfo;
import de.braveto.bpng.client.ccpxcp.model.io.WrongProjectException;
import de.braveto.bpng.client.ccpxcp.model.io.WrongVersionException;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;

import java.io.File;
import java.io.IOException;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class A2LLoaderExistingDevice implements A2LLoaderStrategy {

    private final AbstractDeviceT device;
    private final CCPXCPModel model;
    private final Daq targetDaq;

    public A2LLoaderExistingDevice(CCPXCPModel model, AbstractDeviceT device, Daq targetDaq) {
        this.model = model;
        this.device = device;
        this.targetDaq = targetDaq;
    }

    @Override
    public File getOldA2LFile() {
        // Builds the path from the device config's stored A2L local path; any missing link in that
        // chain causes a NullPointerException.
        return new File(device.getTransport().getDeviceConfig().getA2lInfo().getLocalPath());
    }

    @Override
    public ImportInfo loadA2L(File a2lFile) throws IOException, WrongProjectException, DeviceNotFoundException, WrongVersionException {
        CcpXcpImportProvider importer = Lookup.getDefault().lookup(CcpXcpImportProvider.class);
        // Imports only the signals for this device's ID into the existing model; the provider is
        // looked up again on every call.
        ImportInfo importInfo = importer.importSignals(a2lFile, model, device.getDeviceID());
        // Records the device in the result so later steps know which device the signals belong to.
        importInfo.addImportDevice(device);
        return importInfo;
    }

    @Override
    public boolean isA2lLoaded() {
        // A device with at least one raw signal counts as having its A2L loaded.
        return !device.getRawSignal().isEmpty();
    }

    @Override
    public Daq getTargetDaq() {
        return targetDaq;
    }

    @Override
    public String getDialogTitle() {
        return NbBundle.getMessage(A2LLoaderExistingDevice.class, "A2LLoaderExistingDevice.dialogTitle");
    }

    @Override
    public boolean userShouldSelectSignals() {
        return true;
    }

    @Override
    public boolean userShouldSelectTransport() {
        return false;
    }

    @Override
    public ConfigLookup getConfigLookup() {
        return model.getConfigLookup();
    }
}
