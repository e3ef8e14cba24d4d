/*
 * Enumerates the Ethernet channel protocols. Each constant pairs the name used in XML with a
 * display name, a flag for whether the logger serves the connection, and an optional license type.
 * findByXmlName maps configuration text back to a constant, and isLicensed checks the protocol's
 * license against a ConfigVariant. toString supplies the display name shown to users, which
 * differs from the XML name for DLT, CAMERA and XCP.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.LicenseProvider.BPNGLicenseType;

public enum EthernetProtocolType {

    DLT("DLT BMW", false, LicenseProvider.BPNGLicenseType.LT_DLT_BMW_LOG, "DLT"),
    ESO_TRACE("EsoTrace", false, LicenseProvider.BPNGLicenseType.LT_ESO_TRACE),
    GN_LOG("GNLogger", false),
    RAW("Raw", false),
    SPY_MODE("SpyMode", false, LicenseProvider.BPNGLicenseType.LT_SPY_MODE),
    TCP_SERVER("TCPServer", true),
    UDP_SERVER("UDPServer", true),
    UTF8("UTF8", false),
    CAMERA("Camera", false, LicenseProvider.BPNGLicenseType.LT_CAMERA, "Real Time Streaming Protocol"),
    XCP("XCP", false, LicenseProvider.BPNGLicenseType.LT_XCP, "XCP on Ethernet");
    private String displayName;
    private BPNGLicenseType license;
    private boolean servedByLogger;
    private String xmlName;

    /**
     * Case-sensitive linear search on the XML name that returns null when nothing matches,
     * including for a null argument; for example "DLT BMW" gives DLT, but "DLT", the display name,
     * gives null.
     */
    public static EthernetProtocolType findByXmlName(String xmlName) {
        for (EthernetProtocolType protocol : values()) {
            if (protocol.xmlName.equals(xmlName)) {
                return protocol;
            }
        }
        return null;
    }

    private EthernetProtocolType(String xmlName, boolean servedByLogger, BPNGLicenseType license, String displayName) {
        this.xmlName = xmlName;
        this.displayName = displayName;
        this.servedByLogger = servedByLogger;
        this.license = license;

    }

    /**
     * Reuses the XML name as the display name, so ESO_TRACE shows as "EsoTrace".
     */
    private EthernetProtocolType(String xmlName, boolean servedByLogger, BPNGLicenseType license) {
        this(xmlName, servedByLogger, license, xmlName);
    }

    /**
     * Leaves the license null, so isLicensed reports true for these protocols whatever the
     * variant.
     */
    private EthernetProtocolType(String xmlName, boolean servedByLogger) {
        this(xmlName, servedByLogger, null, xmlName);
    }

    public String getXmlName() {
        return xmlName;
    }

    /**
     * A protocol without a license type counts as licensed without consulting the variant; all
     * others defer to ConfigVariant.isLicenseActive.
     */
    public boolean isLicensed(ConfigVariant configVariant) {
        if (license == null) {
            return true;
        }
        return configVariant.isLicenseActive(license);
    }

    public boolean isServedByLogger() {
        return servedByLogger;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
