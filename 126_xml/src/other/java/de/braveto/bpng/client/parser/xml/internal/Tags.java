/*
 * Collects the XML attribute names, element names and fixed attribute or text values that the
 * parser code compares against, as string constants. ParserWrapper reads the ID attribute and the
 * SHORT-NAME element through these constants, and StreamReader uses SHORT-NAME to build the short
 * name path.
 */
package de.braveto.bpng.client.parser.xml.internal;

public abstract class Tags {

    /**
     * ParserWrapper reads this attribute at a start element and uses it as a Referrable's
     * identifier; when it is absent, the short name path is used instead.
     */
    public static final String ATTR_ID = "ID";
    public static final String ATTR_INTERVAL_TYPE = "INTERVAL-TYPE";
    public static final String ATTR_XMLNS = "xmlns";
    /**
     * When an element with this name ends, StreamReader adds its text to the short name path, and
     * ParserWrapper stores that text as the short name.
     */
    public static final String TAG_SHORT_NAME = "SHORT-NAME";
    public static final String TAG_SHORT_LABEL = "SHORT-LABEL";
    public static final String TAG_UNIT = "UNIT";
    public static final String TAG_UNIT_REF = "UNIT-REF";
    public static final String TAG_V = "V";
    public static final String TAG_VT = "VT";
    public static final String TAG_COMPU_METHOD = "COMPU-METHOD";
    public static final String TAG_COMPU_INTERNAL_TO_PHYS = "COMPU-INTERNAL-TO-PHYS";
    public static final String TAG_COMPU_NUMERATOR = "COMPU-NUMERATOR";
    public static final String TAG_SIGNAL_REF = "SIGNAL-REF";
    public static final String TAG_LOWER_LIMIT = "LOWER-LIMIT";
    public static final String TAG_UPPER_LIMIT = "UPPER-LIMIT";
    public static final String TAG_COMPU_SCALE = "COMPU-SCALE";
    public static final String TAG_VALUE = "VALUE";
    public static final String TAG_SPEED = "SPEED";
    public static final String TAG_PDU_REF = "PDU-REF";
    public static final String TAG_FRAME = "FRAME";
    public static final String TAG_ABSOLUTELY_SCHEDULED_TIMING = "ABSOLUTELY-SCHEDULED-TIMING";
    public static final String TAG_BASE_CYCLE = "BASE-CYCLE";
    public static final String TAG_CYCLE_REPETITION = "CYCLE-REPETITION";
    public static final String TAG_SLOT_ID = "SLOT-ID";
    public static final String TAG_FRAME_REF = "FRAME-REF";
    public static final String TAG_NUMBER_OF_STATIC_SLOTS = "NUMBER-OF-STATIC-SLOTS";
    public static final String TAG_DISPLAY_NAME = "DISPLAY-NAME";
    public static final String TAG_IDENTIFIER = "IDENTIFIER";
    public static final String TAG_I_SIGNAL_REF = "I-SIGNAL-REF";
    /**
     * Compared as exact, case-sensitive strings.
     */
    public static final String VALUE_INTERVAL_TYPE_CLOSED = "CLOSED";
    public static final String VALUE_INTERVAL_TYPE_INFINITE = "INFINITE";
    public static final String VALUE_INTERVAL_TYPE_OPEN = "OPEN";
    public static final String VALUE_COMMUNICATION_DIRECTION_IN = "IN";
    public static final String VALUE_COMMUNICATION_DIRECTION_OUT = "OUT";

}
