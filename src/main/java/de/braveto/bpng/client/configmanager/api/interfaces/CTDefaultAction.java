/*
 * A no-op CTAction that has no signals, writes empty INI and display text, reports itself as RC
 * dependent and places no limit on entries. Each signal getter builds a fresh empty list per call.
 * duplicate hands back the same object, since the action has no fields to copy.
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

import java.util.ArrayList;
import java.util.Collection;

public class CTDefaultAction implements CTAction
{

	@Override
	public String toIniString()
	{
		return "";
	}

	@Override
	public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCanSignals()
	{
		// A new list is built on every call, so a caller that adds to it changes neither this
		// action nor any list returned earlier.
		return new ArrayList<DBSignalConfigEntry<CanDBSignal>>();
	}

	@Override
	public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getLinSignals()
	{
		return new ArrayList<DBSignalConfigEntry<LinDBSignal>>();
	}

	@Override
	public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getFlexRaySignals()
	{
		return new ArrayList<DBSignalConfigEntry<FlexRayDBSignal>>();
	}

	@Override
	public Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getDigitalInputs()
	{
		return new ArrayList<DBSignalConfigEntry<DigitalDBInput>>();
	}

	@Override
	public Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getAnalogInputs()
	{
		return new ArrayList<DBSignalConfigEntry<AnalogDBInput>>();
	}

	@Override
	public Collection<? extends DBSignalConfigEntry<EthernetDBSignal>> getEthernetSpySignals()
	{
		return new ArrayList<DBSignalConfigEntry<EthernetDBSignal>>();
	}

	@Override
	public Collection<? extends DBSignalConfigEntry<GpsDBSignal>> getGPSSignals()
	{
		return new ArrayList<DBSignalConfigEntry<GpsDBSignal>>();
	}

	@Override
	public Collection<? extends DBSignalConfigEntry<LoggerDBSignal>> getLoggerSignals()
	{
		return new ArrayList<DBSignalConfigEntry<LoggerDBSignal>>();
	}

	@Override
	public String toIniString(TMVersionNumber packageVersion, TMVersionNumber templatePackageVersion)
	{
		// Both INI forms give an empty string whatever version numbers are passed, null included,
		// since the arguments are never read.
		return "";
	}

	@Override
	public CTAction duplicate()
	{
		return this;
	}

	@Override
	public String getHtmlText(String propertyName)
	{
		return "";
	}

	@Override
	public String displayColumnString(String propertyName)
	{
		return "";
	}

	@Override
	public boolean isRCDependent()
	{
		return true;
	}

	@Override
	public CTActionGroup getActionGroup()
	{
		// A new anonymous group is created on every call, so two calls never return the same group
		// object. Its limit matches this action's own getMaxEntries.
		return new CTActionGroup()
		{
			@Override
			public int getMaxEntries()
			{
				return Integer.MAX_VALUE;
			}
		};
	}

	@Override
	public int getMaxEntries()
	{
		return Integer.MAX_VALUE;
	}

}
