package de.braveto.bpng.client.parser;

import de.braveto.bpng.client.app.util.StandardDBSignal;

/**
 * Converts the bit positions of a bus database (FIBEX, LDF) into the start bits the client uses.
 * <p>
 * The client numbers the bits of a frame like a DBC file: bit k of byte b (k = 0 is the least
 * significant bit) has the number 8 * b + k. A little endian signal starts at its least
 * significant bit, a big endian signal at its most significant bit.
 * <p>
 * A database bit position always names the least significant bit of the signal, numbered as the
 * cluster's bit order (IS-HIGH-LOW-BIT-ORDER) and bit counting policy say: with a low-high bit
 * order and MONOTONE counting, and with a high-low bit order and SAWTOOTH counting, the numbering
 * is the client's; in the two other cases each byte is numbered the other way round.
 */
public class BravetoStartBitConverter {

    private boolean highLowBitOrder;
    private BitCountingPolicy bitCounting;

    public BravetoStartBitConverter() {
        // Low-high order with MONOTONE counting is already the client's numbering, so the default
        // converter never mirrors.
        this(false, BitCountingPolicy.MONOTONE);
    }

    public BravetoStartBitConverter(boolean highLowBitOrder, BitCountingPolicy bitCounting) {
        this.highLowBitOrder = highLowBitOrder;
        this.bitCounting = bitCounting;
    }

    public boolean isHighLowBitOrder() {
        return highLowBitOrder;
    }

    public void setHighLowBitOrder(boolean highLowBitOrder) {
        this.highLowBitOrder = highLowBitOrder;
    }

    public BitCountingPolicy getBitCounting() {
        return bitCounting;
    }

    public void setBitCounting(BitCountingPolicy bitCounting) {
        this.bitCounting = bitCounting;
    }

    /**
     * @param dbStartBit position of the least significant bit as written in the database
     * @param bitLength length of the signal in bits
     * @param byteOrderLE true for little endian (Intel), false for big endian (Motorola)
     * @return the client's start bit
     */
    public int convertStartBit(int dbStartBit, int bitLength, boolean byteOrderLE) {
        // For example, high-low order with MONOTONE counting turns database bit 3 into 4.
        int lsb = isByteMirrored() ? mirror(dbStartBit) : dbStartBit;
        if (byteOrderLE) {
            return lsb;
        }
        // big endian: in MSB-first numbering the signal runs from its MSB forward to its LSB
        int msbFirstLsb = mirror(lsb);
        // Example: lsb 8, length 12. mirror(8) is 15, 15 - 11 is 4, and mirror(4) is 3, so the MSB
        // is bit 3 of byte 0. A signal that would reach before bit 0 gives a negative value and a
        // meaningless result.
        return mirror(msbFirstLsb - (bitLength - 1));
    }

    /**
     * A client start bit as an offset that can be added to another: unchanged for little endian,
     * the position in MSB-first numbering for big endian.
     */
    public int normalizeStartBit(int tmStartBit, boolean byteOrderLE) {
        return StandardDBSignal.normalizeStartBit(tmStartBit, byteOrderLE);
    }

    /**
     * Reverses {@link #normalizeStartBit(int, boolean)}.
     */
    public int denormalizeStartBit(int tmStartBit, boolean byteOrderLE) {
        return StandardDBSignal.denormalizeStartBit(tmStartBit, byteOrderLE);
    }

    private boolean isByteMirrored() {
        // The result is true for high-low order with MONOTONE counting and for low-high order with
        // SAWTOOTH counting. A null or INVALID policy counts as not SAWTOOTH.
        return highLowBitOrder != BitCountingPolicy.SAWTOOTH.equals(bitCounting);
    }

    /**
     * Numbers the bit the other way round within its byte: 3 gives 4, 10 gives 13.
     */
    private static int mirror(int bit) {
        // This holds only for bit >= 0. Integer division of a negative bit does not give its byte.
        return (bit / 8) * 8 + (7 - (bit % 8));
    }
}
