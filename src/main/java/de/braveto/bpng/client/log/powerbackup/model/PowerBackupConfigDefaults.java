/*
 * Plain holder for the fallback value of each power backup setting, with no listener support. Its
 * field initializers are the values PowerBackupConfigDefaultsReader passes to the schema lookups,
 * and the reader then overwrites every field through its setter. The PROP_ names and the two
 * maximum constants are public for other code; nothing in this class reads them.
 */
package de.braveto.bpng.client.log.powerbackup.model;

public class PowerBackupConfigDefaults {

	public static final String PROP_CL15WAKE = "cl15Wake";
	public static final String PROP_CANWAKE = "canWake";
	public static final String PROP_CLAMP15_KEEPALIVE = "clamp15keepAlive";
	public static final String PROP_TMTP_KEEPALIVE = "tmtpKeepAlive";
	public static final String PROP_DISABLE_SLEEP = "disableSleep";
	public static final String PROP_STANDYBY_DELAY = "standbyDelay";
	
	public static final String PROP_SHUTDOWN_START_DELAY = "shutdownStartDelay";

	/**
	 * Upper bounds for standbyDelay and shutdownStartDelay; the setters here store any int, so
	 * setStandbyDelay(5000) keeps 5000 and a caller that needs the limit must check it.
	 */
	public static final int STANDYBY_DELAY_MAX = 3600;
	public static final int SHUTDOWN_START_DELAY_MAX = 30;

	/**
	 * All three message flags start false, as in MessageConfig.
	 */
	private boolean transmitVoltages1 = false;
	private boolean transmitVoltages2 = false;
	private boolean transmitTemperatures = false;

	/**
	 * The wake flags and the power management flags start true.
	 */
	private boolean cl15Wake = true;
	private boolean canWake = true;

	private boolean clamp15keepAlive = true;
	private boolean tmtpKeepAlive = true;
	private boolean disableSleep = true;
	/**
	 * 30 lies within STANDYBY_DELAY_MAX of 3600.
	 */
	private int standbyDelay = 30;

	/**
	 * Same starting values as the PowerBackupConfig constructor, with 11 under
	 * SHUTDOWN_START_DELAY_MAX of 30.
	 */
	private int backupOnThreshold = 4000;
	private int backupOffThreshold = 5500;
	private int shutdownStartThreshold = 6000;
	private int shutdownStartDelay = 11;

	/**
	 * Both cooling values start at 0 and are plain ints with no range checked here.
	 */
	private int coolingStrategy = 0;
	private int fans = 0;

	public boolean isTransmitVoltages1() {
		return transmitVoltages1;
	}

	public void setTransmitVoltages1(boolean transmitVoltages1) {
		this.transmitVoltages1 = transmitVoltages1;
	}

	public boolean isTransmitVoltages2() {
		return transmitVoltages2;
	}

	public void setTransmitVoltages2(boolean transmitVoltages2) {
		this.transmitVoltages2 = transmitVoltages2;
	}

	public boolean isTransmitTemperatures() {
		return transmitTemperatures;
	}

	public void setTransmitTemperatures(boolean transmitTemperatures) {
		this.transmitTemperatures = transmitTemperatures;
	}

	public boolean isCl15Wake() {
		return cl15Wake;
	}

	public void setCl15Wake(boolean cl15Wake) {
		this.cl15Wake = cl15Wake;
	}

	public boolean isCanWake() {
		return canWake;
	}

	public void setCanWake(boolean canWake) {
		this.canWake = canWake;
	}

	public boolean isClamp15keepAlive() {
		return clamp15keepAlive;
	}

	public void setClamp15keepAlive(boolean clamp15keepAlive) {
		this.clamp15keepAlive = clamp15keepAlive;
	}

	public boolean isTmtpKeepAlive() {
		return tmtpKeepAlive;
	}

	public void setTmtpKeepAlive(boolean tmtpKeepAlive) {
		this.tmtpKeepAlive = tmtpKeepAlive;
	}

	public boolean isDisableSleep() {
		return disableSleep;
	}

	public void setDisableSleep(boolean disableSleep) {
		this.disableSleep = disableSleep;
	}

	public int getStandbyDelay() {
		return standbyDelay;
	}

	/**
	 * The value is stored as given, with no comparison against STANDYBY_DELAY_MAX.
	 */
	public void setStandbyDelay(int standbyDelay) {
		this.standbyDelay = standbyDelay;
	}

	public int getBackupOnThreshold() {
		return backupOnThreshold;
	}

	public void setBackupOnThreshold(int backupOnThreshold) {
		this.backupOnThreshold = backupOnThreshold;
	}

	public int getBackupOffThreshold() {
		return backupOffThreshold;
	}

	public void setBackupOffThreshold(int backupOffThreshold) {
		this.backupOffThreshold = backupOffThreshold;
	}

	public int getShutdownStartThreshold() {
		return shutdownStartThreshold;
	}

	public void setShutdownStartThreshold(int shutdownStartThreshold) {
		this.shutdownStartThreshold = shutdownStartThreshold;
	}

	public int getShutdownStartDelay() {
		return shutdownStartDelay;
	}

	public void setShutdownStartDelay(int shutdownStartDelay) {
		this.shutdownStartDelay = shutdownStartDelay;
	}

	public int getCoolingStrategy() {
		return coolingStrategy;
	}

	public void setCoolingStrategy(int coolingStrategy) {
		this.coolingStrategy = coolingStrategy;
	}

	public int getFans() {
		return fans;
	}

	public void setFans(int fans) {
		this.fans = fans;
	}
}
