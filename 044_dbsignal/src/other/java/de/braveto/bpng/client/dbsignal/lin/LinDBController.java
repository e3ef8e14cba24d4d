package de.braveto.bpng.client.dbsignal.lin;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.pair.StringToListPair;
import de.braveto.bpng.client.dbsignal.BusDBControllerBase;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Controller class to manage association between lookup-assigned lin-channels and their underlying database.
 */
public class LinDBController extends BusDBControllerBase<LinDBChannelEntry> {

    public LinDBController() {
        super(false);
    }

    /**
     * Gets the available Frames and their database file for the given LIN Channel number.
     *
     * @param channelNum the number of the lin channel.
     * @return <code>StringToListPair</code> instance, the left value of the pair always is the database file name.
     */
    public StringToListPair<LinDBFrame> getLinFrames(final int channelNum) {
        // A channel without an entry gets an empty path and an empty immutable list rather than
        // null.
        LinDBChannelEntry controllerEntry = this.getDBChannelEntry(channelNum);
        if (controllerEntry != null) {
            return new StringToListPair<>(controllerEntry.getDBPath(), controllerEntry.getFrames());
        } else {
            return new StringToListPair<>("", Collections.<LinDBFrame>emptyList());
        }
    }

    @Override
    protected void readMiscellaneous(final LinDBChannelEntry entry, final File dbFile) throws IOException {
        // Only files ending in ".ldf" are read here, in any letter case. Every other extension is
        // rejected with an IOException.
        if (dbFile.getName().toLowerCase().endsWith(".ldf")) {
            readLDF(entry, dbFile);
        } else {
            throw new IOException(NbBundle.getMessage(LinDBController.class, "LinDBController.fileTypeNotSupported", getBusTypeString()));
        }
    }

    @Override
    public String getBusTypeString() {
        return ChannelType.CH_LIN.toString();
    }

    @Override
    protected void readFIBEX(final LinDBChannelEntry entry, final File dbFile) throws IOException {
        // The factory comes from the global Lookup, and the result is used without a null check.
        FIBEXLinDBFactory linDBFactory = Lookup.getDefault().lookup(FIBEXLinDBFactory.class);

        entry.setFrames(linDBFactory.createLinDBFrames(dbFile));
    }

    @Override
    protected void readAutosar(final LinDBChannelEntry entry, final File dbFile) throws IOException {
        // AUTOSAR files are always rejected for LIN.
        throw new IOException(NbBundle.getMessage(LinDBController.class, "LinDBController.autosarNotYetSupported", getBusTypeString()));
    }

    private void readLDF(final LinDBChannelEntry entry, final File dbFile) throws IOException {
        LDFLinDBFactory linDBFactory = Lookup.getDefault().lookup(LDFLinDBFactory.class);

        entry.setFrames(linDBFactory.createLinDBFrames(dbFile));
    }
}
