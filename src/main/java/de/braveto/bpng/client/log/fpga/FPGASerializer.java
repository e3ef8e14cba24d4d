/*
 * Converts between single space-separated strings and lists of channel IDs, CAN and serial baud
 * rates, digital input protocols and digital input polarities. Each serializer returns null for a
 * null list and an empty string for an empty one. Channels and CAN rates are written with
 * toString, and the other types with xmlValue. Each deserializer splits its input on single spaces
 * and drops any token that fails to parse or that convert maps to null. It therefore returns a
 * possibly shorter list instead of failing.
 */
package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.log.global.CanBaudRate;
import de.braveto.bpng.client.log.global.DigitalInPolarity;
import de.braveto.bpng.client.log.global.DigitalInProtocol;
import de.braveto.bpng.client.log.global.SerialBaudRate;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.JiBXException;

public class FPGASerializer {

    public static String serializeChannels(List<Integer> ids) {
        return serializeObjectListByToString(ids);
    }

    /**
     * The input must not be null, because split is called on it directly. Non-integer tokens are
     * dropped, so "1 x 3" gives [1, 3]. An empty string splits into one empty token and yields an
     * empty list, and two adjacent spaces produce an empty token that is also skipped.
     */
    public static List<Integer> deserializeChannels(String serialization) {
        List<Integer> retVal = new ArrayList<>();
        for (String token : serialization.split(" ")) {
            try {
                retVal.add(Integer.parseInt(token));
            } catch (NumberFormatException ex) {
                // invalid tokens are skipped
            }
        }
        return retVal;
    }

    public static String serializeBaudRates(List<CanBaudRate> baudRates) {
        return serializeObjectListByToString(baudRates);
    }

    /**
     * Each token goes through CanBaudRate.convert. A null result, or a NumberFormatException
     * thrown by convert, skips that token, so an unknown rate is silently left out.
     */
    public static List<CanBaudRate> deserializeBaudRates(String serialization) throws JiBXException {
        List<CanBaudRate> retVal = new ArrayList<>();
        for (String token : serialization.split(" ")) {
            try {
                CanBaudRate baudRate = CanBaudRate.convert(token);
                if (baudRate != null) {
                    retVal.add(baudRate);
                }
            } catch (NumberFormatException ex) {
                // invalid tokens are skipped
            }
        }
        return retVal;
    }

    /**
     * A space is added whenever the builder already holds text, so values a and b become "a b"
     * with no leading or trailing space.
     */
    public static String serializeDigitalInProtocols(List<DigitalInProtocol> digitalInProtocols) {
        if (digitalInProtocols == null) {
            return null;
        }
        StringBuilder buff = new StringBuilder();
        for (DigitalInProtocol obj : digitalInProtocols) {
            if (buff.length() > 0) {
                buff.append(' ');
            }
            buff.append(obj.xmlValue());
        }
        return buff.toString();
    }

    /**
     * Uses the same skip rules as deserializeBaudRates, with DigitalInProtocol.convert.
     */
    public static List<DigitalInProtocol> deserializeDigitalInProtocols(String serialization) throws JiBXException {
        List<DigitalInProtocol> retVal = new ArrayList<>();
        for (String token : serialization.split(" ")) {
            try {
                DigitalInProtocol protocol = DigitalInProtocol.convert(token);
                if (protocol != null) {
                    retVal.add(protocol);
                }
            } catch (NumberFormatException ex) {
                // invalid tokens are skipped
            }
        }
        return retVal;
    }

    public static String serializeDigitalInPolarities(List<DigitalInPolarity> digitalInPolarities) {
        if (digitalInPolarities == null) {
            return null;
        }
        StringBuilder buff = new StringBuilder();
        for (DigitalInPolarity obj : digitalInPolarities) {
            if (buff.length() > 0) {
                buff.append(' ');
            }
            buff.append(obj.xmlValue());
        }
        return buff.toString();
    }

    public static List<DigitalInPolarity> deserializeDigitalInPolarities(String serialization) throws JiBXException {
        List<DigitalInPolarity> retVal = new ArrayList<>();
        for (String token : serialization.split(" ")) {
            try {
                DigitalInPolarity polarity = DigitalInPolarity.convert(token);
                if (polarity != null) {
                    retVal.add(polarity);
                }
            } catch (NumberFormatException ex) {
                // invalid tokens are skipped
            }
        }
        return retVal;
    }

    /**
     * Writes each rate with xmlValue; deserializeSerialBaudRates reads the tokens back through
     * SerialBaudRate.convert.
     */
    public static String serializeSerialBaudRates(List<SerialBaudRate> rates) {
        if (rates == null) {
            return null;
        }
        StringBuilder buff = new StringBuilder();
        for (SerialBaudRate obj : rates) {
            if (buff.length() > 0) {
                buff.append(' ');
            }
            buff.append(obj.xmlValue());
        }
        return buff.toString();
    }

    public static List<SerialBaudRate> deserializeSerialBaudRates(String serialization) throws JiBXException {
        List<SerialBaudRate> retVal = new ArrayList<>();
        for (String token : serialization.split(" ")) {
            try {
                SerialBaudRate baudRate = SerialBaudRate.convert(token);
                if (baudRate != null) {
                    retVal.add(baudRate);
                }
            } catch (NumberFormatException ex) {
                // invalid tokens are skipped
            }
        }
        return retVal;
    }

    /**
     * Shared by the channel and CAN rate serializers. Elements must be non-null, because toString
     * is called on each one.
     */
    private static String serializeObjectListByToString(List<? extends Object> values) {
        if (values == null) {
            return null;
        }
        StringBuilder buff = new StringBuilder();
        for (Object obj : values) {
            if (buff.length() > 0) {
                buff.append(' ');
            }
            buff.append(obj.toString());
        }
        return buff.toString();
    }

}
