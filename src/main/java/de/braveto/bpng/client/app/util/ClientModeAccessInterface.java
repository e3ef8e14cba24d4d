package de.braveto.bpng.client.app.util;

/**
 * Access to the client's operating mode (normal or terminal) and to which explorer windows were
 * open before the terminal mode was entered.
 */
public interface ClientModeAccessInterface {

    /**
     * Only these two modes exist, so code that switches on ClientMode needs a case for each.
     */
    public enum ClientMode {
        CM_DEFAULT,
        CM_TERMINAL
    }

    public ClientMode getClientMode();

    public void setClientMode(ClientMode clientMode);

    public boolean wasFavoritesOpened();

    public void setFavoritesOpened(boolean opened);

    public boolean wasNetworkDevicesOpened();

    public void setNetworkDevicesOpened(boolean opened);
}
