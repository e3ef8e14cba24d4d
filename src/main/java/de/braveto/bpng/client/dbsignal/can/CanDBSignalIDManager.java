/*
 * Supplies an integer ID for a CAN signal's configuration entry.
 */
package de.braveto.bpng.client.dbsignal.can;

import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;

public interface CanDBSignalIDManager {
    int getID(DBSignalConfigEntry<CanDBSignal> configEntry);
}
