/*
 * Root model of a web app configuration, read from and written to XML through JiBX. It holds the
 * password hash and salt with built-in defaults, eight signal lists that the getters create empty
 * on first access, and a license flag that decides whether the combined signal count is capped at
 * 20. The add-signal actions check isMaximumSignalCountReached before appending, and the bus
 * signal factory reads the lists through getAllSignalLists. Property change listeners are notified
 * only of password hash changes.
 */
package de.braveto.bpng.client.log.webapp.model;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.app.util.HexBinarySerializer;
import de.braveto.bpng.client.app.util.TMVersionNumber;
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
 * Class which represents a WebApp Configuration
 */
public class WebAppConfiguration implements ConfigRoot, IUnmarshallable, IMarshallable
{
    /**
     * Property name used for the only event this class fires, from setPasswordHash.
     */
    public static final String PROP_PASSWORD_HASH = "passwordHash";
    /**
     * Hash returned by getPasswordHash while none has been set; isInitialPassword compares against
     * it.
     */
    private static final String PASSWORD_DEFAULT_HASH =
            "1A18005DEA7F82AA69DDA18A3D46925E4918BBDD03C61A2EBF2494144FD2F270";
    /**
     * Hex-encoded default salt; getPasswordSalt decodes it into bytes when no salt has been set.
     */
    private static final String PASSWORD_DEFAULT_SALT = "781DB1A16E1457DB750B2F9DADD2A0231FE4CFB36403C20C17D653892B07EAA11F385639B70BFE4B1DFD95975901FC308D9448423A75FE2269EF0531D4C99C24";

    /**
     * Package identifier; the analog and digital input actions pass it to the channel provider to
     * pick which channels are offered.
     */
    private int packageId;

    private String passwordHash;
    private byte[] passwordSalt;

    /**
     * The signal list fields stay null until a getter or setter runs; the getters then create an
     * empty list, so callers never see null from a getter.
     */
    private DigitalInputList digitalInput;
    private AnalogInputList analogInput;
    private CanSignalList CANSignals;
    private LinSignalList LINSignals;
    private FlexRaySignalList flexRaySignals;
    private EthernetSignalList ethernetSignals;
    private LoggerSignalList loggerSignals;
    private GpsSignalList GPSSignals;

    private String backupArchive;
    private String licenseFeature;

    /**
     * Password support starts off and signal support on until a setter changes them.
     */
    private boolean passwordSupported = false;
    private boolean signalSupported = true;
    private String schemaLocation;

    /**
     * Notifies registered listeners; only setPasswordHash fires through it.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * When true the signal limit is lifted: isMaximumSignalCountReached always returns false and
     * getMaxOccurs returns Integer.MAX_VALUE.
     */
    private boolean isExtendedLicenseActive;

    /**
     * @return if extend license is present
     */
    public boolean isExtendedLicenseActive()
    {
        return isExtendedLicenseActive;
    }

    /**
     * Set if the extend license is present
     * @param isExtendedLicenseActive
     */
    public void setExtendedLicenseActive(boolean isExtendedLicenseActive)
    {
        this.isExtendedLicenseActive = isExtendedLicenseActive;
    }

    private Config config;
    private ConfigVariant configVariant;

    public int getPackageId() {
            return this.packageId;
    }
    public void setPackageId(int packageId) {
            this.packageId = packageId;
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
     * Throws NullPointerException if no config variant has been set yet.
     */
    public TMVersionNumber getConfigVersion() {
        return configVariant.getConfigVersion();
    }

    @Override
    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_WEBAPP;
    }

    public String getPasswordHash() {
        // The default is written into the field, so after the first read the field is no longer
        // null and a later setPasswordHash reports the default as the old value.
        if (this.passwordHash == null) {
                this.passwordHash = PASSWORD_DEFAULT_HASH;
        }
        return passwordHash;
    }

    /**
     * Returns whether the contained password hash and salt are the initial ones.
     * @return true, if the password is an initial password, false otherwise
     */
    public boolean isInitialPassword() {
        // True only when both values match their defaults; the salt is hex-encoded again and
        // compared by exact string equality with the constant.
        return PASSWORD_DEFAULT_HASH.equals(getPasswordHash()) &&
                        PASSWORD_DEFAULT_SALT.equals(HexBinarySerializer.serializeHexBinary(getPasswordSalt()));
    }

