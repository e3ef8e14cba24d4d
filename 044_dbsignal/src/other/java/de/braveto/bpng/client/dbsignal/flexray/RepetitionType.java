/*
 * Lists the allowed FlexRay cycle repetitions, each with an XML text and a numeric count. UNDEF
 * stands for any unmatched value, and it is also what fromInteger returns for a count it does not
 * accept. The class also supplies display text, the choices offered in a combo box, and JiBX hooks
 * that delegate to the binding adapter.
 */
package de.braveto.bpng.client.dbsignal.flexray;

import de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.JiBXException;

/**
 * Cycle repetition values of a FlexRay frame with their XML representation.
 */
public enum RepetitionType
{

    /**
     * XML text "" and count -1 mark a repetition that has not been defined.
     */
    UNDEF("", -1), 
    
    _1("1", 1), 
    
    _2("2", 2), 
    
    _4("4", 4), 
    
    _8("8", 8), 
    
    _16("16", 16), 
    
    _32("32", 32), 
    
    _64("64", 64);

    private final String value;
    public final int repetitionCount;

    private RepetitionType(String v, int repetitionCount)
    {
        value = v;
        this.repetitionCount = repetitionCount;
    }

    public String xmlValue()
    {
        return value;
    }

    /**
     * Exact text match on the XML value: "" gives UNDEF, while "3" or null matches nothing and
     * returns null.
     */
    public static RepetitionType convert(String v)
    {
        for (RepetitionType c : RepetitionType.values())
        {
            if (c.xmlValue().equals(v))
            {
                return c;
            }
        }
        return null;
    }

    /**
     * Only the powers of two from 1 to 64 are accepted; 3 returns UNDEF, not null as convert
     * would.
     */
    public static RepetitionType fromInteger(int val)
    {
        switch (val)
        {
            case 1:
                return _1;
            case 2:
                return _2;
            case 4:
                return _4;
            case 8:
                return _8;
            case 16:
                return _16;
            case 32:
                return _32;
            case 64:
                return _64;
            default:
                return UNDEF;
        }
    }

    /**
     * Display text for the UI, for example "Cycle Repetition 4"; UNDEF shows "-".
     */
    @Override
    public String toString()
    {
        switch (this)
        {
            case UNDEF:
                return "-";

            case _1:
                return "Cycle Repetition 1";

            case _2:
                return "Cycle Repetition 2";

            case _4:
                return "Cycle Repetition 4";

            case _8:
                return "Cycle Repetition 8";

            case _16:
                return "Cycle Repetition 16";

            case _32:
                return "Cycle Repetition 32";

            case _64:
                return "Cycle Repetition 64";

            default:
                throw new AssertionError(name());
        }
    }

    /**
     * Omits UNDEF and builds a new list on each call, so callers may change it.
     */
    public static final List<RepetitionType> getComboBoxList()
    {
        final List<RepetitionType> list = new ArrayList<RepetitionType>();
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
     * Both JiBX hooks delegate to the binding's munge adapter.
     */
    public static String _jibx_serialize( RepetitionType arg1 )
    {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_flexray_RepetitionType_jibx_serialize(arg1);
    }

    public static RepetitionType _jibx_deserialize( String arg1 ) throws JiBXException
    {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_flexray_RepetitionType_jibx_deserialize(arg1);
    }
}
