/*
 * Contract for one configured action. It names the group that caps how many such actions may
 * exist, renders itself as INI text, and lists the signal configuration entries it uses for each
 * bus or input type: CAN, LIN, FlexRay, digital and analog inputs, Ethernet spy, GPS and logger.
 * It also supplies display text per property name, a copy of itself, an RC dependence flag and its
 * own entry limit.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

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

public interface CTAction
{
	public CTActionGroup getActionGroup();

	public String toIniString();

	public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCanSignals();
	public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getLinSignals();
	public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getFlexRaySignals();
	public Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getDigitalInputs();
	public Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getAnalogInputs();
	public Collection<? extends DBSignalConfigEntry<EthernetDBSignal>> getEthernetSpySignals();
	public Collection<? extends DBSignalConfigEntry<GpsDBSignal>> getGPSSignals();
	public Collection<? extends DBSignalConfigEntry<LoggerDBSignal>> getLoggerSignals();

	/**
	 * This second INI form receives the package and template package version numbers.
	 * CTDefaultAction returns an empty string from both forms.
	 */
	public String toIniString(TMVersionNumber packageVersion, TMVersionNumber templatePackageVersion);

	public CTAction duplicate();

	public String getHtmlText(String propertyName);

	public String displayColumnString(String propertyName);

	public boolean isRCDependent();

	public int getMaxEntries();
}
