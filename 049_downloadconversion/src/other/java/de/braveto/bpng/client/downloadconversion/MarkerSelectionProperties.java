/*
 * Holds the settings for a marker selection: a lower and an upper bound kind, a count of seconds
 * before and after, and a marker text. Each setter first stores the new value in the module's
 * NetBeans preferences and then fires a property change event, so registered listeners are told
 * and a later prefix-built instance reads the value back. The prefix constructor loads the stored
 * values under keys ending in that prefix, so different callers keep separate settings; the no-arg
 * constructor uses fixed defaults and the bare keys. Cloning gives the copy its own listener list.
 */
package de.braveto.bpng.client.downloadconversion;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.openide.util.NbPreferences;

public class MarkerSelectionProperties implements Cloneable {

    /**
     * Created with the object, so the null check in addPropertyChangeListener never fails in the
     * shown code; clone swaps in a fresh one.
     */
    private PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * Event names passed to firePropertyChange, one per setter; listeners tell the changes apart
     * by comparing the event's property name with these constants.
     */
    public static final String PROP_UPDATE_LOWER_BOUND = "MarkerSelectionPropertiesUpdateLower";
    public static final String PROP_UPDATE_UPPER_BOUND = "MarkerSelectionPropertiesUpdateUpper";
    public static final String PROP_UPDATE_PRE_SEC = "MarkerSelectionPropertiesUpdatePreSec";
    public static final String PROP_UPDATE_POST_SEC = "MarkerSelectionPropertiesUpdatePostSec";
    public static final String PROP_UPDATE_MARKER_TEXT = "MarkerSelectionPropertiesUpdateMarkerText";

    //<editor-fold defaultstate="collapsed" desc="LowerBoundType, UpperBoundType Definition and variables.">
    public enum LowerBoundType {

        LAST_STARTUP, PRE_SECONDS
    }

    public enum UpperBoundType {

        NEXT_SHUTDOWN, POST_SECONDS, NEXT_MARKER, NEXT_TEXT_MARKER
    }

    //</editor-fold>
    private LowerBoundType lowerBound;
    private UpperBoundType upperBound;

    private long preSeconds;
    private long postSeconds;
    private String markerText;

    // Preference strings to remember dialog inputs
    private String lowerBoundTypeString = "lowerBound";
    /**
     * Preference keys, which the prefix constructor extends; an instance built without a prefix
     * keeps these bare keys, so its setters write to the keys shared by all unprefixed instances.
     */
    private String upperBoundTypeString = "upperBound";
    private String preSecString = "preSeconds";
    private String postSecString = "postSeconds";
    private String markerTextString = "markerText";

    /**
     * Reads no preferences: it starts from PRE_SECONDS, POST_SECONDS, 20 seconds each way and
     * empty text.
     */
    public MarkerSelectionProperties() {
        this.lowerBound = LowerBoundType.PRE_SECONDS;
        this.upperBound = UpperBoundType.POST_SECONDS;
        this.preSeconds = 20;
        this.postSeconds = 20;
        this.markerText = "";
    }

    /**
     * With the prefix "Export", for example, the keys become "lowerBoundExport",
     * "upperBoundExport", "preSecondsExport" and so on.
     */
    public MarkerSelectionProperties(String usingClassPrefix) {
        this.lowerBoundTypeString = "lowerBound" + usingClassPrefix;
        this.upperBoundTypeString = "upperBound" + usingClassPrefix;
        this.preSecString = "preSeconds" + usingClassPrefix;
        this.postSecString = "postSeconds" + usingClassPrefix;
        this.markerTextString = "markerText" + usingClassPrefix;

        // The stored string is matched against each constant's toString; a missing key yields
        // "PRE_SECONDS", and a value matching no constant leaves the default set on the next line.
        String lower = NbPreferences.forModule(MarkerSelectionProperties.class).get(lowerBoundTypeString, LowerBoundType.PRE_SECONDS.toString());
        this.lowerBound = LowerBoundType.PRE_SECONDS;
        for (LowerBoundType t : LowerBoundType.values()) {
            if (t.toString().equals(lower)) {
                this.lowerBound = t;
                break;
            }
        }
        String upper = NbPreferences.forModule(MarkerSelectionProperties.class).get(upperBoundTypeString, UpperBoundType.POST_SECONDS.toString());
        this.upperBound = UpperBoundType.POST_SECONDS;
        for (UpperBoundType t : UpperBoundType.values()) {
            if (t.toString().equals(upper)) {
                this.upperBound = t;
                break;
            }
        }

        // Preferences.getLong returns 20 both when the key is absent and when the stored text is
        // not a valid long.
        this.preSeconds = NbPreferences.forModule(MarkerSelectionProperties.class).getLong(preSecString, 20);
        this.postSeconds = NbPreferences.forModule(MarkerSelectionProperties.class).getLong(postSecString, 20);
        this.markerText = NbPreferences.forModule(MarkerSelectionProperties.class).get(markerTextString, "");
    }

