/*
 * Gives parsers the XML element, attribute and value names to match against, as public constants,
 * getter methods and private fields. Getters declared final always return a fixed name. The
 * non-final getters return a placeholder that subclasses can override to supply the name for their
 * format. The placeholder contains a space and an exclamation mark, which no XML element name can
 * contain, so comparing it with a tag's local name never matches and an unsupported tag is simply
 * never recognised.
 */
package de.braveto.bpng.client.parser.xml.internal;

public abstract class Tags {

    // returned for tags that are not supported
    private static final String NOT_SUPPORTED = "Not supported tag!";

    /**
     * Public static names usable without an instance; several repeat what getters below return, so
     * a change must be made in both places.
     */
    public static final String ATTR_ID = "ID";
    /**
     * Must stay equal to the SHORT-NAME literal that StreamReader checks when it records short
     * names, because that check does not read this constant.
     */
    public static final String TAG_SHORT_NAME = "SHORT-NAME";
    public static final String VALUE_INTERVAL_TYPE_CLOSED = "CLOSED";
    public static final String VALUE_INTERVAL_TYPE_INFINITE = "INFINITE";
    public static final String VALUE_INTERVAL_TYPE_OPEN = "OPEN";
    public static final String VALUE_COMMUNICATION_DIRECTION_IN = "IN";
    public static final String VALUE_COMMUNICATION_DIRECTION_OUT = "OUT";

    /**
     * Final getters fix names shared by every format; a subclass cannot change them.
     */
    public final String getTAG_UNIT() {
        return "UNIT";
    }

    public final String getTAG_DISPLAY_NAME() {
        return "DISPLAY-NAME";
    }

    /**
     * Returns the placeholder unless a subclass overrides it; the selector-field getters that
     * follow behave the same way.
     */
    public String getTAG_DYNAMIC_PART_ALTERNATIVE() {
        return NOT_SUPPORTED;
    }

    public String getTAG_SELECTOR_FIELD_CODE() {
        return NOT_SUPPORTED;
    }

    public String getTAG_SELECTOR_FIELD_BYTE_ORDER() {
        return NOT_SUPPORTED;
    }

    public String getTAG_SELECTOR_FIELD_LENGTH() {
        return NOT_SUPPORTED;
    }

    public String getTAG_SELECTOR_FIELD_START_POSITION() {
        return NOT_SUPPORTED;
    }

    /**
     * Multiplexed PDU support depends on a subclass supplying this name; by default it matches no
     * element.
     */
    public String getTAG_MULTIPLEXED_I_PDU() {
        return NOT_SUPPORTED;
    }

    public final String getTAG_UNIT_REF() {
        return "UNIT-REF";
    }

    public final String getTAG_COMPU_NUMERATOR() {
        return "COMPU-NUMERATOR";
    }

    /**
     * Unlike COMPU-NUMERATOR above, the denominator is not fixed and defaults to the placeholder.
     */
    public String getTAG_COMPU_DENOMINATOR() {
        return NOT_SUPPORTED;
    }

    public final String getTAG_V() {
        return "V";
    }

    public final String getTAG_VT() {
        return "VT";
    }

    public final String getTAG_SHORT_LABEL() {
        return "SHORT-LABEL";
    }

    public final String getTAG_COMPU_METHOD() {
        return "COMPU-METHOD";
    }

    public final String getTAG_COMPU_INTERNAL_TO_PHYS() {
        return "COMPU-INTERNAL-TO-PHYS";
    }

    public final String getATTR_INTERVAL_TYPE() {
        return "INTERVAL-TYPE";
    }

    public String getTAG_INTEGER_TYPE() {
        return NOT_SUPPORTED;
    }

    public String getTAG_BOOLEAN_TYPE() {
        return NOT_SUPPORTED;
    }

    public String getTAG_COMPU_METHOD_REF() {
        return NOT_SUPPORTED;
    }

    public final String getTAG_LOWER_LIMIT() {
        return "LOWER-LIMIT";
    }

    public final String getTAG_UPPER_LIMIT() {
        return "UPPER-LIMIT";
    }

