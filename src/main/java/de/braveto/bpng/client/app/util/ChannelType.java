/*
 * Lists channel kinds and gives each a display label for the UI. Three of the labels come from the
 * NetBeans resource bundle and so follow the locale. getSupportedChannelTypes returns a subset of
 * the kinds, sorted by these labels.
 */
package de.braveto.bpng.client.app.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.openide.util.NbBundle;

public enum ChannelType {
    CH_UNDEFINED,
    OBSOLETE_CH_CANLS,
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
    CH_ETH_SPY,
    PSEUDO_CH_CONTAINER;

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
                // NbBundle reads this key from the package's Bundle properties and throws
                // MissingResourceException if it is absent.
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
                    case CH_ETH_SPY:
                return "Ethernet Spy";
            // CH_UNDEFINED and OBSOLETE_CH_CANLS end up here.
            default:
                return "UNKNOWN ChannelType";
        }
    }
    
    public static List<ChannelType> getSupportedChannelTypes(){
        // Twenty kinds are added; CH_UNDEFINED, OBSOLETE_CH_CANLS, CH_MOST25_SYNC, CH_DIAG and
        // PSEUDO_CH_CONTAINER are left out.
        List<ChannelType> supprotedChannelTypes = new ArrayList<>();
        supprotedChannelTypes.add(CH_CAN);
        supprotedChannelTypes.add(CH_SERIAL);
        supprotedChannelTypes.add(CH_LIN);
        supprotedChannelTypes.add(CH_ETHERNET);
        supprotedChannelTypes.add(CH_FLEXRAY);
        supprotedChannelTypes.add(CH_MOST25_CTRL);
        supprotedChannelTypes.add(CH_MOST25_MDP);
        supprotedChannelTypes.add(CH_ANALOG_IN);
        supprotedChannelTypes.add(CH_MOST150_CTRL);
        supprotedChannelTypes.add(CH_MOST150_MDP);
        supprotedChannelTypes.add(CH_MOST150_MEP);
        supprotedChannelTypes.add(CH_MOST150_STREAM);
        supprotedChannelTypes.add(CH_DIGITAL_IN);
        supprotedChannelTypes.add(CH_CAMERA);
        supprotedChannelTypes.add(CH_GPS);
        supprotedChannelTypes.add(CH_CCPXCP);
        supprotedChannelTypes.add(CH_ECL);
        supprotedChannelTypes.add(CH_COMPLEXFILTER);
        supprotedChannelTypes.add(CH_TTY);
        supprotedChannelTypes.add(CH_ETH_SPY);
        
        // Sorts by label with case-sensitive String.compareTo, so uppercase letters come before
        // lowercase and the localized labels move with the locale; a new list is built on each
        // call.
        Collections.sort(supprotedChannelTypes, (ChannelType o1, ChannelType o2) -> o1.toString().compareTo(o2.toString()));
        return supprotedChannelTypes;
    }
}
