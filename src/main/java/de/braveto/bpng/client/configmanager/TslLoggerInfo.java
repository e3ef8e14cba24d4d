/*
 * A mutable record of one logger: its MbNr, IP address and display name, plus its own backup name
 * service. The no-arg constructor leaves the IP as "" and the MbNr as -1, which TslConnection's
 * TSL.txt reader treats as not set. One object may be held by several CurrentTslLoggerList
 * instances, so setter calls are seen by all of them.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.util.OnlineLoggerInfo;
import de.braveto.bpng.client.app.util.TslLoggerInfoInterface;

public class TslLoggerInfo implements TslLoggerInfoInterface {

    private int mbNr;
    private String ipAddress;
    private String currentName;
    private BpngClientBackupNameService backupNameService;

    public TslLoggerInfo() {
        this("", -1);
    }

    public TslLoggerInfo(String ipAddress, int mbNr) {
        this.ipAddress = ipAddress;
        this.mbNr = mbNr;
        this.backupNameService = BpngClientBackupNameService.createInstance();
        this.currentName = "";
    }

    /**
     * One logger of a TSL unit, as the library reports it.
     */
    public TslLoggerInfo(OnlineLoggerInfo loggerInfo) {
        // getMbnr must hold a decimal integer; otherwise parseInt throws NumberFormatException.
        this(loggerInfo.getIp(), Integer.parseInt(loggerInfo.getMbnr()));
    }

    @Override
    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public BpngClientBackupNameService getBackupNameService() {
        return backupNameService;
    }

    @Override
    public int getMbNr() {
        return mbNr;
    }

    public void setMbNr(int mbNr) {
        this.mbNr = mbNr;
    }

    @Override
    public String getCurrentName() {
        return this.currentName;
    }

    @Override
    public void setCurrentName(String currentName) {
        this.currentName = currentName;
    }
}