    public final String getTAG_COMPU_SCALE() {
        return "COMPU-SCALE";
    }

    public String getTAG_COMMUNICATION_DIRECTION() {
        return NOT_SUPPORTED;
    }

    public String getTAG_FRAME_PORT() {
        return NOT_SUPPORTED;
    }

    public String getTAG_FRAME_PORT_REF() {
        return NOT_SUPPORTED;
    }

    public String getTAG_FRAME_PORT_REFS() {
        return NOT_SUPPORTED;
    }

    public String getTAG_COMMUNICATION_CONNECTOR() {
        return NOT_SUPPORTED;
    }

    public String getTAG_CAN_COMMUNICATION_CONNECTOR() {
        return NOT_SUPPORTED;
    }

    public String getTAG_FLEX_RAY_COMMUNICATION_CONNECTOR() {
        return NOT_SUPPORTED;
    }

    public String getTAG_ECU_INSTANCE() {
        return NOT_SUPPORTED;
    }

    public final String getTAG_PDU_REF() {
        return "PDU-REF";
    }

    public String getTAG_PDU_TO_FRAME_MAPPING() {
        return NOT_SUPPORTED;
    }

    public String getTAG_FRAME_LENGTH() {
        return NOT_SUPPORTED;
    }

    public final String getTAG_FRAME() {
        return "FRAME";
    }

    public final String getTAG_IDENTIFIER() {
        return "IDENTIFIER";
    }

    public String getTAG_SYSTEM_SIGNAL_REF() {
        return NOT_SUPPORTED;
    }

    public String getTAG_SYSTEM_SIGNAL_REFS() {
        return NOT_SUPPORTED;
    }

    public String getTAG_ABSOLUTELY_SCHEDULED_TIMINGS() {
        return NOT_SUPPORTED;
    }

    public final String getTAG_ABSOLUTELY_SCHEDULED_TIMING() {
        return "ABSOLUTELY-SCHEDULED-TIMING";
    }

    public String getTAG_COMMUNICATION_CYCLE() {
        return NOT_SUPPORTED;
    }

    public final String getTAG_BASE_CYCLE() {
        return "BASE-CYCLE";
    }

    public final String getTAG_CYCLE_REPETITION() {
        return "CYCLE-REPETITION";
    }

    public final String getTAG_SLOT_ID() {
        return "SLOT-ID";
    }

    /**
     * The FlexRay triggering tag can be overridden, while the slot, base cycle and repetition tags
     * above are final.
     */
    public String getTAG_FLEXRAY_FRAME_TRIGGERING() {
        return NOT_SUPPORTED;
    }

    /**
     * xmlns is the attribute XML uses to declare a default namespace; this getter is final, so
     * every format uses the same name.
     */
    public final String getATTR_XMLNS() {
        return "xmlns";
    }

    /**
     * The destination attribute name is left to subclasses and is the placeholder by default.
     */
    public String getATTR_DEST() {
        return NOT_SUPPORTED;
    }

    /**
     * Returns the same text as the TAG_SHORT_NAME constant and the literal in StreamReader; the
     * three are independent and must be kept equal.
     */
    public final String getTAG_SHORT_NAME() {
        return "SHORT-NAME";
    }

    public String getTAG_AR_PACKAGE() {
        return NOT_SUPPORTED;
    }

    public String getTAG_PACKING_BYTE_ORDER() {
        return NOT_SUPPORTED;
    }

    public final String getTAG_SIGNAL_REF() {
        return "SIGNAL-REF";
    }

    public String getTAG_START_POSITION() {
        return NOT_SUPPORTED;
    }

    public String getTAG_UPDATE_INDICATION_BIT_POSITION() {
        return NOT_SUPPORTED;
    }

    public String getTAG_CLUSTER() {
        return NOT_SUPPORTED;
    }

    public String getTAG_FLEXRAY_PHYSICAL_CHANNEL() {
        return NOT_SUPPORTED;
    }

    public final String getTAG_NUMBER_OF_STATIC_SLOTS() {
        return "NUMBER-OF-STATIC-SLOTS";
    }

