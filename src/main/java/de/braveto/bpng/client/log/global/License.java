/*
 * Maps each feature license to the exact name it uses in XML. Matching is case-sensitive, so the
 * mixed casing of the names, such as "CCP" beside "bP2Camera", must be kept as written. convert
 * finds a license by that name, and the _jibx hooks pass XML conversion on to the munge adapter.
 * toString is not overridden, so it returns the constant name rather than the XML name.
 */
package de.braveto.bpng.client.log.global;

/**
 * This enum holds the names of the feature licenses.
 * The name must be specified in the XML File accordingly.
 * 
 */
public enum License {
    B_P2_CAMERA("bP2Camera"),
    DLT_BMW_LOG("dltBMWLog"),
    RC_MONITOR("rcMonitor"),
    TRIGGER("trigger"),
    CCP("CCP"),
    XCP("XCP"),
    WLAN("wlan"),
    GPS("gps"),
    ECL("ecl"),
    SPY_MODE("spyMode"),
    ESO_TRACE("esoTrace"),
    CLASSIFICATION("classification"),
    COMPLEX_FILTER("complexFilter"),
    FDA_COMPLEX_FILTER("fdaComplexFilter"),
    TERMINAL("terminal"),
    TERMINAL_LIGHT("terminalLight"),
    ONLINE_STREAMING("onlineStreaming"),
    WEB_APP("webApp"),
    MOST_150_STREAMING("MOST150Streaming"),
	FLEXRAY3("FlexRay3");

    public String xmlValue() {
        return value;
    }

    public static License convert(String value) {
        for (License inst : values()) {
            // Scans every constant in a loop. A name that is absent from this list, or null, comes
            // back as null, so callers must handle that result.
            if (inst.xmlValue().equals(value)) {
                return inst;
            }
        }

        return null;
    }

    private License(String value) {
        this.value = value;
    }

    private final String value;
    public static String _jibx_serialize(de.braveto.bpng.client.log.global.License object) {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_License_jibx_serialize(object);
    }

    public static de.braveto.bpng.client.log.global.License _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_License_jibx_deserialize(text);
    }
}
