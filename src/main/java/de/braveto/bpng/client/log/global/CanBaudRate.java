package de.braveto.bpng.client.log.global;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * CAN bit rates in bit/s, in ascending order. The XML value is the rate as a decimal number.
 * Rates up to 125 kbit/s can also be used by low speed (fault tolerant) transceivers.
 */
public enum CanBaudRate {
    /**
     * Keep the constants in ascending order, because both list methods return declaration order.
     * Each string must parse as an int, or toInteger throws NumberFormatException.
     */
    _10000("10000"),
    _20000("20000"),
    _33333("33333"),
    _50000("50000"),
    _62500("62500"),
    _83333("83333"),
    _100000("100000"),
    _125000("125000"),
    _250000("250000"),
    _500000("500000"),
    _666666("666666"),
    _800000("800000"),
    _1000000("1000000");

    /**
     * The bound is inclusive: 125000 counts as low speed and 250000 does not.
     */
    private static final int MAX_LOW_SPEED_RATE = 125000;

    private final String value;

    private CanBaudRate(String value) {
        this.value = value;
    }

    public String xmlValue() {
        return value;
    }

    public int toInteger() {
        // The string is parsed on every call. The largest value, 1000000, fits in an int.
        return Integer.parseInt(value);
    }

    /**
     * True for the rates a low speed transceiver supports (up to 125 kbit/s).
     */
    public boolean isOnlyLowSpeed() {
        // For example, _83333 gives 83333 <= 125000, so the result is true, while _250000 gives
        // false.
        return toInteger() <= MAX_LOW_SPEED_RATE;
    }

    /**
     * A new list of every rate, in ascending order.
     */
    public static List<CanBaudRate> getAllBaudrates() {
        // The result is a modifiable copy, and changing it does not affect the enum.
        return new ArrayList<>(Arrays.asList(values()));
    }

    /**
     * A new list of the low speed rates, in ascending order.
     */
    public static List<CanBaudRate> getLowSpeedBaudrates() {
        List<CanBaudRate> result = new ArrayList<>();
        for (CanBaudRate rate : values()) {
            if (rate.isOnlyLowSpeed()) {
                result.add(rate);
            }
        }
        return result;
    }

    /**
     * The XML value doubles as the display text.
     */
    @Override
    public String toString() {
        // Because the text is the XML value, convert(rate.toString()) gives back the same
        // constant.
        return value;
    }

    /**
     * Exact, case-sensitive match on the XML value; null or unknown input gives null.
     */
    public static CanBaudRate convert(String value) {
        for (CanBaudRate inst : CanBaudRate.values()) {
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }
        return null;
    }

    public static String _jibx_serialize(de.braveto.bpng.client.log.global.CanBaudRate object) {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_CanBaudRate_jibx_serialize(object);
    }

    public static de.braveto.bpng.client.log.global.CanBaudRate _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_CanBaudRate_jibx_deserialize(text);
    }
}
