/*
 * Lists the network interfaces a logger setting can use and maps each XML name to a localized name
 * read from the package's Bundle resource. Besides lookup by XML name, it decides whether two
 * interfaces count as the same when eth0 and eth1 are bridged, and it lists the wired interfaces
 * and the interface pairs.
 */
package de.braveto.bpng.client.configmanager.api.model;

import java.util.ResourceBundle;

public enum EthernetInterface {

    ETH0("eth0", "EthernetInterface.eth0.name"),
    ETH1("eth1", "EthernetInterface.eth1.name"),
    WLAN0("wlan0", "EthernetInterface.wlan0.name");
    /**
     * This is an instance field, so each constant loads
     * de/braveto/bpng/client/configmanager/api/model/Bundle before its constructor body runs; a
     * missing key makes getString throw MissingResourceException, and the enum then fails to
     * initialize.
     */
    private final ResourceBundle BUNDLE = ResourceBundle.getBundle(
    LoggerIPSetting.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
    private final String xmlName;
    private final String localizedName;

    private EthernetInterface(String xmlName, String bundleID) {
        this.xmlName = xmlName;
        this.localizedName = BUNDLE.getString(bundleID);
    }

    public static EthernetInterface findFromXmlName(String nameToFind) {
        for (EthernetInterface value : values()) {
            if (value.xmlName.equals(nameToFind)) {
                return value;
            }
        }
        return null;
    }

    public String getXmlName() {
        return xmlName;
    }

    @Override
    public String toString() {
        return localizedName;
    }

    public static EthernetInterface[] getWiredInterfaces() {
        return new EthernetInterface[] {ETH0, ETH1};
    }

    private boolean isEth0Eth1(EthernetInterface ethInterface) {
        return ETH0.equals(ethInterface)
        || ETH1.equals(ethInterface);
    }

    /**
     * With bridging, ETH0.isSameInterface(ETH1, true) is true, while without bridging the two
     * differ; WLAN0 matches only itself.
     */
    public boolean isSameInterface(EthernetInterface ethInterface, boolean isEth0Eth1Bridged) {
        if (isEth0Eth1Bridged && isEth0Eth1(this) && isEth0Eth1(ethInterface)) {
            return true;
        } else {
            return this.equals(ethInterface);
        }
    }

    /**
     * Returns a new array on each call, holding each unordered pair of distinct interfaces once.
     */
    public static EthInterfaceCombi[] getAllCombinations() {
        return new EthInterfaceCombi[] {
            new EthInterfaceCombi(ETH0, ETH1),
            new EthInterfaceCombi(ETH0, WLAN0),
            new EthInterfaceCombi(ETH1, WLAN0)};
    }
}
