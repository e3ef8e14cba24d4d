/*
 * Builds one decoder per known register of the TJA1100 PHY, plus a fallback for unlisted indices.
 * Each decoder is a lambda that turns a 16-bit register value into a list of key/value pairs. For
 * known registers, the list holds exactly one DecodedRegisterValue: a titled entry whose value is
 * the raw number as hex followed by rawPostfix, with a symbols list of the bit fields that were
 * read out. The factories in TJA1100RegisterValues pick a decoder by register index and hand it to
 * the TJA1100Register they create. No mutable state is shared, since every call builds fresh lists
 * and maps; rawPostfix is looked up from NbBundle once, when the class loads.
 */
package de.braveto.bpng.client.onlinemonitor.phystatus;

import de.braveto.bpng.client.nativelib.KeyValuePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openide.util.NbBundle;

/**
 * Holds only static factory methods; nothing here keeps per-instance state, so a returned decoder
 * can be reused for any number of values.
 */
public class TJA1100RegisterValueDecoderImplementations {
    // this postfix is appended to the formatted hex value of a register in order to mark it as the
    // register's raw value in the key value pair output
    private static final String rawPostfix = " (" + NbBundle.getMessage(TJA1100RegisterValues.class, "PhyStatusRegisterValues.RawValue") + ")";

    /**
     * Used for indices that have no dedicated factory; the index is captured by the lambda and
     * only appears in the key, so a value of 0x0011 read at index 22 becomes "Unknown Register 22"
     * = "0x0011" plus the raw postfix.
     */
    static RegisterValueDecoder getUnknownRegisterDecoder(int index) {
        return valueToDecode -> {
            List<KeyValuePair> list = new ArrayList<>();
            // Unlike the known-register decoders, this adds a plain KeyValuePair rather than a
            // DecodedRegisterValue, so there is no symbols list at all.
            list.add(new KeyValuePair("Unknown Register " + index,
                    String.format("0x%04X", valueToDecode) + rawPostfix));
            return list;
        };
    }

    /**
     * Basic control register (0)
     *
     * @return Passed value as key value pair without decoded symbols
     */
    public static RegisterValueDecoder getRegister0Decoder() {
        // Only the raw value is reported for the control register; no bits are decoded.
        return valueToDecode -> {
            List<KeyValuePair> list = new ArrayList<>();
            // %04X pads to at least four uppercase hex digits, so a value of 0x1A is shown as
            // 0x001A; every decoder below uses the same title-plus-raw-hex pattern.
            DecodedRegisterValue decodedRegisterValue = new DecodedRegisterValue("Basic control register (Index 0)",
                    String.format("0x%04X", valueToDecode)
                    + rawPostfix);
            List<KeyValuePair> symbols = new ArrayList<>();
            // An empty symbol list is attached explicitly, so this entry carries a symbols list
            // that simply has no items.
            decodedRegisterValue.setSymbols(symbols);
            list.add(decodedRegisterValue);
            return list;
        };
    }

    /**
     * Basic status register (1)
     *
     * @return Decoded key value pairs of all status bits
     */
    public static RegisterValueDecoder getRegister1Decoder() {
        // Reads three single bits: bit 5 (autonegotiation complete), bit 4 (remote fault) and bit
        // 2 (link). For example, 0x0024 has bits 5 and 2 set, which gives "true", "false" and
        // "Link is up".
        return valueToDecode -> {
            List<KeyValuePair> list = new ArrayList<>();
            DecodedRegisterValue decodedRegisterValue = new DecodedRegisterValue("Basic status register (Index 1)",
                    String.format("0x%04X", valueToDecode)
                    + rawPostfix);
            List<KeyValuePair> symbols = new ArrayList<>();
            symbols.add(new KeyValuePair("Autonegotiation process completed",
                    (valueToDecode & (1 << 5)) != 0 ? "true" : "false"));
            symbols.add(new KeyValuePair("Remote fault condition detected",
                    (valueToDecode & (1 << 4)) != 0 ? "true" : "false"));
            symbols.add(new KeyValuePair("Link status",
                    (valueToDecode & (1 << 2)) != 0 ? "Link is up" : "Link is down"));
            decodedRegisterValue.setSymbols(symbols);
            list.add(decodedRegisterValue);
            return list;
        };
    }