    /**
     * @return the lowerBound
     */
    public LowerBoundType getLowerBound() {
        return lowerBound;
    }

    /**
     * @param lowerBound the lowerBound to set
     */
    public void setLowerBound(LowerBoundType lowerBound) {
        // The old value is captured first so the event carries it; PropertyChangeSupport sends
        // nothing when the old and new values are equal and non-null. The argument must not be
        // null, since toString on it is called after the field is set.
        LowerBoundType old = this.lowerBound;
        this.lowerBound = lowerBound;
        NbPreferences.forModule(MarkerSelectionProperties.class).put(lowerBoundTypeString, lowerBound.toString());
        this.pcs.firePropertyChange(PROP_UPDATE_LOWER_BOUND, old, this.lowerBound);
    }

    /**
     * @return the markerText
     */
    public String getMarkerText() {
        return markerText;
    }

    public void setMarkerText(String markerText) {
        String old = this.markerText;
        this.markerText = markerText;
        // Preferences.put rejects a null value with a NullPointerException, so the marker text
        // must not be null here.
        NbPreferences.forModule(MarkerSelectionProperties.class).put(markerTextString, markerText);
        this.pcs.firePropertyChange(PROP_UPDATE_MARKER_TEXT, old, markerText);
    }

    /**
     * @return the postSeconds
     */
    public long getPostSeconds() {
        return postSeconds;
    }

    /**
     * @param postSeconds the postSeconds to set
     */
    public void setPostSeconds(long postSeconds) {
        long old = this.postSeconds;
        this.postSeconds = postSeconds;
        NbPreferences.forModule(MarkerSelectionProperties.class).putLong(postSecString, postSeconds);
        this.pcs.firePropertyChange(PROP_UPDATE_POST_SEC, old, this.postSeconds);
    }

    /**
     * @return the preSeconds
     */
    public long getPreSeconds() {
        return preSeconds;
    }

    /**
     * @param preSeconds the preSeconds to set
     */
    public void setPreSeconds(long preSeconds) {
        long old = this.preSeconds;
        this.preSeconds = preSeconds;
        NbPreferences.forModule(MarkerSelectionProperties.class).putLong(preSecString, preSeconds);
        this.pcs.firePropertyChange(PROP_UPDATE_PRE_SEC, old, this.preSeconds);
    }

    /**
     * @return the upperBound
     */
    public UpperBoundType getUpperBound() {
        return upperBound;
    }

    /**
     * @param upperBound the upperBound to set
     */
    public void setUpperBound(UpperBoundType upperBound) {
        UpperBoundType old = this.upperBound;
        this.upperBound = upperBound;
        NbPreferences.forModule(MarkerSelectionProperties.class).put(upperBoundTypeString, upperBound.toString());
        this.pcs.firePropertyChange(PROP_UPDATE_UPPER_BOUND, old, this.upperBound);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (this.pcs != null) {
            this.pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.pcs.removePropertyChangeListener(listener);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, including the pcs reference; replacing it stops
        // listeners on the original from getting the clone's events and vice versa.
        MarkerSelectionProperties clone = (MarkerSelectionProperties) super.clone();
        clone.pcs = new PropertyChangeSupport(clone);
        return clone;
    }
}
