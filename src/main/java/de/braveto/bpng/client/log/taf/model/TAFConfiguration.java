/*
 * Root model of the TAF configuration. It holds an active flag and the backup archive and license
 * feature strings, plus a config variant and package id that callers set. Only changes to active
 * notify property-change listeners. Marshalling and unmarshalling look up JiBX handlers by this
 * class's fully qualified name, and JiBX_bindingList points to the taf package's binding factory.
 */
package de.braveto.bpng.client.log.taf.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.PropertyChangeable;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class TAFConfiguration
		implements
			ConfigRoot,
			PropertyChangeable,
			IUnmarshallable,
			IMarshallable {

	/**
	 * Property name used in the events fired by setActive, so listeners can filter on it.
	 */
	public static final String PROP_ACTIVE = "active";

	private boolean active;
	private String backupArchive;
	private String licenseFeature;

	private ConfigVariant configVariant;
	private int packageId;

	/**
	 * transient keeps the listener list out of Java serialization, and each instance uses itself
	 * as the event source.
	 */
	private final transient PropertyChangeSupport pcs =
			new PropertyChangeSupport(this);

	public TAFConfiguration() {
	}

	/**
	 * @return the active
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * @param active
	 *            the active to set
	 */
	public void setActive(final boolean active) {
		final boolean oldVal = this.active;
		this.active = active;
		// PropertyChangeSupport skips equal old and new values, so setting active to its current
		// value notifies nobody.
		pcs.firePropertyChange(PROP_ACTIVE, oldVal, this.active);
	}

	@Override
	public void setConfigVariant(final ConfigVariant value) {
		configVariant = value;
	}

	@Override
	public ConfigVariant getConfigVariant() {
		return configVariant;
	}

	/**
	 * @return the backupArchive
	 */
	public String getBackupArchive() {
		return backupArchive;
	}

	/**
	 * @param backupArchive
	 *            the backupArchive to set
	 */
	public void setBackupArchive(final String backupArchive) {
		// This setter and setLicenseFeature fire no events, so listeners only learn about changes
		// to active.
		this.backupArchive = backupArchive;
	}

	/**
	 * @return the licenseFeature
	 */
	public String getLicenseFeature() {
		return licenseFeature;
	}

	/**
	 * @param licenseFeature
	 *            the licenseFeature to set
	 */
	public void setLicenseFeature(final String licenseFeature) {
		this.licenseFeature = licenseFeature;
	}

	@Override
	public int getPackageId() {
		return packageId;
	}

	@Override
	public void setPackageId(final int packageId) {
		this.packageId = packageId;
	}

	@Override
	public ConfigFileType getConfigClass() {
		return ConfigFileType.CFT_TAF;
	}

	@Override
	public void addPropertyChangeListener(final PropertyChangeListener listener) {
		if (pcs != null) {
			pcs.addPropertyChangeListener(listener);
		}
	}

	@Override
	public void removePropertyChangeListener(
			final PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}

	@Override
	public String getSchemaLocation() {
		// The value comes from getDefaultSchemaLocation, not from a stored field.
		// setSchemaLocation drops its argument, so the location cannot be changed per instance.
		return getDefaultSchemaLocation();
	}

	@Override
	public void setSchemaLocation(final String location) {
		// intentionally left empty
	}

	@Override
	public void unmarshal(
			final IUnmarshallingContext arg0)
					throws JiBXException {
		// Fetches the unmarshaller registered under this class's full name and fills this instance
		// in place. The key string must equal the name returned by JiBX_getName and
		// JiBX_className.
		arg0.getUnmarshaller("de.braveto.bpng.client.log.taf.model.TAFConfiguration")
				.unmarshal(this, arg0);
	}

	@Override
	public String JiBX_getName() {
		return "de.braveto.bpng.client.log.taf.model.TAFConfiguration";
	}

	@Override
	public String JiBX_className() {
		return "de.braveto.bpng.client.log.taf.model.TAFConfiguration";
	}

	@Override
	public void marshal(
			final IMarshallingContext arg0)
					throws JiBXException {
		arg0.getMarshaller("de.braveto.bpng.client.log.taf.model.TAFConfiguration")
				.marshal(this, arg0);
	}

	/**
	 * Names the taf package's JiBX_bindingFactory as the binding that covers this class.
	 */
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.taf.JiBX_bindingFactory|";
}