    /**
     * Extended status register (15)
     */
    public static RegisterValueDecoder getRegister15Decoder() {
        // setSymbols is never called here, so the entry carries only the title and the raw hex
        // value.
        return valueToDecode -> {
            List<KeyValuePair> list = new ArrayList<>();
            DecodedRegisterValue decodedRegisterValue = new DecodedRegisterValue("Extended status register (Index 15)",
                    String.format("0x%04X", valueToDecode)
                    + rawPostfix);
            list.add(decodedRegisterValue);
            return list;
        };
    }

    /**
     * Extended control register (17)
     *
     * @return Decoded key value pairs of all control bits
     */
    public static RegisterValueDecoder getRegister17Decoder() {
        return valueToDecode -> {
            List<KeyValuePair> list = new ArrayList<>();
            DecodedRegisterValue decodedRegisterValue = new DecodedRegisterValue("Extended control register (Index 17)",
                    String.format("0x%04X", valueToDecode)
                    + rawPostfix);
            List<KeyValuePair> symbols = new ArrayList<>();
            // Mask 0x7800 keeps bits 14..11, and the shift turns them into a value from 0 to 15.
            // Only 0, 3, 11 and 12 have names; every other value keeps the "invalid" default. For
            // example, 0x1800 gives 3 ("normal") and 0x6000 gives 12 ("standby").
            int powerMode = (valueToDecode & 0x7800) >> 11;
            String val = "invalid";
            switch (powerMode) {
                case 0:
                    val = "no change";
                    break;
                case 3:
                    val = "normal";
                    break;
                case 11:
                    val = "sleep standby";
                    break;
                case 12:
                    val = "standby";
                    break;
            }
            symbols.add(new KeyValuePair("Power mode", val));
            // Bit 0 alone selects between the two wake-up request descriptions.
            symbols.add(new KeyValuePair("Wake-up request configuration",
                    (valueToDecode & 1) != 0 ? "transmit idle symbols as bus wake-ip request" : "no wake-up signal to be transmitted"));
            decodedRegisterValue.setSymbols(symbols);
            list.add(decodedRegisterValue);
            return list;
        };
    }

    /**
     * Configuration register 1 (18)
     *
     * @return Decoded key value pairs of all configuration bits
     */
    public static RegisterValueDecoder getRegister18Decoder() {
        return valueToDecode -> {
            List<KeyValuePair> list = new ArrayList<>();
            DecodedRegisterValue decodedRegisterValue = new DecodedRegisterValue("Configuration register 1 (Index 18)",
                    String.format("0x%04X", valueToDecode)
                    + rawPostfix);
            List<KeyValuePair> symbols = new ArrayList<>();
            // Bit 15 selects master or slave, and bit 13 selects the cable length band. The length
            // strings are written with HTML character entities for the greater-than and less-than
            // signs.
            symbols.add(new KeyValuePair("PHY master/slave configuration",
                    (valueToDecode & (1 << 15)) != 0 ? "master" : "slave"));
            symbols.add(new KeyValuePair("Cable length",
                    (valueToDecode & (1 << 13)) != 0 ? "&gt; 15 m" : "&lt; 15 m"));
            // Bits 11..10 (mask 0xC00) give a step from 0 to 3, mapped to 500 mV plus 250 mV per
            // step. The possible results are 500, 750, 1000 and 1250 mV; for example, 0x0800 gives
            // step 2, which is 1000 mV.
            int amplitude = 500 + (((valueToDecode & 0xC00) >> 10) * 250);
            String amplitudeString = amplitude + " mV";
            symbols.add(new KeyValuePair("Nominal transmit amplitude",
                    amplitudeString));
            decodedRegisterValue.setSymbols(symbols);
            list.add(decodedRegisterValue);
            return list;
        };
    }

