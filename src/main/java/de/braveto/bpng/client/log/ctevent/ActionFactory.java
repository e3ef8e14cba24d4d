/*
 * Builds every event action type from one shared CTContext, so callers never pass the context
 * themselves. Each action has a no-argument variant that makes a fresh action, and most also have
 * a variant that rebuilds one from an INI string. Some of those also take maps of already parsed
 * properties keyed by integer, or the ImportState of the running import, and hand them on to the
 * action. The factory keeps no state besides the context and never caches or reuses what it
 * builds.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.log.ctevent.action.ActionCCPXCP;
import de.braveto.bpng.client.log.ctevent.action.ActionDataOverviewEntry;
import de.braveto.bpng.client.log.ctevent.action.ActionDigitalOut;
import de.braveto.bpng.client.log.ctevent.action.ActionRCMonitor;
import de.braveto.bpng.client.log.ctevent.action.ActionRemoteControlEntry;
import de.braveto.bpng.client.log.ctevent.action.ActionSendCAN;
import de.braveto.bpng.client.log.ctevent.action.ActionSetMarker;
import de.braveto.bpng.client.log.ctevent.action.cellphone.ActionEMail;
import de.braveto.bpng.client.log.ctevent.action.cellphone.ActionSMS;
import de.braveto.bpng.client.log.ctevent.action.cellphone.EMailProperties;
import de.braveto.bpng.client.log.ctevent.action.cellphone.SMSProperties;
import de.braveto.bpng.client.log.ctevent.action.rcmonitor.RCMonitorProperties;

import java.util.Map;

public class ActionFactory {

    /**
     * Passed to every action this factory builds, except createSendCAN with arguments, which takes
     * its own context.
     */
    private final CTContext context;

    /**
     * The context is stored as given and never replaced, so all actions from one factory share it.
     */
    public ActionFactory(CTContext context) {
        this.context = context;
    }

    public ActionSetMarker createSetMarker() {
        return new ActionSetMarker(context);
    }

    public ActionCCPXCP createCCPXCP() {
        return new ActionCCPXCP(context);
    }

    public ActionCCPXCP createCCPXCP(String iniString) {
        return new ActionCCPXCP(iniString, context);
    }

    public ActionRCMonitor createRCMonitor() {
        return new ActionRCMonitor(context);
    }

    public ActionRCMonitor createRCMonitor(String iniString, Map<Integer, RCMonitorProperties> parsedRCMonitors) {
        return new ActionRCMonitor(iniString, parsedRCMonitors, context);
    }

    public ActionSMS createSMS() {
        return new ActionSMS(context);
    }

    /**
     * The arguments are reordered for the constructor: the ini string, then the importer, then the
     * parsed map, then the context.
     */
    public ActionSMS createSMS(String iniString, Map<Integer, SMSProperties> parsedSmsProperties, ImportState importer) {
        return new ActionSMS(iniString, importer, parsedSmsProperties, context);
    }

    public ActionEMail createEMail(String iniString, Map<Integer, EMailProperties> parsedEMailProperties, ImportState importer) {
        return new ActionEMail(iniString, importer, parsedEMailProperties, context);
    }

    public ActionEMail createEMail() {
        return new ActionEMail(context);
    }

    public ActionRemoteControlEntry createRemoteControlEntry() {
        return new ActionRemoteControlEntry(context);
    }

    public ActionRemoteControlEntry createRemoteControlEntry(String iniString, ImportState importer) {
        return new ActionRemoteControlEntry(iniString, importer, context);
    }

    public ActionDataOverviewEntry createDataOverviewEntry() {
        return new ActionDataOverviewEntry(context);
    }

    public ActionDataOverviewEntry createDataOverviewEntry(String iniString, ImportState importer) {
        return new ActionDataOverviewEntry(iniString, importer, context);
    }

    public ActionDigitalOut createDigitalOut(String iniString, ImportState importer) {
        return new ActionDigitalOut(iniString, importer, context);
    }

    /**
     * Goes through the static ActionDigitalOut.create rather than a constructor, unlike the other
     * no-argument variants.
     */
    public ActionDigitalOut createDigitalOut() {
        return ActionDigitalOut.create(context);
    }

    /**
     * The context parameter hides the field, so the action is built with the caller's context and
     * the factory's own context is ignored here.
     */
    public ActionSendCAN createSendCAN(String iniString, ImportState importer, CTContext context) {
        return ActionSendCAN.createFromIniString(iniString, importer, context);
    }

    public ActionSendCAN createSendCAN() {
        return new ActionSendCAN(context);
    }
}
