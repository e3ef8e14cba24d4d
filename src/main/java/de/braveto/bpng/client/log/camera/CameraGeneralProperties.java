package de.braveto.bpng.client.log.camera;

import de.braveto.bpng.client.app.ui.configurepassword.ConfigurablePasswordInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.CameraCommon;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.openide.util.NbBundle;

/**
 * Defines the General Camera Properties. Implements the CameraCommon interface
 * defined in ConfigManagerApi.
 */
class CameraGeneralProperties extends ConfigPropertiesBase implements CameraCommon, ConfigurablePasswordInterface {

    /**
     * Support for properties change events in the CameraGeneralProperties. Any
     * GUI component placed should listen changes using this
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    /**
     * If set to true, only IO and video markers are stored.
     */
    private boolean videoMarkerOnly;
    /**
     * Duration for a Video Stream.
     */
    private int videoLength;
    /**
     * Time Refresh of video.
     */
    private int timeRefresh;
    /**
     * Offset added to the channel index when a timesync skip is applied; only this class reads or
     * writes it, and it is outside equals and hashCode.
     */
    private int tslOffset;

    /**
     * File password in its encrypted form.
     */
    private String encryptedFilePassword = "";


    /**
     * Default configuration for overwriting protocol-specific fields
     */
    private final CameraGeneralDefaultConfig defaultConfig;

    /**
     * Constructor
     *
     * @param defConfig
     */
    public CameraGeneralProperties(CameraGeneralDefaultConfig defConfig) {

        // The default config is kept as given and never replaced, so getDefaultConfig returns the
        // same reference for the object's lifetime.
        this.defaultConfig = defConfig;
    }

    /**
     * Used to compare the equality of CameraGeneralProperties reference
     * with other object.
     *
     * @param obj CameraGeneralProperties object
     * @return true if this object is the same as the obj argument; false
     * otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Equality covers videoMarkerOnly, videoLength, timeRefresh and the package id; tslOffset
        // and the password are left out, so objects differing only there compare equal.
        boolean isEqual = false;
        // Exact class match rather than instanceof, so a subclass instance never equals a
        // CameraGeneralProperties.
        if (getClass() == obj.getClass()) {
            CameraGeneralProperties cameraGenProp = (CameraGeneralProperties) obj;
            if ((cameraGenProp.videoMarkerOnly == this.videoMarkerOnly
                    && cameraGenProp.videoLength == this.videoLength && cameraGenProp.timeRefresh == this.timeRefresh) && (cameraGenProp.getPackageId() == this.getPackageId())) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    /**
     * Function to generate a hash code for the reference
     *
     * @return hashcode of the camera config object
     */
    @Override
    public int hashCode() {
        // Uses the same four fields as equals, keeping equal objects on equal hash codes. Overflow
        // in the multiply simply wraps, which is harmless for hashing.
        int hash = 7;
        hash = 23 * hash + (this.videoMarkerOnly ? 1 : 0);
        hash = 23 * hash + this.videoLength;
        hash = 23 * hash + this.timeRefresh;
        hash = 23 * hash + this.getPackageId();
        return hash;
    }

    /**
     * String representation of CameraGeneralProperties
     *
     * @return String representing CameraGeneralProperties parameters
     */
    @Override
    public String toString() {
        // Only the three display-relevant fields are printed; the password never appears in the
        // string.
        StringBuilder sb = new StringBuilder();
        sb.append("CameraGeneral Details - ");
        sb.append("  isVideoMarkerOnly : ").append(this.isVideoMarkerOnly());
        sb.append("  VideoLength: ").append(this.getVideoLength());
        sb.append("  TimeRefresh: ").append(this.getTimeRefresh());
        return sb.toString();
    }

    /**
     * @return true if VideoMarker only. false otherwise.
     */
    @Override
    public boolean isVideoMarkerOnly() {
        return videoMarkerOnly;
    }

    /**
     * Used to set the VideoMarkerOnly
     *
     * @param videoMarkerOnly - true/false.
     */
    public void setVideoMarkerOnly(boolean videoMarkerOnly) {
        // The old value is captured before assignment so listeners receive the real before/after
        // pair; PropertyChangeSupport fires nothing when they are equal.
        boolean oldValue = this.videoMarkerOnly;
        this.videoMarkerOnly = videoMarkerOnly;
        this.pcs.firePropertyChange("videoMarkerOnly", oldValue, this.videoMarkerOnly);
    }

    /**
     * @return VideoLength
     */
    public int getVideoLength() {
        return videoLength;
    }

