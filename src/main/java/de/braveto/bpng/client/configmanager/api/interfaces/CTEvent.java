/*
 * Contract for one configured event. It provides INI text, a type string, column and HTML text,
 * and, for each bus or input type, the signal configuration entries the event is composed of.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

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

public interface CTEvent {

	public String toIniString();

	/**
	 * The Composite getters cover the same eight signal kinds as CTAction's getters, though the
	 * Ethernet one is not named as spy. Unlike CTAction, the display methods here take no property
	 * name.
	 */
	public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCompositeCanSignals();
	public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getCompositeLinSignals();
	public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getCompositeFlexRaySignals();
	public Collection<? extends DBSignalConfigEntry<EthernetDBSignal>> getCompositeEthernetSignals();
	public Collection<? extends DBSignalConfigEntry<GpsDBSignal>> getCompositeGPSSignals();
	public Collection<? extends DBSignalConfigEntry<LoggerDBSignal>> getCompositeLoggerSignals();
	public Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getCompositeAnalogInputs();
	public Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getCompositeDigitalInputs();

	public String getEventTypeString();

	public String displayColumnString();

	public String getHtmlText();
}
