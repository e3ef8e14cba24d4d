/*
 * Builds a TSLConfigurationDefaults object by looking up default attribute values in an XML Schema
 * for the TSLConfiguration element. readDefaults calls one private reader per setting, and each
 * reader hands one fixed XPath expression and a hard-coded fallback to the SchemaFile getter for
 * its type (boolean, string or integer). The class holds only static constants and keeps no state
 * between calls, so one instance can read any number of schema files.
 */
package de.braveto.bpng.client.log.tsl.io;

import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.log.tsl.model.TSLConfigurationDefaults;

public class TSLConfigurationDefaultsReader {
    /**
     * Every path has the same shape: starting anywhere in the document, it finds the xs:element
     * named TSLConfiguration, steps into its complexType and xs:all group, picks the child element
     * with the given name and selects that element's default attribute. The xs prefix must be
     * bound to the XML Schema namespace when the expression is evaluated, or nothing matches.
     */
    private static final String XPATH_TSL_ACTIVE = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='TSLActive']/@default";
    private static final String XPATH_DISABLE_FIRST_IFACE = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='disableFirstIface']/@default";
    private static final String XPATH_TSL_NAME = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='TSLName']/@default";
    private static final String XPATH_CAN_CHANNEL_START = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='CANChannelStart']/@default";
    private static final String XPATH_LIN_CHANNEL_START = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='LINChannelStart']/@default";
    private static final String XPATH_SERIAL_CHANNEL_START = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='serialChannelStart']/@default";
    private static final String XPATH_ETHERNET_CHANNEL_START = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='ethernetChannelStart']/@default";
    private static final String XPATH_ANALOG_CHANNEL_START = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='analogChannelStart']/@default";
    private static final String XPATH_DIGITAL_IN_CHANNEL_START = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='digitalInChannelStart']/@default";
    private static final String XPATH_FPGAE_CHANNEL_START = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='fpgaEChannelStart']/@default";
    private static final String XPATH_CAMERA_CHANNEL_START = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='cameraChannelStart']/@default";
    private static final String XPATH_FLEXRAY_CHANNEL_START = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='FlexRayChannelStart']/@default";
    private static final String XPATH_CCPXCP_CHANNEL_START = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='CcpXcpChannelStart']/@default";
    /**
     * XPath matches element names case-sensitively, so each path must copy the schema's spelling
     * exactly, including the mix of capitalised names (TSLActive, CANChannelStart) and lower-case
     * ones (disableFirstIface, keepOthersAwake).
     */
    private static final String XPATH_KEEP_OTHERS_AWAKE = "//xs:element[@name='TSLConfiguration']/xs:complexType/xs:all/xs:element[@name='keepOthersAwake']/@default";

    /**
     * Creates a fresh defaults object on every call. The fallbacks are false for the two leading
     * flags, NoTSLName for the name, 1 for every channel start and true for keepOthersAwake, and
     * each is passed to SchemaFile together with its path.
     */
    public TSLConfigurationDefaults readDefaults(SchemaFile file) {
        TSLConfigurationDefaults defaults = new TSLConfigurationDefaults();

        defaults.setTslActive(readTSLActive(file, false));
        defaults.setDisableFirstIface(readDisableFirstIface(file, false));
        defaults.setTslName(readTSLName(file, "NoTSLName"));
        // The TSL id has no schema path and is always set to 0, whatever the schema declares.
        defaults.setTslId(0);
        // If SchemaFile falls back for these, channel numbering starts at 1 for every bus type.
        defaults.setCANChannelStart(readCANChannelStart(file, 1));
        defaults.setLINChannelStart(readLINChannelStart(file, 1));
        defaults.setSerialChannelStart(readSerialChannelStart(file, 1));
        defaults.setEthernetChannelStart(readEthernetChannelStart(file, 1));
        defaults.setAnalogChannelStart(readAnalogChannelStart(file, 1));
        defaults.setDigitalInChannelStart(readDigitalInChannelStart(file, 1));
        defaults.setFpgaEChannelStart(readFpgaEChannelStart(file, 1));
        defaults.setCameraChannelStart(readCameraChannelStart(file, 1));
        defaults.setFlexRayChannelStart(readFlexRayChannelStart(file, 1));
        defaults.setCcpXcpChannelStart(readCcpXcpChannelStart(file, 1));
        // Unlike the other two flags, keepOthersAwake falls back to true.
        defaults.setKeepOthersAwake(readKeepOthersAwake(file, true));

        return defaults;
    }

    /**
     * Each reader is a one-line wrapper pairing a constant path with the getter for its type;
     * adding a setting means a new constant, a new reader and a new setter call in readDefaults.
     */
    private boolean readTSLActive(SchemaFile file, boolean defaultValue) {
        return file.getBooleanValue(XPATH_TSL_ACTIVE, defaultValue);
    }

    private boolean readDisableFirstIface(SchemaFile file, boolean defaultValue) {
        return file.getBooleanValue(XPATH_DISABLE_FIRST_IFACE, defaultValue);
    }

    /**
     * The name is returned as read, with no trimming or content check in this class.
     */
    private String readTSLName(SchemaFile file, String defaultValue) {
        return file.getStringValue(XPATH_TSL_NAME, defaultValue);
    }

    /**
     * How a default attribute that is not a valid integer is handled is left to
     * SchemaFile.getIntegerValue.
     */
    private int readCANChannelStart(SchemaFile file, int defaultValue) {
        return file.getIntegerValue(XPATH_CAN_CHANNEL_START, defaultValue);
    }

    private int readLINChannelStart(SchemaFile file, int defaultValue) {
        return file.getIntegerValue(XPATH_LIN_CHANNEL_START, defaultValue);
    }

    private int readSerialChannelStart(SchemaFile file, int defaultValue) {
        return file.getIntegerValue(XPATH_SERIAL_CHANNEL_START, defaultValue);
    }

    private int readEthernetChannelStart(SchemaFile file, int defaultValue) {
        return file.getIntegerValue(XPATH_ETHERNET_CHANNEL_START, defaultValue);
    }

    private int readAnalogChannelStart(SchemaFile file, int defaultValue) {
        return file.getIntegerValue(XPATH_ANALOG_CHANNEL_START, defaultValue);
    }

    private int readDigitalInChannelStart(SchemaFile file, int defaultValue) {
        return file.getIntegerValue(XPATH_DIGITAL_IN_CHANNEL_START, defaultValue);
    }

    private int readFpgaEChannelStart(SchemaFile file, int defaultValue) {
        return file.getIntegerValue(XPATH_FPGAE_CHANNEL_START, defaultValue);
    }

    private int readCameraChannelStart(SchemaFile file, int defaultValue) {
        return file.getIntegerValue(XPATH_CAMERA_CHANNEL_START, defaultValue);
    }

    private int readFlexRayChannelStart(SchemaFile file, int defaultValue) {
        return file.getIntegerValue(XPATH_FLEXRAY_CHANNEL_START, defaultValue);
    }

    private int readCcpXcpChannelStart(SchemaFile file, int defaultValue) {
        return file.getIntegerValue(XPATH_CCPXCP_CHANNEL_START, defaultValue);
    }

    /**
     * Uses the same boolean getter as the other flags; only the fallback passed in from
     * readDefaults differs.
     */
    private boolean readKeepOthersAwake(SchemaFile file, boolean defaultValue) {
        return file.getBooleanValue(XPATH_KEEP_OTHERS_AWAKE, defaultValue);
    }

}
