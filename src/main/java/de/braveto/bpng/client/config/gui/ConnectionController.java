/*
 * Creates and holds the connection to a logger for one opened config, together with an observer
 * that watches the link for remote configs. initConnection first releases any earlier observer and
 * connection. It then builds a native client and wraps it as a TSL connection or as a regular one,
 * returning null when either step fails. The observer decides whether a remote connection may be
 * used; when there is no observer, the prepare methods treat the connection as ready.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.BpngConnection;
import de.braveto.bpng.client.configmanager.ConfigInfo;
import de.braveto.bpng.client.configmanager.TslConnection;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.windows.TopComponent;

/**
 * This Class is responsible for initializing and handling the BpngConnection through BpngClient
 *
 */
public class ConnectionController implements ConnectionControllerInterface {
    private static final Logger LOG = Logger.getLogger(ConnectionController.class.getName());

    private final TopComponent configTC;
    private final String configName;
    /**
     * Assigned only for remote configs; null means there is nothing to watch.
     */
    private ConnectionObserverWrapper connectionObserver;
    private BpngConnection connection;

    public ConnectionController(TopComponent configTC, String configName) {
        this.configTC = configTC;
        this.configName = configName;
    }

    public BpngConnection initConnection(ConfigInfo configInfo) throws IOException {
        cleanup();
        BpngClient bpngClient = BpngClient.getNewInitialisedBpngClientForConfig(configInfo.getLoggerUnit(),
                configInfo.isRemote(), new BpngClient.DefaultInitCallbacks());

        // A null client ends the attempt without creating an observer or a connection; the earlier
        // ones were already released by cleanup.
        if (bpngClient == null) {
            LOG.warning("Failed to initialize the bpng client object");
            return null;
        }

        try {
            if (configInfo.getLoggerUnit().isTSL()) {
                initConnectionObserver(configInfo, bpngClient);
                connection = TslConnection.createInstance(bpngClient);
            } else {
                // The mainboard number is read from the device only for remote configs; local ones
                // use 0.
                int mainboardNo = 0;
                if (configInfo.isRemote()) {
                    mainboardNo = bpngClient.readMainboardNr();
                }
                // The observer is set up and asked to prepare before the connection object is
                // created.
                initConnectionObserver(configInfo, bpngClient);
                connection = BpngConnection.createInstance(bpngClient, NetworkAdmin.getInstance(), mainboardNo);
            }
        } catch (BpngClientLibOutOfMemoryException ex) {
            // Reported to the user here; without a connection the config is not loaded.
            ex.showDialog();
            return null;
        }

        connection.setConnectionController(this);
        return connection;
    }

    private ConnectionObserverWrapper createConnectionObserver(BpngClient bpngClient, TopComponent configTC) {
        // The previous observer is cleaned up before the field is given the new one.
        cleanupConnectionObserver();
        return new ConnectionObserverWrapper(configTC, configName, bpngClient);
    }

    private void cleanupConnectionObserver() {
        if (connectionObserver != null) {
            connectionObserver.cleanup();
        }
    }

    public void cleanup() {
        cleanupConnectionObserver();
        if (connection != null) {
            connection.disconnectAndRelease();
        }
    }


    public boolean prepareConnection() {
        // With no observer, as for a local config, the connection counts as ready; otherwise the
        // observer's answer is returned, and a refusal is logged.
        if (connectionObserver == null) {
            return true;
        }
        boolean shouldConnect = connectionObserver.prepareConnection();
        if (!shouldConnect) {
            LOG.log(Level.INFO, String.format("Connection could not be established"));
        }
        return shouldConnect;
    }

    /**
     * Prepares the connection for a use other than reading or writing the config. A local config
     * has no observer, so its connection counts as ready.
     */
    @Override
    public boolean prepareConnectionForMiscellaneousStuff(String additionalErrorString) {
        return connectionObserver == null || connectionObserver.prepareConnectionForMiscellaneous(additionalErrorString);
    }

    private void initConnectionObserver(ConfigInfo configInfo, BpngClient bpngClient) {
        if (configInfo.isRemote()) {
            /**
             * initialize the connection observer and register the listener
             * to the connection object
             */
            connectionObserver = createConnectionObserver(bpngClient, configTC);
            LOG.info(String.format("Preparing connection to logger \"%s", bpngClient.getWorkingUnit().getUniqueId()));
            prepareConnection();
        }
    }
}
