/*
 * Loads CAN bus descriptions into channel entries for the shared bus-database controller, which
 * calls one read hook per file format. AUTOSAR and FIBEX files go to factories found through the
 * NetBeans global Lookup, DBC files are parsed here, and getCanMessages exposes a channel's
 * database path together with its frames.
 */
package de.braveto.bpng.client.dbsignal.can;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.pair.StringToListPair;
import de.braveto.bpng.client.app.util.BusDBControllerBase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class CanDBController extends BusDBControllerBase<CanDBChannelEntry> {

    public StringToListPair<CanDBMessage> getCanMessages(int channelIndex) {
        CanDBChannelEntry controllerEntry = getDBChannelEntry(channelIndex);
        if (controllerEntry != null) {
            return new StringToListPair<>(controllerEntry.getDBPath(), controllerEntry.getFrames());
        } else {
            // An unknown channel yields an empty path and an immutable empty list rather than
            // null.
            return new StringToListPair<>("", Collections.<CanDBMessage>emptyList());
        }
    }

    @Override
    public String getBusTypeString() {
        return ChannelType.CH_CAN.toString();
    }

    @Override
    protected void readAutosar(CanDBChannelEntry entry, File canBusFile) throws IOException {

        AutosarCanDBFactory canDBFactory = Lookup.getDefault().lookup(AutosarCanDBFactory.class);
        canDBFactory.createCanDBMessages(canBusFile, entry);
    }

    @Override
    protected void readMiscellaneous(CanDBChannelEntry entry, File dbcFile) throws IOException {
        // The extension check ignores case, so Bus.DBC is accepted; any other file ends in an
        // IOException whose message names the bus type.
        if (dbcFile.getName().toLowerCase().endsWith(".dbc")) {
            DBCParser dbcParser = new DBCParser();
            dbcParser.parseDBCFile(dbcFile.getAbsolutePath());

            // The parsed messages are copied into a new list that replaces the entry's frames.
            entry.setFrames(new ArrayList<>(dbcParser.getMessages()));
        } else {
            throw new IOException(NbBundle.getMessage(CanDBController.class, "CanDBController.fileTypeNotSupported", this.getBusTypeString()));
        }

    }

    @Override
    protected void readFIBEX(CanDBChannelEntry entry, File fibexFile) throws IOException {

        FIBEXCanDBFactory canDBFactory = Lookup.getDefault().lookup(FIBEXCanDBFactory.class);
        canDBFactory.createCanDBMessages(fibexFile, entry);

    }    
}
