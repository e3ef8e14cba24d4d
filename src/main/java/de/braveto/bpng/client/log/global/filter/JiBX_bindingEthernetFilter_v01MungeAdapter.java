/*
 * Converts filter settings and many enum values between Java objects and XML text for the JiBX
 * runtime. Each enum has a serialize method that writes the constant's xmlValue and a deserialize
 * method that finds the constant whose xmlValue equals the text. The Ethernet filter methods cover
 * three element layouts: an active flag followed by repeated address elements, the same with a
 * filterMode element in between, and filterMode with a PORT list. The CAN filter methods bind an
 * active flag and a list of numeric CANID elements. Every reader pushes its target onto the
 * context, reads elements in a fixed order and pops it, and the matching writer emits them in that
 * same order, while the test methods only inspect the current element name so a caller can tell
 * whether a block starts here.
 */
package de.braveto.bpng.client.log.global.filter;

import de.braveto.bpng.client.log.global.AnalogChannelDirection;
import de.braveto.bpng.client.log.global.BroadRReachMode;
import de.braveto.bpng.client.log.global.BusID;
import de.braveto.bpng.client.log.global.CanBaudRate;
import de.braveto.bpng.client.log.global.CanFilter;
import de.braveto.bpng.client.log.global.CanType;
import de.braveto.bpng.client.log.global.DhcpType;
import de.braveto.bpng.client.log.global.DigitalInEdgeType;
import de.braveto.bpng.client.log.global.DigitalInMode;
import de.braveto.bpng.client.log.global.DigitalInPolarity;
import de.braveto.bpng.client.log.global.DigitalInProtocol;
import de.braveto.bpng.client.log.global.EthernetDevice;
import de.braveto.bpng.client.log.global.EthernetSpeed;
import de.braveto.bpng.client.log.global.FlexRayBaudRate;
import de.braveto.bpng.client.log.global.HsCanFdDataBaudRate;
import de.braveto.bpng.client.log.global.HsCanFdVersion;
import de.braveto.bpng.client.log.global.License;
import de.braveto.bpng.client.log.global.LinBaudRate;
import de.braveto.bpng.client.log.global.LinSamplePosition;
import de.braveto.bpng.client.log.global.LinVersion;
import de.braveto.bpng.client.log.global.SerialBaudRate;
import de.braveto.bpng.client.log.global.SerialDataBits;
import de.braveto.bpng.client.log.global.SerialParity;
import de.braveto.bpng.client.log.global.SerialProtocolType;
import de.braveto.bpng.client.log.global.SerialStopBits;
import de.braveto.bpng.client.log.global.SerialTransceiver;
import de.braveto.bpng.client.log.global.SocketType;
import de.braveto.bpng.client.log.global.TransceiverType;
import de.braveto.bpng.client.log.global.factories.ObervableListFactory;

import java.util.ArrayList;
import java.util.List;

import org.jdesktop.observablecollections.ObservableList;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * All members are static and the class is abstract, so it is never instantiated and is reached
 * only through its static method names.
 */
