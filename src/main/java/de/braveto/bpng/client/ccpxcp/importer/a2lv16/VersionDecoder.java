package de.braveto.bpng.client.ccpxcp.importer.a2lv16;

import de.braveto.bpng.client.ccpxcp.model.configuration.ProtocolVersionType;
import de.braveto.bpng.client.ccpxcp.model.configuration.TransportVersionType;

import java.util.logging.Level;
import java.util.logging.Logger;

public class VersionDecoder {

    private static final Logger LOG = Logger.getLogger(VersionDecoder.class.getName());

    /**
     * @return the version as in the format `0x0102` as its `"1.2"`
     */
    public static String getDisplayString(final int version) {
        // Only the two low bytes are used, so 0x0102 gives "1.2" and any bits above 0xFFFF are
        // dropped.
        return String.format("%d.%d", getMajorVersion(version), getMinorVersion(version));
    }

    /**
     * @return the version as in the format `0x0102` as its `"v1.2"`
     */
    public static String getVersionValue(final int version) {
        // The "v" prefix is the form the enum lookups below are matched against, e.g. 0x0103 gives
        // "v1.3".
        return String.format("v%d.%d", getMajorVersion(version), getMinorVersion(version));
    }

    /**
     * @return the minor version part of the given {@code version} i.e. the low byte
     */
    private static int getMinorVersion(final int version) {
        return version & 0x00FF;
    }

    /**
     * @return the major version part of the given {@code version} i.e. the second byte
     */
    private static int getMajorVersion(final int version) {
        // Masking before the shift keeps bits 16 and up out, so 0x010203 gives 2, not 258.
        return (version & 0xFF00) >> 8;
    }

    /**
     * @return the given {@code version} as a TransportVersion or {@code null} if
     * the given {@code version} is not supported
     */
    public static TransportVersionType toTransportVersion(final Integer version) {
        try {
            // An unknown version string surfaces as IllegalArgumentException from the enum lookup
            // and is turned into null. A null version unboxes and throws a NullPointerException
            // before this point.
            return TransportVersionType.fromXmlValue(getVersionValue(version));
        } catch (final IllegalArgumentException ex) {
            LOG.log(Level.INFO, String.format("Cannot find TransportVersion for 0x%X", version), ex);
            return null;
        }
    }

    /**
     * {@see VersionDecoder#toTransportVersion(Integer)}
     */
    public static ProtocolVersionType toProtocolVersion(final Integer version) {
        try {
            // This uses fromValue while the transport variant uses fromXmlValue. Both map the
            // "vX.Y" string and report a miss as null.
            return ProtocolVersionType.fromValue(getVersionValue(version));
        } catch (final IllegalArgumentException ex) {
            LOG.log(Level.INFO, String.format("Cannot find ProtocolVersion for 0x%X", version), ex);
            return null;
        }
    }
}
