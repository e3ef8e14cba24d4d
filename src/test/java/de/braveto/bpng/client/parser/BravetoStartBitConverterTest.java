package de.braveto.bpng.client.parser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Database bit positions (always the least significant bit) become the client's DBC-style start
 * bits: the least significant bit for Intel, the most significant bit for Motorola signals.
 */
public class BravetoStartBitConverterTest {

    @Test
    public void convertsByteOrderAndBitNumbering() {
        // false selects low-high bit order, the opposite of the high-low order used below.
        BravetoStartBitConverter lowHigh = new BravetoStartBitConverter(false, BitCountingPolicy.MONOTONE);
        // Intel: unchanged, as for LDF signal offsets
        assertEquals(5, lowHigh.convertStartBit(5, 4, true));
        // Motorola, 12 bits ending at bit 0 of byte 1: the MSB is bit 3 of byte 0
        assertEquals(3, lowHigh.convertStartBit(8, 12, false));
        // as an offset in MSB-first numbering that MSB is the fifth bit of the frame
        assertEquals(4, lowHigh.normalizeStartBit(3, false));
        // Denormalizing reverses the step above: offset 4 becomes start bit 3 again.
        assertEquals(3, lowHigh.denormalizeStartBit(4, false));

        // high-low bit order counts from the MSB of byte 0: position 15 is bit 0 of byte 1
        BravetoStartBitConverter highLow = new BravetoStartBitConverter(true, BitCountingPolicy.MONOTONE);
        // Position 15 lies in byte 1 (15 / 8), and 7 - (15 % 8) = 0, so it is bit 0 of byte 1,
        // start bit 8.
        assertEquals(8, highLow.convertStartBit(15, 4, true));
        // with SAWTOOTH counting a high-low cluster numbers the bits like the client
        highLow.setBitCounting(BitCountingPolicy.fromXmlValue("SAWTOOTH"));
        assertEquals(8, highLow.convertStartBit(8, 4, true));

        // An unknown XML value gives INVALID rather than an exception.
        assertEquals(BitCountingPolicy.INVALID, BitCountingPolicy.fromXmlValue("ZIGZAG"));
    }
}
