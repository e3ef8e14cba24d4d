package de.braveto.bpng.client.onlinemonitor.phystatus;

import de.braveto.bpng.client.nativelib.KeyValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class parses a PHY status register string and decodes the corresponding
 * register values of an NXP TJA1100 PHY.
 */
public class TJA1100RegisterValues {

    /**
     * A factory interface to create register delegate classes, depending on a given register index
     */
    private interface TJA1100RegisterFactory {
        /**
         * Receives the parsed index so that the unknown-register factory can label its entry with
         * it. The known factories ignore it and use their fixed index.
         */
        TJA1100Register create(int index, int value);
    }

    // -1: unknown index (just display raw hex value)
    private static final Map<Integer, TJA1100RegisterFactory> registerFactoryMap = new HashMap<>();

    static {
        // Key -1 is the fallback used for any index with no entry of its own. It must stay in the
        // map, or the constructor would hit a null factory on the first unknown index.
        registerFactoryMap.put(-1, (index, value) -> new TJA1100Register(index, "UNKNOWN", RegisterGroup.UNKNOWN, value, TJA1100RegisterValueDecoderImplementations.getUnknownRegisterDecoder(index)));
        registerFactoryMap.put(0, (index, value) -> new TJA1100Register(0, "Basic control register", RegisterGroup.BASIC, value, TJA1100RegisterValueDecoderImplementations.getRegister0Decoder()));
        registerFactoryMap.put(1, (index, value) -> new TJA1100Register(1, "Basic status register", RegisterGroup.BASIC, value, TJA1100RegisterValueDecoderImplementations.getRegister1Decoder()));
        registerFactoryMap.put(15, (index, value) -> new TJA1100Register(15, "Extended status register", RegisterGroup.EXTENDED, value, TJA1100RegisterValueDecoderImplementations.getRegister15Decoder()));
        registerFactoryMap.put(17, (index, value) -> new TJA1100Register(17, "Extended control register", RegisterGroup.NXP_SPECIFIC, value, TJA1100RegisterValueDecoderImplementations.getRegister17Decoder()));
        registerFactoryMap.put(18, (index, value) -> new TJA1100Register(18, "Configuration register 1", RegisterGroup.NXP_SPECIFIC, value, TJA1100RegisterValueDecoderImplementations.getRegister18Decoder()));
        registerFactoryMap.put(19, (index, value) -> new TJA1100Register(19, "Configuration register 2", RegisterGroup.NXP_SPECIFIC, value, TJA1100RegisterValueDecoderImplementations.getRegister19Decoder()));
        registerFactoryMap.put(20, (index, value) -> new TJA1100Register(20, "Symbol error counter register", RegisterGroup.NXP_SPECIFIC, value, TJA1100RegisterValueDecoderImplementations.getRegister20Decoder()));
        registerFactoryMap.put(21, (index, value) -> new TJA1100Register(21, "Interrupt source register", RegisterGroup.NXP_SPECIFIC, value, TJA1100RegisterValueDecoderImplementations.getRegister21Decoder()));
        registerFactoryMap.put(23, (index, value) -> new TJA1100Register(23, "Communication status register", RegisterGroup.NXP_SPECIFIC, value, TJA1100RegisterValueDecoderImplementations.getRegister23Decoder()));
        registerFactoryMap.put(24, (index, value) -> new TJA1100Register(24, "General status register", RegisterGroup.NXP_SPECIFIC, value, TJA1100RegisterValueDecoderImplementations.getRegister24Decoder()));
        registerFactoryMap.put(25, (index, value) -> new TJA1100Register(25, "External status register", RegisterGroup.NXP_SPECIFIC, value, TJA1100RegisterValueDecoderImplementations.getRegister25Decoder()));
        registerFactoryMap.put(26, (index, value) -> new TJA1100Register(26, "Link-fail counter register", RegisterGroup.NXP_SPECIFIC, value, TJA1100RegisterValueDecoderImplementations.getRegister26Decoder()));
    }

    /**
     * List containing TJA1100Register objects for each register in the parsed string
     */
    private List<TJA1100Register> registerValues = new ArrayList<>();

    /**
     * Constructor of TJA1100RegisterValues
     *
     * @param stringFromMessage The register string to parse, formatted as "index=0xvalue, index=0xvalue, ..."
     */
    public TJA1100RegisterValues(final String stringFromMessage) {
        // Entries must be separated by exactly ", " (comma and space). With any other separator,
        // the whole string arrives as one entry, and parsing that entry fails.
        for (String regval : Arrays.asList(stringFromMessage.split(", "))) {
            String[] split = regval.split("=");
            // Entries without "=" are skipped silently. However, a non-numeric index, or a value
            // that is too short or is not hex, makes parseInt or substring throw. That aborts the
            // whole constructor.
            if (split.length < 2) continue;     // no = sign, no way to decode

            // The index is parsed as decimal, while the value is hex.
            int registerIndex = Integer.parseInt(split[0]);
            // substring(2) drops the first two characters without checking that they are "0x". A
            // value written without the prefix would lose two digits.
            int value = Integer.parseInt(split[1].substring(2), 16);    // skip the "0x" and convert the value

            // Registers keep the input order, and duplicate indices are kept as separate entries.
            if (registerFactoryMap.containsKey(registerIndex)) {
                // if the register has a factory, put the newly created object into the registerValues List
                registerValues.add(registerFactoryMap.get(registerIndex).create(registerIndex, value));
            } else {
                // otherwise, put an unknown decoder with the given register index into the value list
                registerValues.add(registerFactoryMap.get(-1).create(registerIndex, value));
            }
        }
    }

    /**
     * Returns a list of KeyValuePairs containing the decoded values of all parsed registers
     *
     * @return List of KeyValuePairs of all parsed registers
     */
    public List<KeyValuePair> getDecodedRegisterValues() {
        // The output follows the parse order. Each register adds the entries its decoder returns,
        // which is a single entry for every decoder in this package.
        List<KeyValuePair> list = new ArrayList<>();
        for (TJA1100Register register : registerValues) {
            list.addAll(register.decodeValue());
        }
        return list;
    }
}