public abstract class JiBX_bindingEthernetFilter_v01MungeAdapter
{
    /**
     * A null constant gives null, so an unset mode stays unset in the XML; otherwise the
     * constant's xmlValue string is returned, which is exactly what the matching deserialize
     * method compares against.
     */
    public static String _de_braveto_bpng_client_log_global_filter_FilterMode_jibx_serialize(FilterMode source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * Inverse of the method above: null text gives null, and any other string must equal some
     * constant's xmlValue exactly, with case and surrounding spaces significant because nothing is
     * trimmed here.
     */
    public static FilterMode _de_braveto_bpng_client_log_global_filter_FilterMode_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        FilterMode[] values = FilterMode.values();
        // The loop walks the constants from last to first: for three constants i starts at 3, the
        // first check decrements it to 2, then 1, then 0, and the check that yields -1 ends the
        // loop. If two constants shared an xmlValue, the one declared later would be returned.
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        // Reached only when no constant matched; the message quotes the rejected text and names
        // the enum class so a bad document can be traced to the field that failed.
        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.filter.FilterMode";
        throw new JiBXException(error);
    }
    /**
     * Same null-preserving xmlValue conversion, for AnalogChannelDirection; each enum pair after
     * this one follows the same shape.
     */
    public static String _de_braveto_bpng_client_log_global_AnalogChannelDirection_jibx_serialize(AnalogChannelDirection source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * Null gives null; any other text is matched case-sensitively against every
     * AnalogChannelDirection xmlValue and fails with a JiBXException naming that class.
     */
    public static AnalogChannelDirection _de_braveto_bpng_client_log_global_AnalogChannelDirection_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        AnalogChannelDirection[] values = AnalogChannelDirection.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.AnalogChannelDirection";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_BusID_jibx_serialize(BusID source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * BusID text is compared exactly as given, untrimmed, so whitespace around it makes the match
     * fail unless a constant's xmlValue contains the same whitespace.
     */
    public static BusID _de_braveto_bpng_client_log_global_BusID_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        BusID[] values = BusID.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.BusID";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_CanBaudRate_jibx_serialize(CanBaudRate source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * Resolves a CanBaudRate from its XML string by the same reverse linear search; the cost grows
     * with the number of constants.
     */
    public static CanBaudRate _de_braveto_bpng_client_log_global_CanBaudRate_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        CanBaudRate[] values = CanBaudRate.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.CanBaudRate";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_CanType_jibx_serialize(CanType source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * CanType lookup; an unknown value stops unmarshalling with a JiBXException rather than
     * yielding null.
     */
    public static CanType _de_braveto_bpng_client_log_global_CanType_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        CanType[] values = CanType.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.CanType";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_EthernetDevice_jibx_serialize(EthernetDevice source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * EthernetDevice lookup; only a null input produces a null result, any unmatched string
     * throws.
     */
    public static EthernetDevice _de_braveto_bpng_client_log_global_EthernetDevice_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        EthernetDevice[] values = EthernetDevice.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.EthernetDevice";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_DhcpType_jibx_serialize(DhcpType source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * DhcpType lookup by exact xmlValue equality.
     */
    public static DhcpType _de_braveto_bpng_client_log_global_DhcpType_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        DhcpType[] values = DhcpType.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.DhcpType";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_DigitalInEdgeType_jibx_serialize(DigitalInEdgeType source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * DigitalInEdgeType lookup; the returned constant is the last declared one whose xmlValue
     * matches.
     */
    public static DigitalInEdgeType _de_braveto_bpng_client_log_global_DigitalInEdgeType_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        DigitalInEdgeType[] values = DigitalInEdgeType.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.DigitalInEdgeType";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_DigitalInMode_jibx_serialize(DigitalInMode source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * DigitalInMode lookup by exact xmlValue equality, throwing with that class's name on no
     * match.
     */
    public static DigitalInMode _de_braveto_bpng_client_log_global_DigitalInMode_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        DigitalInMode[] values = DigitalInMode.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.DigitalInMode";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_DigitalInPolarity_jibx_serialize(DigitalInPolarity source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * DigitalInPolarity lookup; no case folding, so the XML must use the exact spelling of the
     * xmlValue.
     */
    public static DigitalInPolarity _de_braveto_bpng_client_log_global_DigitalInPolarity_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        DigitalInPolarity[] values = DigitalInPolarity.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.DigitalInPolarity";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_DigitalInProtocol_jibx_serialize(DigitalInProtocol source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * DigitalInProtocol lookup; the error text names this enum so the failing element can be
     * found.
     */
    public static DigitalInProtocol _de_braveto_bpng_client_log_global_DigitalInProtocol_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        DigitalInProtocol[] values = DigitalInProtocol.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.DigitalInProtocol";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_FlexRayBaudRate_jibx_serialize(FlexRayBaudRate source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * FlexRayBaudRate lookup; values are compared as strings, so the text must match the xmlValue
     * character for character.
     */
    public static FlexRayBaudRate _de_braveto_bpng_client_log_global_FlexRayBaudRate_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        FlexRayBaudRate[] values = FlexRayBaudRate.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.FlexRayBaudRate";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_HsCanFdDataBaudRate_jibx_serialize(HsCanFdDataBaudRate source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * HsCanFdDataBaudRate lookup by the same reverse scan over all constants.
     */
    public static HsCanFdDataBaudRate _de_braveto_bpng_client_log_global_HsCanFdDataBaudRate_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        HsCanFdDataBaudRate[] values = HsCanFdDataBaudRate.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.HsCanFdDataBaudRate";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_HsCanFdVersion_jibx_serialize(HsCanFdVersion source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * HsCanFdVersion lookup; null passes through, unmatched text throws.
     */
    public static HsCanFdVersion _de_braveto_bpng_client_log_global_HsCanFdVersion_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        HsCanFdVersion[] values = HsCanFdVersion.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.HsCanFdVersion";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_License_jibx_serialize(License source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * License lookup by exact xmlValue equality.
     */
    public static License _de_braveto_bpng_client_log_global_License_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        License[] values = License.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.License";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_LinBaudRate_jibx_serialize(LinBaudRate source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * LinBaudRate lookup; a string that differs from every xmlValue, even by case, ends in the
     * JiBXException below.
     */
    public static LinBaudRate _de_braveto_bpng_client_log_global_LinBaudRate_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        LinBaudRate[] values = LinBaudRate.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.LinBaudRate";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_LinSamplePosition_jibx_serialize(LinSamplePosition source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * LinSamplePosition lookup by the same reverse scan.
     */
    public static LinSamplePosition _de_braveto_bpng_client_log_global_LinSamplePosition_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        LinSamplePosition[] values = LinSamplePosition.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.LinSamplePosition";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_LinVersion_jibx_serialize(LinVersion source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * LinVersion lookup; only a null input produces a null result.
     */
    public static LinVersion _de_braveto_bpng_client_log_global_LinVersion_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        LinVersion[] values = LinVersion.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.LinVersion";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_SerialBaudRate_jibx_serialize(SerialBaudRate source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * SerialBaudRate lookup; matching is on the string form, never on a parsed number.
     */
    public static SerialBaudRate _de_braveto_bpng_client_log_global_SerialBaudRate_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        SerialBaudRate[] values = SerialBaudRate.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.SerialBaudRate";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_SerialDataBits_jibx_serialize(SerialDataBits source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * SerialDataBits lookup by exact xmlValue equality.
     */
    public static SerialDataBits _de_braveto_bpng_client_log_global_SerialDataBits_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        SerialDataBits[] values = SerialDataBits.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.SerialDataBits";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_SerialParity_jibx_serialize(SerialParity source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * SerialParity lookup; unmatched text throws with this enum's name.
     */
    public static SerialParity _de_braveto_bpng_client_log_global_SerialParity_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        SerialParity[] values = SerialParity.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.SerialParity";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_SerialProtocolType_jibx_serialize(SerialProtocolType source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * SerialProtocolType lookup by the same reverse scan over all constants.
     */
    public static SerialProtocolType _de_braveto_bpng_client_log_global_SerialProtocolType_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        SerialProtocolType[] values = SerialProtocolType.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.SerialProtocolType";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_SerialStopBits_jibx_serialize(SerialStopBits source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * SerialStopBits lookup; surrounding whitespace is not removed before comparing.
     */
    public static SerialStopBits _de_braveto_bpng_client_log_global_SerialStopBits_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        SerialStopBits[] values = SerialStopBits.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.SerialStopBits";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_TransceiverType_jibx_serialize(TransceiverType source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * TransceiverType lookup by exact xmlValue equality.
     */
    public static TransceiverType _de_braveto_bpng_client_log_global_TransceiverType_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        TransceiverType[] values = TransceiverType.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.TransceiverType";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_EthernetSpeed_jibx_serialize(EthernetSpeed source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * EthernetSpeed lookup; matching is on the string form, never on a parsed number.
     */
    public static EthernetSpeed _de_braveto_bpng_client_log_global_EthernetSpeed_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        EthernetSpeed[] values = EthernetSpeed.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.EthernetSpeed";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_BroadRReachMode_jibx_serialize(BroadRReachMode source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * BroadRReachMode lookup; null passes through, unmatched text throws.
     */
    public static BroadRReachMode _de_braveto_bpng_client_log_global_BroadRReachMode_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        BroadRReachMode[] values = BroadRReachMode.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.BroadRReachMode";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_SerialTransceiver_jibx_serialize(SerialTransceiver source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * SerialTransceiver lookup by the same reverse scan.
     */
    public static SerialTransceiver _de_braveto_bpng_client_log_global_SerialTransceiver_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        SerialTransceiver[] values = SerialTransceiver.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.SerialTransceiver";
        throw new JiBXException(error);
    }
    public static String _de_braveto_bpng_client_log_global_SocketType_jibx_serialize(SocketType source) {

        if (source == null) {
            return null;
        } else {
            return source.xmlValue();
        }
    }

