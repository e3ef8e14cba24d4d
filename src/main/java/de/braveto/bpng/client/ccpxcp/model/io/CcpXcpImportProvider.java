/*
 * Defines imports into a CCPXCPModel: A2L descriptions from a stream or a file, and signals from
 * an MDF file for the device given by id. It also gives access to the devices currently added.
 */
package de.braveto.bpng.client.ccpxcp.model.io;

import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public interface CcpXcpImportProvider {

    public ImportInfo importA2L(InputStream stream, CCPXCPModel model) throws IOException, DeviceLimitException;

    public ImportInfo importA2L(File a2lFile, CCPXCPModel model) throws IOException, DeviceLimitException;

    public List<AbstractDeviceT> getCurrentlyAddedDevices();

    /**
     * Besides I/O failures, a signal import can fail on a wrong project, a missing device or a
     * wrong version.
     */
    public ImportInfo importSignals(File mdfFile, CCPXCPModel model, Integer id) throws IOException, WrongProjectException, DeviceNotFoundException, WrongVersionException;
}
