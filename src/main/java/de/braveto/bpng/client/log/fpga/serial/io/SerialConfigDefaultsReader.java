/*
 * Builds a SerialConfigDefaults object from the default attributes that an XML schema declares for
 * the child elements of the serialChannel complex type. readDefaults starts from a new model
 * object and, field by field, asks the SchemaFile for a value, passing the model's current value
 * as the fallback. Boolean and plain string fields are taken as returned. Enum-typed fields are
 * fetched as text, converted, and fall back to the model's value when conversion gives null.
 */
package de.braveto.bpng.client.log.fpga.serial.io;

import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.log.fpga.serial.model.SerialConfigDefaults;
import de.braveto.bpng.client.log.global.SerialBaudRate;
import de.braveto.bpng.client.log.global.SerialDataBits;
import de.braveto.bpng.client.log.global.SerialParity;
import de.braveto.bpng.client.log.global.SerialProtocolType;
import de.braveto.bpng.client.log.global.SerialStopBits;
import de.braveto.bpng.client.log.global.SerialTransceiver;

/**
 * Serial config reader.
 */
public class SerialConfigDefaultsReader {

    /**
     * Each query selects the default attribute of one element inside the sequence of the
     * serialChannel complex type, so a schema without such an attribute yields the fallback passed
     * to SchemaFile.
     */
    private static final String XPATH_ACTIVE = "//xs:complexType[@name='serialChannel']/xs:sequence/xs:element[@name='active']/@default";

    private static final String XPATH_WAKEUP = "//xs:complexType[@name='serialChannel']/xs:sequence/xs:element[@name='wakeUp']/@default";

    private static final String XPATH_KEEPAWAKE = "//xs:complexType[@name='serialChannel']/xs:sequence/xs:element[@name='keepAwake']/@default";

    private static final String XPATH_NML = "//xs:complexType[@name='serialChannel']/xs:sequence/xs:element[@name='nml']/@default";

    private static final String XPATH_BAUDRATE = "//xs:complexType[@name='serialChannel']/xs:sequence/xs:element[@name='baudRate']/@default";

    /**
     * Unlike the other queries, this one reads the tmng:unit attribute of baudRate, not its
     * default, so the unit travels as free text next to the rate.
     */
    private static final String XPATH_BAUDRATE_UNIT = "//xs:complexType[@name='serialChannel']/xs:sequence/xs:element[@name='baudRate']/@tmng:unit";

    private static final String XPATH_DATABITS = "//xs:complexType[@name='serialChannel']/xs:sequence/xs:element[@name='dataBits']/@default";

    private static final String XPATH_STOPBITS = "//xs:complexType[@name='serialChannel']/xs:sequence/xs:element[@name='stopBits']/@default";

    private static final String XPATH_PARITY = "//xs:complexType[@name='serialChannel']/xs:sequence/xs:element[@name='parity']/@default";

    private static final String XPATH_PROTOCOL = "//xs:complexType[@name='serialChannel']/xs:sequence/xs:element[@name='protocol']/@default";

    private static final String XPATH_ECUID = "//xs:complexType[@name='serialChannel']/xs:sequence/xs:element[@name='ECUID']/@default";

    private static final String XPATH_SERIAL_TRANCEIVER = "//xs:complexType[@name='serialChannel']/xs:sequence/xs:element[@name='transceiver']/@default";

    /**
     * Reads the defaults from the xml config schema file.
     * 
     * @param file the schema file
     * @return the defaults
     */
    public SerialConfigDefaults readDefaults(SchemaFile file) {
        // The freshly constructed object supplies the fallbacks: every setter below receives
        // either the schema value or the value the field already held. No line reads a field that
        // another line sets, so the order of the lines carries no dependency.
        SerialConfigDefaults defaults = new SerialConfigDefaults();
        defaults.setActive(readActive(file, defaults.isActive()));
        defaults.setWakeUp(readWakeUp(file, defaults.isWakeUp()));
        defaults.setKeepAwake(readKeepAwake(file, defaults.isKeepAwake()));
        defaults.setNoMessageLostMode(readNml(file, defaults.isNoMessageLostMode()));
        defaults.setBaudRate(readBaudRate(file, defaults.getBaudRate()));
        defaults.setBaudRateUnit(readBaudRateUnit(file, defaults.getBaudRateUnit()));
        defaults.setDataBits(readDataBits(file, defaults.getDataBits()));
        defaults.setStopBits(readStopBits(file, defaults.getStopBits()));
        defaults.setParity(readParity(file, defaults.getParity()));
        defaults.setProtocol(readProtocol(file, defaults.getProtocol()));
        defaults.setECUID(readECUID(file, defaults.getECUID()));
        defaults.setSerialTranceiver(readSerialTranceiver(file, defaults.getSerialTranceiver()));
        return defaults;
    }

