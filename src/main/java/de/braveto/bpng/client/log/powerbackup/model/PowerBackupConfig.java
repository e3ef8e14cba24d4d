/*
 * Listener-aware model of four integer settings: three thresholds and a shutdown start delay. Each
 * setter fires a property change event named by the matching PROP_ constant through one
 * PropertyChangeSupport, so a registered listener sees every real change.
 */
package de.braveto.bpng.client.log.powerbackup.model;

import de.braveto.bpng.client.app.util.PropertyChangeable;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class PowerBackupConfig implements PropertyChangeable {

	public static String PROP_BACKUP_ON_TRESHOLD = "backupOnThreshold";
	public static String PROP_BACKUP_OFF_TRESHOLD = "backupOffThreshold";
	public static String PROP_SHUTDOWN_START_TRESHOLD = "shutdownStartThreshold";
	public static String PROP_SHUTDOWN_START_DELAY = "shutdownStartDelay";

	private int backupOnThreshold;
	private int backupOffThreshold;
	private int shutdownStartThreshold;
	private int shutdownStartDelay;


	/**
	 * transient keeps the listener support out of Java serialization.
	 */
	private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	/**
	 * Starting values match the field initializers in PowerBackupConfigDefaults: 4000, 5500, 6000
	 * and 11. No relation between the thresholds is checked here or in the setters.
	 */
	public PowerBackupConfig() {
		this.backupOnThreshold = 4000;
		this.backupOffThreshold = 5500;
		this.shutdownStartThreshold = 6000;
		this.shutdownStartDelay = 11;
	}

	public int getBackupOnThreshold() {
		return backupOnThreshold;
	}

	public void setBackupOnThreshold(int backupOnThreshold) {
		// For example, changing 4000 to 4500 fires backupOnThreshold with old 4000 and new 4500,
		// while setting 4000 again fires nothing.
		int oldValue = this.backupOnThreshold;
		this.backupOnThreshold = backupOnThreshold;
		pcs.firePropertyChange(PROP_BACKUP_ON_TRESHOLD, oldValue, this.backupOnThreshold);
	}

	public int getBackupOffThreshold() {
		return backupOffThreshold;
	}

	public void setBackupOffThreshold(int backupOffThreshold) {
		int oldValue = this.backupOffThreshold;
		this.backupOffThreshold = backupOffThreshold;
		pcs.firePropertyChange(PROP_BACKUP_OFF_TRESHOLD, oldValue, this.backupOffThreshold);
	}

	public int getShutdownStartThreshold() {
		return shutdownStartThreshold;
	}

	public void setShutdownStartThreshold(int shutdownStartThreshold) {
		int oldValue = this.shutdownStartThreshold;
		this.shutdownStartThreshold = shutdownStartThreshold;
		pcs.firePropertyChange(PROP_SHUTDOWN_START_TRESHOLD, oldValue, this.shutdownStartThreshold);
	}

	public int getShutdownStartDelay() {
		return shutdownStartDelay;
	}

	/**
	 * Like the other setters in this class, this one notifies listeners. PropertyChangeSupport
	 * sends no event when the old and new values are equal.
	 */
	public void setShutdownStartDelay(int shutdownStartDelay) {
		int oldValue = this.shutdownStartDelay;
		this.shutdownStartDelay = shutdownStartDelay;
		pcs.firePropertyChange(PROP_SHUTDOWN_START_DELAY, oldValue, this.shutdownStartDelay);
	}

	@Override
	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}

	@Override
	public void removePropertyChangeListener(final PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);

	}
}