    public String getTAG_SYSTEM_SIGNAL() {
        return NOT_SUPPORTED;
    }

    public String getTAG_SYSTEM_SIGNAL_GROUP() {
        return NOT_SUPPORTED;
    }

    public String getTAG_DATA_TYPE_REF() {
        return NOT_SUPPORTED;
    }

    public String getTAG_INIT_VALUE_REF() {
        return NOT_SUPPORTED;
    }

    public String getTAG_LENGTH() {
        return NOT_SUPPORTED;
    }

    public String getTAG_INTEGER_LITERAL() {
        return NOT_SUPPORTED;
    }

    public String getTAG_BOOLEAN_LITERAL() {
        return NOT_SUPPORTED;
    }

    public final String getTAG_VALUE() {
        return "VALUE";
    }

    public final String getTAG_SPEED() {
        return "SPEED";
    }

    /**
     * These value getters return the same strings as the matching public static constants above,
     * for callers that work through an instance.
     */
    public final String getVALUE_INTERVAL_TYPE_INFINITE() {
        return "INFINITE";
    }

    public final String getVALUE_INTERVAL_TYPE_OPEN() {
        return "OPEN";
    }

    public final String getVALUE_INTERVAL_TYPE_CLOSED() {
        return "CLOSED";
    }

    public final String getVALUE_COMMUNICATION_DIRECTION_IN() {
        return "IN";
    }

    public final String getVALUE_COMMUNICATION_DIRECTION_OUT() {
        return "OUT";
    }

    public final String getTAG_FRAME_REF() {
        return "FRAME-REF";
    }

    /**
     * Attributes
     */
    private final String ATTR_INTERVAL_TYPE = "INTERVAL-TYPE";
    /**
     * This field and the attribute field above duplicate names returned by final getters, but no
     * getter reads them, so editing a field leaves the getter's result unchanged.
     */
    private final String ATTR_XMLNS = "xmlns";


    /**
     * Tags
     */
    private final String TAG_SHORT_LABEL = "SHORT-LABEL";
    /**
     * Each field holds the same text as the final getter with the matching name; for example,
     * TAG_UNIT and getTAG_UNIT both give UNIT.
     */
    private final String TAG_UNIT = "UNIT";
    private final String TAG_UNIT_REF = "UNIT-REF";
    private final String TAG_V = "V";
    private final String TAG_VT = "VT";
    private final String TAG_COMPU_METHOD = "COMPU-METHOD";
    private final String TAG_COMPU_INTERNAL_TO_PHYS = "COMPU-INTERNAL-TO-PHYS";
    private final String TAG_COMPU_NUMERATOR = "COMPU-NUMERATOR";
    private final String TAG_SIGNAL_REF = "SIGNAL-REF";
    private final String TAG_LOWER_LIMIT = "LOWER-LIMIT";
    private final String TAG_UPPER_LIMIT = "UPPER-LIMIT";
    private final String TAG_COMPU_SCALE = "COMPU-SCALE";
    private final String TAG_VALUE = "VALUE";
    private final String TAG_SPEED = "SPEED";
    private final String TAG_PDU_REF = "PDU-REF";
    private final String TAG_FRAME = "FRAME";
    private final String TAG_ABSOLUTELY_SCHEDULED_TIMING = "ABSOLUTELY-SCHEDULED-TIMING";
    private final String TAG_BASE_CYCLE = "BASE-CYCLE";
    private final String TAG_CYCLE_REPETITION = "CYCLE-REPETITION";
    private final String TAG_SLOT_ID = "SLOT-ID";
    private final String TAG_FRAME_REF = "FRAME-REF";
    private final String TAG_NUMBER_OF_STATIC_SLOTS = "NUMBER-OF-STATIC-SLOTS";
    private final String TAG_DISPLAY_NAME = "DISPLAY-NAME";
    /**
     * Last of the duplicated tag names; IDENTIFIER is also what getTAG_IDENTIFIER returns.
     */
    private final String TAG_IDENTIFIER = "IDENTIFIER";

}
