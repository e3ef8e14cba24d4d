/*
 * Lists the kinds of recording channels and gives each a display label. toString maps most
 * constants to fixed text. The labels for serial, camera and complex filter channels come from the
 * NetBeans localized bundle, so those three depend on the Bundle next to this enum.
 */
package de.braveto.bpng.client.app.util;

import org.openide.util.NbBundle;

public enum ChannelType {

    CH_UNDEFINED,
    OBSOLETE_CH_CANLS,  ///< obsolete channel type
    CH_CAN,
    CH_LIN,
    CH_SERIAL,
    CH_ETHERNET,
    CH_FLEXRAY,
    CH_MOST25_CTRL,
    CH_MOST25_MDP,
    CH_MOST25_SYNC,
    CH_MOST150_CTRL,
    CH_MOST150_MDP,
    CH_MOST150_MEP,
    CH_MOST150_STREAM,
    CH_ANALOG_IN,
    CH_DIGITAL_IN,
    CH_CAMERA,
    CH_CCPXCP,
    CH_DIAG,
    CH_GPS,
    CH_ECL,
    CH_COMPLEXFILTER,
    CH_TTY,
    PSEUDO_CH_CONTAINER; ///< this is not a real channel but a part of a message container

    /**
     * CH_UNDEFINED and OBSOLETE_CH_CANLS have no case of their own and fall to the default text,
     * as would any constant added later without a case. CH_TTY displays as "USB", so a label need
     * not match its constant name.
     */
    @Override
    public String toString() {
        switch (this) {
            case CH_ANALOG_IN:
                return "Analog-in";
            case CH_CAN:
                return "CAN";
            case CH_LIN:
                return "LIN";
            case CH_SERIAL:
                // NbBundle.getMessage looks up the key in the Bundle of this enum's package and
                // throws if the key is absent.
                return NbBundle.getMessage(ChannelType.class, "ChannelType.Serial.text");
            case CH_ETHERNET:
                return "Ethernet";
            case CH_FLEXRAY:
                return "FlexRay";
            case CH_MOST25_CTRL:
                return "MOST25 CTRL";
            case CH_MOST25_MDP:
                return "MOST25 MDP";
            case CH_MOST25_SYNC:
                return "MOST25 SYNC";                
            case CH_MOST150_CTRL:
                return "MOST150 CTRL";
            case CH_MOST150_MDP:
                return "MOST150 MDP";
            case CH_MOST150_MEP:
                return "MOST150 MEP";
            case CH_MOST150_STREAM:
                return "MOST150 STREAM";
            case CH_DIGITAL_IN:
                return "Digital-in";    
            case CH_CAMERA:
                return NbBundle.getMessage(ChannelType.class, "ChannelType.Camera.text");
            case CH_CCPXCP:
                return "CCP_XCP";
            case CH_DIAG:
                return "DIAG";
            case CH_GPS:
                return "GPS";
            case CH_ECL:
                return "ECL";
            case CH_COMPLEXFILTER:
                return NbBundle.getMessage(ChannelType.class, "ChannelType.complexFilter.text");
            case CH_TTY:
                return "USB";
            case PSEUDO_CH_CONTAINER:
                return "CONTAINER";
            default:
                return "UNKNOWN ChannelType";
        }
    }
}
