/*
 * Holds the 100BASE-T1 configuration file: a sorted set of per-channel socket settings plus the
 * package ID, schema location and backup archive name, read from and written to XML by JiBX.
 * Socket100BaseT1 orders by channel ID, so the TreeSet keeps sockets in channel order and holds at
 * most one per ID.
 */
package de.braveto.bpng.client.log.ethernetspy.model.baset1;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;

import java.util.Set;
import java.util.TreeSet;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class Ethernet100BaseT1Configuration implements ConfigRoot, IUnmarshallable, IMarshallable {

	/**
	 * Finds or creates the socket. Asking for channel 3 when none exists adds a new socket with ID
	 * 3 and default mode, cable length and amplitude, and later calls return that same object.
	 */
	public Socket100BaseT1 getSocketForChannelID(int channelID) {
		Socket100BaseT1 result = findSocketForChannelID(channelID);
		if (result == null) {
			result = new Socket100BaseT1();
			// The ID must be set before add, because the TreeSet places the socket by channel ID
			// on insertion; changing the ID afterwards leaves the socket misplaced.
			result.setChannelID(channelID);
			sockets.add(result);
		}
		return result;
	}
	
	public Set<Socket100BaseT1> getSockets() {
		return sockets;
	}

	public void setSockets(Set<Socket100BaseT1> sockets) {
		this.sockets = sockets;
	}

	public String getBackupArchive() {
		return backupArchive;
	}

	public void setBackupArchive(String backupArchive) {
		this.backupArchive = backupArchive;
	}

	private Set<Socket100BaseT1> sockets = new TreeSet<>();
	private String backupArchive;
	private int packageId;
	private String schemaLocation;
	public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.ethernetspy.model.baset1.JiBX_eth100BaseT1Factory|";

	@Override
	public ConfigFileType getConfigClass() {
		return ConfigFileType.CFT_ETHERNET_100BaseT1;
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

	private Socket100BaseT1 findSocketForChannelID(int channelID) {
		// A linear scan, so it still works if setSockets installed a set that is not sorted by
		// channel.
		for (Socket100BaseT1 socket : sockets) {
			if (socket.getChannelID() == channelID) {
				return socket;
			}
		}
		return null;
	}

	@Override
	public void unmarshal(IUnmarshallingContext iump) throws JiBXException {
		// Looks up the unmarshaller registered under this class name and lets it fill this object.
		// marshal does the same in the other direction, and JiBX_getName returns that same name.
		iump.getUnmarshaller("de.braveto.bpng.client.log.ethernetspy.model.baset1.Ethernet100BaseT1Configuration")
				.unmarshal(this, iump);
	}

	@Override
	public void marshal(IMarshallingContext imc) throws JiBXException {
		imc.getMarshaller("de.braveto.bpng.client.log.ethernetspy.model.baset1.Ethernet100BaseT1Configuration")
				.marshal(this, imc);
	}

	@Override
	public String JiBX_getName() {
		return "de.braveto.bpng.client.log.ethernetspy.model.baset1.Ethernet100BaseT1Configuration";
	}
}