    /**
     * SocketType lookup, the last enum pair; same null and error handling as the others.
     */
    public static SocketType _de_braveto_bpng_client_log_global_SocketType_jibx_deserialize(String source) throws JiBXException {

        if (source == null) {
            return null;
        }

        SocketType[] values = SocketType.values();
        for (int i = values.length; --i >= 0;) {

            if (source.equals(values[i].xmlValue())) {
                return values[i];
            }
        }

        final String error = "No match found for value '" + source +
            "' in enum class de.braveto.bpng.client.log.global.SocketType";
        throw new JiBXException(error);
    }

    /**
     * Factory hook for unmarshalling: an EthernetFilter passed in is reused, so reading fills the
     * caller's object, and a new one is created only when null is given.
     */
    public static EthernetFilter JiBX_bindingEthernetFilter_v01_newinstance_1_0(EthernetFilter filter, UnmarshallingContext ctx) throws JiBXException
    {
        return filter == null ? (EthernetFilter)new EthernetFilter() :
    (EthernetFilter)filter;
    }

    /**
     * True when the reader is positioned on a MACADDRESS element in no namespace; the MAC readers
     * and the v02 MAC start test both use it.
     */
    public static boolean JiBX_bindingEthernetFilter_v01_test_1_0(UnmarshallingContext ctx) throws JiBXException
    {
        return ctx.isAt(null, "MACADDRESS");
    }

