/*
 * Holds the settings that pick a time window around a marker: how the lower and upper bound are
 * found, the seconds before and after, and a marker text. Every change is saved to the module
 * preferences and announced to property change listeners. The prefixed constructor loads the
 * values saved under its key names. Each setter writes the new value back under the same key
 * before firing the change event, and differsFrom lets callers compare two sets of settings. The
 * no-argument constructor starts from fixed defaults without reading preferences, yet its setters
 * still write under the unprefixed keys.
 */
package de.braveto.bpng.client.downloadconversion;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.openide.util.NbPreferences;

public class MarkerSelectionProperties implements Cloneable {

    /**
     * Each instance owns its own listener list; clone() replaces it, so a copy never notifies the
     * original's listeners.
     */
    private PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    // enum for lower bounds value
    public static final String PROP_UPDATE_LOWER_BOUND = "MarkerSelectionPropertiesUpdateLower";
    // enum for upper bounds value
    public static final String PROP_UPDATE_UPPER_BOUND = "MarkerSelectionPropertiesUpdateUpper";
    // long for pre seconds value
    public static final String PROP_UPDATE_PRE_SEC = "MarkerSelectionPropertiesUpdatePreSec";
    // long for post seconds value
    public static final String PROP_UPDATE_POST_SEC = "MarkerSelectionPropertiesUpdatePostSec";
    // string for marker text
    public static final String PROP_UPDATE_MARKER_TEXT = "MarkerSelectionPropertiesUpdateMarkerText";

    public enum LowerBoundType {

        LAST_STARTUP,
        PRE_SECONDS

    }

    public enum UpperBoundType {

        NEXT_SHUTDOWN,
        POST_SECONDS,
        NEXT_MARKER,
        NEXT_TEXT_MARKER,
    }
    private LowerBoundType lowerBound;
    private UpperBoundType upperBound;
    private long preSeconds;
    private long postSeconds;
    private String markerText;
    /**
     * Preference key names. The prefixed constructor appends the prefix so several users of this
     * class keep separate saved settings, e.g. the prefix "Export" gives the key
     * "lowerBoundExport".
     */
    private String lowerBoundTypeString;
    private String upperBoundTypeString;
    private String preSecString;
    private String postSecString;
    private String markerTextString;

    public MarkerSelectionProperties() {
        lowerBoundTypeString = "lowerBound";
        upperBoundTypeString = "upperBound";
        preSecString = "preSeconds";
        postSecString = "postSeconds";
        markerTextString = "markerText";

        // Defaults: a window from 20 seconds before to 20 seconds after, with no marker text.
        lowerBound = LowerBoundType.PRE_SECONDS;
        upperBound = UpperBoundType.POST_SECONDS;
        preSeconds = 20;
        postSeconds = 20;
        markerText = "";
    }

    /**
     * For different prop str inst
     *
     * @param usingClassPrefix
     */
    public MarkerSelectionProperties(String usingClassPrefix) {
        lowerBoundTypeString = "lowerBound" + usingClassPrefix;
        upperBoundTypeString = "upperBound" + usingClassPrefix;
        preSecString = "preSeconds" + usingClassPrefix;
        postSecString = "postSeconds" + usingClassPrefix;
        markerTextString = "markerText" + usingClassPrefix;

        // The bound is stored as the enum constant's name. A missing key yields the PRE_SECONDS
        // default, and a stored name that matches no constant leaves the fallback set on the next
        // line.
        String lString = NbPreferences.forModule(MarkerSelectionProperties.class).get(lowerBoundTypeString, LowerBoundType.PRE_SECONDS.toString());
        lowerBound = LowerBoundType.PRE_SECONDS;
        for (LowerBoundType t : LowerBoundType.values()) {
            if (t.toString().equals(lString)) {
                lowerBound = t;
                break;
            }
        }
        String uString = NbPreferences.forModule(MarkerSelectionProperties.class).get(upperBoundTypeString, UpperBoundType.POST_SECONDS.toString());
        upperBound = UpperBoundType.POST_SECONDS;
        for (UpperBoundType t : UpperBoundType.values()) {
            if (t.toString().equals(uString)) {
                upperBound = t;
                break;
            }
        }
        // Both offsets default to 20 seconds when nothing has been saved.
        preSeconds = NbPreferences.forModule(MarkerSelectionProperties.class).getLong(preSecString, 20);
        postSeconds = NbPreferences.forModule(MarkerSelectionProperties.class).getLong(postSecString, 20);

        markerText = NbPreferences.forModule(MarkerSelectionProperties.class).get(markerTextString, "");
    }

