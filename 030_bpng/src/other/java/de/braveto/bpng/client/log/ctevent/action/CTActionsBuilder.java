/*
 * Creates the trigger actions and remote-control monitor actions for an event from its ini lines,
 * using ActionFactory. Each build method checks whether the ini string starts with its own prefix
 * and whether the needed firmware feature or license is active. If so, it creates an action parsed
 * from that string and records it as iniAction. Otherwise it creates a default action from the
 * no-argument factory call. Built actions go into triggerActionList, except RC monitors, which go
 * into rcMonitorActionList. All build methods share iniAction, so after a sequence of calls it
 * holds the action from the last call whose string matched.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariantDetails;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.log.ctevent.ActionFactory;
import de.braveto.bpng.client.log.ctevent.ImportState;
import de.braveto.bpng.client.log.ctevent.action.rcmonitor.RCMonitorProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CTActionsBuilder {

    /**
     * Import state passed to the factory when an action is parsed from an ini string.
     */
    private final ImportState importer;

    private ActionSendCAN sendCan;

    private ActionSetMarker setMarker;

    private ActionDigitalOut digOut;

    private ActionDataOverviewEntry dataOverview;

    private ActionRemoteControlEntry rcEntry;

    private ActionRCMonitor rcMonitor;

    private ActionCCPXCP ccpxcp;

    private final ConfigVariantDetails variant;

    /**
     * The action from the most recent build call whose ini string matched its prefix and whose
     * checks passed; it stays null if no call matched.
     */
    private CTActionBase iniAction;

    /**
     * Actions in the order their build methods were called; each call appends one entry, except
     * buildDigOut and buildCcpxcp, which can add none.
     */
    private final List<CTActionBase> triggerActionList = new ArrayList<>();

    /**
     * Receives only RC monitor actions, one per buildRcMonitor call.
     */
    private final List<CTActionBase> rcMonitorActionList = new ArrayList<>();

    private final ActionFactory actionFactory;

    private final CTContext context;

    public CTActionsBuilder(ActionFactory actionFactory, ConfigVariantDetails configVariant, final CTContext context, ImportState importer) {
        this.context = context;
        this.actionFactory = actionFactory;
        this.variant = configVariant;
        this.iniAction = null;
        this.importer = importer;
    }

    public void buildSendCanAction(String iniString) {
        if (iniString.startsWith("CAN.send") && variant
            .isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER)) {
            // Both the ini prefix and the trigger firmware feature are needed for a parsed action;
            // if either is missing, a default action is still added to the list.
            sendCan = actionFactory.createSendCAN(iniString, importer, context);
            iniAction = sendCan;
        }
        else {
            sendCan = actionFactory.createSendCAN();
        }
        triggerActionList.add(sendCan);
    }

    public void buildSetMarker(String iniString) {
        if (iniString.startsWith("TRIGGER") && variant
            .isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER)) {
            // Both branches use the same no-argument factory call, so the ini string affects only
            // whether this marker becomes iniAction.
            setMarker = actionFactory.createSetMarker();
            iniAction = setMarker;
        }
        else {
            setMarker = actionFactory.createSetMarker();
        }
        triggerActionList.add(setMarker);
    }

    private int getDigOutCount(TMVersionNumber configVersion) {
        if (configVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_4_6_0)) {
            // configurations older than 4.6.0 always count as a single digital out
            return 1;
        }
        else {
            // For 4.6.0 and later, the count is the number of digital out channels in the context,
            // and it can be zero.
            return context.getDigitalOutChannels().size();
        }
    }

    public void buildDigOut(String iniString) {
        // Nothing is built or added when the count is zero. For example, a 4.6.0 configuration
        // with no digital out channels leaves digOut unchanged and the list without a digital out
        // entry.
        if (getDigOutCount(variant.getConfigVersion()) > 0) {
            if (iniString.startsWith("DO") && variant
                .isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER)) {
                ActionDigitalOut currentAction = actionFactory
                    .createDigitalOut(iniString, importer);
                digOut = currentAction;
                iniAction = currentAction;
            }
            else {
                digOut = actionFactory.createDigitalOut();
            }
            triggerActionList.add(digOut);
        }
    }

    public void buildDataOverview(String iniString) {
        if (iniString.startsWith("INFO") && variant
            .isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER)) {
            dataOverview = actionFactory
                .createDataOverviewEntry(iniString, importer);
            iniAction = dataOverview;
        }
        else {
            dataOverview = actionFactory.createDataOverviewEntry();
        }
        triggerActionList.add(dataOverview);
    }

    public void buildRcEntry(String iniString) {
        if (iniString.startsWith("RCText") && variant
            .isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER)) {
            rcEntry = actionFactory.createRemoteControlEntry(iniString,
                importer);
            iniAction = rcEntry;
        }
        else {
            rcEntry = actionFactory.createRemoteControlEntry();
        }
        triggerActionList.add(rcEntry);

    }

    public void buildRcMonitor(String iniString, Map<Integer, RCMonitorProperties> parsedRCMonitors) {
        // RC monitors need the RCMonitor license and the remote-control firmware feature, not the
        // trigger feature. The parsed monitor is built against the already-parsed monitor
        // properties keyed by integer.
        if ((iniString.startsWith("RCMonitor")) && isRCMonitorLicense(variant) && variant
            .isFirmwareFeatureActive(ConfigFileType.CFT_REMOTE_CTRL)) {
            rcMonitor = actionFactory.createRCMonitor(iniString, parsedRCMonitors);
            iniAction = rcMonitor;
        }
        else {
            rcMonitor = actionFactory.createRCMonitor();
        }

        rcMonitorActionList.add(rcMonitor);
    }

    private static boolean isRCMonitorLicense(ConfigVariantDetails licenseFile) {
        // True only when the RC monitor license type is active in the variant.
        return licenseFile.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_RCMONITOR);
    }

    public void buildCcpxcp(String iniString) {
        // Without a CCP or XCP license, no action is built and ccpxcp keeps its previous value.
        // With one, the prefix alone decides between a parsed and a default action, because no
        // firmware feature is checked.
        if (isCCPorXCPLicense(variant)) {
            if (iniString.startsWith("CCPXCP")) {
                ccpxcp = actionFactory.createCCPXCP(iniString);
                iniAction = ccpxcp;
            }
            else {
                ccpxcp = actionFactory.createCCPXCP();
            }

            triggerActionList.add(ccpxcp);
        }
    }

    public ActionSendCAN getSendCan() {
        return sendCan;
    }

    public ActionSetMarker getSetMarker() {
        return setMarker;
    }

    public ActionDataOverviewEntry getDataOverview() {
        return dataOverview;
    }

    public ActionRemoteControlEntry getRcEntry() {
        return rcEntry;
    }

    public ActionRCMonitor getRcMonitor() {
        return rcMonitor;
    }

    public ActionCCPXCP getCcpxcp() {
        return ccpxcp;
    }

    public CTActionBase getIniAction() {
        return this.iniAction;
    }

    public List<CTActionBase> getTriggerActionList() {
        return triggerActionList;
    }

    public List<CTActionBase> getRcMonitorActionList() {
        return rcMonitorActionList;
    }

    public ActionDigitalOut getDigOut() {
        return digOut;
    }

    private static boolean isCCPorXCPLicense(ConfigVariantDetails licenseFile) {
        // Either of the two license types is enough.
        return licenseFile.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_CCP) || licenseFile
            .isLicenseActive(LicenseProvider.BPNGLicenseType.LT_XCP);
    }

}
