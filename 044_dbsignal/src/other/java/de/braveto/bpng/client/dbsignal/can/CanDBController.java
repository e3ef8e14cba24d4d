/*
 * Loads CAN message definitions for a channel from one of three database formats. For AUTOSAR and
 * FIBEX files it delegates to factories found through the NetBeans Lookup; for other files it uses
 * a DBC parser. Every reader stores the resulting frames in the given channel entry.
 */
package de.braveto.bpng.client.dbsignal.can;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.pair.StringToListPair;
import de.braveto.bpng.client.dbsignal.BusDBControllerBase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.openide.util.Lookup;

/**
 * Controller for loading CAN configuration from database.
 */
public class CanDBController extends BusDBControllerBase<CanDBChannelEntry> {

    /**
     * The flag is passed on to the AUTOSAR and FIBEX factories, which decide whether split
     * positions form one signal.
     */
    public CanDBController(final boolean joinDifferentPositionsToOneSignal) {
        super(joinDifferentPositionsToOneSignal);
    }

    /**
     * Copies only the join flag and the TSL offset. Loaded channel entries are not taken over.
     */
    public CanDBController(final CanDBController other) {
        super(other.isJoinDifferentPositionsToOneSignal());
        setTslOffset(other.getTslOffset());
    }

    public StringToListPair<CanDBMessage> getCanMessages(final int channelIndex) {
        // A channel with no loaded entry yields an empty path and an empty list instead of null.
        final CanDBChannelEntry controllerEntry = getDBChannelEntry(channelIndex);
        if (controllerEntry != null) {
            return new StringToListPair<>(controllerEntry.getDBPath(), controllerEntry.getFrames());
        }
        return new StringToListPair<>("", Collections.emptyList());
    }

    /**
     * @return CAN
     */
    @Override
    public String getBusTypeString() {
        return ChannelType.CH_CAN.toString();
    }

    @Override
    protected void readAutosar(final CanDBChannelEntry entry, final File canBusFile) throws IOException {
        final AutosarCanDBFactory canDBFactory = Lookup.getDefault().lookup(AutosarCanDBFactory.class);
        // The current join setting is read at load time, so the same controller applies it to
        // every file it reads.
        entry.setFrames(canDBFactory.createCanDBMessages(canBusFile, isJoinDifferentPositionsToOneSignal()));
    }

    @Override
    protected void readMiscellaneous(final CanDBChannelEntry entry, final File dbcFile) throws IOException {
        final DBCParser dbcParser = new DBCParser();
        // The parser works on the absolute path. Its messages are copied into a new list before
        // being handed to the entry.
        dbcParser.parseDBCFile(dbcFile.getAbsolutePath());
        entry.setFrames(new ArrayList<CanDBMessage>(dbcParser.getMessages()));
    }

    @Override
    protected void readFIBEX(final CanDBChannelEntry entry, final File fibexFile) throws IOException {
        final FIBEXCanDBFactory canDBFactory = Lookup.getDefault().lookup(FIBEXCanDBFactory.class);
        entry.setFrames(canDBFactory.createCanDBMessages(fibexFile, isJoinDifferentPositionsToOneSignal()));
    }
}
