/*
 * Holds the window around a marker: a lower bound type, an upper bound type, seconds before and
 * after, and a marker text. One constructor takes the values directly and stores nothing. The
 * other loads them from the module's NetBeans preferences, under keys suffixed with a prefix the
 * caller gives. Every setter updates its field and writes the value back under the same key, so a
 * later instance built with the same prefix sees the change. Setters on an instance from the value
 * constructor write to the unsuffixed keys.
 */
package de.braveto.bpng.client.downloadconversion;

import org.openide.util.NbPreferences;

public class MarkerSelectionProperties {

    /**
     * The bound types are stored in preferences by their toString() names.
     */
    public enum LowerBoundType {
        LAST_STARTUP,
        PRE_SECONDS
    }
    public enum UpperBoundType {
        NEXT_SHUTDOWN,
        POST_SECONDS,
        NEXT_MARKER,
        NEXT_TEXT_MARKER
    }

    private LowerBoundType lowerBound;
    private UpperBoundType upperBound;
    private long preSeconds;
    private long postSeconds;
    private String markerText;

    /**
     * These are preference keys; the prefix constructor appends its argument to each of them, so
     * the prefix Dl turns lowerBound into lowerBoundDl.
     */
    private String lowerBoundTypeString = "lowerBound";
    private String upperBoundTypeString = "upperBound";
    private String preSecString = "preSeconds";
    private String postSecString = "postSeconds";
    private String markerTextString = "markerText";


    /**
     * preSeconds and postSeconds arrive as int and are widened into the long fields.
     */
    public MarkerSelectionProperties(LowerBoundType lowerBound, UpperBoundType upperBound, int preSeconds, int postSeconds, String markerText) {

        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.preSeconds = preSeconds;
        this.postSeconds = postSeconds;
        this.markerText = markerText;
    }

    public MarkerSelectionProperties(String usingClassPrefix) {

        lowerBoundTypeString = lowerBoundTypeString + usingClassPrefix;
        upperBoundTypeString = upperBoundTypeString + usingClassPrefix;
        preSecString = preSecString + usingClassPrefix;
        postSecString = postSecString + usingClassPrefix;
        markerTextString = markerTextString + usingClassPrefix;

        // A missing or unknown stored name falls back to PRE_SECONDS, because the default is set
        // first and replaced only when a constant's name matches exactly.
        String lower = NbPreferences.forModule(MarkerSelectionProperties.class).get(lowerBoundTypeString, MarkerSelectionProperties.LowerBoundType.PRE_SECONDS.toString());
        lowerBound = MarkerSelectionProperties.LowerBoundType.PRE_SECONDS;
        for(MarkerSelectionProperties.LowerBoundType t: MarkerSelectionProperties.LowerBoundType.values()){
            if(t.toString().equals(lower)){
                lowerBound = t;
                break;
            }
        }
        // The upper bound uses the same lookup, with POST_SECONDS as its fallback.
        String upper = NbPreferences.forModule(MarkerSelectionProperties.class).get(upperBoundTypeString, MarkerSelectionProperties.UpperBoundType.POST_SECONDS.toString());
        upperBound = MarkerSelectionProperties.UpperBoundType.POST_SECONDS;
        for(MarkerSelectionProperties.UpperBoundType t: MarkerSelectionProperties.UpperBoundType.values()){
            if(t.toString().equals(upper)){
                upperBound = t;
                break;
            }
        }
        // When nothing is stored, both second counts default to 20 and the marker text to an empty
        // string.
        preSeconds =  NbPreferences.forModule(MarkerSelectionProperties.class).getLong(preSecString, 20L);
        postSeconds = NbPreferences.forModule(MarkerSelectionProperties.class).getLong(postSecString, 20L);
        markerText = NbPreferences.forModule(MarkerSelectionProperties.class).get(markerTextString, "");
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
        this.lowerBound = lowerBound;
        // lowerBound must not be null, because its name is stored.
        NbPreferences.forModule(MarkerSelectionProperties.class).put(lowerBoundTypeString, lowerBound.toString());
    }

    /**
     * @return the markerText
     */
    public String getMarkerText() {
        return markerText;
    }

    /**
     * @param markerText the markerText to set
     */
    public void setMarkerText(String markerText) {
        this.markerText = markerText;
        // markerText must not be null, because Preferences.put rejects null values.
        NbPreferences.forModule(MarkerSelectionProperties.class).put(markerTextString, markerText);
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
        this.postSeconds = postSeconds;
        NbPreferences.forModule(MarkerSelectionProperties.class).putLong(postSecString, postSeconds);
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
        this.preSeconds = preSeconds;
        NbPreferences.forModule(MarkerSelectionProperties.class).putLong(preSecString, preSeconds);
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
        this.upperBound = upperBound;
        NbPreferences.forModule(MarkerSelectionProperties.class).put(upperBoundTypeString, upperBound.toString());
    }

}