    /**
     * Start test for the v01 MAC layout: the content counts as present when it begins with active,
     * or directly with a MACADDRESS element.
     */
    public static boolean JiBX_bindingEthernetFilter_v01_test_1_1(UnmarshallingContext ctx) throws JiBXException
    {
        return ctx.isAt(null, "active") || JiBX_bindingEthernetFilter_v01_test_1_0(ctx);
    }

    /**
     * Shared by every Ethernet reader: keeps the filter's existing list if it has one, otherwise
     * obtains a new observable list from the factory. A reused list is not cleared, so entries
     * already in it stay ahead of those read next.
     */
    public static ObservableList JiBX_bindingEthernetFilter_v01_newinstance_1_1(ObservableList list, UnmarshallingContext ctx) throws JiBXException
    {
        return list == null ? ObervableListFactory.createObservableList() :
    list;
    }

    public static ObservableList JiBX_bindingEthernetFilter_v01_unmarshal_1_1(ObservableList list, UnmarshallingContext ctx) throws JiBXException
    {
        // The push here and the pop after the loop must stay paired so the context's object stack
        // is balanced for the enclosing reader.
        ctx.pushTrackedObject(list);
        // Consumes consecutive MACADDRESS elements and stops at the first element with another
        // name; with zero such elements the list is returned unchanged.
        while (ctx.isAt(null, "MACADDRESS")) {
            // Address text is added as read, without the trimming applied to the active flag.
            list.add((String)ctx.parseElementText(null, "MACADDRESS"));
        }
        ctx.popObject();
        return list;
    }

    /**
     * Reads the v01 MAC layout in document order, active first and then the MACADDRESS run, so the
     * document must present them in that order.
     */
    public static EthernetFilter JiBX_bindingEthernetFilter_v01_unmarshal_1_2(EthernetFilter filter, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(filter);
        // The active text is trimmed before boolean parsing, so whitespace around the value inside
        // the element does not matter.
        filter.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
        // The list is set back on the filter even when it is the same object getFilterList
        // returned, so any setter logic always runs.
        filter.setFilterList((ObservableList<String>)JiBX_bindingEthernetFilter_v01_unmarshal_1_1(JiBX_bindingEthernetFilter_v01_newinstance_1_1(filter.getFilterList(), ctx), ctx));
        ctx.popObject();
        return filter;
    }

    /**
     * Writes each list entry as its own MACADDRESS element in list order; an empty list writes
     * nothing, so reading the result back adds no entries. The list must be non-null because the
     * loop dereferences it.
     */
    public static void JiBX_bindingEthernetFilter_v01_marshal_1_2(ObservableList list, MarshallingContext ctx) throws JiBXException
    {
        ctx.pushObject(list);
        MarshallingContext child = ctx;
        for (final Object elem : list) {
            // Each call writes one complete element; the returned context is reused for the next
            // entry.
            child = child.element(0, "MACADDRESS", (String)elem);
        }
        ctx.popObject();
    }

