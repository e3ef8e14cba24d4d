package de.braveto.bpng.client.log.global;

import de.braveto.bpng.client.app.products.BravetoProduct;
import de.braveto.bpng.client.app.util.ConfigVariant;

import org.openide.util.NbBundle;

/**
 * Network interfaces of the logger with their XML name and a localized display name.
 */
public enum EthernetInterface {
    /**
     * Display names are read once, at class initialization. getWiredInterfaces never offers WLAN0.
     */
    ETH0("eth0", NbBundle.getMessage(EthernetInterface.class, "EthernetInterface.eth0.name")),
    ETH1("eth1", NbBundle.getMessage(EthernetInterface.class, "EthernetInterface.eth1.name")),
    WLAN0("wlan0", NbBundle.getMessage(EthernetInterface.class, "EthernetInterface.wlan0.name"));

    private final String xmlName;
    private final String localizedName;

    private EthernetInterface(String xmlName, String localizedName) {
        this.xmlName = xmlName;
        this.localizedName = localizedName;
    }

    /**
     * Exact, case-sensitive match; null or an unknown name gives null.
     */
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

    /**
     * This is the localized name, and the configuration stores getXmlName().
     */
    @Override
    public String toString() {
        return localizedName;
    }

    /**
     * The wired interfaces a channel of the given config variant can use: ETH0, and ETH1 where
     * the back ports are offered. A new array on every call.
     */
    public static EthernetInterface[] getWiredInterfaces(ConfigVariant configVariant, boolean withBackPorts) {
        // ETH0 is always present and always first.
        return withBackPorts ? new EthernetInterface[]{ETH0, ETH1} : new EthernetInterface[]{ETH0};
    }

    /**
     * With bridging, ETH0 and ETH1 count as the same interface; ETH0 and WLAN0 never do.
     */
    public boolean isSameInterface(EthernetInterface ethInterface, boolean isEth0Eth1Bridged) {
        // The result is symmetric in both arguments. A null argument gives false, because neither
        // check matches null.
        if (isEth0Eth1Bridged && isEth0Eth1(this) && isEth0Eth1(ethInterface)) {
            return true;
        }
        return this.equals(ethInterface);
    }

    /**
     * Tooltip naming the ports where protocol logging is available when ETH0 and ETH1 are not
     * bridged: the product's front ports on ETH0, the given sending sockets otherwise.
     *
     * @param availableSockets comma-separated labels of the active sending sockets
     * @param product the logger product
     */
    public String createProtocolLoggingAvailableText(String availableSockets, BravetoProduct product) {
        // product is read only for ETH0, where it must not be null. For ETH1 and WLAN0 it is not
        // dereferenced.
        return NbBundle.getMessage(EthernetInterface.class, "EthernetInterface.protocolLoggingAvailable.text",
                ETH0.equals(this) ? product.getTSLPortNames() : availableSockets);
    }

    private static boolean isEth0Eth1(EthernetInterface ethInterface) {
        // This is null-safe, because the constant is the receiver of equals.
        return ETH0.equals(ethInterface) || ETH1.equals(ethInterface);
    }
}
