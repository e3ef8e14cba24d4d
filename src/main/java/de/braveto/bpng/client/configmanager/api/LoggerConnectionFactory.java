package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.configmanager.BpngConnection;
import de.braveto.bpng.client.configmanager.TslConnection;
import de.braveto.bpng.client.deviceexplorer.NetworkAdmin;
import de.braveto.bpng.client.nativelib.BpngClient;
import de.braveto.bpng.client.nativelib.BpngClientLibOutOfMemoryException;

import java.io.IOException;

/**
 * Factory to create connections to a single logger or to a TSL group of
 * loggers, as well as empty CCP/XCP connections.
 */
public class LoggerConnectionFactory{

    //callbacks passed to the client on initialisation, set by setBpngClientInitCallbacks
    private BpngClient.BpngClientInitCallbacks initCallbacks = null;

    //used by getInstance()
    protected LoggerConnectionFactory() {
    }

    /**
     * Each call returns a new factory, so callbacks set on one instance never reach another.
     */
    public static LoggerConnectionFactory getInstance(){
        return new LoggerConnectionFactory();
    }

	/**
	 * Convenience for getInstance() followed by setBpngClientInitCallbacks.
	 */
	public static LoggerConnectionFactory getInstance(BpngClient.BpngClientInitCallbacks initCallbacks){
		LoggerConnectionFactory loggerConnectionFactory = new LoggerConnectionFactory();
		loggerConnectionFactory.setBpngClientInitCallbacks(initCallbacks);
		return loggerConnectionFactory;
	}

    //add the client init callbacks
    public void setBpngClientInitCallbacks(BpngClient.BpngClientInitCallbacks pwfc){
        this.initCallbacks = pwfc;
    }

    //create empty connection
    public LoggerConnectionCCPXCP createEmptyConnectionCCPXCP() throws BpngClientLibOutOfMemoryException{
        // The client is built with empty strings for both arguments, so this connection is not
        // tied to any logger.
        return BpngConnection.createInstance(new BpngClient("", ""), NetworkAdmin.getInstance());
    }


    /**
     * Always connects in remote mode, which also reads the mainboard number from the logger.
     */
    public LoggerConnectionConfig establishRemoteConnection(LoggerUnit loggerUnit) throws IOException {
        return establishConnection(loggerUnit, true);
    }


    /**
     * Connects to the logger(s) given by the ID; several loggers separated by
     * ';' form a TSL connection.
     * @param loggerUnit
     * @param isRemote
     * @return the connection configuration
     * @throws java.io.IOException if no connection could be established
     */
    private LoggerConnectionConfig establishConnection(LoggerUnit loggerUnit, boolean isRemote) throws IOException {
        String loggerID = loggerUnit.getAllIP();

        // "a;b" gives two members and a TSL connection; a string with no ';' gives one member and
        // a single-logger connection.
        int numMembers = loggerID.split(";").length;
        BpngClient bpngClient =  BpngClient.getNewInitialisedBpngClientForConfig(loggerUnit, isRemote, initCallbacks);

        //check response from callback
        if(bpngClient == null){
            throw new IOException("Could not connect to logger " + loggerID);
        }

        // Stays 0 for non-remote connections, where no mainboard number is read.
        int conMbnr = 0;
        if(isRemote)
        {
            //find out physical mainboard number
            conMbnr = bpngClient.readMainboardNr();
        }

        try {
            // Only BpngConnection receives the mainboard number; a TSL connection is built from
            // the client alone.
            if (numMembers > 1) {
                return TslConnection.createInstance(bpngClient);
            }
            return BpngConnection.createInstance(bpngClient, NetworkAdmin.getInstance(), conMbnr);
        } catch (BpngClientLibOutOfMemoryException ex) {
            // The dialog is shown here, so callers only see a plain IOException with the logger
            // ID.
            ex.showDialog();
            throw new IOException("Could not connect to logger " + loggerID);
        }

    }

}