    /**
     * Mirror of the v01 MAC reader: active is written before the addresses, the order
     * unmarshal_1_2 expects. getFilterList must return a non-null list here, as there is no null
     * check like the one in the CAN writer.
     */
    public static void JiBX_bindingEthernetFilter_v01_marshal_1_3(EthernetFilter filter, MarshallingContext ctx) throws JiBXException
    {
        ctx.pushObject(filter);
        ctx.element(0, "active", Utility.serializeBoolean(filter.isActive()));
        JiBX_bindingEthernetFilter_v01_marshal_1_2(filter.getFilterList(), ctx);
        ctx.popObject();
    }

    /**
     * True when the reader is on an IPADDRESS element; used by the IP start tests and the IP list
     * reader.
     */
    public static boolean JiBX_bindingEthernetFilter_v01_test_1_3(UnmarshallingContext ctx) throws JiBXException
    {
        return ctx.isAt(null, "IPADDRESS");
    }

    /**
     * Start test for the v01 IP layout: active first, or directly an IPADDRESS element.
     */
    public static boolean JiBX_bindingEthernetFilter_v01_test_1_4(UnmarshallingContext ctx) throws JiBXException
    {
        return ctx.isAt(null, "active") || JiBX_bindingEthernetFilter_v01_test_1_3(ctx);
    }

    /**
     * Same loop as the MAC reader, but for IPADDRESS; a MACADDRESS element here ends the loop and
     * is left for the caller.
     */
    public static ObservableList JiBX_bindingEthernetFilter_v01_unmarshal_1_4(ObservableList list, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(list);
        while (ctx.isAt(null, "IPADDRESS")) {
            list.add((String)ctx.parseElementText(null, "IPADDRESS"));
        }
        ctx.popObject();
        return list;
    }

    /**
     * v01 IP reader, sharing the list factory with the MAC layout, so a filter keeps one list
     * field whichever address kind it holds.
     */
    public static EthernetFilter JiBX_bindingEthernetFilter_v01_unmarshal_1_5(EthernetFilter filter, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(filter);
        filter.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
        filter.setFilterList((ObservableList<String>)JiBX_bindingEthernetFilter_v01_unmarshal_1_4(JiBX_bindingEthernetFilter_v01_newinstance_1_1(filter.getFilterList(), ctx), ctx));
        ctx.popObject();
        return filter;
    }

    /**
     * Writes each entry as an IPADDRESS element; entries are cast to String, so the list must hold
     * only strings.
     */
    public static void JiBX_bindingEthernetFilter_v01_marshal_1_5(ObservableList list, MarshallingContext ctx) throws JiBXException
    {
        ctx.pushObject(list);
        MarshallingContext child = ctx;
        for (final Object elem : list) {
            child = child.element(0, "IPADDRESS", (String)elem);
        }
        ctx.popObject();
    }

    /**
     * v01 IP writer, active first, then the IPADDRESS run, matching unmarshal_1_5.
     */
    public static void JiBX_bindingEthernetFilter_v01_marshal_1_6(EthernetFilter filter, MarshallingContext ctx) throws JiBXException
    {
        ctx.pushObject(filter);
        ctx.element(0, "active", Utility.serializeBoolean(filter.isActive()));
        JiBX_bindingEthernetFilter_v01_marshal_1_5(filter.getFilterList(), ctx);
        ctx.popObject();
    }

    /**
     * True when the reader is on a VLANNETWORK element.
     */
    public static boolean JiBX_bindingEthernetFilter_v01_test_1_6(UnmarshallingContext ctx) throws JiBXException
    {
        return ctx.isAt(null, "VLANNETWORK");
    }

    /**
     * Start test for the v01 VLAN layout: active first, or directly a VLANNETWORK element.
     */
    public static boolean JiBX_bindingEthernetFilter_v01_test_1_7(UnmarshallingContext ctx) throws JiBXException
    {
        return ctx.isAt(null, "active") || JiBX_bindingEthernetFilter_v01_test_1_6(ctx);
    }

    /**
     * Collects consecutive VLANNETWORK texts into the list, appending after any entries it already
     * holds.
     */
    public static ObservableList JiBX_bindingEthernetFilter_v01_unmarshal_1_7(ObservableList list, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(list);
        while (ctx.isAt(null, "VLANNETWORK")) {
            list.add((String)ctx.parseElementText(null, "VLANNETWORK"));
        }
        ctx.popObject();
        return list;
    }

    /**
     * v01 VLAN reader: active, then the VLANNETWORK run, with the same list reuse as the other
     * layouts.
     */
    public static EthernetFilter JiBX_bindingEthernetFilter_v01_unmarshal_1_8(EthernetFilter filter, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(filter);
        filter.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
        filter.setFilterList((ObservableList<String>)JiBX_bindingEthernetFilter_v01_unmarshal_1_7(JiBX_bindingEthernetFilter_v01_newinstance_1_1(filter.getFilterList(), ctx), ctx));
        ctx.popObject();
        return filter;
    }