    /**
     * Configuration register 2 (19)
     *
     * @return Decoded key value pairs of all configuration bits
     */
    public static RegisterValueDecoder getRegister19Decoder() {
        return valueToDecode -> {
            List<KeyValuePair> list = new ArrayList<>();
            DecodedRegisterValue decodedRegisterValue = new DecodedRegisterValue("Configuration register 2 (Index 19)",
                    String.format("0x%04X", valueToDecode)
                    + rawPostfix);
            List<KeyValuePair> symbols = new ArrayList<>();
            // Bits 10..9 give a value from 0 to 3, and the averaging length is 2^(5+value). That
            // yields 32, 64, 128 or 256 symbols; for example, 0x0400 gives 2, which is 128
            // symbols.
            int symbolVal = (valueToDecode & (3 << 9)) >> 9;
            String snrAverage = "SNR averaged " + (int) Math.pow(2, 5 + symbolVal) + " symbols";
            symbols.add(new KeyValuePair("SNR averaging",
                    snrAverage));
            symbolVal = (valueToDecode & (7 << 6)) >> 6;
            // Bits 8..6 give a value from 0 to 7. Zero means no limit, and 1..7 map to the letters
            // A..G by offsetting from 'A'. The char cast makes the concatenation show a letter
            // instead of a number; for example, 0x0100 gives 4, which is "Class D".
            String snrWarningLimit = (symbolVal == 0) ? "no warning limit" : "Class " + (char) ('A' + (symbolVal - 1)) + " SNR warning limit";
            symbols.add(new KeyValuePair("SNR warning limit",
                    snrWarningLimit));
            symbolVal = (valueToDecode & (7 << 3)) >> 3;
            // The fail limit uses the same scheme as the warning limit, but reads bits 5..3. For
            // example, 0x0018 gives 3, which is "Class C SNR fail limit".
            String snrFailLimit = (symbolVal == 0) ? "no fail limit" : "Class " + (char) ('A' + (symbolVal - 1)) + " SNR fail limit";
            symbols.add(new KeyValuePair("SNR fail limit",
                    snrFailLimit));
            decodedRegisterValue.setSymbols(symbols);
            list.add(decodedRegisterValue);
            return list;
        };
    }

    /**
     * Symbol error counter register (20)
     *
     * @return Decoded key value pair with the current symbol error counter
     */
    public static RegisterValueDecoder getRegister20Decoder() {
        return valueToDecode -> {
            List<KeyValuePair> list = new ArrayList<>();
            DecodedRegisterValue decodedRegisterValue = new DecodedRegisterValue("Symbol error counter (Index 20)",
                    String.format("0x%04X", valueToDecode)
                    + rawPostfix);
            List<KeyValuePair> symbols = new ArrayList<>();
            // The whole low 16 bits form the counter, which is shown in decimal. For example,
            // 0x0102 is reported as 258.
            int symbolVal = valueToDecode & 0xFFFF;
            symbols.add(new KeyValuePair("Symbol error counter",
                    symbolVal + ""));
            decodedRegisterValue.setSymbols(symbols);
            list.add(decodedRegisterValue);
            return list;
        };
    }

    /**
     * Interrupt source register (21)
     *
     * @return Decoded key value pairs of all interrupt bits
     */
    public static RegisterValueDecoder getRegister21Decoder() {
        // Each of bits 15 down to 0 is reported as its own entry, in that order. Bits 10 and 9
        // describe a change of the link-up bit rather than its current state, and bit 6 reports
        // the SNR relative to the warning limit.
        return valueToDecode -> {
            List<KeyValuePair> list = new ArrayList<>();
            DecodedRegisterValue decodedRegisterValue = new DecodedRegisterValue("Interrupt source register (Index 21)",
                    String.format("0x%04X", valueToDecode)
                    + rawPostfix);
            List<KeyValuePair> symbols = new ArrayList<>();
            symbols.add(new KeyValuePair("Power-on detected",
                    (valueToDecode & (1 << 15)) != 0 ? "true" : "false"));
            symbols.add(new KeyValuePair("Local or remote wake-up detected",
                    (valueToDecode & (1 << 14)) != 0 ? "true" : "false"));
            symbols.add(new KeyValuePair("Dedicated wake-up request detected",
                    (valueToDecode & (1 << 13)) != 0 ? "true" : "false"));
            symbols.add(new KeyValuePair("LPS code groups received",
                    (valueToDecode & (1 << 12)) != 0 ? "true" : "false"));
            symbols.add(new KeyValuePair("PHY initialization error detected",
                    (valueToDecode & (1 << 11)) != 0 ? "true" : "false"));
            symbols.add(new KeyValuePair("Link status FAIL",
                    (valueToDecode & (1 << 10)) != 0 ? "Bit LINK_UP changed from 'link OK' to 'link fail'" : "not changed"));
            symbols.add(new KeyValuePair("Link status UP",
                    (valueToDecode & (1 << 9)) != 0 ? "Bit LINK_UP changed from 'link fail' to 'link OK'" : "not changed"));
            symbols.add(new KeyValuePair("Symbol error detected",
                    (valueToDecode & (1 << 8)) != 0 ? "true" : "false"));
            symbols.add(new KeyValuePair("Training phase failure detected",
                    (valueToDecode & (1 << 7)) != 0 ? "true" : "false"));
            symbols.add(new KeyValuePair("SNR warning",
                    (valueToDecode & (1 << 6)) != 0 ? "SNR value below warning limit and bit LINK_UP set" : "SNR value above warning limit"));
            symbols.add(new KeyValuePair("SMI control error detected",
                    (valueToDecode & (1 << 5)) != 0 ? "true" : "false"));
            symbols.add(new KeyValuePair("TXEN clamping detected",
                    (valueToDecode & (1 << 4)) != 0 ? "true" : "false"));
            symbols.add(new KeyValuePair("Undervoltage detected",
                    (valueToDecode & (1 << 3)) != 0 ? "true" : "false"));
            symbols.add(new KeyValuePair("Undervoltage recovery detected",
                    (valueToDecode & (1 << 2)) != 0 ? "true" : "false"));
            symbols.add(new KeyValuePair("Undertemperature error detected",
                    (valueToDecode & (1 << 1)) != 0 ? "true" : "false"));
            symbols.add(new KeyValuePair("Sleep abort",
                    (valueToDecode & (1 << 0)) != 0 ? "true" : "false"));
            decodedRegisterValue.setSymbols(symbols);
            list.add(decodedRegisterValue);
            return list;
        };
    }

