/*
 * Builds an HsCanConfigDefaults object from the default values that an XML schema declares for the
 * hsCanChannel type. readDefaults starts from a freshly constructed HsCanConfigDefaults and, for
 * each setting, queries the SchemaFile with an XPath and keeps the object's built-in value when
 * the schema yields nothing usable. Enum-valued settings are read as text and converted, and a
 * null conversion falls back to the built-in value.
 */
package de.braveto.bpng.client.log.fpga.hscan.io;

import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.log.fpga.hscan.model.HsCanConfigDefaults;
import de.braveto.bpng.client.log.global.CanBaudRate;
import de.braveto.bpng.client.log.global.HsCanFdDataBaudRate;
import de.braveto.bpng.client.log.global.HsCanFdVersion;

public class HsCanConfigDefaultsReader {

	/**
	 * Every path selects an attribute of one element inside the sequence of the complexType named
	 * hsCanChannel, so the schema must use the xs prefix and keep that structure for any value to
	 * be found.
	 */
	private static final String XPATH_ACTIVE = "//xs:complexType[@name='hsCanChannel']/xs:sequence/xs:element[@name='active']/@default";
    private static final String XPATH_WAKEUP = "//xs:complexType[@name='hsCanChannel']/xs:sequence/xs:element[@name='wakeUp']/@default";
    private static final String XPATH_KEEPAWAKE = "//xs:complexType[@name='hsCanChannel']/xs:sequence/xs:element[@name='keepAwake']/@default";
    private static final String XPATH_NML = "//xs:complexType[@name='hsCanChannel']/xs:sequence/xs:element[@name='nml']/@default";
    private static final String XPATH_BAUDRATE = "//xs:complexType[@name='hsCanChannel']/xs:sequence/xs:element[@name='baudRate']/@default";
    /**
     * The unit is read from a tmng-prefixed attribute on the baudRate element rather than from its
     * default attribute.
     */
    private static final String XPATH_BAUDRATE_UNIT = "//xs:complexType[@name='hsCanChannel']/xs:sequence/xs:element[@name='baudRate']/@tmng:unit";
    private static final String XPATH_ACKNOWLEDGE = "//xs:complexType[@name='hsCanChannel']/xs:sequence/xs:element[@name='acknowledge']/@default";

    // CANFD Support
    private static final String XPATH_CANFDACTIVE = "//xs:complexType[@name='hsCanChannel']/xs:sequence/xs:element[@name='canfdActive']/@default";
    private static final String XPATH_CANFDBAUDRATE = "//xs:complexType[@name='hsCanChannel']/xs:sequence/xs:element[@name='canfdDataBaudrate']/@default";
    private static final String XPATH_CANFDBAUDRATE_UNIT = "//xs:complexType[@name='hsCanChannel']/xs:sequence/xs:element[@name='canfdDataBaudrate']/@tmng:unit";
    private static final String XPATH_CANFDVERSION = "//xs:complexType[@name='hsCanChannel']/xs:sequence/xs:element[@name='canfdVersion']/@default";
    private static final String XPATH_MAXERRORFRAMES = "//xs:complexType[@name='hsCanChannel']/xs:sequence/xs:element[@name='maxErrorFrames']/@default";
    private static final String XPATH_TSAACTIVE = "//xs:complexType[@name='hsCanChannel']/xs:sequence/xs:element[@name='tsaActive']/@default";
            
	/**
	 * Each setter is fed the value the same object currently holds as the fallback, so the
	 * fallbacks are exactly the field initialisers and constructor arguments of
	 * HsCanConfigDefaults; a new object is created per call, so callers never share state.
	 */
	public HsCanConfigDefaults readDefaults(SchemaFile schemaFile) {
		HsCanConfigDefaults defaults = new HsCanConfigDefaults();
		
		// read all default values from the schema file, use the built-in defaults as fallback.
		defaults.setActive(readActive(schemaFile, defaults.isActive()));
		defaults.setWakeUp(readWakeUp(schemaFile, defaults.isWakeUp()));
		defaults.setKeepAwake(readKeepAwake(schemaFile, defaults.isKeepAwake()));
		defaults.setNoMessageLostMode(readNml(schemaFile, defaults.isNoMessageLostMode()));
        // The unit is read separately from the rate, so a schema can supply one without the other.
        defaults.setBaudRate(readBaudRate(schemaFile, defaults.getBaudRate()));
        defaults.setBaudRateUnit(readBaudRateUnit(schemaFile, defaults.getBaudRateUnit()));
		defaults.setAcknowledge(readAcknowledge(schemaFile, defaults.isAcknowledge()));
		
		// The CAN FD settings follow the same fallback pattern as the classic CAN settings above.
		defaults.setCanfdActive(readCanFdActive(schemaFile, defaults.isCanfdActive()));
        defaults.setCanfdDataBaudrate(readCanFdBaudRate(schemaFile, defaults.getCanfdDataBaudrate()));
        defaults.setCanfdDataBaudrateUnit(readCanFdBaudRateUnit(schemaFile, defaults.getCanfdDataBaudrateUnit()));
        defaults.setCanfdVersion(readCanFdVersion(schemaFile, defaults.getCanfdVersion()));
        defaults.setMaxErrorFrames(readMaxErrorFrames(schemaFile, defaults.getMaxErrorFrames()));
        defaults.setTsaActive(readTsaActive(schemaFile, defaults.isTsaActive()));
		
		return defaults;
	}