    private boolean readActive(SchemaFile file, boolean defaultValue) {
        return file.getBooleanValue(XPATH_ACTIVE, defaultValue);
    }

    private boolean readWakeUp(SchemaFile file, boolean defaultValue) {
        return file.getBooleanValue(XPATH_WAKEUP, defaultValue);
    }

    private boolean readKeepAwake(SchemaFile file, boolean defaultValue) {
        return file.getBooleanValue(XPATH_KEEPAWAKE, defaultValue);
    }

    private boolean readNml(SchemaFile file, boolean defaultValue) {
        return file.getBooleanValue(XPATH_NML, defaultValue);
    }

    private SerialBaudRate readBaudRate(SchemaFile file, SerialBaudRate defaultValue) {
        // The fallback is handed to SchemaFile as the enum's XML text, and the result is converted
        // back. If convert returns null for the text found, the original enum value is kept, so
        // the model never receives null here. defaultValue must be non-null, because xmlValue is
        // called on it before any lookup.
        SerialBaudRate value = SerialBaudRate.convert(file.getStringValue(XPATH_BAUDRATE, defaultValue.xmlValue()));
        if (value == null) {
            return defaultValue;
        } else {
            return value;
        }
    }

    /**
     * No conversion takes place, so whatever text the attribute holds is stored unchanged.
     */
    private String readBaudRateUnit(SchemaFile file, String defaultValue) {
        return file.getStringValue(XPATH_BAUDRATE_UNIT, defaultValue);
    }

    private SerialDataBits readDataBits(SchemaFile file, SerialDataBits defaultValue) {
        // Same text-then-convert pattern as the baud rate: a null from convert keeps the model's
        // initial data bits.
        SerialDataBits value = SerialDataBits.convert(file.getStringValue(XPATH_DATABITS, defaultValue.xmlValue()));
        if (value == null) {
            return defaultValue;
        } else {
            return value;
        }
    }

    private SerialStopBits readStopBits(SchemaFile file, SerialStopBits defaultValue) {
        // Stop bits follow the same rule: text from the schema is converted, and a null result
        // falls back to defaultValue.
        SerialStopBits value = SerialStopBits.convert(file.getStringValue(XPATH_STOPBITS, defaultValue.xmlValue()));
        if (value == null) {
            return defaultValue;
        } else {
            return value;
        }
    }

    private SerialParity readParity(SchemaFile file, SerialParity defaultValue) {
        // Parity uses the same fallback: a null from convert leaves the prior value in place.
        SerialParity value = SerialParity.convert(file.getStringValue(XPATH_PARITY, defaultValue.xmlValue()));
        if (value == null) {
            return defaultValue;
        } else {
            return value;
        }
    }

    private SerialProtocolType readProtocol(SchemaFile file, SerialProtocolType defaultValue) {
        // The protocol type is resolved the same way, with defaultValue's XML text as the lookup
        // fallback.
        SerialProtocolType value =
                SerialProtocolType.convert(file.getStringValue(XPATH_PROTOCOL, defaultValue.xmlValue()));
        if (value == null) {
            return defaultValue;
        } else {
            return value;
        }
    }

    private String readECUID(SchemaFile file, String defaultValue) {
        // ECUID is kept as raw text, without any conversion or check.
        return file.getStringValue(XPATH_ECUID, defaultValue);
    }

    private SerialTransceiver readSerialTranceiver(SchemaFile file, SerialTransceiver defaultValue) {
        // The transceiver follows the enum pattern; a null from convert returns defaultValue.
        SerialTransceiver value =
                SerialTransceiver.convert(file.getStringValue(XPATH_SERIAL_TRANCEIVER, defaultValue.xmlValue()));
        if (value == null) {
            return defaultValue;
        } else {
            return value;
        }
    }

}
