package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.configmanager.BpngConnection;
import de.braveto.bpng.client.configmanager.TslConnection;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.nativelib.BpngClient;

import java.io.IOException;

import javax.swing.JOptionPane;

import org.openide.util.NbBundle;

/**
 * instantiate any type of logger connection with this class
 *
 */
public class LoggerConnectionFactory {

    protected LoggerConnectionFactory() {
    }

    /**
     * Each call returns a new factory; there is no shared instance.
     */
    public static LoggerConnectionFactory getInstance() {
        return new LoggerConnectionFactory();
    }

    /**
     * create a bpng connection instance with an empty bpng client, so this connection is for offline use (CCP XCP editor)
     *
     * @throws de.braveto.bpng.client.nativelib.BpngClient.BpngClientLibOutOfMemoryError
     */
    public LoggerConnectionCCPXCP createEmptyConnectionCCPXCP() throws BpngClient.BpngClientLibOutOfMemoryError {
        return BpngConnection.createInstance(new BpngClient("", ""), NetworkAdmin.getInstance());
    }

    /**
     * connect to a remote device
     *
     * @param ipAddress logger id of the device; several members are separated by ";"
     * @return the connection with the correct instance (TSL or single device)
     * @throws IOException if the connection cannot be established
     */
    public LoggerConnectionConfig establishRemoteConnection(final String ipAddress) throws IOException {
        return establishConnection(ipAddress, true);
    }

    private LoggerConnectionConfig establishConnection(String loggerID, boolean isRemote) throws IOException {
        // establish a client connection
        final int numMembers = loggerID.split(";").length;
        final BpngClient client = BpngClient.getNewInitialisedBpngClientForConfig(loggerID, isRemote, numMembers);

        if (client == null) {
            throw new IOException("Could not connect to logger " + loggerID);
        }

        // Local connections always use mainboard number 0; only remote ones ask the client.
        int mainboardNumber = isRemote ? client.readMainboardNr() : 0;
        try {

            // create instance of device
            if (numMembers > 1) {
                return TslConnection.createInstance(client);
            } else {
                return BpngConnection.createInstance(client, NetworkAdmin.getInstance(), mainboardNumber);
            }

        } catch (BpngClient.BpngClientLibOutOfMemoryError e) {

            // The dialog is shown before rethrowing, so callers only see an IOException with no
            // out-of-memory detail.
            JOptionPane.showMessageDialog(null, NbBundle.getMessage(LoggerConnectionConfig.class, "BpngClient.outOfMemory.error.text"), "Error", JOptionPane.ERROR_MESSAGE);
            throw new IOException("Could not connect to logger " + loggerID);
        }

    }
}
