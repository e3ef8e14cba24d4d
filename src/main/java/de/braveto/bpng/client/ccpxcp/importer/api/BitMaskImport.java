/*
 * Bit-mask settings of a signal: mask bytes, shift and sign extension, plus a check whether a mask
 * is present at all.
 */
package de.braveto.bpng.client.ccpxcp.importer.api;

import de.braveto.bpng.client.ccpxcp.model.measurement.BitMaskT;

public interface BitMaskImport {

    byte[] readMask(byte[] defaultVal);

    BitMaskT.Shift readShift(BitMaskT.Shift defaultVal);

    boolean readSignExtend(boolean defaultVal);

    boolean isBitMaskAvailable();
}
