/*
 * Builds a Most25ConfigDefaults for MOST25 channels and filters from an XML schema. readDefaults
 * creates a fresh defaults object, then for each setting reads the value it already holds and
 * passes it, along with a fixed XPath, to a private helper. Each helper asks the SchemaFile for a
 * boolean, an integer or an integer range at that path, with the held value as the fallback. The
 * paths target two complex types: most25Channel for channel flags and most25FilterConfig for
 * packet and MDP filter settings.
 */
package de.braveto.bpng.client.log.fpga.most25.io;

import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.log.fpga.most25.model.Most25ConfigDefaults;

public class Most25ConfigDefaultsReader {
    /**
     * These four channel paths select the default attribute of a named element in the sequence of
     * complexType most25Channel. If the schema renames the type or the element, the path no longer
     * matches.
     */
    private static final String XPATH_WAKEUP = "//xs:complexType[@name='most25Channel']/xs:sequence/xs:element[@name='wakeUp']/@default"; //$NON-NLS-1$
    private static final String XPATH_CONTROLCHANNELACTIVE = "//xs:complexType[@name='most25Channel']/xs:sequence/xs:element[@name='controlChannelActive']/@default"; //$NON-NLS-1$
    private static final String XPATH_KEEPAWAKE = "//xs:complexType[@name='most25Channel']/xs:sequence/xs:element[@name='keepAwake']/@default"; //$NON-NLS-1$
    private static final String XPATH_RECORDNETWORKSTATUS = "//xs:complexType[@name='most25Channel']/xs:sequence/xs:element[@name='recordNetworkStatus']/@default"; //$NON-NLS-1$

    /**
     * From here on, the paths address elements and groups inside complexType most25FilterConfig
     * rather than most25Channel.
     */
    private static final String XPATH_PACKETCHANNELACTIVE = "//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:element[@name='packetChannelActive']/@default"; //$NON-NLS-1$
    private static final String XPATH_MDPCHANNELACTIVE = "//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:element[@name='MDPChannelActive']/@default"; //$NON-NLS-1$
    private static final String XPATH_MDPMSGLENGTH = "//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:element[@name='MDPMsgLength']/@default"; //$NON-NLS-1$
    /**
     * Unlike its neighbours, this path ends at the xs:restriction element of the element's inline
     * simple type rather than at an attribute. getIntegerRange therefore receives an element node,
     * not a single value.
     */
    private static final String XPATH_MDPMSGLENGTH_RANGE = "//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:element[@name='MDPMsgLength']/xs:simpleType/xs:restriction"; //$NON-NLS-1$
    private static final String XPATH_MDPFILTERACTIVE = "//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:element[@name='MDPFilterActive']/@default"; //$NON-NLS-1$
    /**
     * Selects the maxOccurs attribute of the group reference whose ref is tmng:MDPFilterEntry. The
     * limit on filter entries thus comes from the schema's occurrence bound. The xs and tmng
     * prefixes must be resolvable by the XPath evaluation in SchemaFile.
     */
    private static final String XPATH_MAX_MDPFILTERENTRIES = "//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:group[@ref='tmng:MDPFilterEntry']/@maxOccurs"; //$NON-NLS-1$
    private static final String XPATH_MDPMSGLENGTHLIMITACTIVE = "//xs:complexType[@name='most25FilterConfig']/xs:sequence/xs:element[@name='MDPMsgLengthLimitActive']/@default"; //$NON-NLS-1$

    /**
     * Each setter is fed by a read whose fallback is the value the same object returned just
     * before. Whatever the Most25ConfigDefaults constructor put there is the value passed in when
     * the schema is queried.
     */
    public Most25ConfigDefaults readDefaults(SchemaFile schema) {
        Most25ConfigDefaults defaults = new Most25ConfigDefaults();
        defaults.setWakeUp(readWakeUp(schema, defaults.isWakeUp()));
        defaults.setKeepAwake(readKeepAwake(schema, defaults.isKeepAwake()));
        defaults.setControlChannelActive(readControlChannelActive(schema, defaults.isControlChannelActive()));
        defaults.setRecordNetworkStatus(readRecordNetworkStatus(schema, defaults.isRecordNetworkStatus()));
        defaults.setPacketChannelActive(readPacketChannelActive(schema, defaults.isPacketChannelActive()));
        defaults.setMDPChannelActive(readMDPChannelActive(schema, defaults.isMDPChannelActive()));
        // The message length default and its allowed range are read independently; nothing here
        // checks that the default lies inside the range.
        defaults.setMDPMsgLength(readMDPMsgLength(schema, defaults.getMDPMsgLength()));
        defaults.setMDPMsgLengthRange(readMDPMsgLengthRange(schema, defaults.getMDPMsgLengthRange()));
        defaults.setMDPFilterActive(readMDPFilterActive(schema, defaults.isMDPFilterActive()));
        defaults.setMaxMDPFilterEntries(readMaxMDPFilterEntries(schema, defaults.getMaxMDPFilterEntries()));
        defaults.setMDPMsgLengthLimitActive(readMDPMsgLengthLimitActive(schema, defaults.isMDPMsgLengthLimitActive()));
        return defaults;
    }

    private boolean readWakeUp(SchemaFile schema, boolean defaultValue) {
        return schema.getBooleanValue(XPATH_WAKEUP, defaultValue);
    }

    private boolean readKeepAwake(SchemaFile schema, boolean defaultValue) {
        return schema.getBooleanValue(XPATH_KEEPAWAKE, defaultValue);
    }

    private boolean readControlChannelActive(SchemaFile schema, boolean defaultValue) {
        return schema.getBooleanValue(XPATH_CONTROLCHANNELACTIVE, defaultValue);
    }

    private boolean readRecordNetworkStatus(SchemaFile schema, boolean defaultValue) {
        return schema.getBooleanValue(XPATH_RECORDNETWORKSTATUS, defaultValue);
    }

    private boolean readPacketChannelActive(SchemaFile schema, boolean defaultValue) {
        return schema.getBooleanValue(XPATH_PACKETCHANNELACTIVE, defaultValue);
    }

    private boolean readMDPChannelActive(SchemaFile schema, boolean defaultValue) {
        return schema.getBooleanValue(XPATH_MDPCHANNELACTIVE, defaultValue);
    }

    /**
     * The message length is read as an integer, unlike the boolean flags around it.
     */
    private int readMDPMsgLength(SchemaFile schema, int defaultValue) {
        return schema.getIntegerValue(XPATH_MDPMSGLENGTH, defaultValue);
    }

    /**
     * Passes a TMRange<Integer> as the fallback, so the range lookup takes a whole range object
     * rather than a scalar default.
     */
    private TMRange<Integer> readMDPMsgLengthRange(SchemaFile schema, TMRange<Integer> defaultValue) {
        return schema.getIntegerRange(XPATH_MDPMSGLENGTH_RANGE, defaultValue);
    }

    private boolean readMDPFilterActive(SchemaFile schema, boolean defaultValue) {
        return schema.getBooleanValue(XPATH_MDPFILTERACTIVE, defaultValue);
    }

    /**
     * The occurrence bound is read as an integer through the same call used for element defaults.
     */
    private int readMaxMDPFilterEntries(SchemaFile schema, int defaultValue) {
        return schema.getIntegerValue(XPATH_MAX_MDPFILTERENTRIES, defaultValue);
    }

    private boolean readMDPMsgLengthLimitActive(SchemaFile schema, boolean defaultValue) {
        return schema.getBooleanValue(XPATH_MDPMSGLENGTHLIMITACTIVE, defaultValue);
    }
}
