/*
 * Service contract for reading FlexRay frames from a FIBEX file; FlexRayDBController obtains an
 * implementation through the NetBeans Lookup.
 */
package de.braveto.bpng.client.dbsignal.flexray;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface FIBEXFlexRayDBFactory
{

    List<FlexRayDBFrame> createFlexRayDBFrames(File pFile, boolean pJoinDifferentPositionsToOneSignal) throws IOException;

}
