/*
 * Pairs each feature constant with the exact string that stands for it in XML. The constructor
 * stores that string, xmlValue returns it, and convert maps a string back to its constant. The two
 * _jibx_ methods hand both directions of the conversion to JiBX_binding_v01MungeAdapter.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

import org.jibx.runtime.JiBXException;

/**
 * Licensed features with their XML values, serialized by the JiBX binding.
 */
public enum License
{
    B_P2_CAMERA( "bP2Camera" ),
    DLT_BMW_LOG( "dltBMWLog" ),
    RC_MONITOR( "rcMonitor" ),
    TRIGGER( "trigger" ),
    CCP( "CCP" ),
    XCP( "XCP" ),
    WLAN( "wlan" ),
    GPS( "gps" ),
    ECL( "ecl" ),
    SPY_MODE( "spyMode" ),
    ESO_TRACE( "esoTrace" ),
    CLASSIFICATION( "classification" ),
    COMPLEX_FILTER( "complexFilter" ),
    FDA_COMPLEX_FILTER( "fdaComplexFilter" ),
    TERMINAL( "terminal" ),
    TERMINAL_LIGHT( "terminalLight" ),
    ONLINE_STREAMING( "onlineStreaming" ),
    WEB_APP( "webApp" ),
    MOST_150_STREAMING( "MOST150Streaming" ),
    FLEXRAY3( "FlexRay3" );

    private final String value;

    License( final String value )
    {
        this.value = value;
    }

    public String xmlValue()
    {
        return this.value;
    }

    /**
     * Scans values() and compares with equals, so matching is case-sensitive: "ccp" does not match
     * CCP. An unknown or null string returns null, not an exception.
     */
    public static License convert( final String value )
    {
        for (final License inst : License.values())
        {
            if (inst.xmlValue()
                    .equals( value ))
            {
                return inst;
            }
        }
        return null;
    }

    public static String _jibx_serialize( final License value )
    {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_xml_model_License_jibx_serialize(
                value );
    }

    /**
     * Unlike convert, this path declares JiBXException, which callers must handle.
     */
    public static License _jibx_deserialize( final String value ) throws JiBXException
    {
        return JiBX_binding_v01MungeAdapter._de_braveto_bpng_client_dbsignal_xml_model_License_jibx_deserialize(
                value );
    }
}
