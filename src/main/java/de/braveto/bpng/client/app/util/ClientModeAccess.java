/*
 * Holds the client's mode plus two flags recording whether the favorites and network device
 * explorers were open. Every read and write is synchronized on the instance, so one shared
 * instance can be used from several threads.
 */
package de.braveto.bpng.client.app.util;

/**
 * The client's operating mode for this run, registered in the default lookup. The client starts
 * in the default mode.
 */
public class ClientModeAccess implements ClientModeAccessInterface {

    private ClientMode clientMode = ClientMode.CM_DEFAULT;
    /**
     * Both flags start false and change only through their setters. Nothing here ties them to the
     * mode.
     */
    private boolean favoritesOpened;
    private boolean networkDevicesOpened;

    @Override
    public synchronized ClientMode getClientMode() {
        return clientMode;
    }

    @Override
    public synchronized void setClientMode(ClientMode clientMode) {
        this.clientMode = clientMode;
    }

    @Override
    public synchronized boolean wasFavoritesOpened() {
        return favoritesOpened;
    }

    @Override
    public synchronized void setFavoritesOpened(boolean opened) {
        favoritesOpened = opened;
    }

    @Override
    public synchronized boolean wasNetworkDevicesOpened() {
        return networkDevicesOpened;
    }

    @Override
    public synchronized void setNetworkDevicesOpened(boolean opened) {
        networkDevicesOpened = opened;
    }
}
