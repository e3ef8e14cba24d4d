/*
 * Checks that all general configurations of a TSL chain agree on data compression, data storage,
 * time spans, power management and time zone, and then makes them agree. validate stores the given
 * lookup in a field that both private helpers read. It picks the configuration whose package id
 * getLowestPackageId returns as the reference and gathers each property kind from every
 * configuration into a set. It then copies the reference values into each configuration and adds
 * one localized message per differing kind to the reader info.
 */
package de.braveto.bpng.client.log.general;

import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.configmanager.api.ConfigReaderInfo;
import de.braveto.bpng.client.configmanager.api.ConfigValidatorTSL;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;
import de.braveto.bpng.client.configmanager.baseapi.ConfigFileList;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.log.zone.TimeZoneProperties;

import java.util.HashSet;
import java.util.Set;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class ConfigValidatorTSLGeneral implements ConfigValidatorTSL {

	/**
	 * Assigned at the start of each validate call; both helpers read it, so they only work once
	 * validate has set it.
	 */
	private Lookup confManagrLookup;

	private ConfigFileList<GeneralConfig> getGeneralConfigFiles() {
		return new ConfigFileList<>(confManagrLookup.lookupAll(GeneralConfig.class));
	}

	/**
	 * Returns the smallest package id that NetworkAdmin reports as a chain start, or the first
	 * entry's id when none is a start. Example with ids 5 (not a start), 3 and 2 (both starts) in
	 * that order: it begins at 5, takes 3 because 5 is not a start, then takes 2 because 2 < 3.
	 */
	private int getLowestPackageId() {
		// The list must hold at least one entry, since the start value is read from its first
		// element.
		ConfigFileList<? extends TSLDeviceTypeProperty> list =
			new ConfigFileList<>(confManagrLookup.lookupAll(TSLDeviceTypeProperty.class));
		// get chainStart
		int actPackageId = list.iterator().next().getPackageId();
		for (TSLDeviceTypeProperty tslConfig : list) {
			// The second clause lets any chain start replace a start value that is not a chain
			// start, even when its id is larger.
			if (NetworkAdmin.getInstance().isTSLChainStart(tslConfig.getPackageId()) &&
					(tslConfig.getPackageId() < actPackageId
						|| !NetworkAdmin.getInstance().isTSLChainStart(actPackageId))) {
				actPackageId = tslConfig.getPackageId();
			}
		}
		return actPackageId;
	}

	public TSL_VALIDATION_STATUS validate(Lookup confManagrLookup, ConfigReaderInfo readerInfo) {
		this.confManagrLookup = confManagrLookup;
		ConfigFileList<GeneralConfig> generalConfigFiles = getGeneralConfigFiles();

		//The purpose of these sets is to compare each generalConfig with the next.
		// Each set should contain at most one element at the end, otherwise something went wrong.
		Set<DataCompressionProperties> dataCompressionProperties = new HashSet<>();
		Set<DataStorageProperties> dataStorageProperties = new HashSet<>();
		Set<TimeSpansProperties> timeSpanProperties = new HashSet<>();
		Set<PowerManagementProperties> powerManagementProperties = new HashSet<>();
		Set<TimeZoneProperties> timeZoneProperties = new HashSet<>();

		// If no general configuration carries that package id, the method reports it and returns
		// before any configuration is changed.
		GeneralConfig firstConfig = generalConfigFiles.getConfigWithPackageId(
			getLowestPackageId());

		if (firstConfig == null) {
			readerInfo.add(NbBundle.getMessage(ConfigValidatorTSLGeneral.class,
				"ConfigValidatorTSLGeneral.noTSLConfigFound"));
			return TSL_VALIDATION_STATUS.TSL_ERROR_NO_TSL_COFNIGURATION_FOUND;
		}

		// Get First values
		dataCompressionProperties.add(firstConfig.getDataCompressionProperties());
		dataStorageProperties.add(firstConfig.getDataStorageProperties());
		timeSpanProperties.add(firstConfig.getTimeSpansProperties());
		powerManagementProperties.add(firstConfig.getPowerManagementProperties());
		timeZoneProperties.add(firstConfig.getTimeZoneProperties());

		// Each configuration's own value goes into the set before it is overwritten with the
		// reference value. Swapping the two steps would leave only reference values in every set
		// and hide all differences. Example: compressions A, A, B give the set {A, B} of size 2,
		// and afterwards all three configurations hold A.
		for (GeneralConfig f : generalConfigFiles) {
			dataCompressionProperties.add(f.getDataCompressionProperties());
			f.setDataCompressionProperties(firstConfig.getDataCompressionProperties());

			dataStorageProperties.add(f.getDataStorageProperties());
			f.setDataStorageProperties(firstConfig.getDataStorageProperties());

			timeSpanProperties.add(f.getTimeSpansProperties());
			f.setTimeSpansProperties(firstConfig.getTimeSpansProperties());

			powerManagementProperties.add(f.getPowerManagementProperties());
			f.setPowerManagementProperties(firstConfig.getPowerManagementProperties());

			timeZoneProperties.add(f.getTimeZoneProperties());
			f.setTimeZoneProperties(firstConfig.getTimeZoneProperties());
		}

		// Names the reference device in the messages, looked up through the default lookup by the
		// reference configuration's package id.
		String masterConfigDeviceName =
			Lookup.getDefault().lookup(CurrentTslLoggerListInterface.class)
			.getDisplayNameForMbnr(firstConfig.getPackageId());

		if (dataCompressionProperties.size() > 1) {
			readerInfo.add(NbBundle.getMessage(ConfigValidatorTSLGeneral.class,
				"ConfigValidatorTSLGeneral.unequalConfigString",
				NbBundle.getMessage(ConfigValidatorTSLGeneral.class,
				"STR_DATA_COMPRESSION"), masterConfigDeviceName));
		}
		if (dataStorageProperties.size() > 1) {
			readerInfo.add(NbBundle.getMessage(ConfigValidatorTSLGeneral.class,
				"ConfigValidatorTSLGeneral.unequalConfigString",
				NbBundle.getMessage(ConfigValidatorTSLGeneral.class,"STR_BUFFER"),
				masterConfigDeviceName));
		}
		// Time spans and power management share one message under the standby label, so a
		// difference in either or both yields one entry.
		if (timeSpanProperties.size() > 1 || powerManagementProperties.size() > 1) {
			readerInfo.add(NbBundle.getMessage(ConfigValidatorTSLGeneral.class,
				"ConfigValidatorTSLGeneral.unequalConfigString",
				NbBundle.getMessage(ConfigValidatorTSLGeneral.class,"STR_STANDBY"),
				masterConfigDeviceName));
		}
		if (timeZoneProperties.size() > 1) {
			readerInfo.add(NbBundle.getMessage(ConfigValidatorTSLGeneral.class,
				"ConfigValidatorTSLGeneral.unequalConfigString",
				NbBundle.getMessage(ConfigValidatorTSLGeneral.class,"STR_TIME_ZONE"),
				masterConfigDeviceName));
		}
		// Differences only produce messages; the status stays TSL_OK, and by now every
		// configuration already holds the reference values.
		return TSL_VALIDATION_STATUS.TSL_OK;
	}

}