    /**
     * Writes each entry as a VLANNETWORK element in list order.
     */
    public static void JiBX_bindingEthernetFilter_v01_marshal_1_8(ObservableList list, MarshallingContext ctx) throws JiBXException
    {
        ctx.pushObject(list);
        MarshallingContext child = ctx;
        for (final Object elem : list) {
            child = child.element(0, "VLANNETWORK", (String)elem);
        }
        ctx.popObject();
    }

    /**
     * v01 VLAN writer, producing the order the VLAN reader consumes.
     */
    public static void JiBX_bindingEthernetFilter_v01_marshal_1_9(EthernetFilter filter, MarshallingContext ctx) throws JiBXException
    {
        ctx.pushObject(filter);
        ctx.element(0, "active", Utility.serializeBoolean(filter.isActive()));
        JiBX_bindingEthernetFilter_v01_marshal_1_8(filter.getFilterList(), ctx);
        ctx.popObject();
    }

    /**
     * v02 MAC start test: the content counts as present if it begins with active, filterMode or a
     * MACADDRESS element, reusing the v01 element test.
     */
    public static boolean JiBX_bindingEthernetFilter_v02_test_1_9(UnmarshallingContext ctx) throws JiBXException
    {
        return ctx.isAt(null, "active") || ctx.isAt(null, "filterMode") || JiBX_bindingEthernetFilter_v01_test_1_0(ctx);
    }

    /**
     * v02 MAC reader: filterMode sits between active and the address list, so a document must
     * place it in exactly that position.
     */
    public static EthernetFilter JiBX_bindingEthernetFilter_v02_unmarshal_1_9(EthernetFilter filter, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(filter);
        filter.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
        String mode = WhitespaceConversions.trim(ctx.parseElementText(null, "filterMode"));
        // Text that is null after trimming leaves the mode null without any conversion; other text
        // goes to FilterMode._jibx_deserialize on the enum itself.
        filter.setFilterMode(mode == null ? null : FilterMode._jibx_deserialize(mode));
        filter.setFilterList((ObservableList<String>)JiBX_bindingEthernetFilter_v01_unmarshal_1_1(JiBX_bindingEthernetFilter_v01_newinstance_1_1(filter.getFilterList(), ctx), ctx));
        ctx.popObject();
        return filter;
    }

    /**
     * v02 MAC writer: active and filterMode are chained on the same context so they appear in the
     * order the reader needs, followed by the list via the v01 MAC list writer.
     */
    public static void JiBX_bindingEthernetFilter_v02_marshal_1_9(EthernetFilter filter, MarshallingContext ctx) throws JiBXException
    {
        ctx.pushObject(filter);
        ctx.element(0, "active", Utility.serializeBoolean(filter.isActive()))
           .element(0, "filterMode", FilterMode._jibx_serialize(filter.getFilterMode()));
        JiBX_bindingEthernetFilter_v01_marshal_1_2(filter.getFilterList(), ctx);
        ctx.popObject();
    }

    /**
     * v02 IP start test: active, filterMode or an IPADDRESS element.
     */
    public static boolean JiBX_bindingEthernetFilter_v02_test_1_10(UnmarshallingContext ctx) throws JiBXException
    {
        return ctx.isAt(null, "active") || ctx.isAt(null, "filterMode") || JiBX_bindingEthernetFilter_v01_test_1_3(ctx);
    }

    /**
     * v02 IP reader: active, filterMode, then the IPADDRESS run through the v01 list reader.
     */
    public static EthernetFilter JiBX_bindingEthernetFilter_v02_unmarshal_1_10(EthernetFilter filter, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(filter);
        filter.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
        String mode = WhitespaceConversions.trim(ctx.parseElementText(null, "filterMode"));
        filter.setFilterMode(mode == null ? null : FilterMode._jibx_deserialize(mode));
        filter.setFilterList((ObservableList<String>)JiBX_bindingEthernetFilter_v01_unmarshal_1_4(JiBX_bindingEthernetFilter_v01_newinstance_1_1(filter.getFilterList(), ctx), ctx));
        ctx.popObject();
        return filter;
    }

