/*
 * Holds the root of the RJ45 Ethernet configuration: a backup archive name, a package id, a schema
 * location and a set of per-channel SocketRJ45 entries sorted by channel ID. It joins the
 * configuration manager through ConfigRoot and reports CFT_ETHERNET_RJ45 as its type. It joins
 * JiBX through marshal and unmarshal, which ask the given context for the handler registered under
 * this class's full name and pass this object to it.
 */
package de.braveto.bpng.client.log.ethernetspy.model.rj45;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;

import java.util.Set;
import java.util.TreeSet;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class EthernetRJ45Configuration implements ConfigRoot, IUnmarshallable, IMarshallable {

    private String backupArchive = "";
    /**
     * Stays -1 until setPackageId assigns a value.
     */
    private int packageId = -1;
    /**
     * The TreeSet orders entries with SocketRJ45.compareTo. Two sockets with the same channel ID
     * therefore count as duplicates, and only one is kept.
     */
    private Set<SocketRJ45> sockets = new TreeSet<>();
    private String schemaLocation;

    /**
     * Works as get-or-create: it returns the existing socket for the channel, or adds a new one
     * with default speed and auto-negotiation. For example, on an empty set,
     * getSocketForChannelID(3) adds socket 3, and a second call returns that same instance.
     */
    public SocketRJ45 getSocketForChannelID(int channelID) {
        SocketRJ45 result = findSocketForChannelID(channelID);
        if (result == null) {
            result = new SocketRJ45();
            result.setChannelID(channelID);
            sockets.add(result);
        }
        return result;
    }
    
    /**
     * Scans the set linearly and returns null when no socket has the ID.
     */
    private SocketRJ45 findSocketForChannelID(int channelID) {
        for (SocketRJ45 socket : sockets) {
            if (socket.getChannelID() == channelID) {
                return socket;
            }
        }
        return null;
    }

    /**
     * Returns the field's own set, so changes a caller makes to it change this configuration.
     */
    public Set<SocketRJ45> getSockets() {
        return sockets;
    }

    /**
     * Stores the given set object itself, and later getSocketForChannelID calls add new sockets to
     * it.
     */
    public void setSockets(Set<SocketRJ45> sockets) {
        this.sockets = sockets;
    }

    @Override
    public String getBackupArchive() {
        return backupArchive;
    }

    @Override
    public void setBackupArchive(String backupArchive) {
        this.backupArchive = backupArchive;
    }

    @Override
    public ConfigFileType getConfigClass() {
        return ConfigFileType.CFT_ETHERNET_RJ45;
    }

    @Override
    public int getPackageId() {
        return packageId;
    }

    @Override
    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    @Override
    public String getSchemaLocation() {
        return schemaLocation;
    }

    @Override
    public void setSchemaLocation(String schemaLocation) {
        this.schemaLocation = schemaLocation;
    }

    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        ctx.getUnmarshaller("de.braveto.bpng.client.log.ethernetspy.model.rj45.EthernetRJ45Configuration").unmarshal(this, ctx);
    }

    public String JiBX_getName() {
        return "de.braveto.bpng.client.log.ethernetspy.model.rj45.EthernetRJ45Configuration";
    }

    public void marshal(IMarshallingContext ctx) throws JiBXException {
        ctx.getMarshaller("de.braveto.bpng.client.log.ethernetspy.model.rj45.EthernetRJ45Configuration").marshal(this, ctx);
    }

    /**
     * Names the binding factory class that JiBX associates with this class.
     */
    public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.ethernetspy.model.rj45.JiBX_rj45Factory|";
}
