/*
 * Holds a cascading mode and seven per-bus channel start offsets; each setter stores the new value
 * and then reports the old and new value through a PropertyChangeSupport, so listeners added with
 * addPropertyChangeListener hear about every property. clone fills one cached copy that is created
 * on the first call and reused on later ones, and getClonedProperties hands out that same copy.
 * equals and hashCode both use the mode and all seven offsets, so the two stay consistent. The
 * default config given to the constructor is only stored and returned to package code.
 */
package de.braveto.bpng.client.log.cascade;

import de.braveto.bpng.client.configmanager.api.model.Cascading;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.logging.Logger;

/**
 * Stores the properties for the cascading, as described by the
 * <code>CascadeConfiguration</code> element of the configuration schema.
 */
public class CascadeProperties extends ConfigPropertiesBase implements Cascading {

    private static final Logger log = Logger.getLogger("config.logcascade.CascadeProperties");
    /**
     * Null until clone is first called; afterwards every clone call refills and returns this one
     * object, so an earlier result changes when clone runs again.
     */
    private CascadeProperties cloneCascadeProp = null;
    private Cascading.CascadingMode cascading;
    /**
     * The int offsets start at 0 and the mode starts as null until a setter runs;
     * getCascadingAsString reports that unset mode as "off".
     */
    private int CANChannelStart;
    private int SerialChannelStart;
    private int LINChannelStart;
    private int MOSTChannelStart;
    private int CameraChannelStart;
    private int EthernetChannelStart;
    private int FlexRayChannelStart;

    /**
     * The event source is this object; firePropertyChange sends no event when the old and new
     * value are equal and non-null, so setting an offset to its current value notifies nobody.
     */
    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final CascadeDefaultConfig defaultConfig;

    /**
     * The constructor.
     *
     * @param defaultConfig the container containing the default values per variant.
     */
    public CascadeProperties(final CascadeDefaultConfig defaultConfig) {
        this.defaultConfig = defaultConfig;
    }

    /**
     * Copies the current values into a cached copy, which is created on the
     * first call, and returns that copy.
     */
    @Override
    public Object clone() {
        // The copy is built lazily, once per instance; a second clone call overwrites the first
        // copy's values instead of making a new object.
        if (cloneCascadeProp == null) {
            // The copy gets a fresh CascadeDefaultConfig rather than this instance's
            // defaultConfig, so getDefaultConfig on the copy returns a different container.
            cloneCascadeProp = new CascadeProperties(new CascadeDefaultConfig());
        }
        // The copy is filled through its setters, so any listeners registered on the copy receive
        // events for each value that differs from its previous state.
        cloneCascadeProp.setCascading(getCascading());
        cloneCascadeProp.setCANChannelStart(getCANChannelStart());
        cloneCascadeProp.setSerialChannelStart(getSerialChannelStart());
        cloneCascadeProp.setLINChannelStart(getLINChannelStart());
        cloneCascadeProp.setMOSTChannelStart(getMOSTChannelStart());
        cloneCascadeProp.setCameraChannelStart(getCameraChannelStart());
        cloneCascadeProp.setEthernetChannelStart(getEthernetChannelStart());
        cloneCascadeProp.setFlexRayChannelStart(getFlexRayChannelStart());
        return cloneCascadeProp;
    }

    /**
     * Returns the copy created by {@link #clone()}, or <code>null</code> if
     * {@link #clone()} has not been called yet.
     *
     * @return the copied cascading object.
     */
    public CascadeProperties getClonedProperties() {
        return cloneCascadeProp;
    }

    /**
     * @param obj the object to be compared with.
     * @return <code>true</code> if the objects are equal.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == null) {
            return false;
        }
        boolean isEqual = false;
        // Comparing exact classes means an instance of a subclass is never equal to a
        // CascadeProperties, even with identical values.
        if (getClass() == obj.getClass()) {
            final CascadeProperties cascadeProp = (CascadeProperties) obj;
            // The mode is compared with ==, which works because the switch in getCascadingAsString
            // shows CascadingMode is an enum with one instance per constant.
            if (cascadeProp.cascading == cascading
                    && cascadeProp.CANChannelStart == CANChannelStart
                    && cascadeProp.SerialChannelStart == SerialChannelStart
                    && cascadeProp.LINChannelStart == LINChannelStart
                    && cascadeProp.MOSTChannelStart == MOSTChannelStart
                    && cascadeProp.CameraChannelStart == CameraChannelStart
                    && cascadeProp.EthernetChannelStart == EthernetChannelStart
                    && cascadeProp.FlexRayChannelStart == FlexRayChannelStart) {
                isEqual = true;
            }
        }
        return isEqual;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public int hashCode() {
        // Each field is folded in as hash = 67 * hash + field; int overflow simply wraps, and a
        // null mode contributes 0, so the mode null and the seven offsets 0 give the same hash
        // every time.
        int hash = 7;
        hash = 67 * hash + (this.cascading != null ? this.cascading.hashCode() : 0);
        hash = 67 * hash + this.CANChannelStart;
        hash = 67 * hash + this.SerialChannelStart;
        hash = 67 * hash + this.LINChannelStart;
        hash = 67 * hash + this.MOSTChannelStart;
        hash = 67 * hash + this.CameraChannelStart;
        hash = 67 * hash + this.EthernetChannelStart;
        hash = 67 * hash + this.FlexRayChannelStart;
        return hash;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    public String toString() {
        // 140 is only the starting capacity; the builder grows if the offsets need more
        // characters.
        final StringBuilder sb = new StringBuilder(140);
        sb.append("Cascading details - ");
        sb.append(" Cascading: ").append(getCascadingAsString());
        sb.append(" CAN offset: ").append(getCANChannelStart());
        sb.append(" Serial offset: ").append(getSerialChannelStart());
        sb.append(" LIN offset: ").append(getLINChannelStart());
        sb.append(" MOST25 offset ").append(getMOSTChannelStart());
        sb.append(" Camera offset: ").append(getCameraChannelStart());
        sb.append(" Ethernet offset: ").append(getEthernetChannelStart());
        sb.append(" FlexRay offset: ").append(getFlexRayChannelStart());
        return sb.toString();
    }

    /**
     * @return {@link CascadingMode}
     */
    public CascadingMode getCascading() {
        return cascading;
    }