    /**
     * v02 IP writer: active and filterMode, then the IPADDRESS elements via the v01 IP list
     * writer.
     */
    public static void JiBX_bindingEthernetFilter_v02_marshal_1_10(EthernetFilter filter, MarshallingContext ctx) throws JiBXException
    {
        ctx.pushObject(filter);
        ctx.element(0, "active", Utility.serializeBoolean(filter.isActive()))
           .element(0, "filterMode", FilterMode._jibx_serialize(filter.getFilterMode()));
        JiBX_bindingEthernetFilter_v01_marshal_1_5(filter.getFilterList(), ctx);
        ctx.popObject();
    }

    /**
     * v02 VLAN start test: active, filterMode or a VLANNETWORK element.
     */
    public static boolean JiBX_bindingEthernetFilter_v02_test_1_11(UnmarshallingContext ctx) throws JiBXException
    {
        return ctx.isAt(null, "active") || ctx.isAt(null, "filterMode") || JiBX_bindingEthernetFilter_v01_test_1_6(ctx);
    }

    /**
     * v02 VLAN reader, same sequence as the other v02 readers with the VLANNETWORK list last.
     */
    public static EthernetFilter JiBX_bindingEthernetFilter_v02_unmarshal_1_11(EthernetFilter filter, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(filter);
        filter.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
        String mode = WhitespaceConversions.trim(ctx.parseElementText(null, "filterMode"));
        filter.setFilterMode(mode == null ? null : FilterMode._jibx_deserialize(mode));
        filter.setFilterList((ObservableList<String>)JiBX_bindingEthernetFilter_v01_unmarshal_1_7(JiBX_bindingEthernetFilter_v01_newinstance_1_1(filter.getFilterList(), ctx), ctx));
        ctx.popObject();
        return filter;
    }

    /**
     * v02 VLAN writer, with the VLANNETWORK list written last through the v01 VLAN list writer.
     */
    public static void JiBX_bindingEthernetFilter_v02_marshal_1_11(EthernetFilter filter, MarshallingContext ctx) throws JiBXException
    {
        ctx.pushObject(filter);
        ctx.element(0, "active", Utility.serializeBoolean(filter.isActive()))
           .element(0, "filterMode", FilterMode._jibx_serialize(filter.getFilterMode()));
        JiBX_bindingEthernetFilter_v01_marshal_1_8(filter.getFilterList(), ctx);
        ctx.popObject();
    }

    /**
     * True when the reader is on a PORT element; PORT lists appear only in the v03 layout.
     */
    public static boolean JiBX_bindingEthernetFilter_v03_test_1_11(UnmarshallingContext ctx) throws JiBXException
    {
        return ctx.isAt(null, "PORT");
    }

    /**
     * v03 start test: active, filterMode or a PORT element.
     */
    public static boolean JiBX_bindingEthernetFilter_v03_test_1_12(UnmarshallingContext ctx) throws JiBXException
    {
        return ctx.isAt(null, "active") || ctx.isAt(null, "filterMode") || JiBX_bindingEthernetFilter_v03_test_1_11(ctx);
    }

    /**
     * Collects consecutive PORT element texts as strings; the port text is not parsed as a number
     * here.
     */
    public static ObservableList JiBX_bindingEthernetFilter_v03_unmarshal_1_12(ObservableList list, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(list);
        while (ctx.isAt(null, "PORT")) {
            list.add((String)ctx.parseElementText(null, "PORT"));
        }
        ctx.popObject();
        return list;
    }

    /**
     * v03 reader: active, filterMode, then the PORT run, all into the same filter list field used
     * by the address layouts.
     */
    public static EthernetFilter JiBX_bindingEthernetFilter_v03_unmarshal_1_13(EthernetFilter filter, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(filter);
        filter.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
        String mode = WhitespaceConversions.trim(ctx.parseElementText(null, "filterMode"));
        filter.setFilterMode(mode == null ? null : FilterMode._jibx_deserialize(mode));
        filter.setFilterList((ObservableList<String>)JiBX_bindingEthernetFilter_v03_unmarshal_1_12(JiBX_bindingEthernetFilter_v01_newinstance_1_1(filter.getFilterList(), ctx), ctx));
        ctx.popObject();
        return filter;
    }

    /**
     * Writes each entry as a PORT element in list order; an empty list writes nothing.
     */
    public static void JiBX_bindingEthernetFilter_v03_marshal_1_13(ObservableList list, MarshallingContext ctx) throws JiBXException
    {
        ctx.pushObject(list);
        MarshallingContext child = ctx;
        for (final Object elem : list) {
            child = child.element(0, "PORT", (String)elem);
        }
        ctx.popObject();
    }

