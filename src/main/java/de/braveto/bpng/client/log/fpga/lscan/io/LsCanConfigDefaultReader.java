/*
 * Builds the default settings of a Low-Speed-CAN channel from the default attributes that the
 * configuration schema declares for the elements of the lsCanChannel type. readDefaults starts
 * from a new LsCanConfigDefaults object. For each field it passes the model's own current value
 * into a private helper as the fallback for the SchemaFile lookup, then stores whatever value
 * comes back.
 */
package de.braveto.bpng.client.log.fpga.lscan.io;

import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.log.fpga.lscan.model.LsCanConfigDefaults;
import de.braveto.bpng.client.log.global.CanBaudRate;

/**
 * Reader for the default values of the Low-Speed-CAN Config Parser.
 */
public class LsCanConfigDefaultReader {

    /**
     * Each XPath selects one element of the lsCanChannel sequence in the schema and reads its
     * default attribute; the expressions use the xs prefix for XML Schema names.
     */
    private static final String XPATH_ACTIVE = "//xs:complexType[@name='lsCanChannel']/xs:sequence/xs:element[@name='active']/@default";
    private static final String XPATH_WAKEUP = "//xs:complexType[@name='lsCanChannel']/xs:sequence/xs:element[@name='wakeUp']/@default";
    private static final String XPATH_KEEPAWAKE = "//xs:complexType[@name='lsCanChannel']/xs:sequence/xs:element[@name='keepAwake']/@default";
    private static final String XPATH_NML = "//xs:complexType[@name='lsCanChannel']/xs:sequence/xs:element[@name='nml']/@default";
    private static final String XPATH_BAUDRATE = "//xs:complexType[@name='lsCanChannel']/xs:sequence/xs:element[@name='baudRate']/@default";
    /**
     * Unlike the other paths, this one reads the tmng:unit attribute of the baudRate element
     * rather than its default, so the unit comes from a separate attribute in another prefix.
     */
    private static final String XPATH_BAUDRATE_UNIT = "//xs:complexType[@name='lsCanChannel']/xs:sequence/xs:element[@name='baudRate']/@tmng:unit";
    private static final String XPATH_ACKNOWLEDGE = "//xs:complexType[@name='lsCanChannel']/xs:sequence/xs:element[@name='acknowledge']/@default";
    private static final String XPATH_MAXERRORFRAMES = "//xs:complexType[@name='lsCanChannel']/xs:sequence/xs:element[@name='maxErrorFrames']/@default";
    private static final String XPATH_TSAACTIVE = "//xs:complexType[@name='lsCanChannel']/xs:sequence/xs:element[@name='tsaActive']/@default";

    /**
     * Reads the default values of the Low-Speed-CAN Config File.
     *
     * @param file the Low-Speed-CAN Config File to read.
     * @return the composed {@code LsCanConfigDefaults}
     */
    public LsCanConfigDefaults readDefaults(SchemaFile file) {
        // The fresh object supplies the fallback for every field, so each field starts from the
        // model's initial value before the schema is consulted.
        LsCanConfigDefaults defaults = new LsCanConfigDefaults();

        defaults.setActive(readActive(file, defaults.isActive()));
        defaults.setWakeUp(readWakeUp(file, defaults.isWakeUp()));
        defaults.setKeepAwake(readKeepAwake(file, defaults.isKeepAwake()));
        defaults.setNoMessageLostMode(readNml(file, defaults.isNoMessageLostMode()));
        // Baud rate and unit are read independently, so the stored unit string is not derived from
        // the CanBaudRate value.
        defaults.setBaudRate(readBaudRate(file, defaults.getBaudRate()));
        defaults.setBaudRateUnit(readBaudRateUnit(file, defaults.getBaudRateUnit()));
        defaults.setAcknowledge(readAcknowledge(file, defaults.isAcknowledge()));
        defaults.setMaxErrorFrames(readMaxErrorFrames(file, defaults.getMaxErrorFrames()));
        defaults.setTsaActive(readTsaActive(file, defaults.isTsaActive()));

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

    private CanBaudRate readBaudRate(SchemaFile file, CanBaudRate defaultValue) {
        // The fallback is passed as the XML text of the current rate, so defaultValue must not be
        // null here; the resulting string, from the schema or the fallback, is then turned back
        // into a CanBaudRate.
        CanBaudRate value = CanBaudRate
            .convert(file.getStringValue(XPATH_BAUDRATE, defaultValue.xmlValue()));
        // If convert yields null, for example for a string it does not recognise, the current rate
        // is kept rather than storing null.
        if (value == null) {
            return defaultValue;
        } else {
            return value;
        }
    }

    private String readBaudRateUnit(SchemaFile file, String defaultValue) {
        return file.getStringValue(XPATH_BAUDRATE_UNIT, defaultValue);
    }

    private boolean readAcknowledge(SchemaFile file, boolean defaultValue) {
        return file.getBooleanValue(XPATH_ACKNOWLEDGE, defaultValue);
    }

    private int readMaxErrorFrames(SchemaFile file, int defaultValue) {
        // maxErrorFrames is the only value read as an integer, and the lookup result is stored as
        // returned, with no range check in this class.
        return file.getIntegerValue(XPATH_MAXERRORFRAMES, defaultValue);
    }

    private boolean readTsaActive(SchemaFile file, boolean defaultValue) {
        return file.getBooleanValue(XPATH_TSAACTIVE, defaultValue);
    }

}
