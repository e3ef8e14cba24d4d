package de.braveto.bpng.client.ccpxcp.importer.a2lv16;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.io.ImportInfo;
import de.braveto.bpng.client.ccpxcp.model.io.ImportInfoEntry;

import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

/**
 * Decides whether a CCP or XCP device may be added to the model. It checks the license first, then
 * that the config version is at least 4.4.0.
 */
class CcpXcpFilesImportChecker {

    private final CCPXCPModel model;

    public CcpXcpFilesImportChecker(CCPXCPModel model) {
        this.model = model;
    }

    /**
     * Is it possible to add a device with a certain protocol?
     *
     * @param protocol the name of a protocol
     * @return true if the model can receive a device for this protocol, false otherwise
     */
    boolean canAddDevice(String protocol) {
        // An empty device name is used because only the null or non-null result matters here, not
        // the message text.
        return getInfoEntry("", protocol) == null;
    }

    /**
     * Create a message for a certain protocol and device telling why the device cannot be added.
     *
     * @param deviceName the name of the device
     * @param protocol the name of the protocol, "CCP" or "XCP"
     * @return null if the device will not be removed, otherwise a message describing why
     * @throws IllegalArgumentException if the protocol is unknown
     */
    ImportInfoEntry getInfoEntry(String deviceName, String protocol) {
        if ("CCP".equals(protocol)) {
            return ccpAddDeviceMsg(deviceName);
        }
        if ("XCP".equals(protocol)) {
            return xcpAddDeviceMsg(deviceName);
        }
        throw new IllegalArgumentException("Unknown protocol: " + protocol);
    }

    private ImportInfoEntry ccpAddDeviceMsg(String deviceName) {
        // The license check comes first, so an unlicensed model always reports LICENSE_CONSTRAINT
        // even when its config version is also too old.
        if (!model.isCcpLicenseActive()) {
            String msg = NbBundle.getMessage(CcpXcpFilesImportChecker.class, "CcpXcpFilesImportChecker.noLicense.ccpDeviceRemoved", deviceName);
            return new ImportInfoEntry(Severity.FATAL, msg, ImportInfo.Category.LICENSE_CONSTRAINT, deviceName);
        }
        // Configs older than 4.4.0 cannot hold CCP devices, so this is FATAL with
        // LOGGER_CONSTRAINT.
        if (model.getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_4_4_0)) {
            String msg = NbBundle.getMessage(CcpXcpFilesImportChecker.class, "CcpXcpFilesImportChecker.deprecatedCcp", deviceName);
            return new ImportInfoEntry(Severity.FATAL, msg, ImportInfo.Category.LOGGER_CONSTRAINT, deviceName);
        }
        return null;
    }

    private ImportInfoEntry xcpAddDeviceMsg(String deviceName) {
        if (!model.isXcpLicenseActive()) {
            String msg = NbBundle.getMessage(CcpXcpFilesImportChecker.class, "CcpXcpFilesImportChecker.noLicense.xcpDeviceRemoved", deviceName);
            return new ImportInfoEntry(Severity.FATAL, msg, ImportInfo.Category.LICENSE_CONSTRAINT, deviceName);
        }
        // This is the same version limit as for CCP, with an XCP-specific message.
        if (model.getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_4_4_0)) {
            String msg = NbBundle.getMessage(CcpXcpFilesImportChecker.class, "CcpXcpFilesImportChecker.deprecatedXcp", deviceName);
            return new ImportInfoEntry(Severity.FATAL, msg, ImportInfo.Category.LOGGER_CONSTRAINT, deviceName);
        }
        return null;
    }
}
