package de.braveto.bpng.client.dbsignal;

import java.math.BigInteger;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Initializes the current signal value from current DataBytes
 * 
 */
public class MessageAndFrameSignalInitializer {

    private static final Logger LOG = Logger.getLogger(MessageAndFrameSignalInitializer.class.getName());

    public static void initSignalValuesFromDataBytes(List<? extends StandardDBSignal> signals, byte[] dataBytes, int dlc, String message){
        // The same bytes, read in both orders, so each signal can use the order it declares. With
        // dlc 2 and bytes {0x12, 0x34}, BE is 0x1234 and LE is 0x3412.
        BigInteger payloadBE = BigInteger.valueOf(0); //big endian
        BigInteger payloadLE = BigInteger.valueOf(0); //little endian

        //build the payload in both byte orders
        for (int i = 0; i < dlc; i++) {
            // Masking with 0xFF stops sign extension, so 0x80 becomes 128 and not -128.
            BigInteger val = BigInteger.valueOf((int) dataBytes[i] & 0xFF);
            BigInteger valBE = val.shiftLeft(8 * (dlc - i - 1));
            BigInteger valLE = val.shiftLeft(8 * i);
            payloadBE = valBE.or(payloadBE);
            payloadLE = valLE.or(payloadLE);
        }

        for (StandardDBSignal<PositionField> signal : signals) {
            int startBit = -1;
            //search correspond position field
            for (PositionField position : signal.getPositionList()) {
                // Only the first position whose message matches is used. A position with a null
                // message reports a default text from the bundle, not null.
                if (position.getMessage().equals(message)) {
                    startBit = position.getStartBit();
                    break;
                }
            }
            //handle error
            if (startBit == -1) {
                LOG.log(Level.SEVERE, "Correspondig position not found for message \"{0}\" on signal: {1}", new Object[]{message, signal.getName()});
                // The signal keeps its old value and the other signals are still decoded.
                continue;
            }

            //calculate mask and value
            BigInteger mask = BigInteger.ZERO;
            int len = signal.getLength();
            // Builds len one-bits, e.g. len 4 gives 0b1111. With len 0 the mask stays zero and the
            // value comes out 0.
            for (int j = 0; j < len; j++) {
                mask = mask.shiftLeft(1);
                mask = mask.or(BigInteger.ONE);
            }
            //apply correct byte order
            BigInteger payload = (signal.isByteOrderLE()) ? payloadLE : payloadBE;

            //for big endian the start bit position is converted and counted from the end of the payload
            int shift = signal.isByteOrderLE() ? startBit : (dlc * 8) - DBSignal.StartBitConverter.bitSwitch(startBit) - len;

            //apply mask and shift
            mask = mask.shiftLeft(shift);
            BigInteger sigVal = payload.and(mask);
            sigVal = sigVal.shiftRight(shift);

            //set to current signal
            signal.setValue(sigVal);
        }
    }

}
