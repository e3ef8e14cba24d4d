/*
 * Describes an action that belongs to an action group and reports, per source kind, the database
 * signal entries it uses: CAN, LIN, FlexRay, Ethernet spy, GPS and logger signals, plus analog and
 * digital inputs. It writes itself as INI text, either plainly or for given file and XML format
 * versions. It also renders HTML and table-column text with an icon name, can duplicate itself,
 * tells whether it depends on RC, and gives a maximum entry count.
 */
package de.braveto.bpng.client.configmanager.api.model;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;

import java.util.Collection;

public interface CTAction {

    CTActionGroup getActionGroup();

    String toIniString();

    /**
     * Wildcard types let callers read entries as DBSignalConfigEntry but add nothing except null.
     */
    Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCanSignals();

    Collection<? extends DBSignalConfigEntry<LinDBSignal>> getLinSignals();

    Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getFlexRaySignals();

    Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getDigitalInputs();

    Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getAnalogInputs();

    Collection<? extends DBSignalConfigEntry<EthernetDBSignal>> getEthernetSpySignals();

    Collection<? extends DBSignalConfigEntry<GpsDBSignal>> getGPSSignals();

    Collection<? extends DBSignalConfigEntry<LoggerDBSignal>> getLoggerSignals();

    /**
     * Unlike the no-argument form, this form takes both a file-format version and an XML-format
     * version.
     */
    String toIniString(final TMVersionNumber fileFormatVersion, final TMVersionNumber xmlFormatVersion);

    CTAction duplicate();

    String getHtmlText(String iconName);

    String displayColumnString(String iconName);

    boolean isRCDependent();

    int getMaxEntries();
}
