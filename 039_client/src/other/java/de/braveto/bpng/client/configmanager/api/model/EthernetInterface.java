package de.braveto.bpng.client.configmanager.api.model;

import java.util.ResourceBundle;

/**
 * Represents the Ethernet Interface device usages and defines
 * the usable interfaces e.g. eth0, eth1, etc.
 */
public enum EthernetInterface {
    /** First Eth Interface */
    ETH0("eth0", "EthernetInterface.eth0.name"),
    /** Second Eth Interface */
    ETH1("eth1", "EthernetInterface.eth1.name"),
    /** WLAN */
    WLAN0("wlan0", "EthernetInterface.wlan0.name");

    /**
     * Instance field, so each constant loads the bundle during its own construction; it must stay
     * declared before the constructor uses it, and a missing bundle or key fails enum class
     * initialisation.
     */
    private final ResourceBundle BUNDLE = ResourceBundle.getBundle(LoggerIPSetting.class.getPackage().getName()
            .replace(".", "/").concat("/Bundle"));
    /** String used in XML configuration */
    private final String xmlName;
    /** String used in GUI e.g. for tooltip */
    private final String localizedName;

    /**
     * Constructor
     * 
     * @param xmlName
     *            Corresponding name in XML configuration file
     * @param bundleID
     *            ID for Localized name
     */
    private EthernetInterface(String xmlName, String bundleID) {
        this.xmlName = xmlName;
        // A missing key throws MissingResourceException, which would make the whole enum unusable.
        this.localizedName = BUNDLE.getString(bundleID);
    }

    /**
     * @param nameToFind
     *            String to find corresponding EthernetInt.
     * @return Ethernet Interface or null, if not found
     */
    public static EthernetInterface findFromXmlName(String nameToFind) {
        for (EthernetInterface value : EthernetInterface.values()) {
            // Exact, case-sensitive match, so "ETH0" does not find ETH0; a null argument returns
            // null because equals(null) is false.
            if (value.xmlName.equals(nameToFind)) {
                return value;
            }
        }
        return null;
    }

    /**
     * @return the xml name.
     */
    public String getXmlName() {
        return xmlName;
    }

    /**
     * gives the human readable name of the specified ethernet interface
     * 
     * @return name
     */
    @Override
    public String toString() {
        return localizedName;
    }

    /**
     * @return Eth0 and Eth1 for combination
     */
    public static EthernetInterface[] getWiredInterfaces() {
        // A new array on each call, so callers may change it without affecting later calls.
        return new EthernetInterface[] { ETH0, ETH1 };
    }

    /**
     * @return All 3 combinations of {@link EthernetInterface}s
     */
    public static EthInterfaceCombi[] getAllCombinations() {
        // Unordered pairs of the three interfaces: 3 choose 2 gives 3 combinations, each interface
        // appearing in two.
        return new EthInterfaceCombi[] { new EthInterfaceCombi(ETH0, ETH1), new EthInterfaceCombi(ETH0, WLAN0),
                new EthInterfaceCombi(ETH1, WLAN0) };
    }
}
