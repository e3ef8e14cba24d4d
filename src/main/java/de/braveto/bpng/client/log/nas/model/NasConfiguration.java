/*
 * Root object of the NAS configuration. It holds the mode and backup archive, which are bound to
 * XML, plus a package id and a config variant, which are not. JiBX marshal and unmarshal look up
 * the handler registered under this class name and pass this instance, so the data is read into or
 * written from this same object. Only setMode notifies property change listeners.
 */
package de.braveto.bpng.client.log.nas.model;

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

public class NasConfiguration implements ConfigRoot, PropertyChangeable, IUnmarshallable, IMarshallable {

	private NasMode mode;
	
	private String backupArchive;
	
	/**
	 * Not written to or read from XML by the binding; it is set only through setConfigVariant.
	 */
	private ConfigVariant configVariant;
	
	/**
	 * Not in the XML; NasFeature fills it from the package after parsing.
	 */
	private int packageId;

	/**
	 * PropertyChangeSupport skips the event when old and new values are equal and non-null, so
	 * setting COLLECTOR twice fires only once.
	 */
	private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	/** Property ID of the NAS mode */
	public final static String PROP_NAS_MODE = "mode";

	public NasMode getMode() {
		return mode;
	}

	public void setMode(NasMode mode) {
		NasMode oldValue = this.mode;
		this.mode = mode;
		
		pcs.firePropertyChange(PROP_NAS_MODE, oldValue, this.mode);
	}

	/**
	 * @return the backupArchive
	 */
	public String getBackupArchive() {
		return backupArchive;
	}

	/**
	 * @param backupArchive the backupArchive to set
	 */
	public void setBackupArchive(String backupArchive) {
		// No property change event is fired, unlike setMode.
		this.backupArchive = backupArchive;
	}

	@Override
	public ConfigFileType getConfigClass() {
		return ConfigFileType.CFT_NAS;
	}

	@Override
	public int getPackageId() {
		return packageId;
	}

	@Override
	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (pcs != null) {
			pcs.addPropertyChangeListener(listener);
		}
	}

	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}

	@Override
	public void setConfigVariant(ConfigVariant configVariant) {
		this.configVariant = configVariant;
	}

	@Override
	public ConfigVariant getConfigVariant() {
		return configVariant;
	}

	/**
	 * Returns the default location no matter what was read, so marshalling writes that value as
	 * xsi:schemaLocation whenever it is non-null.
	 */
	public String getSchemaLocation() {
		return getDefaultSchemaLocation();
	}

	// the schema location is always the default one, a read value is ignored
	public void setSchemaLocation(String schemaLocation) {
	}

	// binding
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.nas.JiBX_binding_01Factory|";

	@Override
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		// Passing this makes the unmarshaller fill this object rather than create a new one.
		ctx.getUnmarshaller("de.braveto.bpng.client.log.nas.model.NasConfiguration").unmarshal(this, ctx);
	}

	@Override
	public String JiBX_getName() {
		return "de.braveto.bpng.client.log.nas.model.NasConfiguration";
	}

	@Override
	public String JiBX_className() {
		return "de.braveto.bpng.client.log.nas.model.NasConfiguration";
	}

	@Override
	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller("de.braveto.bpng.client.log.nas.model.NasConfiguration").marshal(this, ctx);
	}
	
}
