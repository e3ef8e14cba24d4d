/*
 * Builds a DigitalInConfigDefaults for a digital input channel by querying an XML schema file with
 * fixed XPath expressions. readDefaults creates a fresh defaults object. For each property it
 * calls a private read method, which passes the schema, an XPath and the object's current value to
 * a typed SchemaFile lookup. The result is stored back through the matching setter. Most paths
 * target elements of the digitalInChannel complex type and select either their default attribute,
 * a tmng:unit attribute, or an xs:restriction element for value ranges. The two enum properties go
 * through their convert methods and keep the prior value when conversion yields null.
 */
package de.braveto.bpng.client.log.fpga.digitalin.io;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.log.fpga.digitalin.model.DigitalInConfigDefaults;
import de.braveto.bpng.client.log.global.DigitalInEdgeType;
import de.braveto.bpng.client.log.global.DigitalInMode;

/**
 * Helper class to read the default values from the XML schema definition.
 *
 */
public class DigitalInConfigDefaultsReader {

    /**
     * Every path starts with // and uses the xs and, for units, the tmng prefix, so the schema
     * lookup has to resolve those namespace prefixes for any of these expressions to match.
     */
    private static final String XPATH_ACTIVE                     =
            "//xs:complexType[@name='digitalInChannel']/xs:sequence/xs:element[@name='active']/@default";
    private static final String XPATH_WAKEUP                     =
            "//xs:complexType[@name='digitalInChannel']/xs:sequence/xs:element[@name='wakeUp']/@default";
    private static final String XPATH_KEEPAWAKE                  =
            "//xs:complexType[@name='digitalInChannel']/xs:sequence/xs:element[@name='keepAwake']/@default";
    // minimumWakeUpDuration unit is currently not a real default but the unit
    // read from the XSD
    private static final String XPATH_MINIMUMWAKEUPDURATION_UNIT =
            "//xs:complexType[@name='digitalInChannel']/xs:sequence/xs:element[@name='minimumWakeUpDuration']/@tmng:unit";
    private static final String XPATH_RECORDOWNPULSE             =
            "//xs:complexType[@name='digitalInChannel']/xs:sequence/xs:element[@name='recordOwnPulse']/@default";
    private static final String XPATH_FORWARDPULSE               =
            "//xs:complexType[@name='digitalInChannel']/xs:sequence/xs:element[@name='forwardPulse']/@default";
    // forwardDelay unit is currently not a real default but the unit read from
    // the XSD
    private static final String XPATH_FORWARDDELAY_UNIT          =
            "//xs:complexType[@name='digitalInChannel']/xs:sequence/xs:element[@name='forwardDelay']/@tmng:unit";
    /**
     * Selects the xs:restriction element of forwardDelay's inline simple type rather than an
     * attribute; it is handed to getByteRange, whose result type is TMRange<Byte>.
     */
    private static final String XPATH_FORWARDDELAY_RANGE         =
            "//xs:complexType[@name='digitalInChannel']/xs:sequence/xs:element[@name='forwardDelay']/xs:simpleType/xs:restriction";
    private static final String XPATH_MODE                       =
            "//xs:complexType[@name='digitalInChannel']/xs:sequence/xs:element[@name='mode']/@default";
    /**
     * samplingInterval and edgeType are declared inside an xs:choice within the sequence, so their
     * paths need the extra choice step; without it these expressions would not match those
     * elements.
     */
    private static final String XPATH_SAMPLINGINTERVAL           =
            "//xs:complexType[@name='digitalInChannel']/xs:sequence/xs:choice/xs:element[@name='samplingInterval']/@default";
    // samplingInterval unit is currently not a real default but the unit read
    // from the XSD
    private static final String XPATH_SAMPLINGINTERVAL_UNIT      =
            "//xs:complexType[@name='digitalInChannel']/xs:sequence/xs:choice/xs:element[@name='samplingInterval']/@tmng:unit";
    private static final String XPATH_SAMPLINGINTERVAL_RANGE     =
            "//xs:complexType[@name='digitalInChannel']/xs:sequence/xs:choice/xs:element[@name='samplingInterval']/xs:simpleType/xs:restriction";
    private static final String XPATH_EDGETYPE                   =
            "//xs:complexType[@name='digitalInChannel']/xs:sequence/xs:choice/xs:element[@name='edgeType']/@default";
    private static final String XPATH_THRESHOLD                  =
            "//xs:complexType[@name='digitalInChannel']/xs:sequence/xs:element[@name='threshold']/@default";
    // threshold unit is currently not a real default but the unit read from
    // the XSD
    private static final String XPATH_THRESHOLD_UNIT             =
            "//xs:complexType[@name='digitalInChannel']/xs:sequence/xs:element[@name='threshold']/@tmng:unit";
    /**
     * Unlike the other two ranges, this one targets the named global simple type digitalThreshold
     * instead of an element nested in digitalInChannel, so it does not depend on where the
     * threshold element sits in the channel sequence.
     */
    private static final String XPATH_THRESHOLD_RANGE            =
            "//xs:simpleType[@name='digitalThreshold']/xs:restriction";