    public LowerBoundType getLowerBound() {
        return lowerBound;
    }

    public void setLowerBound(LowerBoundType lowerBound) {
        LowerBoundType old = this.lowerBound;
        this.lowerBound = lowerBound;
        // Storing toString() matches the name comparison the prefixed constructor uses when it
        // reads the value back.
        NbPreferences.forModule(MarkerSelectionProperties.class).put(lowerBoundTypeString, lowerBound.toString());
        // PropertyChangeSupport skips the event when the old and new values are equal, so setting
        // the same value again saves it but notifies nobody.
        pcs.firePropertyChange(PROP_UPDATE_LOWER_BOUND, old, this.lowerBound);
    }

    public String getMarkerText() {
        return markerText;
    }

    public void setMarkerText(String markerText) {
        String old = this.markerText;
        this.markerText = markerText;
        NbPreferences.forModule(MarkerSelectionProperties.class).put(markerTextString, markerText);
        pcs.firePropertyChange(PROP_UPDATE_MARKER_TEXT, old, markerText);
    }

    public long getPostSeconds() {
        return postSeconds;
    }

    public void setPostSeconds(long postSeconds) {
        long old = this.postSeconds;
        this.postSeconds = postSeconds;
        NbPreferences.forModule(MarkerSelectionProperties.class).putLong(postSecString, postSeconds);
        // Boxing lets the long values go through the Object-based event API; equal values again
        // produce no event.
        pcs.firePropertyChange(PROP_UPDATE_POST_SEC, Long.valueOf(old), Long.valueOf(this.postSeconds));
    }

    public long getPreSeconds() {
        return preSeconds;
    }

    public void setPreSeconds(long preSeconds) {
        long old = this.preSeconds;
        this.preSeconds = preSeconds;
        NbPreferences.forModule(MarkerSelectionProperties.class).putLong(preSecString, preSeconds);
        pcs.firePropertyChange(PROP_UPDATE_PRE_SEC, Long.valueOf(old), Long.valueOf(this.preSeconds));
    }

    public UpperBoundType getUpperBound() {
        return upperBound;
    }

    public void setUpperBound(UpperBoundType upperBound) {
        UpperBoundType old = this.upperBound;
        this.upperBound = upperBound;
        NbPreferences.forModule(MarkerSelectionProperties.class).put(upperBoundTypeString, upperBound.toString());
        pcs.firePropertyChange(PROP_UPDATE_UPPER_BOUND, old, this.upperBound);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null)
        {
            pcs.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    @Override
    public Object clone()
            throws CloneNotSupportedException {
        // The shallow copy shares the key strings, so a clone saves to the same preference keys as
        // its source.
        MarkerSelectionProperties clone = (MarkerSelectionProperties) super.clone();
        // Because of Object#clone()'s behaviour of only shallow-copying the object...
        clone.pcs = new PropertyChangeSupport(clone);
        return clone;
    }

    public boolean differsFrom(MarkerSelectionProperties other) {
        // Compares only the five setting values, not the preference keys, so two instances with
        // different prefixes but equal settings do not differ.
        return ((!lowerBound.equals(other.lowerBound))
                || (!upperBound.equals(other.upperBound))
                || (preSeconds != other.preSeconds)
                || (postSeconds != other.postSeconds)
                || (!markerText.equals(other.markerText)));
    }

}
