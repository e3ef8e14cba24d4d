/*
 * Fixes each measurement data type to its XML text and byte size. fromXmlValue maps text back to a
 * constant by a linear scan, values(int) picks the types that fit a byte budget, and the two _jibx
 * hooks forward serialization to an adapter class.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import java.util.EnumSet;
import java.util.Set;

import org.jibx.runtime.JiBXException;

/**
 * <p>Java class for DATA_TYPE_T.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;simpleType name="DATA_TYPE_T">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="UBYTE"/>
 *     &lt;enumeration value="SBYTE"/>
 *     &lt;enumeration value="UWORD"/>
 *     &lt;enumeration value="SWORD"/>
 *     &lt;enumeration value="ULONG"/>
 *     &lt;enumeration value="SLONG"/>
 *     &lt;enumeration value="FLOAT32_IEEE"/>
 *     &lt;enumeration value="A_UINT64"/>
 *     &lt;enumeration value="A_INT64"/>
 *     &lt;enumeration value="FLOAT64_IEEE"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
public enum DataTypeT {

    UBYTE("UBYTE", 1),
    SBYTE("SBYTE", 1),
    UWORD("UWORD", 2),
    SWORD("SWORD", 2),
    ULONG("ULONG", 4),
    SLONG("SLONG", 4),
    FLOAT32_IEEE("FLOAT32_IEEE", 4),
    /**
     * The constant names differ from their XML text here (UINT64 is written as "A_UINT64"), so use
     * xmlValue and fromXmlValue rather than name and valueOf.
     */
    UINT64("A_UINT64", 8),
    SINT64("A_INT64", 8),
    FLOAT64_IEEE("FLOAT64_IEEE", 8);

    private final String value;
    private final int byteSize;

    DataTypeT(String v, int byteSize) {
        this.value = v;
        this.byteSize = byteSize;

    }

    public String xmlValue() {
        return value;
    }

    /**
     * Unknown text and null both fall through the loop, since no stored value equals them, and end
     * in IllegalArgumentException carrying the input.
     */
    public static DataTypeT fromXmlValue(String v) {
        for (DataTypeT c : DataTypeT.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    public int getByteSize() {
        return this.byteSize;
    }

    /**
     * Keeps every type whose size is at most maxBytes. For example, values(2) gives UBYTE, SBYTE,
     * UWORD and SWORD, and values(0) gives an empty set. EnumSet keeps declaration order.
     */
    public static Set<DataTypeT> values(int maxBytes) {
        Set<DataTypeT> result = EnumSet.noneOf(DataTypeT.class);
        for (DataTypeT currentValue : values()) {
            if (currentValue.getByteSize() <= maxBytes) {
                result.add(currentValue);
            }
        }
        return result;
    }

    public static String _jibx_serialize(DataTypeT dataType) {
       return JiBX_binding_v00MungeAdapter._de_braveto_bpng_client_ccpxcp_model_measurement_DataTypeT_jibx_serialize(dataType);
    }

    public static DataTypeT  _jibx_deserialize(String value) throws JiBXException {
        return JiBX_binding_v00MungeAdapter._de_braveto_bpng_client_ccpxcp_model_measurement_DataTypeT_jibx_deserialize(value);
    }
}
