package de.braveto.bpng.client.app.util;

/**
 * Bit times of a CAN channel from its bit timing registers. Classic CAN uses the SJA1000 style
 * BTR0/BTR1 pair; CAN FD uses the nominal (NBTP) and data (DBTP) bit timing registers of a Bosch
 * M_CAN controller. All results are in seconds.
 */
public final class CANChipParameterCalculator {

    private CANChipParameterCalculator() {
    }

    /**
     * BTR0 bits 0-5 hold BRP, BTR1 bits 0-3 TSEG1 and bits 4-6 TSEG2 (each stored minus one); a
     * time quantum lasts 2 * (BRP + 1) clock cycles.
     */
    public static float computeBtrTBit(int btr0, int btr1, int baseClockInHz) {
        // The upper bits of both registers are masked off and do not change the bit time.
        int brp = btr0 & 0x3F;
        int tseg1 = (btr1 & 0x0F) + 1;
        int tseg2 = ((btr1 & 0x70) >> 4) + 1;
        // Example: BTR0 0x00, BTR1 0x1C at 16 MHz gives BRP 0, TSEG1 13, TSEG2 2, tq 125 ns, 16 tq
        // = 2 µs.
        float tq = 2.0f * (brp + 1) / baseClockInHz;
        return (1 + tseg1 + tseg2) * tq;
    }

    /**
     * NBTP: NBRP in bits 16-24, NTSEG1 in bits 8-15, NTSEG2 in bits 0-6 (each stored minus one).
     */
    public static float computeNominalBitTimeFromNBTP(long nbtp, int baseClockInHz) {
        long nbrp = (nbtp >> 16) & 0x1FF;
        long ntseg1 = ((nbtp >> 8) & 0xFF) + 1;
        long ntseg2 = (nbtp & 0x7F) + 1;
        // One clock per quantum, without the factor 2 of the BTR formula. Example: NBRP 0, NTSEG1
        // stored 62, NTSEG2 stored 15 at 80 MHz: 80 tq of 12.5 ns = 1 µs.
        float tq = (float) (nbrp + 1) / baseClockInHz;
        return (1 + ntseg1 + ntseg2) * tq;
    }

    /**
     * DBTP: DBRP in bits 16-20, DTSEG1 in bits 8-12, DTSEG2 in bits 4-7 (each stored minus one).
     */
    public static float computeDataBitTimeFromDBTP(long dbtp, int baseClockInHz) {
        long dbrp = (dbtp >> 16) & 0x1F;
        long dtseg1 = ((dbtp >> 8) & 0x1F) + 1;
        long dtseg2 = ((dbtp >> 4) & 0x0F) + 1;
        float tq = (float) (dbrp + 1) / baseClockInHz;
        return (1 + dtseg1 + dtseg2) * tq;
    }
}
