package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.deviceexplorer.ConnectionObserver;
import de.braveto.bpng.client.nativelib.BpngClient;

import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;

/**
 * The Wrapper is responsible for monitoring the connection between PC and logger/BPNG device whenever operating remotely.
 *
 */
public class ConnectionObserverWrapper {

    /**
     * ConnectionObserver observes the connection between a device and BPNG
     */
    private ConnectionObserver connectionObserver = null;

    public ConnectionObserverWrapper(TopComponent configTC, String configName, BpngClient bpngClient) {
        initConnectionObserver(configTC, configName, bpngClient);
    }

    public boolean prepareConnection() {
        final String additionalErrorString = NbBundle.getMessage(ConnectionObserverWrapper.class, "STR_CANT_SEND_CONFIG_TO_LOGGER");
        // Returns false when no observer exists, meaning the client was null or not a device. This
        // differs from the controller, which treats a missing wrapper as ready.
        return connectionObserver != null && connectionObserver.prepareConnectionForConfiguration(additionalErrorString);
    }

    public boolean prepareConnectionForMiscellaneous(String additionalErrorString) {
        return connectionObserver != null && connectionObserver.prepareConnectionForMiscellaneous(additionalErrorString);
    }

    public void cleanup() {
        if (connectionObserver != null) {
            connectionObserver.cleanup();
        }
    }

    private void initConnectionObserver(TopComponent configTC, String configName, BpngClient bpngClient) {
        // An observer is created only for clients that report themselves as a device. For any
        // other client, prepareConnection returns false and cleanup does nothing.
        if (bpngClient != null && bpngClient.isRemoteConnection()) {
            /**
             * initialize the connection observer and register the listener
             * to the connection object
             */
            connectionObserver = new ConnectionObserver(bpngClient,
                    ConnectionObserver.ConnectionStatus.DEVICE_CONNECTED, configTC,
                    configTC.getName(), configName, bpngClient.getLoggingParameter());
        }
    }
}
