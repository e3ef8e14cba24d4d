package de.braveto.bpng.client.deviceexplorer;

import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/** 
 * Bpng ConnectionAdapter event and listener
 *
 */
public class BpngConnectionAdapter {

    /**
     * Property name fired when the connection state changes
     */
    public static final String PROP_CONNECTED = "connected";
    private final NetworkAdmin networkAdmin;
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private boolean connected;
    private final transient BpngClient client;
    private final PropertyChangeListener connectionChangeListener;

    /**
     * Instantiates a new bpng connection adapter.
     *
     * @param client the client
     * @param networkAdmin the network admin
     * @throws BpngClientLibOutOfMemoryException if an memory problem occur
     */
    public BpngConnectionAdapter(BpngClient client, NetworkAdmin networkAdmin) throws BpngClientLibOutOfMemoryException {
        // Without a client, the adapter creates its own BpngClient; this may throw an
        // out-of-memory exception from the client library.
        this.client = client == null ? new BpngClient("BpngConnectionAdapter", "") : client;
        this.networkAdmin = networkAdmin;
        this.connected = this.client.isConnected();

        // Every NetworkAdmin property change triggers a fresh query of the client's connection
        // state, whatever the property was.
        connectionChangeListener = new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                setConnected(BpngConnectionAdapter.this.client.isConnected());
            }
        };

        // The listener stays registered on NetworkAdmin until release() is called; without that
        // call, this adapter is kept alive by NetworkAdmin.
        networkAdmin.addPropertyChangeListener(connectionChangeListener);
    }

    /**
     * Check if is connected
     *
     * @return true, if is connected
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * Release.
     */
    protected final void release() {
        networkAdmin.removePropertyChangeListener(connectionChangeListener);
    }

    /**
     * Sets the connected
     *
     * @param connected the new connected
     */
    protected void setConnected(boolean connected) {
        boolean oldConnected = this.connected;
        this.connected = connected;
        // PropertyChangeSupport fires nothing when the old and new values are equal, so listeners
        // only see real transitions.
        pcs.firePropertyChange(PROP_CONNECTED, oldConnected, connected);
    }

    /**
     * Adds the property change listener
     *
     * @param listener the listener
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null) {
            pcs.addPropertyChangeListener(listener);
        }
    }

    /**
     * Removes the property change listener
     *
     * @param listener the listener
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
}