    public void setPasswordHash(String passwordHash) {
        String oldValue = this.passwordHash;
        this.passwordHash = passwordHash;
        // PropertyChangeSupport fires no event when old and new values are equal and non-null.
        pcs.firePropertyChange(PROP_PASSWORD_HASH, oldValue, this.passwordHash);
    }

    public void setPasswordHashAsHexBinary(byte[] passwordHash) {
        // Bytes are hex-encoded first, so the event carries the hex string, not the byte array.
        setPasswordHash(de.braveto.bpng.client.app.util.HexBinarySerializer.serializeHexBinary(passwordHash));
    }

    public byte[] getPasswordSalt()
    {
        if (this.passwordSalt == null) {
            // The default salt is decoded once and kept, so repeated calls return the same array.
            this.passwordSalt = HexBinarySerializer.deserializeHexBinary(PASSWORD_DEFAULT_SALT);
        }
        return this.passwordSalt;
    }

    public void setPasswordSalt(byte[] passwordSalt)
    {
        // Unlike the hash setter, changing the salt fires no property change event.
        this.passwordSalt = passwordSalt;
    }

    public DigitalInputList getDigitalInput()
    {
        if (this.digitalInput == null)
        {
            this.digitalInput = new DigitalInputList();
        }
        return this.digitalInput;
    }

    public void setDigitalInput(DigitalInputList digitalInput)
    {
        this.digitalInput = digitalInput;
    }

    public AnalogInputList getAnalogInput()
    {
        if (this.analogInput == null)
        {
            this.analogInput = new AnalogInputList();
        }
        return this.analogInput;
    }

    public void setAnalogInput(AnalogInputList analogInput)
    {
        this.analogInput = analogInput;
    }

    public CanSignalList getCANSignals()
    {
        if (this.CANSignals == null)
            {
            this.CANSignals = new CanSignalList();
        }
        return this.CANSignals;
    }

    public void setCANSignals(CanSignalList CANSignals)
    {
        this.CANSignals = CANSignals;
    }

    public LinSignalList getLINSignals()
    {
        if (this.LINSignals == null)
        {
            this.LINSignals = new LinSignalList();
        }
        return this.LINSignals;
    }

    public void setLINSignals(LinSignalList LINSignals)
    {
        this.LINSignals = LINSignals;
    }

    public FlexRaySignalList getFlexRaySignals()
    {
        if (this.flexRaySignals == null)
        {
            this.flexRaySignals = new FlexRaySignalList();
        }
        return this.flexRaySignals;
    }

    public void setFlexRaySignals(FlexRaySignalList flexRaySignals)
    {
        this.flexRaySignals = flexRaySignals;
    }

    public EthernetSignalList getEthernetSignals()
    {
        if (this.ethernetSignals == null)
        {
            this.ethernetSignals = new EthernetSignalList();
        }
        return this.ethernetSignals;
    }

    public void setEthernetSignals(EthernetSignalList ethernetSignals)
    {
        this.ethernetSignals = ethernetSignals;
    }

    public LoggerSignalList getLoggerSignals()
    {
            if (this.loggerSignals == null)
        {
                this.loggerSignals = new LoggerSignalList();
            }
            return this.loggerSignals;
    }

    public void setLoggerSignals(LoggerSignalList loggerSignals)
    {
            this.loggerSignals = loggerSignals;
    }

    public GpsSignalList getGPSSignals()
    {
            if (this.GPSSignals == null)
        {
                this.GPSSignals = new GpsSignalList();
            }
            return this.GPSSignals;
    }

    public void setGPSSignals(GpsSignalList GPSSignals)
    {
            this.GPSSignals = GPSSignals;
    }

    public String getBackupArchive() {
            return backupArchive;
    }
    public void setBackupArchive(String backupArchive) {
            this.backupArchive = backupArchive;
    }

