/*
 * Holds the RJ45 spy hardware configuration as one root object: a backup archive string, a package
 * id, a config variant and a set of sockets ordered by channel ID. Callers reach per-channel
 * settings through getSocketForChannelID, which searches the set one by one and creates and stores
 * a socket when no match exists. JiBX reads and writes the object: marshal and unmarshal look up
 * the handler registered under this class's fully qualified name in the context they are given.
 */
package de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;

import java.util.Set;
import java.util.TreeSet;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

/**
 * Configuration object of the RJ45 Spy hardware.
 * 
 */
public class EthernetRJ45Configuration implements ConfigRoot, IUnmarshallable, IMarshallable {

	private String backupArchive = "";

	/**
	 * Starts at -1; only setPackageId changes it.
	 */
	private int packageId = -1;

	/**
	 * The TreeSet orders sockets by SocketRJ45.compareTo, which compares channel IDs only, so
	 * adding a second socket with an existing channel ID is ignored.
	 */
	private Set<SocketRJ45> sockets = new TreeSet<SocketRJ45>();
	
	private ConfigVariant configVariant;

	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.JiBX_rj45Factory|";

	public EthernetRJ45Configuration() {
	}

	/**
	 * Never returns null: for an unknown channel ID a default socket is created, given that ID and
	 * stored, so a repeat call with the same ID returns that same object.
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

	private SocketRJ45 findSocketForChannelID(int channelID) {
		for (SocketRJ45 socket : sockets) {
			if (socket.getChannelID() == channelID) {
				return socket;
			}
		}
		return null;
	}

	public Set<SocketRJ45> getSockets() {
		return sockets;
	}

	/**
	 * Stores the reference as given; a set that is not a TreeSet keeps no channel ordering.
	 */
	public void setSockets(Set<SocketRJ45> sockets) {
		this.sockets = sockets;
	}

	public String getBackupArchive() {
		return backupArchive;
	}

	public void setBackupArchive(String backupArchive) {
		this.backupArchive = backupArchive;
	}

	public ConfigFileType getConfigClass() {
		return ConfigFileType.CFT_ETHERNET_RJ45;
	}

	public int getPackageId() {
		return packageId;
	}

	public void setPackageId(int id) {
		packageId = id;
	}

	public void setConfigVariant(ConfigVariant configVariant) {
		this.configVariant = configVariant;
	}

	public ConfigVariant getConfigVariant() {
		return configVariant;
	}

    public String getSchemaLocation()    { return getDefaultSchemaLocation(); }

    /**
     * Ignores the argument, since getSchemaLocation always returns the default location.
     */
    public void setSchemaLocation(String location) {}

	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		// Fills this existing instance in place rather than building a new one.
		ctx.getUnmarshaller("de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.EthernetRJ45Configuration")
				.unmarshal(this, ctx);
	}

	public String JiBX_getName() {
		return "de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.EthernetRJ45Configuration";
	}

	@Override
	public String JiBX_className() {
		return "de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.EthernetRJ45Configuration";
	}

	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller("de.braveto.bpng.client.log.ethernet.ports.spy.model.rj45.EthernetRJ45Configuration")
				.marshal(this, ctx);
	}
}
