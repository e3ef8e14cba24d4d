package de.braveto.bpng.client.ccpxcp.model.io;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;

/**
 * This factory class creates unique empty instances of
 * {@link de.braveto.bpng.client.ccpxcp.model.CCPXCPModel} objects.
 *
 */
public class CCPXCPModelFactory {

    /**
     * Creates an empty model with the default license activation.
     */
    public static CCPXCPModel createEmptyModel() {
        // Each call builds a new model with the current client version. License flags are left at
        // the model's own defaults.
        return new DefaultCCPXCPModel(CommonFunctions.getCurrentVersion());
    }

    /**
     * Creates an empty model with the selected license activation.
     */
    public static CCPXCPModel createEmptyModel(final boolean ccpLicenseActive, final boolean xcpLicenseActive) {
        // Sets both license flags exactly as given, so passing false for both gives a model with
        // neither license active.
        final DefaultCCPXCPModel result = new DefaultCCPXCPModel(CommonFunctions.getCurrentVersion());
        result.setCcpLicenseActive(ccpLicenseActive);
        result.setXcpLicenseActive(xcpLicenseActive);
        return result;
    }
}
