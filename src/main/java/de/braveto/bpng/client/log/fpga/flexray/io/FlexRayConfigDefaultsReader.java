/*
 * Builds a FlexRayConfigDefaults from the default attributes declared in an XML Schema document.
 * readDefaults starts from a fresh FlexRayConfigDefaults, whose field initializers supply the
 * built-in values. For each property it hands that built-in value to a private read method as the
 * fallback, and the result replaces the field. All but two lookups target element defaults under
 * the flexRayChannelConfig complex type; the baud rate and its unit come from flexRayCtrlConfig.
 * The reader holds no state, so one instance can be reused for any number of schema files.
 */
package de.braveto.bpng.client.log.fpga.flexray.io;

import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.log.fpga.flexray.model.FlexRayConfigDefaults;
import de.braveto.bpng.client.log.global.FlexRayBaudRate;

public class FlexRayConfigDefaultsReader {

    /**
     * Each path selects one attribute of an xs:element inside the named complexType's xs:sequence.
     * A schema that nests the element differently, or omits the attribute, gives no match for that
     * path.
     */
    private static final String XPATH_ACTIVE = "//xs:complexType[@name='flexRayChannelConfig']/xs:sequence/xs:element[@name='active']/@default";
    private static final String XPATH_WAKEUP = "//xs:complexType[@name='flexRayChannelConfig']/xs:sequence/xs:element[@name='wakeUp']/@default";
    private static final String XPATH_KEEPAWAKE = "//xs:complexType[@name='flexRayChannelConfig']/xs:sequence/xs:element[@name='keepAwake']/@default";
    private static final String XPATH_NML = "//xs:complexType[@name='flexRayChannelConfig']/xs:sequence/xs:element[@name='nml']/@default";
    private static final String XPATH_BAUDRATE = "//xs:complexType[@name='flexRayCtrlConfig']/xs:sequence/xs:element[@name='baudRate']/@default";
    private static final String XPATH_BAUDRATE_UNIT = "//xs:complexType[@name='flexRayCtrlConfig']/xs:sequence/xs:element[@name='baudRate']/@tmng:unit";
    private static final String XPATH_RECORDNULLFRAMES = "//xs:complexType[@name='flexRayChannelConfig']/xs:sequence/xs:element[@name='recordNullFrames']/@default";
    private static final String XPATH_RECORDSYNCFRAMES = "//xs:complexType[@name='flexRayChannelConfig']/xs:sequence/xs:element[@name='recordSyncFrames']/@default";
    private static final String XPATH_RECORDSTARTUPFRAMES = "//xs:complexType[@name='flexRayChannelConfig']/xs:sequence/xs:element[@name='recordStartupFrames']/@default";
    private static final String XPATH_RECORDSTATICFRAMES = "//xs:complexType[@name='flexRayChannelConfig']/xs:sequence/xs:element[@name='recordStaticFrames']/@default";
    private static final String XPATH_RECORDDYNAMICFRAMES = "//xs:complexType[@name='flexRayChannelConfig']/xs:sequence/xs:element[@name='recordDynamicFrames']/@default";
    private static final String XPATH_RECORDSYMBOLS = "//xs:complexType[@name='flexRayChannelConfig']/xs:sequence/xs:element[@name='recordSymbols']/@default";
    private static final String XPATH_WHITELISTFILTERING = "//xs:complexType[@name='flexRayChannelConfig']/xs:sequence/xs:element[@name='whiteListFiltering']/@default";

    /**
     * The order of the calls does not matter because each property is read on its own. What
     * matters is that every getter runs before its setter, so the fallback is the class's
     * initializer value (for example true for active, false for whiteListFiltering). The baud rate
     * call relies on getBaudRate being non-null, which the fresh object provides with _10.
     */
    public FlexRayConfigDefaults readDefaults(SchemaFile file) {
        FlexRayConfigDefaults defaults = new FlexRayConfigDefaults();
        defaults.setActive(readActive(file, defaults.isActive()));
        defaults.setWakeUp(readWakeUp(file, defaults.isWakeUp()));
        defaults.setKeepAwake(readKeepAwake(file, defaults.isKeepAwake()));
        defaults.setNoMessageLostMode(readNml(file, defaults.isNoMessageLostMode()));
        defaults.setBaudRate(readBaudRate(file, defaults.getBaudRate()));
        defaults.setBaudRateUnit(readBaudRateUnit(file, defaults.getBaudRateUnit()));
        defaults.setRecordNullFrames(readRecordNullFrames(file, defaults.isRecordNullFrames()));
        defaults.setRecordSyncFrames(readRecordSyncFrames(file, defaults.isRecordSyncFrames()));
        defaults.setRecordStartupFrames(readRecordStartupFrames(file, defaults.isRecordStartupFrames()));
        defaults.setRecordStaticFrames(readRecordStaticFrames(file, defaults.isRecordStaticFrames()));
        defaults.setRecordDynamicFrames(readRecordDynamicFrames(file, defaults.isRecordDynamicFrames()));
        defaults.setRecordSymbols(readRecordSymbols(file, defaults.isRecordSymbols()));
        defaults.setWhiteListFiltering(readWhiteListFiltering(file, defaults.isWhiteListFiltering()));
        return defaults;
    }

    /**
     * The defaultValue argument is passed straight to SchemaFile as the fallback. The other
     * boolean readers below follow the same pattern, each with its own XPath.
     */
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

    /**
     * The fallback is given to getStringValue as the enum's XML text, and the result goes back
     * through FlexRayBaudRate.convert. Whenever convert returns null, the enum default itself is
     * returned. defaultValue must therefore be non-null twice over: xmlValue() is called on it,
     * and it is the null replacement.
     */
    private FlexRayBaudRate readBaudRate(SchemaFile file, FlexRayBaudRate defaultValue) {
        FlexRayBaudRate baudRate = FlexRayBaudRate.convert(file.getStringValue(XPATH_BAUDRATE, defaultValue.xmlValue()));
        if (baudRate == null) {
            return defaultValue;
        }
        return baudRate;
    }

    /**
     * The unit is kept as free text and is not checked against the rate, so any unit string can
     * end up paired with any rate.
     */
    private String readBaudRateUnit(SchemaFile file, String defaultValue) {
        return file.getStringValue(XPATH_BAUDRATE_UNIT, defaultValue);
    }

    private boolean readRecordNullFrames(SchemaFile file, boolean defaultValue) {
        return file.getBooleanValue(XPATH_RECORDNULLFRAMES, defaultValue);
    }

    private boolean readRecordSyncFrames(SchemaFile file, boolean defaultValue) {
        return file.getBooleanValue(XPATH_RECORDSYNCFRAMES, defaultValue);
    }

    private boolean readRecordStartupFrames(SchemaFile file, boolean defaultValue) {
        return file.getBooleanValue(XPATH_RECORDSTARTUPFRAMES, defaultValue);
    }

    private boolean readRecordStaticFrames(SchemaFile file, boolean defaultValue) {
        return file.getBooleanValue(XPATH_RECORDSTATICFRAMES, defaultValue);
    }

    private boolean readRecordDynamicFrames(SchemaFile file, boolean defaultValue) {
        return file.getBooleanValue(XPATH_RECORDDYNAMICFRAMES, defaultValue);
    }

    private boolean readRecordSymbols(SchemaFile file, boolean defaultValue) {
        return file.getBooleanValue(XPATH_RECORDSYMBOLS, defaultValue);
    }

    private boolean readWhiteListFiltering(SchemaFile file, boolean defaultValue) {
        return file.getBooleanValue(XPATH_WHITELISTFILTERING, defaultValue);
    }
}
