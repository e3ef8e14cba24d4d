/*
 * Defines the serial protocols, each with an XML name and a display name. Only DLT has two
 * different strings: it is shown as "DLT" but written to XML under a longer name. convert resolves
 * XML names, toString shows display names, and the _jibx hooks pass XML conversion on to the munge
 * adapter.
 */
package de.braveto.bpng.client.log.global;

/**
 * defines allowed serial protocols.
 *
 */
public enum SerialProtocolType {
    NONE ("none"),
    GN_LOG("GNLogger"),
    TRACE_CLIENT("TraceClient"),
    DLT("DLT BMW", "DLT");

    public String xmlValue() {
        return xmlName;
    }

    public static SerialProtocolType convert(String xmlName) {
        SerialProtocolType [] vals = SerialProtocolType.values();
        for (SerialProtocolType protocol : vals) {
            // Reads the XML name field directly, so the display text "DLT" returns null, and only
            // the longer XML name resolves to DLT.
            if (protocol.xmlName.equals(xmlName)) {
                return protocol;
            }
        }
      return null;
    }

    @Override
  public String toString() {
        return displayName;
    }

    private SerialProtocolType(String xmlName) {
        // The single-argument form uses the XML name as the display name as well.
        this(xmlName, xmlName);
    }

    private SerialProtocolType(String xmlName, String displayName) {
        this.xmlName = xmlName;
        this.displayName = displayName;
    }

    private String displayName;
    private final String xmlName;
    public static String _jibx_serialize(de.braveto.bpng.client.log.global.SerialProtocolType object) {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_SerialProtocolType_jibx_serialize(object);
    }

    public static de.braveto.bpng.client.log.global.SerialProtocolType _jibx_deserialize(String text) throws org.jibx.runtime.JiBXException {
            return de.braveto.bpng.client.log.global.filter.JiBX_bindingEthernetFilter_v01MungeAdapter._de_braveto_bpng_client_log_global_SerialProtocolType_jibx_deserialize(text);
    }
}
