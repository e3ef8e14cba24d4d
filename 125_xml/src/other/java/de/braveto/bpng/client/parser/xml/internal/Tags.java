/*
 * Holds the XML tag, attribute and value names that the parser compares element names and text
 * against. A few are public static constants. The rest are private final instance fields reached
 * through final getters, and because the class is abstract those getters need an instance of a
 * subclass. Each getter returns its field unchanged, except the I-SIGNAL-REF getter, which returns
 * a literal with no matching field.
 */
package de.braveto.bpng.client.parser.xml.internal;

/**
 * Tag, attribute and value names used in the AUTOSAR XML model.
 */
public abstract class Tags {

    /**
     * Public and static, so it is usable without an instance, unlike the private fields at the end
     * of the class.
     */
    public static final String ATTR_ID = "ID";

    /**
     * StreamReader compares each closing element's local name with this to decide when to pass the
     * element's text to the path handler's short-name tracking.
     */
    public static final String TAG_SHORT_NAME = "SHORT-NAME";

    /**
     * Static value constants, each also returned by a final getter further down.
     */
    public static final String VALUE_INTERVAL_TYPE_CLOSED = "CLOSED";

    public static final String VALUE_INTERVAL_TYPE_INFINITE = "INFINITE";

    public static final String VALUE_INTERVAL_TYPE_OPEN = "OPEN";

    public static final String VALUE_COMMUNICATION_DIRECTION_IN = "IN";

    public static final String VALUE_COMMUNICATION_DIRECTION_OUT = "OUT";

    /**
     * The getters are final, so a subclass cannot substitute other names; each reads a private
     * field declared at the end of the class.
     */
    public final String getTagUnit() {
        return TAG_UNIT;
    }

    public final String getTagDisplayName() {
        return TAG_DISPLAY_NAME;
    }

    public final String getTagUnitRef() {
        return TAG_UNIT_REF;
    }

    public final String getTagCompuNumerator() {
        return TAG_COMPU_NUMERATOR;
    }

    public final String getTagV() {
        return TAG_V;
    }

    public final String getTagVT() {
        return TAG_VT;
    }

    public final String getTagShortLabel() {
        return TAG_SHORT_LABEL;
    }

    public final String getTagCompuMethod() {
        return TAG_COMPU_METHOD;
    }

    public final String getTagCompuInternalToPhys() {
        return TAG_COMPU_INTERNAL_TO_PHYS;
    }

    public final String getAttrIntervalType() {
        return ATTR_INTERVAL_TYPE;
    }

    public final String getTagLowerLimit() {
        return TAG_LOWER_LIMIT;
    }

    public final String getTagUpperLimit() {
        return TAG_UPPER_LIMIT;
    }

    public final String getTagCompuScale() {
        return TAG_COMPU_SCALE;
    }

    public final String getTagPduRef() {
        return TAG_PDU_REF;
    }

    public final String getTagFrame() {
        return TAG_FRAME;
    }

    public final String getTagIdentifier() {
        return TAG_IDENTIFIER;
    }

    public final String getTagAbsolutelyScheduledTiming() {
        return TAG_ABSOLUTELY_SCHEDULED_TIMING;
    }

    public final String getTagBaseCycle() {
        return TAG_BASE_CYCLE;
    }

    public final String getTagCycleRepetition() {
        return TAG_CYCLE_REPETITION;
    }

    public final String getTagSlotId() {
        return TAG_SLOT_ID;
    }

    public final String getAttrXmlns() {
        return ATTR_XMLNS;
    }

    public final String getTagShortName() {
        return TAG_SHORT_NAME;
    }

    public final String getTagSignalRef() {
        return TAG_SIGNAL_REF;
    }

    /**
     * Unlike its neighbours this returns a string literal; there is no TAG_I_SIGNAL_REF field.
     */
    public final String getTagISignalRef() {
        return "I-SIGNAL-REF";
    }

    public final String getTagNumberOfStaticSlots() {
        return TAG_NUMBER_OF_STATIC_SLOTS;
    }

    public final String getTagValue() {
        return TAG_VALUE;
    }

    public final String getTagSpeed() {
        return TAG_SPEED;
    }

    public final String getValueIntervalTypeInfinite() {
        return VALUE_INTERVAL_TYPE_INFINITE;
    }

    public final String getValueIntervalTypeOpen() {
        return VALUE_INTERVAL_TYPE_OPEN;
    }

    public final String getValueIntervalTypeClosed() {
        return VALUE_INTERVAL_TYPE_CLOSED;
    }

    public final String getValueCommunicationDirectionIn() {
        return VALUE_COMMUNICATION_DIRECTION_IN;
    }

    public final String getValueCommunicationDirectionOut() {
        return VALUE_COMMUNICATION_DIRECTION_OUT;
    }

    public final String getTagFrameRef() {
        return TAG_FRAME_REF;
    }

    /**
     * Instance fields, so each subclass instance carries its own copies; being final with constant
     * initialisers, they are compile-time constants that the getters above can read even though
     * they are declared later.
     */
    private final String ATTR_INTERVAL_TYPE = "INTERVAL-TYPE";

    private final String ATTR_XMLNS = "xmlns";

    /**
     * Each of the tag names below has exactly one getter above.
     */
    private final String TAG_SHORT_LABEL = "SHORT-LABEL";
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
    private final String TAG_IDENTIFIER= "IDENTIFIER";
}
