/*
 * Holds the shared state of a T1 Ethernet configuration root: a socket set, a backup archive name,
 * a package ID and a config variant. Subclasses supply createSocket, which getSocketForChannelID
 * calls when a channel has no socket yet. The socket set must be assigned through setSockets
 * before any lookup, as nothing here creates it.
 */
package de.braveto.bpng.client.log.ethernet.ports.spy.model.baset1;

import de.braveto.bpng.client.app.util.ConfigVariant;
import de.braveto.bpng.client.configmanager.api.ConfigRoot;

import java.util.Set;

public abstract class EthernetT1Configuration<T extends SocketBaseT1> implements ConfigRoot 
{
    private Set<T> sockets;
    private String backupArchive;
    private int packageId;
    private ConfigVariant configVariant;

    public EthernetT1Configuration() {
    }

    /**
     * Finds the socket with this channel ID, or creates one, gives it that ID and adds it, so
     * repeated calls with the same ID return the same instance.
     */
    public final T getSocketForChannelID(int channelID) {
       T s = findSocketForChannelID(channelID);

       if (s == null) {
           s = createSocket();
           s.setChannelID(channelID);

           // socket will be added to the set, if it is used somewhere or not
           sockets.add(s);
       }
       return s;
    }

    public final Set<T> getSockets() {
        return sockets;
    }

    public final void setSockets(Set<T> sockets) {
        this.sockets = sockets;
    }

    public final String getBackupArchive() {
        return backupArchive;
    }

    public final void setBackupArchive(String backupArchive) {
        this.backupArchive = backupArchive;
    }

    public final int getPackageId() {
        return packageId;
    }

    public final void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    private T findSocketForChannelID(int channelID) {
        for (T s : sockets) {
            if (s.getChannelID() == channelID) {
                return s;
            }
        }
        return null;
    }
    
    protected abstract T createSocket();

    public final void setSchemaLocation(String schemaLocation)
    {
        // Ignored
    }
   
    /**
     * The getter reports the default location whatever was passed to the setter.
     */
    public final String getSchemaLocation()
    {
        return getDefaultSchemaLocation();
    }

    @Override
    public final void setConfigVariant(ConfigVariant configVariant)
    {
        this.configVariant = configVariant;
    }

    @Override
    public final ConfigVariant getConfigVariant()
    {
        return configVariant;
    }
}
