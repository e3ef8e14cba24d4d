/*
 * Lists the supported CAN identifier formats, each with its XML name and its largest allowed ID.
 * It also maps XML text to constants and routes JiBX serialization through a generated adapter.
 */
package de.braveto.bpng.client.dbsignal.can;

import de.braveto.bpng.client.dbsignal.xml.model.JiBX_binding_v01MungeAdapter;

import org.jibx.runtime.JiBXException;

/**
 * CAN types which are supported by APP DB GUI.
 */
public enum CanType {

    /**
     * 0x07FF is the largest 11-bit ID; 0x1FFFFFFF is the largest 29-bit extended ID.
     */
    STANDARD("standard", 0x07FF),
    EXTENDED("extended", 0x1FFFFFFF);

    private final String value;
    private final int maxId;

    CanType(final String value, final int maxId) {
        this.value = value;
        this.maxId = maxId;
    }

    public String xmlValue() {
        return value;
    }

    public int getMaxId() {
        return maxId;
    }

    /**
     * Linear search over the constants; unknown text, or null, yields null rather than an
     * exception.
     */
    public static CanType convert(final String value) {
        CanType result = null;
        for (final CanType inst : CanType.values()) {
            if (inst.xmlValue().equals(value)) {
                result = inst;
                break;
            }
        }

        return result;
    }

    /**
     * JiBX calls these hooks; both delegate to the binding adapter.
     */
    public static String _jibx_serialize(final CanType arg1) {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_can_CanType_jibx_serialize(arg1);
    }

    public static CanType _jibx_deserialize(final String arg1) throws JiBXException {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_can_CanType_jibx_deserialize(arg1);
    }
}
