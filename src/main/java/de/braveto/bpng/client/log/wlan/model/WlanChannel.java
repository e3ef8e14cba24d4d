/*
 * Lists the selectable WLAN channels, each with its XML text and a group from WLANChannelType;
 * channels 12, 13 and 52 upward are in the DEPRECATED group. convert maps XML text back to a
 * constant, getTypeList filters the channels by group, and the JiBX hooks hand conversion to
 * JiBX_bindingMungeAdapter. Unlike WlanAuthMode, toString returns the XML text itself.
 */
package de.braveto.bpng.client.log.wlan.model;

import de.braveto.bpng.client.log.extmemdevice.JiBX_bindingMungeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.JiBXException;

public enum WlanChannel {

    _1("1", WLANChannelType.B_G_N),
    _2("2", WLANChannelType.B_G_N),
    _3("3", WLANChannelType.B_G_N),
    _4("4", WLANChannelType.B_G_N),
    _5("5", WLANChannelType.B_G_N),
    _6("6", WLANChannelType.B_G_N),
    _7("7", WLANChannelType.B_G_N),
    _8("8", WLANChannelType.B_G_N),    
    _9("9", WLANChannelType.B_G_N),    
    _10("10", WLANChannelType.B_G_N),
    _11("11", WLANChannelType.B_G_N),
    @Deprecated
    _12("12", WLANChannelType.DEPRECATED),
    @Deprecated
    _13("13", WLANChannelType.DEPRECATED),    
    _36("36", WLANChannelType.A_N_AC_5),
    _44("44", WLANChannelType.A_N_AC_5),
    @Deprecated
    _52("52", WLANChannelType.DEPRECATED),
    @Deprecated
    _60("60", WLANChannelType.DEPRECATED),
    @Deprecated
    _100("100", WLANChannelType.DEPRECATED),
    @Deprecated
    _108("108", WLANChannelType.DEPRECATED),
    @Deprecated
    _116("116", WLANChannelType.DEPRECATED),
    @Deprecated
    _124("124", WLANChannelType.DEPRECATED),
    @Deprecated
    _132("132", WLANChannelType.DEPRECATED),
    @Deprecated
    _140("140", WLANChannelType.DEPRECATED);
    
   
    private final String value;
    private final WLANChannelType type;

    WlanChannel(String v, WLANChannelType wlanType) {
        value = v;
        type = wlanType;
    }

    public String xmlValue() {
        return this.value;
    }

    /**
     * Exact string match, so "06", " 6", null and unlisted numbers such as "14" all return null.
     */
    public static WlanChannel convert(String v) {
        for (WlanChannel inst : WlanChannel.values()) {
            if (inst.xmlValue().equals(v)) {
                return inst;
            }
        }
        return null;
    }
    
    @Override
    public String toString() {
        return xmlValue();
    }
    
    /**
     * Both checks are false for DEPRECATED channels, so a channel such as _12 belongs to neither
     * group.
     */
    public boolean isB_G_N(){
        return type.equals(WLANChannelType.B_G_N);
    }
    
    public boolean isA_N_AC_5(){
        return type.equals(WLANChannelType.A_N_AC_5);
    }

    /**
     * Keeps declaration order and builds a new array on each call. B_G_N yields the 11 channels 1
     * to 11, A_N_AC_5 yields 36 and 44, and DEPRECATED yields the other 10.
     */
    public static WlanChannel[] getTypeList(WLANChannelType type){
        List<WlanChannel> list = new ArrayList<>();
        for (WlanChannel channel : WlanChannel.values()){
            if (channel.type.equals(type)){
                list.add(channel);
            }
        }
        return list.toArray(new WlanChannel[list.size()]);
    }    

    // Serialization hooks called by the JiBX binding
    public static String _jibx_serialize(WlanChannel channel) {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_wlan_model_WlanChannel_jibx_serialize(channel);
    }

    public static WlanChannel _jibx_deserialize(String text) throws JiBXException {
        return JiBX_bindingMungeAdapter._de_braveto_bpng_client_log_wlan_model_WlanChannel_jibx_deserialize(text);
    }
}
