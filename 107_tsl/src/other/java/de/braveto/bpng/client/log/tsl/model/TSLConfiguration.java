/*
 * Holds one TSL configuration: an active flag, an id, a device id, device and cascade types, ten
 * channel start numbers, a backup archive, a package id and defaults. Setters for the flag, id,
 * device id, types and channel starts fire property change events through the shared support
 * object. The other setters store their value without notifying. Because the XML reader fills the
 * object through these setters, listeners registered beforehand receive an event for each element
 * parsed. The marshal and unmarshal methods look up the JiBX handler registered under this class's
 * name and pass this instance to it.
 */
package de.braveto.bpng.client.log.tsl.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.api.TSLDeviceTypeProperty;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

/**
 * Model of the TSL configuration.
 * 
 */
public class TSLConfiguration implements TSLDeviceTypeProperty, IUnmarshallable, IMarshallable {

	/**
	 * Event names. Only four have constants; the other setters pass literal names equal to their
	 * field names.
	 */
	public static final String PROP_TSL_ACTIVE = "tslActive";
	public static final String PROP_TSL_ID = "tslId";
	public static final String PROP_TSL_DEVICETYPE = "tslDeviceType";
	public static final String PROP_TSL_CASCADE = "tslCascade";

	/**
	 * Fixed value returned as the license feature.
	 */
	private static final String LICENSETEXT = "TSL";

	private boolean tslActive;
	private String tslId;
	private int tslDeviceId;
	private TslDeviceType tslDeviceType;
	private TslCascadeType tslCascade;

	/**
	 * Each channel start is filled from a required XML element of the same meaning.
	 */
	private int canChannelStart;
	private int linChannelStart;
	private int serialChannelStart;
	private int ethernetChannelStart;
	private int analogChannelStart;
	private int digitalInChannelStart;
	private int fpgaEChannelStart;
	private int cameraChannelStart;
	private int flexRayChannelStart;
	private int ccpXcpChannelStart;

	/**
	 * Bound to the optional backupArchive XML attribute.
	 */
	private String backupArchive;
	/**
	 * The XML adapter neither reads nor writes packageId; it changes only through its setter.
	 */
	private int packageId;
	/**
	 * Uses this object as the event source. Because the field is transient, Java serialization
	 * does not carry listeners along.
	 */
	protected final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	/**
	 * Not bound to XML; it is set and read only through its accessors.
	 */
	private TSLConfigurationDefaults defaults;

	public boolean isTslActive() {
		return tslActive;
	}

	/**
	 * PropertyChangeSupport suppresses the event when the old and new values are equal and
	 * non-null, so setting the same flag twice notifies only once.
	 */
	public void setTslActive(boolean active) {
		boolean old = this.tslActive;
		this.tslActive = active;
		this.pcs.firePropertyChange(PROP_TSL_ACTIVE, old, this.tslActive);
	}

	public String getTslId() {
		return tslId;
	}

	/**
	 * An event fires unless both ids are non-null and equal; a change from null to null still
	 * fires.
	 */
	public void setTslId(String tslId) {
		String old = this.tslId;
		this.tslId = tslId;
		this.pcs.firePropertyChange(PROP_TSL_ID, old, this.tslId);
	}

	public int getTslDeviceId() {
		return tslDeviceId;
	}

	public void setTslDeviceId(int tslDeviceId) {
		int old = this.tslDeviceId;
		this.tslDeviceId = tslDeviceId;
		// Uses a literal event name because no constant exists for the device id.
		this.pcs.firePropertyChange("tslDeviceId", old, this.tslDeviceId);
	}

	public TslDeviceType getTslDeviceType() {
		return tslDeviceType;
	}

	public void setTslDeviceType(TslDeviceType tslDeviceType) {
		TslDeviceType old = this.tslDeviceType;
		this.tslDeviceType = tslDeviceType;
		this.pcs.firePropertyChange(PROP_TSL_DEVICETYPE, old, this.tslDeviceType);
	}

	public TslCascadeType getTslCascade() {
		return tslCascade;
	}

	public void setTslCascade(TslCascadeType tslCascade) {
		TslCascadeType old = this.tslCascade;
		this.tslCascade = tslCascade;
		this.pcs.firePropertyChange(PROP_TSL_CASCADE, old, this.tslCascade);
	}

	public int getCanChannelStart() {
		return canChannelStart;
	}

	/**
	 * Every channel-start setter follows this pattern: remember the old value, assign, then fire
	 * under the field's name.
	 */
	public void setCanChannelStart(int canChannelStart) {
		int old = this.canChannelStart;
		this.canChannelStart = canChannelStart;
		this.pcs.firePropertyChange("canChannelStart", old, this.canChannelStart);
	}

	public int getLinChannelStart() {
		return linChannelStart;
	}

	public void setLinChannelStart(int linChannelStart) {
		int old = this.linChannelStart;
		this.linChannelStart = linChannelStart;
		this.pcs.firePropertyChange("linChannelStart", old, this.linChannelStart);
	}

