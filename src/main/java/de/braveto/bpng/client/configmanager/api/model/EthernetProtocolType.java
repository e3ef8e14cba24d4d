/*
 * Lists the Ethernet protocol kinds a channel can use. Each constant carries an XML name for
 * storage, a display name for the UI, an optional license and a flag for whether the logger serves
 * it. findByXmlName turns a stored name back into a constant, isLicensed checks the license
 * against a config variant, and toString supplies the display name.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.LicenseProvider;

import org.openide.util.NbBundle;

public enum EthernetProtocolType {
    DLT("DLT BMW", false, LicenseProvider.BPNGLicenseType.LT_DLT_BMW_LOG, "DLT"),
    ESO_TRACE("EsoTrace", false, LicenseProvider.BPNGLicenseType.LT_ESO_TRACE),
    GN_LOG("GNLogger", false),
    RAW("Raw", false),
    SPY_MODE("SpyMode", false, LicenseProvider.BPNGLicenseType.LT_SPY_MODE, "Spy Logging (Low-Performance)"),
    TCP_SERVER("TCPServer", true),
    UDP_SERVER("UDPServer", true),
    UTF8("UTF8", false),
    /**
     * CAMERA and XCP take their display names from the NetBeans resource bundle, which is read
     * once when the enum is initialised.
     */
    CAMERA("Camera", false, LicenseProvider.BPNGLicenseType.LT_CAMERA, NbBundle.getMessage(EthernetProtocolType.class, "EthernetProtocolType.camera")),
    XCP("XCP", false, LicenseProvider.BPNGLicenseType.LT_XCP, NbBundle.getMessage(EthernetProtocolType.class, "EthernetProtocolType.xcp"));

    private String displayName;
    private LicenseProvider.BPNGLicenseType license;
    private boolean servedByLogger;
    private String xmlName;

	/**
	 * Exact, case-sensitive match on the XML name, not the display name: "DLT BMW" returns DLT,
	 * but "DLT" returns null. An unknown name or null also gives null.
	 */
	public static EthernetProtocolType findByXmlName (String xmlName) {
		for (EthernetProtocolType protocol : EthernetProtocolType.values()) {
			if (protocol.xmlName.equals(xmlName)) {
				return protocol;
			}
		}
		return null;
	}

    EthernetProtocolType(String xmlName, boolean servedByLogger, LicenseProvider.BPNGLicenseType license, String displayName) {
        this.xmlName = xmlName;
        this.displayName = displayName;
        this.servedByLogger = servedByLogger;
        this.license = license;
    }

	EthernetProtocolType(String xmlName, boolean servedByLogger, LicenseProvider.BPNGLicenseType license) {
		// The display name defaults to the XML name, so ESO_TRACE shows as "EsoTrace".
		this(xmlName, servedByLogger, license, xmlName);
	}

	EthernetProtocolType(String xmlName, boolean servedbyLogger) {
		// No license is set, so isLicensed returns true for every variant.
		this(xmlName, servedbyLogger, null, xmlName);
	}

	/**
	 * @return the xml name of this property value, bpng internal classes and module names should be based on this
	 */
	public String getXmlName() {
		return xmlName;
	}

	public boolean isLicensed(ConfigVariant configVariant) {
		// With no license the method returns before configVariant is used, so a null variant only
		// fails for licensed protocols.
		if (license == null) {
			//couldn't find any license requirement or is a 'basic' protocol
			return true;
		} else {
			return configVariant.isLicenseActive(license);
		}
	}

	public boolean isServedByLogger() {
        return servedByLogger;
    }

    @Override
    public String toString() {
        // UI lists show the display name, for example "DLT" for the constant stored as "DLT BMW".
        return displayName;
    }
}
