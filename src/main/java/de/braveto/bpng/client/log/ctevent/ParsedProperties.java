/*
 * Collects parsed remote-monitor, SMS and e-mail property objects, each in a TreeMap keyed by the
 * object's window ID or index, so iteration runs in ascending key order. Adding an object whose
 * key is already present replaces the earlier one, and the getters return the held maps
 * themselves.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.log.ctevent.action.cellphone.EMailProperties;
import de.braveto.bpng.client.log.ctevent.action.cellphone.SMSProperties;
import de.braveto.bpng.client.log.ctevent.action.rcmonitor.RCMonitorProperties;

import java.util.Map;
import java.util.TreeMap;

public class ParsedProperties {
    private final Map<Integer, RCMonitorProperties> parsedRCMonitors = new TreeMap<>();
    private final Map<Integer, SMSProperties> parsedSMS = new TreeMap<>();
    private final Map<Integer, EMailProperties> parsedEMails = new TreeMap<>();

    /**
     * Keyed by window ID, while SMS and e-mail entries are keyed by their index.
     */
    public void addRCMonitor(RCMonitorProperties rcMonitorProperties) {
        parsedRCMonitors.put(rcMonitorProperties.getWindowId(), rcMonitorProperties);
    }

    public void addSMS(SMSProperties smsProperties) {
        parsedSMS.put(smsProperties.getIndex(), smsProperties);
    }

    public void addEMail(EMailProperties eMailProperties) {
        parsedEMails.put(eMailProperties.getIndex(), eMailProperties);
    }

    public Map<Integer, RCMonitorProperties> getRCMonitors() {
        return parsedRCMonitors;
    }

    public Map<Integer, SMSProperties> getSMS() {
        return parsedSMS;
    }

    public Map<Integer, EMailProperties> getEMail() {
        return parsedEMails;
    }
}
