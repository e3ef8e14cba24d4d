/*
 * Declares creating CAN database messages from a FIBEX file for a channel entry.
 */
package de.braveto.bpng.client.dbsignal.can;

import java.io.File;
import java.io.IOException;

public interface FIBEXCanDBFactory
{
    public void createCanDBMessages(File fibexFile, CanDBChannelEntry entry) throws IOException;
}