    /**
     * v03 writer: active, filterMode, then the PORT elements, matching unmarshal_1_13.
     */
    public static void JiBX_bindingEthernetFilter_v03_marshal_1_14(EthernetFilter filter, MarshallingContext ctx) throws JiBXException
    {
        ctx.pushObject(filter);
        ctx.element(0, "active", Utility.serializeBoolean(filter.isActive()))
           .element(0, "filterMode", FilterMode._jibx_serialize(filter.getFilterMode()));
        JiBX_bindingEthernetFilter_v03_marshal_1_13(filter.getFilterList(), ctx);
        ctx.popObject();
    }

    /**
     * Factory hook for CAN filters: reuses the filter passed in, creating one only for null.
     */
    public static CanFilter JiBX_globalbinding_v01_newinstance_1_14(CanFilter filter, UnmarshallingContext ctx) throws JiBXException
    {
        return filter == null ? (CanFilter)new CanFilter() :
    (CanFilter)filter;
    }

    /**
     * True when the reader is on a CANID element; the CAN reader also uses it to decide whether a
     * list is read at all.
     */
    public static boolean JiBX_globalbinding_v01_test_1_14(UnmarshallingContext ctx) throws JiBXException
    {
        return ctx.isAt(null, "CANID");
    }

    /**
     * CAN start test: active first, or directly a CANID element.
     */
    public static boolean JiBX_globalbinding_v01_test_1_15(UnmarshallingContext ctx) throws JiBXException
    {
        return ctx.isAt(null, "active") || JiBX_globalbinding_v01_test_1_14(ctx);
    }

    /**
     * Keeps the filter's existing list or creates an empty ArrayList; it is only reached after a
     * CANID element has been seen.
     */
    public static List JiBX_globalbinding_v01_newinstance_1_15(List list, UnmarshallingContext ctx) throws JiBXException
    {
        return list == null ? (List<Long>)new ArrayList<Long>() :
    list;
    }

    public static List JiBX_globalbinding_v01_unmarshal_1_15(List list, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(list);
        while (ctx.isAt(null, "CANID")) {
            // Each CANID text is trimmed, then parsed as a decimal Long: " 42 " becomes 42L.
            String text = WhitespaceConversions.trim(ctx.parseElementText(null, "CANID"));
            // Non-numeric text makes the Long constructor throw a NumberFormatException rather
            // than a JiBXException; text that is null after trimming adds a null entry.
            list.add(text == null ? null : new Long(text));
        }
        ctx.popObject();
        return list;
    }

    public static CanFilter JiBX_globalbinding_v01_unmarshal_1_16(CanFilter filter, UnmarshallingContext ctx) throws JiBXException
    {
        ctx.pushTrackedObject(filter);
        filter.setActive(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
        // If no CANID element follows active, the list is set to null rather than emptied. So a
        // filter with an empty list is written with no CANID elements and reads back with a null
        // list.
        filter.setCANIDList((List<Long>)(JiBX_globalbinding_v01_test_1_14(ctx) ? JiBX_globalbinding_v01_unmarshal_1_15(JiBX_globalbinding_v01_newinstance_1_15(filter.getCANIDList(), ctx), ctx) :
    null));
        ctx.popObject();
        return filter;
    }

    /**
     * Writes each Long in decimal through toString, e.g. 42L as "42", the form the reader parses
     * back; every entry must be a non-null Long.
     */
    public static void JiBX_globalbinding_v01_marshal_1_16(List list, MarshallingContext ctx) throws JiBXException
    {
        ctx.pushObject(list);
        MarshallingContext child = ctx;
        for (final Object elem : list) {
            child = child.element(0, "CANID", ((Long)elem).toString());
        }
        ctx.popObject();
    }

    public static void JiBX_globalbinding_v01_marshal_1_17(CanFilter filter, MarshallingContext ctx) throws JiBXException
    {
        ctx.pushObject(filter);
        ctx.element(0, "active", Utility.serializeBoolean(filter.isActive()));
        List canidList = filter.getCANIDList();
        // A null list is skipped, so the output holds only active, which the reader turns back
        // into a null list.
        if (canidList != null) {
            JiBX_globalbinding_v01_marshal_1_16(canidList, ctx);
        }
        ctx.popObject();
    }
}
