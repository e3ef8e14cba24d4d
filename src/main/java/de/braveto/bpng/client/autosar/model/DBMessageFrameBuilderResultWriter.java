/*
 * Writes a text report of the messages produced by a CanDBMessageBuilder to a fixed file path. For
 * each message it prints the name and hex CAN id, then groups the message's signals by the PDU id
 * taken from their CAN FD position fields. Each PDU is then printed with its signal count and the
 * sorted signal names. Signals that only have plain CAN position fields appear in no PDU group.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.can.CanFDPositionField;
import de.braveto.bpng.client.dbsignal.can.CanPositionField;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBMessageFrameBuilderResultWriter {

    public static void printCanStatistics(CanDBMessageBuilder result) {
        try {
            Writer writer = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream("C:\\filename.txt")));

            for (CanDBMessage msg : result.getMessageList()) {
                writer.write(msg.getMessage() + " " + msg.getCanIDHex() + "\n");
                // Rebuilt for each message, so PDU groups never mix signals from different
                // messages.
                Map<Long, List<String>> pduToSignal = new HashMap<>();

                for (CanDBSignal signal : msg.getSignals()) {
                    for (CanPositionField posi : signal.getPositionList()) {
                        if (posi instanceof CanFDPositionField) {
                            // A signal with several position fields in the same PDU is added once
                            // per field, so its name can repeat in that PDU's list and in its
                            // count.
                            pduToSignal.putIfAbsent(((CanFDPositionField) posi).getPduID(), new ArrayList<>());
                            pduToSignal.get(((CanFDPositionField) posi).getPduID()).add(signal.getName());
                        }
                    }
                }

                List<Long> keys = new ArrayList<>(pduToSignal.keySet());
                // PDU ids and signal names are sorted so that the report order does not depend on
                // HashMap iteration; for example, PDU ids 16 and 2 print as 0x2 and then 0x10.
                Collections.sort(keys);
                for (Long key : keys) {
                    writer.write("\t PDU 0x" + Long.toHexString(key) + " Signals: " + pduToSignal.get(key).size() + "\n");
                    List<String> signals = new ArrayList<>(pduToSignal.get(key));
                    Collections.sort(signals);
                    for (String signal : signals) {
                        writer.write("\t\t" + signal + "\n");
                    }
                }
            }
            writer.close();
        } catch (Exception ex) {
        }
    }
}