    /**
     * Communication status register (23)
     *
     * @return Decoded key value pairs of all status bits
     */
    public static RegisterValueDecoder getRegister23Decoder() {
        return valueToDecode -> {
            List<KeyValuePair> list = new ArrayList<>();
            DecodedRegisterValue decodedRegisterValue = new DecodedRegisterValue("Communication status register (Index 23)",
                    String.format("0x%04X", valueToDecode)
                    + rawPostfix);
            List<KeyValuePair> symbols = new ArrayList<>();
            // Bit 15 alone decides the reported link state.
            symbols.add(new KeyValuePair("Link up",
                    (valueToDecode & (1 << 15)) != 0 ? "Link OK" : "Link failure"));

            // One map serves as a lookup table for three multi-bit fields. It is cleared and
            // refilled before each field, so each lookup reads only that field's table. Each table
            // has an entry for every value its field can take, so get always finds a name.
            Map<Integer, String> tmpMap = new HashMap<>();
            tmpMap.put(0, "Transmitter disabled");
            tmpMap.put(1, "Transmitter in SEND_N mode");
            tmpMap.put(2, "Transmitter in SEND_I mode");
            tmpMap.put(3, "Transmitter in SEND_Z mode");
            // Bits 14..13 select one of four transmitter modes. For example, 0x4000 gives 2, which
            // is SEND_I mode.
            int symbolVal = (valueToDecode & (3 << 13)) >> 13;
            symbols.add(new KeyValuePair("Tx mode",
                    (tmpMap.get(symbolVal))));
            symbols.add(new KeyValuePair("Local receiver status",
                    (valueToDecode & (1 << 12)) != 0 ? "OK" : "NOK"));
            // Bits 12 down to 8 are independent flags for the receivers, the descrambler, and the
            // SSD and ESD errors.
            symbols.add(new KeyValuePair("Remote receicer status",
                    (valueToDecode & (1 << 11)) != 0 ? "OK" : "NOK"));
            symbols.add(new KeyValuePair("Descrambler status",
                    (valueToDecode & (1 << 10)) != 0 ? "Locked" : "Unlocked"));
            symbols.add(new KeyValuePair("SSD error detected",
                    (valueToDecode & (1 << 9)) != 0 ? "true" : "false"));
            symbols.add(new KeyValuePair("ESD error detected",
                    (valueToDecode & (1 << 8)) != 0 ? "true" : "false"));

            tmpMap.clear();
            tmpMap.put(0, "Worse than class A (unstable link)");
            tmpMap.put(1, "Class A (unstable link)");
            tmpMap.put(2, "Class B (unstable link)");
            tmpMap.put(3, "Class C (unstable link)");
            tmpMap.put(4, "Class D (poor link, potential bit error)");
            tmpMap.put(5, "Class E (good link)");
            tmpMap.put(6, "Class F (very good link)");
            tmpMap.put(7, "Class G (very good link, highest level)");
            // Bits 7..5 give an SNR class from 0 to 7. For example, 0x00A0 gives 5, which is
            // "Class E (good link)".
            symbolVal = (valueToDecode & (7 << 5)) >> 5;
            symbols.add(new KeyValuePair("SNR",
                    (tmpMap.get(symbolVal))));
            symbols.add(new KeyValuePair("Receiver error detected",
                    (valueToDecode & (1 << 4)) != 0 ? "true" : "false"));
            symbols.add(new KeyValuePair("Transmit error detected",
                    (valueToDecode & (1 << 3)) != 0 ? "true" : "false"));

            tmpMap.clear();
            tmpMap.put(0, "PHY idle");
            tmpMap.put(1, "PHY initializing");
            tmpMap.put(2, "PHY configured");
            tmpMap.put(3, "PHY offline");
            tmpMap.put(4, "PHY active");
            tmpMap.put(5, "PHY isolate");
            tmpMap.put(6, "PHY cable test");
            tmpMap.put(7, "PHY test mode");
            // Bits 2..0 give the PHY state, and the shift by zero leaves the value unchanged. For
            // example, 0x0004 gives 4, which is "PHY active".
            symbolVal = (valueToDecode & 7) >> 0;
            symbols.add(new KeyValuePair("PHY status",
                    (tmpMap.get(symbolVal))));
            decodedRegisterValue.setSymbols(symbols);
            list.add(decodedRegisterValue);
            return list;
        };
    }