    /**
     * @return cascading in string representation. e.g, "master"
     */
    public String getCascadingAsString() {
        // an unset mode is reported like an unknown one
        if (cascading == null) {
            // A null mode is checked before the switch because switching on a null enum throws a
            // NullPointerException.
            return "off";
        }
        String retVal;
        switch (cascading) {
            case CASCADING_OFF:
                retVal = "off";
                break;
            case CASCADING_SLAVE:
                retVal = "slave";
                break;
            case CASCADING_MASTER:
                retVal = "master";
                break;
            // Any constant other than the three listed also falls back to "off", so the result is
            // always one of "off", "slave" or "master".
            default:
                retVal = "off";
                break;
        }
        return retVal;
    }

    public void setCascading(final CascadingMode cascading) {
        final CascadingMode oldVal = this.cascading;
        this.cascading = cascading;
        // Listeners identify this change by the name "cascading"; the names used by the other
        // setters are also fixed strings and must be matched exactly by listeners.
        pcs.firePropertyChange("cascading", oldVal, this.cascading);
    }

    public int getCANChannelStart() {
        return CANChannelStart;
    }

    public void setCANChannelStart(final int CANChannelStart) {
        final int oldVal = this.CANChannelStart;
        this.CANChannelStart = CANChannelStart;
        // The event name here begins with a lower-case c followed by "ANChannelStart", which does
        // not match the field name, so listeners must use this exact spelling.
        pcs.firePropertyChange("cANChannelStart", oldVal, this.CANChannelStart);
    }

    public int getSerialChannelStart() {
        return SerialChannelStart;
    }

    public void setSerialChannelStart(final int SerialChannelStart) {
        final int oldVal = this.SerialChannelStart;
        this.SerialChannelStart = SerialChannelStart;
        pcs.firePropertyChange("serialChannelStart", oldVal, this.SerialChannelStart);
    }

    public int getLINChannelStart() {
        return LINChannelStart;
    }

    public void setLINChannelStart(final int LINChannelStart) {
        final int oldVal = this.LINChannelStart;
        this.LINChannelStart = LINChannelStart;
        pcs.firePropertyChange("lINChannelStart", oldVal, this.LINChannelStart);
    }

    public int getMOSTChannelStart() {
        return MOSTChannelStart;
    }

    public void setMOSTChannelStart(final int MOSTChannelStart) {
        final int oldVal = this.MOSTChannelStart;
        this.MOSTChannelStart = MOSTChannelStart;
        pcs.firePropertyChange("mOSTChannelStart", oldVal, this.MOSTChannelStart);
    }

    public int getCameraChannelStart() {
        return CameraChannelStart;
    }

    public void setCameraChannelStart(final int CameraChannelStart) {
        final int oldVal = this.CameraChannelStart;
        this.CameraChannelStart = CameraChannelStart;
        pcs.firePropertyChange("cameraChannelStart", oldVal, this.CameraChannelStart);
    }

    public int getEthernetChannelStart() {
        return EthernetChannelStart;
    }

    public void setEthernetChannelStart(final int EthernetChannelStart) {
        final int oldVal = this.EthernetChannelStart;
        this.EthernetChannelStart = EthernetChannelStart;
        pcs.firePropertyChange("ethernetChannelStart", oldVal, this.EthernetChannelStart);
    }

    public int getFlexRayChannelStart() {
        return FlexRayChannelStart;
    }

    public void setFlexRayChannelStart(final int FlexRayChannelStart) {
        final int oldVal = this.FlexRayChannelStart;
        this.FlexRayChannelStart = FlexRayChannelStart;
        pcs.firePropertyChange("flexRayChannelStart", oldVal, this.FlexRayChannelStart);
    }

    /**
     * Adds the property change listener to listen to any changes of the
     * properties.
     *
     * @param listener the listener to be added.
     */
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        // One listener receives events for all eight properties and can tell them apart by the
        // property name.
        pcs.addPropertyChangeListener(listener);
    }

    /**
     * Removes the property change listener.
     *
     * @param listener the listener to be removed
     */
    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Package-private; it returns the container passed to the constructor, or a new empty one when
     * this object is the copy made by clone.
     */
    CascadeDefaultConfig getDefaultConfig() {
        return defaultConfig;
    }
}