	public int getSerialChannelStart() {
		return serialChannelStart;
	}

	public void setSerialChannelStart(int serialChannelStart) {
		int old = this.serialChannelStart;
		this.serialChannelStart = serialChannelStart;
		this.pcs.firePropertyChange("serialChannelStart", old, this.serialChannelStart);
	}

	public int getEthernetChannelStart() {
		return ethernetChannelStart;
	}

	public void setEthernetChannelStart(int ethernetChannelStart) {
		int old = this.ethernetChannelStart;
		this.ethernetChannelStart = ethernetChannelStart;
		this.pcs.firePropertyChange("ethernetChannelStart", old, this.ethernetChannelStart);
	}

	public int getAnalogChannelStart() {
		return analogChannelStart;
	}

	public void setAnalogChannelStart(int analogChannelStart) {
		int old = this.analogChannelStart;
		this.analogChannelStart = analogChannelStart;
		this.pcs.firePropertyChange("analogChannelStart", old, this.analogChannelStart);
	}

	public int getDigitalInChannelStart() {
		return digitalInChannelStart;
	}

	public void setDigitalInChannelStart(int digitalInChannelStart) {
		int old = this.digitalInChannelStart;
		this.digitalInChannelStart = digitalInChannelStart;
		this.pcs.firePropertyChange("digitalInChannelStart", old, this.digitalInChannelStart);
	}

	public int getFpgaEChannelStart() {
		return fpgaEChannelStart;
	}

	public void setFpgaEChannelStart(int fpgaEChannelStart) {
		int old = this.fpgaEChannelStart;
		this.fpgaEChannelStart = fpgaEChannelStart;
		this.pcs.firePropertyChange("fpgaEChannelStart", old, this.fpgaEChannelStart);
	}

	public int getCameraChannelStart() {
		return cameraChannelStart;
	}

	public void setCameraChannelStart(int cameraChannelStart) {
		int old = this.cameraChannelStart;
		this.cameraChannelStart = cameraChannelStart;
		this.pcs.firePropertyChange("cameraChannelStart", old, this.cameraChannelStart);
	}

	public int getFlexRayChannelStart() {
		return flexRayChannelStart;
	}

	public void setFlexRayChannelStart(int flexRayChannelStart) {
		int old = this.flexRayChannelStart;
		this.flexRayChannelStart = flexRayChannelStart;
		this.pcs.firePropertyChange("flexRayChannelStart", old, this.flexRayChannelStart);
	}

	public int getCcpXcpChannelStart() {
		return ccpXcpChannelStart;
	}

	public void setCcpXcpChannelStart(int ccpXcpChannelStart) {
		int old = this.ccpXcpChannelStart;
		this.ccpXcpChannelStart = ccpXcpChannelStart;
		this.pcs.firePropertyChange("ccpXcpChannelStart", old, this.ccpXcpChannelStart);
	}

	public String getLicenseFeature() {
		return LICENSETEXT;
	}

	/**
	 * The argument is discarded, so getLicenseFeature keeps returning the fixed text.
	 */
	public void setLicenseFeature(String licenseFeature) {
		// NOP not used
	}

	public String getBackupArchive() {
		return backupArchive;
	}

	/**
	 * Unlike the TSL setters, this one fires no event.
	 */
	public void setBackupArchive(String backupArchive) {
		this.backupArchive = backupArchive;
	}

	/**
	 * Always reports the TSL config file type, whatever the field values are.
	 */
	public ConfigFileType getConfigClass() {
		return ConfigFileType.CFT_TSL;
	}

	public int getPackageId() {
		return packageId;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	public void setDefaults(TSLConfigurationDefaults defaults) {
		this.defaults = defaults;
	}

	public TSLConfigurationDefaults getDefaults() {
		return this.defaults;
	}

	/**
	 * Listeners registered before unmarshalling see one event per bound element as it is parsed.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		this.pcs.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		this.pcs.removePropertyChangeListener(listener);
	}

	/**
	 * Requires tslDeviceType to be set, because equals is called on the field itself.
	 */
	public boolean isTslMaster() {
		return this.tslDeviceType.equals(TslDeviceType.MASTER);
	}

	/**
	 * Passes this, so the registered unmarshaller fills this instance instead of creating a new
	 * one.
	 */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller("de.braveto.bpng.client.log.tsl.model.TSLConfiguration").unmarshal(this, ctx);
	}

	public String JiBX_getName() {
		return "de.braveto.bpng.client.log.tsl.model.TSLConfiguration";
	}

	/**
	 * Delegates to the marshaller registered under the same class name that JiBX_getName returns.
	 */
	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller("de.braveto.bpng.client.log.tsl.model.TSLConfiguration").marshal(this, ctx);
	}

	/**
	 * Names the binding factory class between bar separators; JiBX reads this to find the binding
	 * for this class.
	 */
	public final static String JiBX_bindingList = "|de.braveto.bpng.client.log.tsl.model.JiBX_bindingFactory|";
}