    /**
     * General status register (24)
     *
     * @return Decoded key value pairs of all status bits
     */
    public static RegisterValueDecoder getRegister24Decoder() {
        return valueToDecode -> {
            List<KeyValuePair> list = new ArrayList<>();
            DecodedRegisterValue decodedRegisterValue = new DecodedRegisterValue("General status register (Index 24)",
                    String.format("0x%04X", valueToDecode)
                    + rawPostfix);
            List<KeyValuePair> symbols = new ArrayList<>();
            // Mask 31 << 3 keeps bits 7..3, so the reported link-fail count ranges from 0 to 31.
            // For example, 0x0028 gives 5.
            int symbolVal = (valueToDecode & (31 << 3)) >> 3;
            symbols.add(new KeyValuePair("Number of link fails",
                    symbolVal + ""));
            decodedRegisterValue.setSymbols(symbols);
            list.add(decodedRegisterValue);
            return list;
        };
    }

    /**
     * External status register (25)
     *
     * @return Decoded key value pairs of all status bits
     */
    public static RegisterValueDecoder getRegister25Decoder() {
        return valueToDecode -> {
            List<KeyValuePair> list = new ArrayList<>();
            DecodedRegisterValue decodedRegisterValue = new DecodedRegisterValue("External status register (Index 25)",
                    String.format("0x%04X", valueToDecode)
                    + rawPostfix);
            List<KeyValuePair> symbols = new ArrayList<>();
            // Bit 5 decides which ternary symbol stream is listed first.
            symbols.add(new KeyValuePair("Interleave order of detected ternary symbols",
                    (valueToDecode & (1 << 5)) != 0 ? "TBn, TAn" : "TAn, TBn"));
            decodedRegisterValue.setSymbols(symbols);
            list.add(decodedRegisterValue);
            return list;
        };
    }

    /**
     * Link-fail counter register (26)
     *
     * @return Decoded key value pairs for local and remote receiver failure counters
     */
    public static RegisterValueDecoder getRegister26Decoder() {
        return valueToDecode -> {
            List<KeyValuePair> list = new ArrayList<>();
            DecodedRegisterValue decodedRegisterValue = new DecodedRegisterValue("Link-fail counter register (Index 26)",
                    String.format("0x%04X", valueToDecode)
                    + rawPostfix);
            List<KeyValuePair> symbols = new ArrayList<>();
            // The high byte (bits 15..8) is the local receiver counter and the low byte is the
            // remote one, both shown in decimal. For example, 0x0302 gives local 3 and remote 2.
            symbols.add(new KeyValuePair("Local receiver counter",
                    ((valueToDecode & (255 << 8)) >> 8) + ""));
            symbols.add(new KeyValuePair("Remote receiver counter",
                    (valueToDecode & 255) + ""));
            decodedRegisterValue.setSymbols(symbols);
            list.add(decodedRegisterValue);
            return list;
        };
    }
}
