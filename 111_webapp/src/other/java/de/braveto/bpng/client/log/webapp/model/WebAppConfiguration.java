/*
 * Holds the web app's saved configuration: password hash and salt, five signal lists (CAN, LIN,
 * FlexRay, analog, digital), license and support flags, and the owning Config. Getters for the
 * password fields and the signal lists fill in defaults or empty lists on first access, so callers
 * never get null from them. The signal-limit checks combine the extended-license flag with a count
 * over all five lists, and the add-signal actions consult them before adding. Changes to the
 * password hash are published to registered listeners, and JiBX reads and writes the object
 * through the marshallers registered under its class name.
 */
package de.braveto.bpng.client.log.webapp.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.HexBinarySerializer;
import de.braveto.bpng.client.configmanager.api.Config;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

/**
 * Root object of the web app configuration file; it is also read and written directly by JiBX.
 */
public class WebAppConfiguration implements ConfigRoot, IUnmarshallable,
		IMarshallable {

	/**
	 * Property name used in the change event fired by setPasswordHash; listeners can filter on it.
	 */
	public static final String PROP_PASSWORD_HASH = "passwordHash";
	/**
	 * Hash returned while no hash has been set; together with the default salt it marks the
	 * initial password.
	 */
	private static final String PASSWORD_DEFAULT_HASH = "1A13B53DD0A92B6B45BF3DCD5CBAE5E6CBDC5EA0340E26794190594F5744A41C";
	/**
	 * Default salt as a hex string; getPasswordSalt decodes it to bytes on first access, and
	 * isInitialPassword compares against this text.
	 */
	private static final String PASSWORD_DEFAULT_SALT = "781DB1A16E1457DB750B2F9DADD2A0231FE4CFB36403C20C17D653892B07EAA11F385639B70BFE4B1DFD95975901FC308D9448423A75FE2269EF0531D4C99C24";

	private int packageId;
	private String passwordHash;
	/**
	 * Raw salt bytes; null until set or until getPasswordSalt fills in the default.
	 */
	private byte[] passwordSalt;

	private DigitalInputList digitalInput;
	private AnalogInputList analogInput;

	private CanSignalList CANSignals;
	private LinSignalList LINSignals;
	private FlexRaySignalList flexRaySignals;
	private String backupArchive;

	private String licenseFeature;

	private boolean passwordSupported = false;
	private boolean signalSupported = true;

	private String schemaLocation;
	/**
	 * Fires change events with this object as the source; only the password hash setter uses it.
	 */
	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	public boolean isExtendedLicenseActive() {
		return isExtendedLicenseActive;
	}

	/**
	 * Set the extended license as active. In this case the configuration allows
	 * more than 20 signals.
	 * 
	 * @param isExtendedLicenseActive
	 */
	public void setExtendedLicenseActive(boolean isExtendedLicenseActive) {
		this.isExtendedLicenseActive = isExtendedLicenseActive;
	}

	/**
	 * When true, the 20-signal limit in isMaximumSignalCountReached and getMaxOccurs is lifted.
	 */
	private boolean isExtendedLicenseActive;

	public int getPackageId() {
		return packageId;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	private Config config;

	@Override
	public ConfigFileType getConfigClass() {
		return ConfigFileType.CFT_WEBAPP;
	}

	/**
	 * Lazily stores the default hash, so the field is never null after the first call.
	 */
	public String getPasswordHash() {
		if (this.passwordHash == null) {
			this.passwordHash = PASSWORD_DEFAULT_HASH;
		}
		return this.passwordHash;
	}

	/**
	 * True only if both the hash and the hex form of the salt equal their defaults; because both
	 * getters fall back to the defaults, a configuration that never had a password set counts as
	 * initial.
	 */
	public boolean isInitialPassword() {
		return (PASSWORD_DEFAULT_HASH.equals(getPasswordHash())
				&& PASSWORD_DEFAULT_SALT.equals(HexBinarySerializer
						.serializeHexBinary(this.getPasswordSalt())));
	}

	/**
	 * Fires with the raw old field value, which can still be null even though getPasswordHash
	 * would have returned the default; per PropertyChangeSupport, no event fires when old and new
	 * values are equal and non-null.
	 */
	public void setPasswordHash(String passwordHash) {
		String oldValue = this.passwordHash;
		this.passwordHash = passwordHash;
		pcs.firePropertyChange(PROP_PASSWORD_HASH, oldValue,
				this.passwordHash);
	}

	/**
	 * Stores the bytes as a hex string and goes through setPasswordHash, so listeners are notified
	 * as well.
	 */
	public void setPasswordHashAsHexBinary(byte[] passwordHash) {
		this.setPasswordHash(HexBinarySerializer.serializeHexBinary(passwordHash));
	}

	public byte[] getPasswordSalt() {
		if(this.passwordSalt == null) {
			this.passwordSalt = HexBinarySerializer.deserializeHexBinary(PASSWORD_DEFAULT_SALT);
		}
		return passwordSalt;
	}

	/**
	 * Unlike the hash setter, this fires no change event; setting null makes the next
	 * getPasswordSalt return the default salt again.
	 */
	public void setPasswordSalt(byte[] passwordSalt) {
		this.passwordSalt = passwordSalt;
	}

	/**
	 * Each list getter creates an empty list when the field is null, including after a setter has
	 * stored null.
	 */
	public DigitalInputList getDigitalInput() {
		if (this.digitalInput == null) {
			this.digitalInput = new DigitalInputList();
		}
		return this.digitalInput;
	}

	public void setDigitalInput(DigitalInputList digitalInput) {
		this.digitalInput = digitalInput;
	}

	public AnalogInputList getAnalogInput() {
		if (this.analogInput == null) {
			this.analogInput = new AnalogInputList();
		}
		return this.analogInput;
	}

	public void setAnalogInput(AnalogInputList analogInput) {
		this.analogInput = analogInput;
	}

	public CanSignalList getCANSignals() {
		if (this.CANSignals == null) {
			this.CANSignals = new CanSignalList();
		}
		return this.CANSignals;
	}

	public void setCANSignals(CanSignalList CANSignals) {
		this.CANSignals = CANSignals;
	}

	public LinSignalList getLINSignals() {
		if (this.LINSignals == null) {
			this.LINSignals = new LinSignalList();
		}
		return this.LINSignals;
	}

	public void setLINSignals(LinSignalList LINSignals) {
		this.LINSignals = LINSignals;
	}

	public FlexRaySignalList getFlexRaySignals() {
		if (this.flexRaySignals == null) {
			this.flexRaySignals = new FlexRaySignalList();
		}
		return this.flexRaySignals;
	}

	public void setFlexRaySignals(FlexRaySignalList flexRaySignals) {
		this.flexRaySignals = flexRaySignals;
	}

	public String getBackupArchive() {
		return backupArchive;
	}

	public void setBackupArchive(String backupArchive) {
		this.backupArchive = backupArchive;
	}

	public String getLicenseFeature() {
		return this.licenseFeature;
	}

	public void setLicenseFeature(String licenseFeature) {
		this.licenseFeature = licenseFeature;
	}

	public String getSchemaLocation() {
		return schemaLocation;
	}

	public void setSchemaLocation(String schemaLocation) {
		this.schemaLocation = schemaLocation;
	}

	/**
	 * Returns the first non-null name reported by the lists, searched in the order of
	 * getAllSignalLists (CAN first, digital last), or null if no list reports one.
	 */
	public String getDoubleSignalName() {
		for (SignalList list : getAllSignalLists()) {
			String signalName = list.getDoubleSignalName();
			if (signalName != null) {
				return signalName;
			}
		}
		return null;
	}

	/**
	 * Without the extended license the limit is 20 in total over all lists: with 19 signals this
	 * returns false and one more may be added; with 20 it returns true.
	 */
	public boolean isMaximumSignalCountReached() {
		if (isExtendedLicenseActive()) {
			return false;
		} else {
			return this.getTotalSignalCount() >= 20;
		}
	}

	/**
	 * Builds a new list on each call, so changes to the result do not affect the configuration;
	 * the lazy getters guarantee that no element is null.
	 */
	public List<SignalList> getAllSignalLists() {
		List<SignalList> result = new ArrayList<SignalList>();

		result.add(this.getCANSignals());
		result.add(this.getLINSignals());
		result.add(this.getFlexRaySignals());
		result.add(this.getAnalogInput());
		result.add(this.getDigitalInput());

		return result;
	}

	/**
	 * Uses the same limit as isMaximumSignalCountReached: 20, or Integer.MAX_VALUE with the
	 * extended license.
	 */
	public int getMaxOccurs() {
		if (isExtendedLicenseActive()) {
			return Integer.MAX_VALUE;
		} else {
			return 20;
		}
	}

	/**
	 * Sums the sizes of each list's getSignalList(); for example, 3 CAN, 2 analog and no other
	 * signals give 5.
	 */
	public int getTotalSignalCount() {
		int result = 0;
		for (SignalList list : getAllSignalLists()) {
			result += list.getSignalList().size();
		}
		return result;
	}

	public Config getConfig() {
		return this.config;
	}

	public void setConfig(Config c) {
		this.config = c;
	}

	public boolean isPasswordSupported() {
		return passwordSupported;
	}

	public void setPasswordSupported(boolean passwordSupported) {
		this.passwordSupported = passwordSupported;
	}

	public boolean isSignalSupported() {
		return signalSupported;
	}

	public void setSignalSupported(boolean signalSupported) {
		this.signalSupported = signalSupported;
	}

	/**
	 * Add PropertyChangeListener.
	 * 
	 * @param listener
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}

	/**
	 * Remove PropertyChangeListener.
	 * 
	 * @param listener
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}

	/**
	 * Delegates to the JiBX unmarshaller registered for this class name, which fills this instance
	 * in place.
	 */
	@Override
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller("de.braveto.bpng.client.log.webapp.model.WebAppConfiguration").unmarshal(this, ctx);
	}

	@Override
	public String JiBX_getName() {
		return "de.braveto.bpng.client.log.webapp.model.WebAppConfiguration";
	}

	public void marshal(IMarshallingContext context) throws JiBXException {
		context.getMarshaller("de.braveto.bpng.client.log.webapp.model.WebAppConfiguration").marshal(this, context);
	}
	
	/**
	 * Binding factories JiBX may use for this class, one per entry, delimited by the bar
	 * characters.
	 */
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.webapp.JiBX_binding_v01Factory"
        				+"|de.braveto.bpng.client.log.webapp.JiBX_binding_v02Factory"
        				+"|de.braveto.bpng.client.log.webapp.JiBX_binding_v03Factory"
        				+"|de.braveto.bpng.client.log.webapp.JiBX_binding_v04Factory"
        				+"|";
}
