/*
 * Builds a PowerBackupConfigDefaults from the default attribute of element declarations in an XML
 * Schema file. readDefaults creates the model with its own field initializers. For each of its
 * fifteen fields, it calls a private helper that hands the SchemaFile one XPath constant plus the
 * model's current value, then stores the result through the matching setter. The eight boolean
 * fields go through getBooleanValue and the seven int fields through getIntegerValue. The class
 * holds only static constants, so one reader can serve any number of files.
 */
package de.braveto.bpng.client.log.powerbackup.io;

import de.braveto.bpng.client.configmanager.api.SchemaFile;
import de.braveto.bpng.client.log.powerbackup.model.PowerBackupConfigDefaults;

public class PowerBackupConfigDefaultsReader {

	/**
	 * Each XPath picks the default attribute of one named xs:element inside the sequence of one
	 * named xs:complexType; these three share the messageConfiguration type and differ only in the
	 * element name. If an element or type is renamed in the schema it must be renamed here too, or
	 * the path no longer matches.
	 */
	private static final String XPATH_TRANSMITVOLTAGE1 = "//xs:complexType[@name='messageConfiguration']/xs:sequence/xs:element[@name='transmitVoltages1']/@default";
	private static final String XPATH_TRANSMITVOLTAGE2 = "//xs:complexType[@name='messageConfiguration']/xs:sequence/xs:element[@name='transmitVoltages2']/@default";
	private static final String XPATH_TRANSMITTEMPERATURES = "//xs:complexType[@name='messageConfiguration']/xs:sequence/xs:element[@name='transmitTemperatures']/@default";

	/**
	 * The two wake-up flags come from the wakeUpConfiguration type.
	 */
	private static final String XPATH_CL15WAKE = "//xs:complexType[@name='wakeUpConfiguration']/xs:sequence/xs:element[@name='cl15Wake']/@default";
	private static final String XPATH_CANWAKE = "//xs:complexType[@name='wakeUpConfiguration']/xs:sequence/xs:element[@name='canWake']/@default";

	/**
	 * Three flags and the integer standbyDelay come from powerManagementConfiguration;
	 * clamp15keepAlive keeps its lowercase k because the path must match the schema's spelling
	 * exactly.
	 */
	private static final String XPATH_CLAMP15KEEPALIVE = "//xs:complexType[@name='powerManagementConfiguration']/xs:sequence/xs:element[@name='clamp15keepAlive']/@default";
	private static final String XPATH_TMTPKEEPALIVE = "//xs:complexType[@name='powerManagementConfiguration']/xs:sequence/xs:element[@name='tmtpKeepAlive']/@default";
	private static final String XPATH_DISABLESLEEP = "//xs:complexType[@name='powerManagementConfiguration']/xs:sequence/xs:element[@name='disableSleep']/@default";
	private static final String XPATH_STANDBYDELAY = "//xs:complexType[@name='powerManagementConfiguration']/xs:sequence/xs:element[@name='standbyDelay']/@default";

	/**
	 * The constant names spell TRESHOLD, but the element names inside the paths use threshold;
	 * only the quoted strings are matched against the schema.
	 */
	private static final String XPATH_BACKUPONTRESHOLD = "//xs:complexType[@name='powerBackupConfig']/xs:sequence/xs:element[@name='backupOnThreshold']/@default";
	private static final String XPATH_BACKUPOFFTRESHOLD = "//xs:complexType[@name='powerBackupConfig']/xs:sequence/xs:element[@name='backupOffThreshold']/@default";
	private static final String XPATH_SHUTDOWNSTARTTRESHOLD = "//xs:complexType[@name='powerBackupConfig']/xs:sequence/xs:element[@name='shutdownStartThreshold']/@default";
	private static final String XPATH_SHUTDOWNSTARTDELAY = "//xs:complexType[@name='powerBackupConfig']/xs:sequence/xs:element[@name='shutdownStartDelay']/@default";

	/**
	 * Both cooling values come from powerBackupCoolingConfig and are read as integers.
	 */
	private static final String XPATH_COOLINGSTRATEGY = "//xs:complexType[@name='powerBackupCoolingConfig']/xs:sequence/xs:element[@name='coolingStrategy']/@default";
	private static final String XPATH_FANS = "//xs:complexType[@name='powerBackupCoolingConfig']/xs:sequence/xs:element[@name='fans']/@default";

