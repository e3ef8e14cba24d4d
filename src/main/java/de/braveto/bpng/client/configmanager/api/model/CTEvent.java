/*
 * Splits an event's dependencies by source, with one wildcard collection per bus or input kind, so
 * callers can gather every signal an event needs without knowing the event type. The event also
 * renders itself as INI text, an event type string, a table-column string and HTML.
 */
package de.braveto.bpng.client.configmanager.api.model;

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

/**
 * Trigger event that reports the bus signals and analog/digital inputs it depends on.
 */
public interface CTEvent {

    public String toIniString();

    /**
     * The wildcard type allows reading entries as DBSignalConfigEntry of CanDBSignal, but nothing
     * except null can be added. The other composite getters follow the same rule.
     */
    Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCompositeCanSignals();

    Collection<? extends DBSignalConfigEntry<LinDBSignal>> getCompositeLinSignals();

    Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getCompositeFlexRaySignals();

    Collection<? extends DBSignalConfigEntry<EthernetDBSignal>> getCompositeEthernetSignals();

    Collection<? extends DBSignalConfigEntry<GpsDBSignal>> getCompositeGPSSignals();

    Collection<? extends DBSignalConfigEntry<LoggerDBSignal>> getCompositeLoggerSignals();

    Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getCompositeAnalogInputs();

    Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getCompositeDigitalInputs();

    String getEventTypeString();

    String displayColumnString();

    String getHtmlText();
}
