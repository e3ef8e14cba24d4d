/*
 * Holds the mini-PHY Ethernet socket configuration as a config root that JiBX reads and writes
 * through the binding named in JiBX_bindingList. It hands out one SocketMini per channel ID,
 * creating each socket on first request. Sockets sit in a TreeSet ordered by SocketMini.compareTo
 * on channel ID. The socket type range must be set before getSocketForChannelID creates a socket,
 * because creation reads its BroadR-Reach switchability; setSocketTypeRange also pushes that flag
 * onto every socket already held.
 */
package de.braveto.bpng.client.log.ethernet.ports.spy.model.mini;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;
import de.braveto.bpng.client.configmanager.api.interfaces.SocketTypeRangeInterface;

import java.util.Set;
import java.util.TreeSet;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

/**
 * Model class for Ethernet mini phy configuration.
 * 
 */
public class EthernetMiniPhyConfiguration implements ConfigRoot, IUnmarshallable, IMarshallable {

    private String backupArchive = "";
    private int packageId = -1;
    /**
     * TreeSet equality comes from compareTo, so a second socket with an existing channel ID is not
     * added.
     */
    private Set<SocketMini> sockets = new TreeSet<SocketMini>();
    private ConfigVariant configVariant;
    /**
     * Null until setSocketTypeRange runs, yet getSocketForChannelID dereferences it whenever it
     * must create a socket.
     */
    private SocketTypeRangeInterface socketTypeRange;
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.ethernet.ports.spy.model.mini.JiBX_miniFactory|";


    /**
     * Returns the existing socket for the channel or registers a new one; e.g. asking for channel
     * 3 on an empty set adds a SocketMini with channelID 3 whose BroadR-Reach flag follows the
     * socket type range.
     */
    public SocketMini getSocketForChannelID(final int channelID) {
        SocketMini result = findSocketForChannelID(channelID);
        if (result == null) {
            result = new SocketMini();
            // The ID must be set before the add, since the TreeSet places the socket by it.
            result.setChannelID(channelID);
            result.setBroadRReachFeatureActive(socketTypeRange.isBrrRJ45Switchable());
            sockets.add(result);
        }
        return result;
    }


    /**
     * Linear scan over all sockets; null when none carries the ID.
     */
    private SocketMini findSocketForChannelID(final int channelID) {
        for (SocketMini socket : sockets) {
            if (socket.getChannelID() == channelID) {
                return socket;
            }
        }
        return null;
    }

    public Set<SocketMini> getSockets() {
        return sockets;
    }

    public void setSockets(Set<SocketMini> sockets) {
        this.sockets = sockets;
    }

    public String getBackupArchive() {
        return backupArchive;
    }

    public void setBackupArchive(String backupArchive) {
        this.backupArchive = backupArchive;
    }

    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_ETHERNET_MINI_PHY;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setConfigVariant(ConfigVariant variant) {
        this.configVariant = variant;
    }

    public ConfigVariant getConfigVariant() {
        return configVariant;
    }

    /**
     * The location is not stored: the getter always returns the default and the setter discards
     * its argument.
     */
    public String getSchemaLocation() {
        return getDefaultSchemaLocation();
    }

    public void setSchemaLocation(final String schemaLocation) {
    }

    /**
     * Re-applying the flag can force an existing BroadR-Reach socket back to RJ45 (see
     * SocketMini.setBroadRReachFeatureActive).
     */
    public void setSocketTypeRange(SocketTypeRangeInterface socketTypeRange) {
        this.socketTypeRange = socketTypeRange;
        for (SocketMini socket : sockets) {
            socket.setBroadRReachFeatureActive(socketTypeRange.isBrrRJ45Switchable());
        }
    }

    /**
     * Looks up the unmarshaller registered under this class's full name and fills this instance in
     * place; marshal mirrors this.
     */
    public void unmarshal(IUnmarshallingContext context) throws JiBXException {
        context.getUnmarshaller("de.braveto.bpng.client.log.ethernet.ports.spy.model.mini.EthernetMiniPhyConfiguration")
                .unmarshal(this, context);
    }

    public String JiBX_getName() {
        return "de.braveto.bpng.client.log.ethernet.ports.spy.model.mini.EthernetMiniPhyConfiguration";
    }

    @Override
    public String JiBX_className() {
        return "de.braveto.bpng.client.log.ethernet.ports.spy.model.mini.EthernetMiniPhyConfiguration";
    }

    public void marshal(IMarshallingContext context) throws JiBXException {
        context.getMarshaller("de.braveto.bpng.client.log.ethernet.ports.spy.model.mini.EthernetMiniPhyConfiguration")
                .marshal(this, context);
    }
}
