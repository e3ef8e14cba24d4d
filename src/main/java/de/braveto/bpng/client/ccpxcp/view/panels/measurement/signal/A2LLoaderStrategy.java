/*
 * Abstracts how the signal wizard differs between importing into a new device and importing into
 * an existing one. The wizard asks it for its title, flags, target Daq and lookup, and calls
 * loadA2L to perform the import itself.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal;

import de.braveto.bpng.client.ccpxcp.model.io.DeviceLimitException;
import de.braveto.bpng.client.ccpxcp.model.io.DeviceNotFoundException;
import de.braveto.bpng.client.ccpxcp.model.io.ImportInfo;
import de.braveto.bpng.client.ccpxcp.model.io.WrongProjectException;
import de.braveto.bpng.client.ccpxcp.model.io.WrongVersionException;
import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;
import de.braveto.bpng.client.configmanager.api.ConfigLookup;

import java.io.File;
import java.io.IOException;

public interface A2LLoaderStrategy {

    /**
     * The A2L file used earlier, or null if there is none.
     */
    public File getOldA2LFile();

    /**
     * Performs the import and returns its findings; each failure type surfaces as a separate
     * checked exception.
     */
    public ImportInfo loadA2L(File a2lFile) throws IOException, WrongProjectException, DeviceNotFoundException, WrongVersionException, DeviceLimitException;

    /**
     * Tells the wizard whether an A2L file has already been loaded when it is built.
     */
    public boolean isA2lLoaded();

    public Daq getTargetDaq();

    public String getDialogTitle();

    public boolean userShouldSelectSignals();

    public boolean userShouldSelectTransport();

    /**
     * The configuration the model belongs to; its CCP/XCP devices can be a source of signals to
     * import.
     */
    public ConfigLookup getConfigLookup();

}
