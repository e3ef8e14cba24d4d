/*
 * Reads the defaults for MT-CAN channel settings out of an XML Schema file into a
 * MtCanConfigDefaults object. readDefaults starts from a fresh defaults object and goes field by
 * field. For each field it asks the SchemaFile for an attribute of the matching element in the
 * mtCanChannel complex type, passing the object's current value as the fallback. Enum fields are
 * read as strings and converted, and a null conversion keeps the prior value.
 */
package de.braveto.bpng.client.log.fpga.mtcan.io;

import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.log.fpga.mtcan.model.MtCanConfigDefaults;
import de.braveto.bpng.client.log.global.CanBaudRate;
import de.braveto.bpng.client.log.global.TransceiverType;

/**
 * Holds no state beyond constant XPath strings, so one instance can be reused, as
 * MtCanConfigFeature does with its field.
 */
public class MtCanConfigDefaultsReader {

    /**
     * Each path selects an attribute of one element inside the sequence of the mtCanChannel
     * complex type, using the xs prefix; resolving the prefixes is left to SchemaFile.
     */
    private static final String XPATH_ACTIVE =
            "//xs:complexType[@name='mtCanChannel']/xs:sequence/xs:element[@name='active']/@default";
    private static final String XPATH_WAKEUP =
            "//xs:complexType[@name='mtCanChannel']/xs:sequence/xs:element[@name='wakeUp']/@default";
    private static final String XPATH_KEEPAWAKE =
            "//xs:complexType[@name='mtCanChannel']/xs:sequence/xs:element[@name='keepAwake']/@default";
    private static final String XPATH_TRANSCEIVER =
            "//xs:complexType[@name='mtCanChannel']/xs:sequence/xs:element[@name='transceiver']/@default";
    private static final String XPATH_RCINTERFACE =
            "//xs:complexType[@name='mtCanChannel']/xs:sequence/xs:element[@name='rcInterface']/@default";
    private static final String XPATH_BAUDRATE =
            "//xs:complexType[@name='mtCanChannel']/xs:sequence/xs:element[@name='baudRate']/@default";
    /**
     * Unlike the other paths, this one reads the unit attribute in the tmng namespace rather than
     * default, so the baudRate element supplies two values.
     */
    private static final String XPATH_BAUDRATE_UNIT =
            "//xs:complexType[@name='mtCanChannel']/xs:sequence/xs:element[@name='baudRate']/@tmng:unit";
    private static final String XPATH_ACKNOWLEDGE =
            "//xs:complexType[@name='mtCanChannel']/xs:sequence/xs:element[@name='acknowledge']/@default";
    private static final String XPATH_MAXERRORFRAMES =
            "//xs:complexType[@name='mtCanChannel']/xs:sequence/xs:element[@name='maxErrorFrames']/@default";
    private static final String XPATH_TSAACTIVE =
            "//xs:complexType[@name='mtCanChannel']/xs:sequence/xs:element[@name='tsaActive']/@default";

    /**
     * Each getter call passes the value the new object already holds as the fallback, so the
     * model's built-in values stand in wherever the schema lookup falls back.
     */
    public MtCanConfigDefaults readDefaults(SchemaFile file) {
        MtCanConfigDefaults defaults = new MtCanConfigDefaults();

        defaults.setActive(this.readActive(file, defaults.isActive()));
        defaults.setWakeUp(this.readWakeUp(file, defaults.isWakeUp()));
        defaults.setKeepAwake(this.readKeepAwake(file, defaults.isKeepAwake()));
        defaults.setTransceiver(this.readTransceiverType(file, defaults.getTransceiver()));
        defaults.setRcInterface(this.readRcInterface(file, defaults.isRcInterface()));
        defaults.setBaudRate(this.readBaudRate(file, defaults.getBaudRate()));
        defaults.setBaudRateUnit(this.readBaudRateUnit(file, defaults.getBaudRateUnit()));
        defaults.setAcknowledge(this.readAcknowledge(file, defaults.isAcknowledge()));
        defaults.setMaxErrorFrames(this.readMaxErrorFrames(file, defaults.getMaxErrorFrames()));
        defaults.setTsaActive(this.readTsaActive(file, defaults.isTsaActive()));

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

    private TransceiverType readTransceiverType(SchemaFile file, TransceiverType defaultValue) {
        // The fallback goes in as its xmlValue string, so defaultValue must not be null here.
        // Whatever string comes back is then mapped through TransceiverType.convert.
        TransceiverType value = TransceiverType.convert(file.getStringValue(XPATH_TRANSCEIVER, defaultValue.xmlValue()));
        // Without this check a null from convert would be stored in the defaults; returning
        // defaultValue keeps the previous transceiver instead.
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    private boolean readRcInterface(SchemaFile file, boolean defaultValue) {
        return file.getBooleanValue(XPATH_RCINTERFACE, defaultValue);
    }

    private CanBaudRate readBaudRate(SchemaFile file, CanBaudRate defaultValue) {
        // Same pattern as the transceiver. If CanBaudRate.convert returns null for the schema's
        // default text, the baud rate already held by the new MtCanConfigDefaults stays in place.
        CanBaudRate value = CanBaudRate.convert(file.getStringValue(XPATH_BAUDRATE, defaultValue.xmlValue()));
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    /**
     * Returned as raw text with no conversion or check, unlike the baud rate itself.
     */
    private String readBaudRateUnit(SchemaFile file, String defaultValue) {
        return file.getStringValue(XPATH_BAUDRATE_UNIT, defaultValue);
    }

    private boolean readAcknowledge(SchemaFile file, boolean defaultValue) {
        return file.getBooleanValue(XPATH_ACKNOWLEDGE, defaultValue);
    }

    /**
     * Parsing is left to SchemaFile.getIntegerValue; the fallback is the model's initial
     * maxErrorFrames.
     */
    private int readMaxErrorFrames(SchemaFile file, int defaultValue) {
        return file.getIntegerValue(XPATH_MAXERRORFRAMES, defaultValue);
    }

    private boolean readTsaActive(SchemaFile file, boolean defaultValue) {
        return file.getBooleanValue(XPATH_TSAACTIVE, defaultValue);
    }
}
