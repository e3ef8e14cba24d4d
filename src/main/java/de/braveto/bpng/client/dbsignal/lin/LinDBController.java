/*
 * Loads LIN bus databases by format and exposes the frames per channel. LDF files are recognised
 * by extension in readMiscellaneous. FIBEX parsing is delegated to a factory found through the
 * NetBeans Lookup. AUTOSAR files always fail with an IOException.
 */
package de.braveto.bpng.client.dbsignal.lin;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.pair.StringToListPair;
import de.braveto.bpng.client.app.util.BusDBControllerBase;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class LinDBController extends BusDBControllerBase<LinDBChannelEntry> {

    /**
     * Returns the channel's DB path paired with its frames. When the channel has no entry, it
     * returns an empty path and an empty list instead of null.
     */
    public StringToListPair<LinDBFrame> getLinFrames(int channelIndex) {
        final LinDBChannelEntry controllerEntry = getDBChannelEntry(channelIndex);
        if (controllerEntry != null) {
            return new StringToListPair(controllerEntry.getDBPath(), controllerEntry.getFrames());
        } else {
            return new StringToListPair("", Collections.<LinDBFrame>emptyList());
        }
    }

    @Override
    protected void readMiscellaneous(LinDBChannelEntry entry, File dbFile) throws IOException {
        // The extension check ignores case, so "Body.LDF" is read as LDF. Any other extension
        // raises a localized IOException.
        if (dbFile.getName().toLowerCase().endsWith(".ldf")) {
            readLDF(entry, dbFile);
        } else {
            throw new IOException(
                    NbBundle.getMessage(LinDBController.class, "LinDBController.fileTypeNotSupported", getBusTypeString()));
        }
    }

    @Override
    public String getBusTypeString() {
        return ChannelType.CH_LIN.toString();
    }

    @Override
    protected void readFIBEX(LinDBChannelEntry entry, File dbFile) throws IOException {
        // The FIBEX factory fills the entry itself, while the LDF factory below returns a list
        // that is then set on the entry.
        final FIBEXLinDBFactory linDBFactory = Lookup.getDefault().lookup(FIBEXLinDBFactory.class);
        linDBFactory.createLinDBFrames(dbFile, entry);
    }

    @Override
    protected void readAutosar(LinDBChannelEntry entry, File dbFile) throws IOException {
        throw new IOException(
                NbBundle.getMessage(LinDBController.class, "LinDBController.autosarNotYetSupported", getBusTypeString()));
    }

    private void readLDF(LinDBChannelEntry entry, File dbFile) throws IOException {
        final LDFLinDBFactory linDBFactory = Lookup.getDefault().lookup(LDFLinDBFactory.class);
        entry.setFrames(linDBFactory.createLinDBFrames(dbFile));
    }
}