    private boolean readActive(SchemaFile schemaFile, boolean activeDefault) {
        return schemaFile.getBooleanValue(XPATH_ACTIVE, activeDefault);
    }	

    private boolean readWakeUp(SchemaFile schemaFile, boolean wakeUpDefault) {
        return schemaFile.getBooleanValue(XPATH_WAKEUP, wakeUpDefault);
    }
    
    private boolean readKeepAwake(SchemaFile schemaFile, boolean keepAwakeDefault) {
        return schemaFile.getBooleanValue(XPATH_KEEPAWAKE, keepAwakeDefault);
    }
    
    private boolean readNml(SchemaFile schemaFile, boolean nmlDefault) {
        return schemaFile.getBooleanValue(XPATH_NML, nmlDefault);
    }
    
    private CanBaudRate readBaudRate(SchemaFile schemaFile, CanBaudRate baudRateDefault) {
        // The default's xmlValue is passed as the fallback text, so with no schema value convert
        // receives the built-in rate's XML form; a null result from convert also falls back to the
        // built-in default.
        CanBaudRate value = CanBaudRate.convert(schemaFile.getStringValue(XPATH_BAUDRATE, baudRateDefault.xmlValue()));
        if (value == null) {
            value = baudRateDefault;
        }
        return value;
    }
    
    /**
     * Returns the raw attribute text with no conversion or check of its content.
     */
    private String readBaudRateUnit(SchemaFile schemaFile, String baudRateUnitDefault) {
        return schemaFile.getStringValue(XPATH_BAUDRATE_UNIT, baudRateUnitDefault);
    }    
    
    private boolean readAcknowledge(SchemaFile schemaFile, boolean acknowledgeDefault) {
        return schemaFile.getBooleanValue(XPATH_ACKNOWLEDGE, acknowledgeDefault);
    }
    
    private boolean readCanFdActive(SchemaFile schemaFile, boolean canfdActiveDefault) {
        return schemaFile.getBooleanValue(XPATH_CANFDACTIVE, canfdActiveDefault);
    }

    /**
     * Same read, convert and null fallback as readBaudRate, applied to the CAN FD data-phase rate.
     */
    private HsCanFdDataBaudRate readCanFdBaudRate(SchemaFile schemaFile, HsCanFdDataBaudRate baudRateDefault) {
        HsCanFdDataBaudRate value = HsCanFdDataBaudRate.convert(schemaFile.getStringValue(XPATH_CANFDBAUDRATE, baudRateDefault.xmlValue()));
        if (value == null) {
            value = baudRateDefault;
        }
        return value;
    }
    
    private String readCanFdBaudRateUnit(SchemaFile schemaFile, String baudRateDefault) {
        return schemaFile.getStringValue(XPATH_CANFDBAUDRATE_UNIT, baudRateDefault);
    }    

    /**
     * A version text that convert maps to null leaves the built-in version, which is ISOCANFD when
     * HsCanConfigDefaults is newly constructed.
     */
    private HsCanFdVersion readCanFdVersion(SchemaFile schemaFile, HsCanFdVersion versionDefault) {
        HsCanFdVersion value = HsCanFdVersion.convert(schemaFile.getStringValue(XPATH_CANFDVERSION, versionDefault.xmlValue()));
        if (value == null) {
            value = versionDefault;
        }        
        return value;
    }
   
    /**
     * Read as an integer; the fallback is whatever the base defaults class holds for the maximum
     * error frame count.
     */
    private int readMaxErrorFrames(SchemaFile schemaFile, int maxErrorFramesDefault) {
        return schemaFile.getIntegerValue(XPATH_MAXERRORFRAMES, maxErrorFramesDefault);
    }
    
    private boolean readTsaActive(SchemaFile schemaFile, boolean tsaActiveDefault) {
        return schemaFile.getBooleanValue(XPATH_TSAACTIVE, tsaActiveDefault);
    }

}
