/*
 * Lists the allowed FlexRay cycle repetitions, powers of two from 1 to 64, plus UNDEF for anything
 * else. Each constant carries its XML text, its numeric count and a display text. Conversions
 * exist from XML strings and from integers, and JiBX serialization is routed to a binding adapter.
 */
package de.braveto.bpng.client.dbsignal.flexray;

import de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.JiBXException;

public enum RepetitionType {
    UNDEF("", -1),
    _1("1", 1),
    _2("2", 2),
    _4("4", 4),
    _8("8", 8),
    _16("16", 16),
    _32("32", 32),
    _64("64", 64);

    private RepetitionType(String v, int rep) {
        value = v;
        repetitionCount = rep;
    }

    public String xmlValue() {
        return value;
    }

    /**
     * Matches the XML text exactly; an unknown string gives null rather than UNDEF.
     */
    public static RepetitionType convert(String v) {
        for (RepetitionType inst : RepetitionType.values()) {
            if (inst.xmlValue().equals(v)) {
                return inst;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        switch (this) {
            case UNDEF: return "-";
            case _1: return "Cycle Repetition 1";
            case _2: return "Cycle Repetition 2";
            case _4: return "Cycle Repetition 4";
            case _8: return "Cycle Repetition 8";
            case _16: return "Cycle Repetition 16";
            case _32: return "Cycle Repetition 32";
            case _64: return "Cycle Repetition 64";
            default: throw new AssertionError(name());
        }
    }

    /**
     * Only the seven powers of two map to constants; 3, 0 or -1 all give UNDEF.
     */
    public static RepetitionType fromInteger(int val) {
        switch(val) {
            case 1: return _1;
            case 2: return _2;
            case 4: return _4;
            case 8: return _8;
            case 16: return _16;
            case 32: return _32;
            case 64: return _64;
            default: return UNDEF;
        }
    }

    /**
     * Offers the seven real repetitions in ascending order, leaving out UNDEF.
     */
    public static final List<RepetitionType> getComboBoxList() {
        List<RepetitionType> list = new ArrayList<>();
        list.add(_1);
        list.add(_2);
        list.add(_4);
        list.add(_8);
        list.add(_16);
        list.add(_32);
        list.add(_64);
        return list;
    }

    /**
     * For example, 16 is valid and 12 is not.
     */
    public static boolean isValidCycleRepetition(int rep) {
        RepetitionType type = fromInteger(rep);
        return type != UNDEF;
    }

    private final String value;
    public final int repetitionCount;
    /**
     * Both JiBX hooks delegate to the binding adapter, so the XML text is produced and parsed
     * there.
     */
    public static String _jibx_serialize(RepetitionType arg1) {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_flexray_RepetitionType_jibx_serialize(arg1); // NOI18N
    }

    public static RepetitionType _jibx_deserialize(String arg1)
            throws JiBXException {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_flexray_RepetitionType_jibx_deserialize(arg1); // NOI18N
    }

}
