/*
 * Contract for an object that connects to and disconnects from a logger at an IP address, reports
 * the last library error, follows IP changes and exposes the unit it works on. PROP_CURRENTNAME
 * names the property for its current name.
 */
package de.braveto.bpng.client.nativelib;

import de.braveto.bpng.client.app.ui.topcomponent.LoggerUnit;
import de.braveto.bpng.client.app.util.OnlineLoggerInfo;

public interface ConnectLoggerInterface {    
    public final static String PROP_CURRENTNAME = "currentName";    
    public String getIp();    
    public boolean connectLogger();
    public void disconnectLogger();
    public void setCurrentName(String currentName);

    public BpngClientLibInterface.BPNGError getLastError();

    public void ipAddressChanged(OnlineLoggerInfo oli);

    public LoggerUnit getWorkingUnit();
}