    /**
     * Read the default values for DigitalIn config from the specified XML
     * schema file
     * 
     * @param xmlSchema
     *            xml schema file to read from
     * @return default values for DigitalIn config
     */
    public DigitalInConfigDefaults readDefaults(SchemaFile xmlSchema) {
        // The freshly constructed object supplies the fallbacks. Each getter below runs before its
        // own setter, so the value handed to the schema lookup is the constructor's initial one.
        // Because every property reads and writes only itself, reordering these pairs does not
        // change the result.
        DigitalInConfigDefaults defaultValues = new DigitalInConfigDefaults();
        defaultValues.setActive(this.readActive(xmlSchema,
                defaultValues.isActive()));
        defaultValues.setWakeUp(this.readWakeUp(xmlSchema,
                defaultValues.isWakeUp()));
        defaultValues.setKeepAwake(this.readKeepAwake(xmlSchema,
                defaultValues.isKeepAwake()));
        defaultValues.setMinimumWakeUpDurationUnit(this
                .readMinimumWakeUpDurationUnit(xmlSchema,
                        defaultValues.getMinimumWakeUpDurationUnit()));
        defaultValues.setRecordOwnPulse(this.readRecordOwnPulse(xmlSchema,
                defaultValues.isRecordOwnPulse()));
        defaultValues.setForwardPulse(this.readForwardPulse(xmlSchema,
                defaultValues.isForwardPulse()));
        defaultValues.setForwardDelayUnit(this.readForwardDelayUnit(xmlSchema,
                defaultValues.getForwardDelayUnit()));
        // The current range object goes in as the second argument, so the constructor's range
        // stays in play for the forward-delay lookup just as scalar values do.
        defaultValues.setForwardDelayRange(this.readForwardDelayRange(
                xmlSchema, defaultValues.getForwardDelayRange()));
        defaultValues.setMode(this.readMode(xmlSchema, defaultValues.getMode()));
        defaultValues.setSamplingInterval(this.readSamplingInterval(xmlSchema,
                defaultValues.getSamplingInterval()));
        defaultValues.setSamplingIntervalUnit(this
                .readSamplingIntervalUnit(xmlSchema,
                        defaultValues.getSamplingIntervalUnit()));
        defaultValues.setSamplingIntervalRange(this
                .readSamplingIntervalRange(xmlSchema,
                        defaultValues.getSamplingIntervalRange()));
        defaultValues.setEdgeType(this.readEdgeType(xmlSchema,
                defaultValues.getEdgeType()));
        defaultValues.setThreshold(this.readThreshold(xmlSchema,
                defaultValues.getThreshold()));
        defaultValues.setThresholdUnit(this.readThresholdUnit(xmlSchema,
                defaultValues.getThresholdUnit()));
        defaultValues.setThresholdRange(this.readThrehsoldRange(xmlSchema,
                defaultValues.getThresholdRange()));

        // A new object is built on every call, so each caller gets its own defaults and no state
        // is kept in the reader between calls.
        return defaultValues;
    }

    /**
     * Same shape as the other scalar readers: the XPath plus the current value are passed to the
     * typed lookup and its result is returned unchanged.
     */
    private boolean readActive(SchemaFile xmlSchema, boolean active) {
        return xmlSchema.getBooleanValue(XPATH_ACTIVE, active);
    }

    private boolean readWakeUp(SchemaFile xmlSchema, boolean wakeUp) {
        return xmlSchema.getBooleanValue(XPATH_WAKEUP, wakeUp);
    }

