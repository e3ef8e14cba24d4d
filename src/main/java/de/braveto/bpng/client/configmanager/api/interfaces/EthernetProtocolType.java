/*
 * Enumerates the Ethernet logging protocols. Each one carries the name used in XML, a flag for
 * whether the logger serves it, an optional license and a display name. findByXmlName maps a
 * stored name back to its constant. isLicensed checks the license against a configuration variant,
 * and toString gives the display name.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.LicenseProvider;

import org.openide.util.NbBundle;

public enum EthernetProtocolType {

    DLT("DLT BMW", false, LicenseProvider.BPNGLicenseType.LT_DLT_BMW_LOG, "DLT"),
    ESO_TRACE("EsoTrace", false, LicenseProvider.BPNGLicenseType.LT_ESO_TRACE),
    GN_LOG("GNLogger", false), RAW("Raw", false),
    SPY_MODE("SpyMode", false, LicenseProvider.BPNGLicenseType.LT_SPY_MODE, "Spy Logging (Low-Performance)"),
    TCP_SERVER("TCPServer", true), UDP_SERVER("UDPServer", true),
    UTF8("UTF8", false),
    /**
     * The display names for CAMERA and XCP come from the resource bundle and are looked up once,
     * when the enum is initialised.
     */
    CAMERA("Camera", false, LicenseProvider.BPNGLicenseType.LT_CAMERA, NbBundle.getMessage(EthernetProtocolType.class, "EthernetProtocolType.camera")),
    XCP("XCP", false, LicenseProvider.BPNGLicenseType.LT_XCP, NbBundle.getMessage(EthernetProtocolType.class, "EthernetProtocolType.xcp"));

    /**
     * Returns null rather than throwing when no constant matches, so callers must check the
     * result. A null argument also gives null.
     */
    public static EthernetProtocolType findByXmlName(String xmlName) {
        for (EthernetProtocolType protocol : EthernetProtocolType.values()) {
            if (protocol.xmlName.equals(xmlName)) {
                return protocol;
            }
        }
        return null;
    }
    private String displayName;
    private LicenseProvider.BPNGLicenseType license;
    private boolean servedByLogger;
    private String xmlName;

    EthernetProtocolType(String xmlName, boolean servedByLogger, LicenseProvider.BPNGLicenseType license,
            String displayName) {
        this.xmlName = xmlName;
        this.displayName = displayName;
        this.servedByLogger = servedByLogger;
        this.license = license;
    }

    EthernetProtocolType(String xmlName, boolean servedByLogger, LicenseProvider.BPNGLicenseType license) {
        // Without an explicit display name, the XML name is shown; for example ESO_TRACE displays
        // "EsoTrace".
        this(xmlName, servedByLogger, license, xmlName);
    }

    EthernetProtocolType(String xmlName, boolean servedbyLogger) {
        // These protocols carry no license, so isLicensed accepts them for every variant.
        this(xmlName, servedbyLogger, null, xmlName);
    }

    public String getXmlName() {
        return this.xmlName;
    }

    /**
     * With no license, as for RAW, the protocol is always allowed. Otherwise the variant decides;
     * for example XCP passes only if LT_XCP is active.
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
