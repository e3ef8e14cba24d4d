/*
 * Loads a LIN frame database for each channel and answers lookups on it. loadDB picks an LDF or
 * FIBEX factory by file extension, stores the frames and a loading state on the channel's
 * LinDBChannelEntry, and in its finally block queues a linDBChangedEvent on the AWT event thread.
 * setDBChannelEntry fires the same event directly. getLinFrames and isLinSignalExistInDB read
 * whatever list the entry currently holds.
 */
package de.braveto.bpng.client.parser.common.lin;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.app.util.BusDBControllerBase;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.TMPair;
import de.braveto.bpng.client.parser.FIBEXLinDBFactory;
import de.braveto.bpng.client.parser.LDFLinDBFactory;

import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;

public class LinDBController extends BusDBControllerBase<LinDBChannelEntry> {

    private static final Logger LOG = Logger.getLogger(LinDBController.class.getName());
    public static final String LIN_DB_CHANGED_EVENT = "linDBChangedEvent";

    public LinDBController() {
    }

    /**
     * Returns the DB path and the entry's own frame list, not a copy. A channel with no entry
     * yields an empty path and an immutable empty list, so callers can iterate without a null
     * check.
     */
    public TMPair<String, List<LinDBFrame>> getLinFrames(int channelIndex) {
        /* Tuple for result */
        TMPair<String, List<LinDBFrame>> result = new TMPair<String, List<LinDBFrame>>("",
                Collections.<LinDBFrame>emptyList());
        LinDBChannelEntry controllerEntry = this.getDBChannelEntry(channelIndex);
        if (controllerEntry != null) {
            result.setFirst(controllerEntry.getDBPath());
            result.setSecond(controllerEntry.getLinDBFrames());
        }
        return result;
    }

    @Override
    protected void loadDB(final LinDBChannelEntry entry) throws IOException {
        entry.setState(BusDBChannelEntry.LoadingState.UNLOADED);
        LOG.log(Level.INFO, "LIN #{0}: Loading LDF \"{1}\"...",
                new Object[]{getTSLChannelID(entry.getChannelIndex()), entry.getDBPath()});
        try {
            entry.setState(BusDBChannelEntry.LoadingState.UNLOADED);
            entry.setDetailedErrorMessage("");
            final File linFile = new File(entry.getDBPath());
            boolean existing = linFile.isFile();
            // The extension test is case-sensitive. "bus.ldf" goes to the LDF reader and "bus.xml"
            // to FIBEX, while "bus.LDF", a directory or a missing path falls into the else branch
            // and is marked FAILURE_INVALID without an exception.
            if (existing && linFile.getName().endsWith(".ldf")) {
                readLDF(entry, linFile);
            } else if (existing && linFile.getName().endsWith(".xml")) {
                readFIBEX(entry, linFile);
            } else {
                entry.setLinDBFrames(Collections.<LinDBFrame>emptyList());
                entry.setState(BusDBChannelEntry.LoadingState.FAILURE_INVALID);
            }
        } catch (IOException e) {
            // On a read error the entry is reset to no frames and FAILURE_INVALID, the exception's
            // message is kept, and the error is rethrown wrapped in a new IOException.
            entry.setLinDBFrames(Collections.<LinDBFrame>emptyList());
            entry.setState(BusDBChannelEntry.LoadingState.FAILURE_INVALID);
            entry.setDetailedErrorMessage(e.getLocalizedMessage());
            throw new IOException(e);
        } finally {
            // The event is posted from the finally block, so listeners also hear about failed
            // loads, and they run on the event thread rather than the loading thread.
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    propChangeSender.fireIndexedPropertyChange(LIN_DB_CHANGED_EVENT, entry.getChannelIndex(), null,
                            entry);
                }
            });
        }
    }

    @Override
    public void setDBChannelEntry(LinDBChannelEntry entry) {
        super.setDBChannelEntry(entry);
        // Unlike loadDB, this fires synchronously on the caller's thread, after the super call.
        propChangeSender.fireIndexedPropertyChange(LIN_DB_CHANGED_EVENT, entry.getChannelIndex(), null, entry);
    }

    /**
     * Check whether the specified LIN signal exist in the dbc file or not
     *
     * @param channelID int channel id
     * @param signal LinSignal the signal to check
     * @return true if it exists, false if doesn't exist
     */
    public boolean isLinSignalExistInDB(int channelID, LinDBSignal signal) {
        // Matches by signal name only, across all frames of the channel. It returns on the first
        // hit and gives false for a channel without an entry, because getLinFrames then supplies
        // an empty list.
        boolean isSignalFound = false;

        List<LinDBFrame> linDBFrames = getLinFrames(channelID).getSecond();
        for (LinDBFrame linMsg : linDBFrames) {
            for (LinDBSignal sig : linMsg.getSignals()) {
                if (sig.getSignalName().equals(signal.getSignalName())) {
                    isSignalFound = true;
                    break;
                }
            }
            if (isSignalFound) {
                return isSignalFound;
            }

        }
        return isSignalFound;
    }

    @Override
    public String getBusTypeString() {
        return ChannelType.CH_LIN.toString();
    }

    private void readFIBEX(LinDBChannelEntry entry, File dbFile) throws IOException {
        // The state becomes SUCCESS only after the frames are stored. If the factory throws, the
        // state stays UNLOADED until the catch in loadDB marks it FAILURE_INVALID.
        FIBEXLinDBFactory linDBFactory = Lookup.getDefault().lookup(FIBEXLinDBFactory.class);
        entry.setLinDBFrames(linDBFactory.createLinDBFrames(dbFile));
        entry.setState(BusDBChannelEntry.LoadingState.SUCCESS);
    }

    private void readLDF(LinDBChannelEntry entry, File dbFile) throws IOException {
        LDFLinDBFactory linDBFactory = Lookup.getDefault().lookup(LDFLinDBFactory.class);
        entry.setLinDBFrames(linDBFactory.createLinDBFrames(dbFile));
        entry.setState(BusDBChannelEntry.LoadingState.SUCCESS);
    }
}