	/**
	 * Each getter runs before its setter, so the value handed in is the field initializer from
	 * PowerBackupConfigDefaults; for example standbyDelay passes 30 and backupOnThreshold passes
	 * 4000. Every field is read and written on its own, so reordering these calls does not change
	 * the result.
	 */
	public PowerBackupConfigDefaults readDefaults(SchemaFile file) {
		PowerBackupConfigDefaults defaults = new PowerBackupConfigDefaults();

		defaults.setTransmitVoltages1(readTransmitVoltage1(file, defaults.isTransmitVoltages1()));
		defaults.setTransmitVoltages2(readTransmitVoltage2(file, defaults.isTransmitVoltages2()));
		defaults.setTransmitTemperatures(readTransmitTemperatures(file, defaults.isTransmitTemperatures()));

		defaults.setCl15Wake(readCl15Wake(file, defaults.isCl15Wake()));
		defaults.setCanWake(readCanWake(file, defaults.isCanWake()));

		defaults.setClamp15keepAlive(readClamp15KeepAlive(file, defaults.isClamp15keepAlive()));
		defaults.setTmtpKeepAlive(readTmtpKeepAlive(file, defaults.isTmtpKeepAlive()));
		defaults.setDisableSleep(readDisableSleep(file, defaults.isDisableSleep()));
		defaults.setStandbyDelay(readStandbyDelay(file, defaults.getStandbyDelay()));

		defaults.setBackupOnThreshold(readBackupOnTreshold(file, defaults.getBackupOnThreshold()));
		defaults.setBackupOffThreshold(readBackupOffTreshold(file, defaults.getBackupOffThreshold()));
		defaults.setShutdownStartThreshold(readShutdownStartTreshold(file, defaults.getShutdownStartThreshold()));
		defaults.setShutdownStartDelay(readShutdownStartDelay(file, defaults.getShutdownStartDelay()));

		defaults.setCoolingStrategy(readCoolingStrategy(file, defaults.getCoolingStrategy()));
		defaults.setFans(readFans(file, defaults.getFans()));

		return defaults;
	}

	/**
	 * Each helper is a one-line delegation: the XPath and the model's current value go to the
	 * SchemaFile, and its answer is returned unchanged.
	 */
	private boolean readTransmitVoltage1(SchemaFile file, boolean defaultTransmitVoltages1) {
		return file.getBooleanValue(XPATH_TRANSMITVOLTAGE1, defaultTransmitVoltages1);
	}

	private boolean readTransmitVoltage2(SchemaFile file, boolean defaultTransmitVoltages2) {
		return file.getBooleanValue(XPATH_TRANSMITVOLTAGE2, defaultTransmitVoltages2);
	}

	private boolean readTransmitTemperatures(SchemaFile file, boolean defaultTransmitTemperature) {
		return file.getBooleanValue(XPATH_TRANSMITTEMPERATURES, defaultTransmitTemperature);
	}

	private boolean readCl15Wake(SchemaFile file, boolean defaultwit) {
		return file.getBooleanValue(XPATH_CL15WAKE, defaultwit);
	}

	private boolean readCanWake(SchemaFile file, boolean defaultCanWake) {
		return file.getBooleanValue(XPATH_CANWAKE, defaultCanWake);
	}

	private boolean readClamp15KeepAlive(SchemaFile file, boolean defailtClampKeepAlive) {
		return file.getBooleanValue(XPATH_CLAMP15KEEPALIVE, defailtClampKeepAlive);
	}

	private boolean readTmtpKeepAlive(SchemaFile file, boolean defaultTmtpKeepAlive) {
		return file.getBooleanValue(XPATH_TMTPKEEPALIVE, defaultTmtpKeepAlive);
	}

	private boolean readDisableSleep(SchemaFile file, boolean defaultDisableSleep) {
		return file.getBooleanValue(XPATH_DISABLESLEEP, defaultDisableSleep);
	}

	/**
	 * From here down the fields are ints, so getIntegerValue receives values such as 30 or 11 as
	 * its second argument.
	 */
	private int readStandbyDelay(SchemaFile file, int defaultStandbyDelay) {
		return file.getIntegerValue(XPATH_STANDBYDELAY, defaultStandbyDelay);
	}

	private int readBackupOnTreshold(SchemaFile file, int defaultBackupOnTreshold) {
		return file.getIntegerValue(XPATH_BACKUPONTRESHOLD, defaultBackupOnTreshold);
	}

	private int readBackupOffTreshold(SchemaFile file, int defaultBackupOffTreshold) {
		return file.getIntegerValue(XPATH_BACKUPOFFTRESHOLD, defaultBackupOffTreshold);
	}

	private int readShutdownStartTreshold(SchemaFile file, int defaultShutdownStartTreshold) {
		return file.getIntegerValue(XPATH_SHUTDOWNSTARTTRESHOLD, defaultShutdownStartTreshold);
	}

	private int readShutdownStartDelay(SchemaFile file, int defaultShutdownStartDelay) {
		return file.getIntegerValue(XPATH_SHUTDOWNSTARTDELAY, defaultShutdownStartDelay);
	}

	private int readCoolingStrategy(SchemaFile file, int defaultCoolingStrategy) {
		return file.getIntegerValue(XPATH_COOLINGSTRATEGY, defaultCoolingStrategy);
	}

	private int readFans(SchemaFile file, int defaultFans) {
		return file.getIntegerValue(XPATH_FANS, defaultFans);
	}

}