    private boolean readKeepAwake(SchemaFile xmlSchema, boolean keepAwake) {
        return xmlSchema.getBooleanValue(XPATH_KEEPAWAKE, keepAwake);
    }

    private String readMinimumWakeUpDurationUnit(SchemaFile xmlSchema,
            String minimumWakeUpDurationUnit) {
        return xmlSchema.getStringValue(XPATH_MINIMUMWAKEUPDURATION_UNIT,
                minimumWakeUpDurationUnit);
    }

    private boolean readRecordOwnPulse(SchemaFile xmlSchema,
            boolean recordOwnPulse) {
        return xmlSchema.getBooleanValue(XPATH_RECORDOWNPULSE, recordOwnPulse);
    }

    private boolean readForwardPulse(SchemaFile xmlSchema, boolean forwardPulse) {
        return xmlSchema.getBooleanValue(XPATH_FORWARDPULSE, forwardPulse);
    }

    private String readForwardDelayUnit(SchemaFile xmlSchema,
            String forwardDelayUnit) {
        return xmlSchema
                .getStringValue(XPATH_FORWARDDELAY_UNIT, forwardDelayUnit);
    }

    private TMRange<Byte> readForwardDelayRange(SchemaFile xmlSchema,
            TMRange<Byte> forwardDelayRange) {
        return xmlSchema.getByteRange(XPATH_FORWARDDELAY_RANGE,
                forwardDelayRange);
    }

    private DigitalInMode readMode(SchemaFile xmlSchema, DigitalInMode mode) {
        // The mode's xmlValue string is the fallback given to the string lookup, so mode must be
        // non-null here. If convert returns null for the resulting text, the original mode is
        // returned instead. So a schema default that convert cannot map leaves the constructor's
        // mode in place.
        DigitalInMode digitalInMode = DigitalInMode.convert(xmlSchema
                .getStringValue(XPATH_MODE, mode.xmlValue()));
        return (digitalInMode == null) ? mode : digitalInMode;
    }

    private long readSamplingInterval(SchemaFile xmlSchema, long samplingInterval) {
        // Read as a long, unlike the int threshold, matching the long samplingInterval property of
        // the defaults object.
        return xmlSchema.getLongValue(XPATH_SAMPLINGINTERVAL, samplingInterval);
    }

    private String readSamplingIntervalUnit(SchemaFile xmlSchema,
            String samplingIntervalUnit) {
        return xmlSchema.getStringValue(XPATH_SAMPLINGINTERVAL_UNIT,
                samplingIntervalUnit);
    }

    private TMRange<Integer> readSamplingIntervalRange(SchemaFile xmlSchema,
            TMRange<Integer> samplingIntervalRange) {
        return xmlSchema.getIntegerRange(XPATH_SAMPLINGINTERVAL_RANGE,
                samplingIntervalRange);
    }

    private DigitalInEdgeType readEdgeType(SchemaFile xmlSchema,
            DigitalInEdgeType edgeType) {
        // Mirrors readMode: edgeType must be non-null for xmlValue(), and a null result from
        // convert falls back to the edge type passed in.
        DigitalInEdgeType digitalInEdgeType = DigitalInEdgeType
                .convert(xmlSchema.getStringValue(XPATH_EDGETYPE,
                        edgeType.xmlValue()));
        return (digitalInEdgeType == null) ? edgeType : digitalInEdgeType;
    }

    private int readThreshold(SchemaFile xmlSchema, int threshold) {
        // Only the default attribute is read here; the unit and the allowed range come from
        // separate paths below.
        return xmlSchema.getIntegerValue(XPATH_THRESHOLD, threshold);
    }

    private String readThresholdUnit(SchemaFile xmlSchema, String thresholdUnit) {
        return xmlSchema.getStringValue(XPATH_THRESHOLD_UNIT, thresholdUnit);
    }

    private TMRange<Integer> readThrehsoldRange(SchemaFile xmlSchema,
            TMRange<Integer> thresholdRange) {
        // Uses the same integer range lookup as the sampling interval, but against the global
        // digitalThreshold restriction.
        return xmlSchema.getIntegerRange(XPATH_THRESHOLD_RANGE, thresholdRange);
    }
}
