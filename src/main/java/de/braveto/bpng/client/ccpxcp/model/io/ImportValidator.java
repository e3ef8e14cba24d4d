/*
 * Checks whether an imported CCP or XCP device can be used with the configuration version given to
 * the constructor. Each failed rule adds a FATAL entry to the caller's ImportInfo and makes the
 * result false. The public validate method picks the CCP or XCP checks by the runtime type of the
 * device. Every check in a method runs even after an earlier one fails, so one call reports all
 * problems together.
 */
package de.braveto.bpng.client.ccpxcp.model.io;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.configuration.ProtocolVersionType;
import de.braveto.bpng.client.ccpxcp.model.configuration.TransportVersionType;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.CCPDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.DaqConfigTypeT;
import de.braveto.bpng.client.ccpxcp.model.measurement.XCPDeviceT;

import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

/**
 * Validate A2L file and addition of device regarding to the version of the config.
 */
public class ImportValidator {

    /**
     * The version every check compares against. It picks which protocol and transport versions are
     * allowed and whether static DAQ lists are accepted.
     */
    private final TMVersionNumber configVersion;

    public ImportValidator(TMVersionNumber configVersion) {
        this.configVersion = configVersion;
    }

    /**
     * Looks up a localized message for the key in this class's resource bundle and fills in the
     * optional parameters.
     */
    private static String bundle(String key, Object... p) {
        return NbBundle.getMessage(ImportValidator.class, key, p);
    }

    /** Validate the device against the config version. */
    public boolean validate(AbstractDeviceT model, ImportInfo info) {
        // CCPDeviceT and XCPDeviceT are tested in turn. Any other subtype of AbstractDeviceT falls
        // through to the exception.
        if (model instanceof CCPDeviceT) {
            return validateCCP((CCPDeviceT) model, info);
        }
        else if (model instanceof XCPDeviceT) {
            return validateXCP((XCPDeviceT) model, info);
        }
        // A null model fails both instanceof tests and then throws NullPointerException from
        // getClass rather than this exception.
        throw new IllegalArgumentException("Unknown device type:" + model.getClass().getSimpleName());
    }

    /**
     * Runs four checks: that the device has modes, whether a static DAQ list is allowed, the
     * protocol version and the transport version. Device structure problems are filed as
     * A2L_ERROR, and version limits as LOGGER_CONSTRAINT.
     */
    private boolean validateXCP(XCPDeviceT device, ImportInfo info) {
        boolean result = true;
        DeviceConfig dc = device.getDeviceConfig();

        // atleast one mode
        if (device.getModes().isEmpty()) {
            // This is logged as FATAL and sets result false, so a device without modes does not
            // validate.
            info.addEntry(Severity.FATAL, bundle("ImportValidator.validate.noMode"), ImportInfo.Category.A2L_ERROR);
            result = false;
        }

        // check for static daq list
        if (DaqConfigTypeT.STATIC.equals(device.getDaqConfigType())) {
            // Static DAQ is rejected only when the config version is lower than
            // CommonFunctions.CLIENT_CONFIG_VERSION_8_6_1. A config at that version or any later
            // one passes, and a dynamic DAQ type skips this check entirely.
            if (configVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_1)) {
                info.addEntry(Severity.FATAL, bundle("ImportValidator.validate.staticDaqNotSupported"), ImportInfo.Category.LOGGER_CONSTRAINT);
                result = false;
            }
        }

        // check protocol version
        if (!ProtocolVersionType.getXCPVersions(configVersion).contains(dc.getProtocolVersion())) {
            // The message names the device's own protocol version string and lists every version
            // the config version allows, so the user sees both sides.
            info.addEntry(Severity.FATAL,
                    bundle("ImportValidator.validate.unsupportedXcpProtocolVersion",
                            dc.getProtocolVersionString(),
                            ProtocolVersionType.getProtocolVersionListString(ProtocolVersionType.getXCPVersions(configVersion))),
                    ImportInfo.Category.LOGGER_CONSTRAINT);
            result = false;
        }

        // check transport version
        if (!TransportVersionType.getXCPVersions(configVersion).contains(device.getTransport().getTransportVersion())) {
            // Same pattern as the protocol check, but the allowed set comes from
            // TransportVersionType and the device value comes from its transport.
            info.addEntry(Severity.FATAL,
                    bundle("ImportValidator.validate.unsupportedXcpTransportVersion",
                            device.getTransport().getTransportVersionString(),
                            TransportVersionType.getTransportVersionListString(TransportVersionType.getXCPVersions(configVersion))),
                    ImportInfo.Category.LOGGER_CONSTRAINT);
            result = false;
        }

        // True only if no check above added a FATAL entry.
        return result;
    }

    /**
     * For CCP devices only the protocol version is checked, against the CCP list for the config
     * version. There is no mode, DAQ or transport check here.
     */
    private boolean validateCCP(CCPDeviceT device, ImportInfo info) {
        boolean result = true;
        DeviceConfig dc = device.getDeviceConfig();

        // check protocol version
        if (!ProtocolVersionType.getCCPVersions(configVersion).contains(dc.getProtocolVersion())) {
            info.addEntry(Severity.FATAL,
                    bundle("ImportValidator.validate.unsupportedCcpVersion",
                            dc.getProtocolVersionString(),
                            ProtocolVersionType.getProtocolVersionListString(ProtocolVersionType.getCCPVersions(configVersion))),
                    ImportInfo.Category.LOGGER_CONSTRAINT);
            result = false;
        }

        return result;
    }

}
