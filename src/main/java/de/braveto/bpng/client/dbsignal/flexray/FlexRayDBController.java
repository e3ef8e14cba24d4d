/*
 * Reads a FlexRay database file into a channel entry. AUTOSAR and FIBEX files go to the factory
 * implementation registered in the global NetBeans lookup, which fills the given entry in place.
 * Any other format fails with a localized IOException.
 */
package de.braveto.bpng.client.dbsignal.flexray;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.BusDBControllerBase;

import java.io.File;
import java.io.IOException;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class FlexRayDBController extends BusDBControllerBase<FlexRayDBChannelEntry> {

    public FlexRayDBController() {
        super();
    }

    @Override
    protected void readAutosar(FlexRayDBChannelEntry channel, File dbFile) throws IOException {
        // A factory implementation must be registered for this interface, since the lookup returns
        // null when none is found.
        AutosarFlexRayDBFactory flexRayDBFactory = Lookup.getDefault().lookup(AutosarFlexRayDBFactory.class);
        flexRayDBFactory.createFlexRayDBFrames(dbFile, channel);
    }

    @Override
    protected void readFIBEX(FlexRayDBChannelEntry channel, File dbFile) throws IOException {
        // Same pattern as the AUTOSAR path, using the FIBEX factory interface instead.
        FIBEXFlexRayDBFactory flexRayDBFactory = Lookup.getDefault().lookup(FIBEXFlexRayDBFactory.class);
        flexRayDBFactory.createFlexRayDBFrames(dbFile, channel);
    }

    @Override
    protected void readMiscellaneous(FlexRayDBChannelEntry channel, File dbFile) throws IOException {
        throw new IOException(NbBundle.getMessage(FlexRayDBController.class, "FlexRayDBController.invalidFile.text"));
    }

    @Override
    public String getBusTypeString() {
        return ChannelType.CH_FLEXRAY.toString();
    }

}
