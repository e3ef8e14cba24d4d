/*
 * Creates logger connections, choosing between TSL and plain connection types and wiring in the
 * shared NetworkAdmin. getInstance returns a new factory on every call, and the protected
 * constructor allows subclasses.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.configmanager.BpngConnection;
import de.braveto.bpng.client.configmanager.TslConnection;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.nativelib.BpngClient;

public class LoggerConnectionFactory {

    protected LoggerConnectionFactory() {

    }

    public static LoggerConnectionFactory getInstance() {
        return new LoggerConnectionFactory();
    }

    /**
     * @return basic CCP XCP connection with no facade on top
     */
    public LoggerConnectionCCPXCP createEmptyConnectionCCPXCP() {
        // Uses a fresh BpngClient without the config initialisation that establishConnection
        // performs.
        return BpngConnection.createInstance(new BpngClient(), NetworkAdmin.getInstance());
    }

    public LoggerConnectionCCPXCP createConnectionCCPXCP(BpngClient bpngClient) {
        return BpngConnection.createInstance(bpngClient, NetworkAdmin.getInstance());
    }

    public LoggerConnectionConfig establishRemoteConnection(String ipAddress)
    {
        return establishConnection(ipAddress, true);
    }

    public LoggerConnectionConfig establishConnection(String loggerID, boolean isRemote) {
        // An ID containing ';' is treated as TSL, so "a;b" yields a TslConnection and any other ID
        // a BpngConnection.
        boolean isTSL = loggerID.contains(";");
        BpngClient client = BpngClient.
                getNewInitialisedBpngClientForConfig(loggerID, isRemote, isTSL);
        // The mainboard number is read from the logger only for remote connections; local ones use
        // 0, and the TSL branch never uses it.
        int mainboardNumber = isRemote ? client.readMainboardNr() : 0;
        if (isTSL) {
            return TslConnection.createInstance(client);
        } else {
            return BpngConnection.createInstance(client, NetworkAdmin.getInstance(), mainboardNumber);
        }
    }
}