    /**
     * Used to set VideoLength
     *
     * @param videoLength
     */
    public void setVideoLength(int videoLength) {
        // No change event is fired here, unlike setVideoMarkerOnly and setTslOffset, so listeners
        // are not told about videoLength changes.
        this.videoLength = videoLength;
    }

    /**
     * @return Time Refresh of Video.
     */
    public int getTimeRefresh() {
        return timeRefresh;
    }

    /**
     * Used to set time refres of Video.
     *
     * @param timeRefresh
     */
    public void setTimeRefresh(int timeRefresh) {
        // Also fires no change event.
        this.timeRefresh = timeRefresh;
    }

    /**
     * Returns information about default configuration of a specific channel type,
     * i.e. Network, Camera, Serial...
     *
     * @return Default channel configuration
     */
    public CameraGeneralDefaultConfig getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * Node index is the package id shifted by 100, e.g. package id 3 gives node index 103.
     */
    public int getNodeIndex() {
        return getPackageId() + 100;
    }

    /**
     * Returns the timesync skip offset.
     *
     * @return tslOffset - time sync skip offset
     */
    public int getTslOffset() {
        return tslOffset;
    }

    /**
     * Sets the offset for timesync skip.
     *
     * @param offset - integer which indicates the skip
     */
    public void setTslOffset(final int offset) {
        // Fires "tslOffset" with old and new value; nothing is fired when they are equal.
        int oldValue = tslOffset;
        this.tslOffset = offset;
        this.pcs.firePropertyChange("tslOffset", oldValue, this.tslOffset);
    }

    /**
     * Used to add change listening
     *
     * @param listener
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // pcs is final and created at field initialisation, so this check is always true here.
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    /**
     * Used to remove change listener
     *
     * @param listener
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * This type has no channel mapping: the id is always -1, setters are no-ops and mapping is
     * always inactive.
     */
    public int getMappingChannelID() {
        return -1;
    }

    public void setMappingChannelID(final int id) {
    }

    public boolean isMappingActive() {
        return false;
    }

    public void setMappingActive(boolean active, boolean firePC) {
    }

    public String getMappingString() {
        return "";
    }

    /**
     * Returns the password that is used to encrypt and decrypt the data from the
     * file storage, blackbox and bigbox.
     *
     * @return Password for the configuration file
     */
    public String getPassword() {
        // put the encrypted password into the decryption routine and return
        // what we got
        return BpngClientLibInterface.BpngClientLibrary.INSTANCE.decryptData(encryptedFilePassword, 0);
    }

    /**
     * Returns the stored form as is; starts as the empty string until a password is set.
     */
    public String getEncryptedPassword() {
        return encryptedFilePassword;
    }

    /**
     * The plain password is encrypted before storing, so only the encrypted form is kept in
     * memory; listeners receive encrypted old and new values under "password".
     */
    public void setPassword(String password) {
        String oldValue = encryptedFilePassword;
        encryptedFilePassword = BpngClientLibInterface.BpngClientLibrary.INSTANCE.encryptData(password, 0);

        this.pcs.firePropertyChange("password", oldValue, encryptedFilePassword);
    }

    /**
     * Stores an already encrypted value without passing it through the library, e.g. when reading
     * a saved config; fires the same "password" event as setPassword.
     */
    public void setEncryptedPassword(String encryptedPassword) {
        String oldValue = encryptedFilePassword;
        encryptedFilePassword = encryptedPassword;

        this.pcs.firePropertyChange("password", oldValue, encryptedFilePassword);
    }

    /**
     * Both hint flags are always true, so callers may always fetch the hint texts below.
     */
    public boolean hasPasswordHint() {
        return true;
    }

    /**
     * Hint texts come from the resource bundle of this class by key; a missing key fails at lookup
     * time.
     */
    public String getPasswordHint() {
        return NbBundle.getMessage(CameraGeneralProperties.class, "CameraGeneralProperties.passwordHint.text");
    }

    public boolean hasAdditionalPasswordHint() {
        return true;
    }

    public String getAdditionalPasswordHint() {
        return NbBundle.getMessage(CameraGeneralProperties.class, "CameraGeneralProperties.additionalPasswordHint.text");
    }

    /**
     * The feature name key belongs to the panel's key namespace but is still resolved against this
     * class's bundle.
     */
    public String getFeatureName() {
        return NbBundle.getMessage(CameraGeneralProperties.class, "CameraGeneralPanel.passwordFeature.name");
    }
}
