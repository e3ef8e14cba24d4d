package de.braveto.bpng.client.configmanager.busspec;

import java.util.Locale;

/**
 * Bus list entry for MSB configuration
 * 
 */
public interface BusSpecDefinition extends Comparable<BusSpecDefinition> {
    /**
     * toString gives the short display label, for example "CAN" for SIG_CAN. Callers that print a
     * type show this label and not the constant name.
     */
    public enum SIGNAL_TYPE {

        /**
         * Controller Area Network bus with defined signal set
         */
        SIG_CAN {        
            @Override
            public String toString() { return "CAN"; }
        },
        
        /**
         * Local Interconnect Network bus with defined signal set
         */
        SIG_LIN {
            @Override
            public String toString() { return "LIN"; }
        },
        
        /**
         * Generic serial bus with defined signal set
         */
        SIG_SERIAL {
            @Override
            public String toString() { return "Serial"; }
        },
        
        /**
         * IEEE 802.3 Ethernet bus with defined signal set (this does not cover IP bus setups)
         */
        SIG_ETHERNET {
            @Override
            public String toString() { return "Ethernet"; }
        },
        
        /**
         * FlexRay bus with defined signal set
         */
        SIG_FLEXRAY {
            @Override
            public String toString() { return "FlexRay"; }
        },
        
        /**
         * Media Oriented Systems Transport bus with defined signal set
         */
        SIG_MOST {
            @Override
            public String toString() { return "MOST"; }
        },
        
        /**
         * Analog signal input on Digital Sensor Interface
         */
        SIG_ANALOG {
            @Override
            public String toString() { return "Analog"; }
        },
        
        /**
         * Digital signal input on Digital Sensor Interface
         */
        SIG_DIGITAL {
            @Override
            public String toString() { return "Digital"; }
        },

        /**
         * Ethernet bus watched by the spy, without a protocol of its own
         */
        SIG_ETHERNET_SPY {
            @Override
            public String toString() { return "EthernetSpy"; }
        }
    }
    
    /**
     * Sets the container ID
     *
     * @param containerID container ID
     */
    public void setContainerID(long containerID);

    /**
     * Gets the container ID
     *
     * @return container ID
     */
    public long getContainerID();

    /**
     * Sets the German name
     *
     * @param nameDE name
     */
    public void setNameDE(String nameDE);

    /**
     * Gets the German name
     *
     * @return name
     */
    public String getNameDE();

    /**
     * Sets the English name
     *
     * @param nameEN name
     */
    public void setNameEN(String nameEN);

    /**
     * Gets the English name
     *
     * @return name
     */
    public String getNameEN();

    /**
     * Sets the short name
     *
     * @param shortcutName short name
     */
    public void setShortcutName(String shortcutName);

    /**
     * Gets the shortcut name
     *
     * @return shortcut name
     */
    public String getShortcutName();

    /**
     * Gets the signal type
     *
     * @return signal type
     */
    public SIGNAL_TYPE getSignalType();

    /**
     * The name shown for the default locale: English for "en", German otherwise.
     */
    public default String getName() {
        return Locale.getDefault().getLanguage().equals("en") ? getNameEN() : getNameDE();
    }

    /**
     * Sets the version
     *
     * @param version Version
     */
    public void setVersion(String version);

    /**
     * Gets the version
     *
     * @return version
     */
    public String getVersion();

    /**
     * Sets the type
     *
     * @param type type
     */
    public void setType(String type);

    /**
     * Gets the type
     *
     * @return type
     */
    public String getType();
}