    public String getLicenseFeature(){
            return licenseFeature;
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
     * Checks if any signal list contains the same Signal several times. If so, the name of the signal is returned.
     * @return signal which exists several times or null if all signals are unique
     */
    public String getDoubleSignalName() {

        // Lists are scanned in getAllSignalLists order and the first duplicate name found wins;
        // later lists are not checked.
        for (SignalList list: getAllSignalLists()) {

            String signalName = list.getDoubleSignalName();
            if (signalName != null) {
                return signalName;
            }
        }

        return null;
    }

    /**
     * @return true if the maximum number of signals is reached, otherwise false.
     */
    public boolean isMaximumSignalCountReached(){
        // Lite version = maximum of 20 items in the web-app
        if (isExtendedLicenseActive()) return false;
        // The limit counts all lists together: for example 12 CAN signals and 8 analog inputs give
        // 20, so no further signal of any kind may be added.
        return (getTotalSignalCount() >= 20);
    }


    /**
     * Returns a list of all signal lists in the configuration.
     * @return list of signal lists
     */
    public List<SignalList> getAllSignalLists() {

        // The getters create missing lists, so all eight lists are always included, in this fixed
        // order.
        List<SignalList> result = new ArrayList<SignalList>();

        addSignalListToList(getCANSignals(), result);
        addSignalListToList(getLINSignals(), result);
        addSignalListToList(getFlexRaySignals(), result);
        addSignalListToList(getAnalogInput(), result);
        addSignalListToList(getDigitalInput(), result);
        addSignalListToList(getEthernetSignals(), result);
        addSignalListToList(getGPSSignals(), result);
        addSignalListToList(getLoggerSignals(), result);

        return result;
    }

    private void addSignalListToList(SignalList list, List<SignalList> resultList) {

        // A null list is skipped instead of added.
        if (list != null) {
            resultList.add(list);
        }
    }

    /**
     * Return the maximum number of signals depending whether the 'Extended'-License is present or not.
     * @return the maximum number of signals
     */
    public int getMaxOccurs() {

        // Lite version = maximum of 20 items in the web-app
        if (isExtendedLicenseActive()) return Integer.MAX_VALUE;
        // Same cap of 20 that isMaximumSignalCountReached enforces.
        return 20;
    }

    /**
     * Returns the amount of all signals in the configuration.
     * @return the amount of signals
     */
    public int getTotalSignalCount() {

        int result = 0;

       for (SignalList list: getAllSignalLists()) {
           // Sums the sizes of all eight lists; calling this also creates any list not yet
           // created.
           result += list.getSignalList().size();
       }

        return result;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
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

    public void addPropertyChangeListener(PropertyChangeListener l) {
        // Registered listeners only receive passwordHash events.
        pcs.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        pcs.removePropertyChangeListener(l);
    }

    // JiBX generated code

    /** Constant with list of binding factory classes. */
    public static final String JiBX_bindingList =
        "|de.braveto.bpng.client.log.webapp.JiBX_binding_v01Factory"

    + "|de.braveto.bpng.client.log.webapp.JiBX_binding_v02Factory"

    + "|de.braveto.bpng.client.log.webapp.JiBX_binding_v03Factory"

    + "|de.braveto.bpng.client.log.webapp.JiBX_binding_v04Factory"

    + "|de.braveto.bpng.client.log.webapp.JiBX_binding_v05Factory"

    + "|de.braveto.bpng.client.log.webapp.JiBX_binding_v06Factory"

    + "|de.braveto.bpng.client.log.webapp.JiBX_binding_v07Factory"

    + "|de.braveto.bpng.client.log.webapp.JiBX_binding_v08Factory"

    + "|de.braveto.bpng.client.log.webapp.JiBX_binding_v09Factory"

    + '|';

    /**
     * Get name of unmarshaller handled type.
     *
     * @return type name
     */
    public String JiBX_getName() {
        // Type name JiBX uses to find the unmarshaller for this class.
        return "de.braveto.bpng.client.log.webapp.model.WebAppConfiguration";
    }

    public String JiBX_className() {
        return "de.braveto.bpng.client.log.webapp.model.WebAppConfiguration";
    }

    /**
     * Unmarshal XML data to this object.
     *
     * @param ictx input unmarshalling context
     * @throws JiBXException on unmarshalling error
     */
    public void unmarshal(IUnmarshallingContext ictx) throws JiBXException {
        // Delegates to the unmarshaller registered in the context under this class name, which
        // fills this existing instance.
        ictx.getUnmarshaller("de.braveto.bpng.client.log.webapp.model.WebAppConfiguration").unmarshal(this, ictx);
    }

    /**
     * Marshal this object to XML.
     *
     * @param ictx output marshalling context
     * @throws JiBXException on marshalling error
     */
    public void marshal(IMarshallingContext ictx) throws JiBXException {
        // Delegates to the marshaller registered in the context under this class name.
        ictx.getMarshaller("de.braveto.bpng.client.log.webapp.model.WebAppConfiguration").marshal(this, ictx);
    }

}
