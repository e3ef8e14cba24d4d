/*
 * Loads FlexRay databases for the generic bus controller. AUTOSAR and FIBEX files are read by
 * factories looked up at run time, and the frames they return replace the channel entry's frame
 * list. Any other file kind is rejected with an IOException.
 */
package de.braveto.bpng.client.dbsignal.flexray;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.dbsignal.BusDBControllerBase;

import java.io.File;
import java.io.IOException;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Controls all accesses to the FlexRay database.
 */
public class FlexRayDBController extends BusDBControllerBase<FlexRayDBChannelEntry> {

    public FlexRayDBController(boolean joinDifferentPositionsToOneSignal) {
        super(joinDifferentPositionsToOneSignal);
    }

    /**
     * The join flag given at construction is forwarded to the factory on each read.
     */
    @Override
    protected void readAutosar(FlexRayDBChannelEntry pDatabaseEntry, File dbcFile) throws IOException {
        final AutosarFlexRayDBFactory flexRayDBFactory = Lookup.getDefault().lookup(AutosarFlexRayDBFactory.class);
        pDatabaseEntry.setFrames(flexRayDBFactory.createFlexRayDBFrames(dbcFile,
                                                                        isJoinDifferentPositionsToOneSignal()));
    }

    @Override
    protected void readFIBEX(FlexRayDBChannelEntry pDatabaseEntry, File dbcFile) throws IOException {
        final FIBEXFlexRayDBFactory flexRayDBFactory = Lookup.getDefault().lookup(FIBEXFlexRayDBFactory.class);
        pDatabaseEntry.setFrames(flexRayDBFactory.createFlexRayDBFrames(dbcFile,
                                                                        isJoinDifferentPositionsToOneSignal()));
    }

    /**
     * This reader handles no formats beyond AUTOSAR and FIBEX, so reaching it always fails with a
     * localized message.
     */
    @Override
    protected void readMiscellaneous(FlexRayDBChannelEntry pDatabaseEntry, File pDb) throws IOException {
        throw new IOException(NbBundle.getMessage(FlexRayDBController.class, "FlexRayDBController.invalidFile.text"));
    }

    @Override
    public String getBusTypeString() {
        return ChannelType.CH_FLEXRAY.toString();
    }
}
