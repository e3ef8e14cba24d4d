/*
 * Builds the full list of trigger actions for one trigger from an ini string. Each build method
 * adds one action of its kind to allActions in call order. If the string starts with that kind's
 * prefix and the required firmware feature or license is active, the action is parsed from the
 * string and remembered as iniAction; otherwise a default instance is added. Digital-out actions
 * are added only when digital outputs exist, and CCP/XCP actions only when one of those licenses
 * is active. If several build methods parse the string, the one called last sets iniAction.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ConfigVariantDetails;
import de.braveto.bpng.client.app.util.LicenseProvider;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.configmanager.api.interfaces.CTAction;
import de.braveto.bpng.client.log.ctevent.ActionFactory;
import de.braveto.bpng.client.log.ctevent.ImportState;
import de.braveto.bpng.client.log.ctevent.action.cellphone.ActionEMail;
import de.braveto.bpng.client.log.ctevent.action.cellphone.ActionSMS;
import de.braveto.bpng.client.log.ctevent.action.cellphone.EMailProperties;
import de.braveto.bpng.client.log.ctevent.action.cellphone.SMSProperties;
import de.braveto.bpng.client.log.ctevent.action.rcmonitor.RCMonitorProperties;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CTActionsBuilder {

	// private fields
	private final ImportState importer;

	/**
	 * Each action-kind field is set by its build method to either the parsed or the default
	 * instance. A kind whose build method has not run, or that was skipped, stays null.
	 */
	private ActionSendCAN sendCan;

	private ActionSetMarker setMarker;

	private ActionDigitalOut digOut;

	private ActionDataOverviewEntry dataOverview;

	private ActionRemoteControlEntry rcEntry;

	private ActionRCMonitor rcMonitor;

	private ActionCCPXCP ccpxcp;

	private ActionSMS smsAction;

	private ActionEMail emailAction;

	private final ConfigVariantDetails variant;

	/**
	 * Stays null until a build method parses the ini string.
	 */
	private CTActionBase iniAction;

	/**
	 * Callers take this list directly; its order is the order in which the build methods were
	 * called.
	 */
	private final List<CTAction> allActions = new ArrayList<CTAction>();

	private final ActionFactory actionFactory;

	private final CTContext context;

	public CTActionsBuilder(ActionFactory actionFactory,
	        ConfigVariantDetails configVariant, CTContext context,
	        ImportState importer) {
		this.context = context;
		this.actionFactory = actionFactory;
		this.variant = configVariant;
		this.iniAction = null;
		this.importer = importer;
	}

	public void buildSendCanAction(String iniString) {
		// Without the CFT_TRIGGER firmware feature, even a "CAN.send" string yields a default
		// action and leaves iniAction unset.
		if (iniString.startsWith("CAN.send")
		        && variant.isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER)) {
			sendCan = actionFactory.createSendCAN(iniString, importer, context);
			iniAction = sendCan;
		} else {
			sendCan = actionFactory.createSendCAN();
		}
		allActions.add(sendCan);
	}

	public void buildSetMarker(String iniString) {
		if (iniString.startsWith("TRIGGER")
		        && variant.isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER)) {
			// A marker has no parameters, so both branches create it the same way; the only
			// difference is that a matching string records it as iniAction.
			setMarker = actionFactory.createSetMarker();
			iniAction = setMarker;
		} else {
			setMarker = actionFactory.createSetMarker();
		}
		allActions.add(setMarker);
	}

	public List<CTAction> getAllActions() {
		return allActions;
	}

	private int getDigOutCount(TMVersionNumber configVersion) {
		// Configs older than 4.6.0 always count one output; newer ones use the context's channel
		// count. For example, a 4.6.0 config with no digital-out channels gets 0.
		if (configVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_4_6_0)) {
			return 1;
		}
		return context.getDigitalOutChannels().size();
	}

	public void buildDigOut(String iniString) {
		// With a count of 0 no digital-out action is added at all, and a "DO…" string then leaves
		// iniAction unchanged.
		if (getDigOutCount(variant.getConfigVersion()) > 0) {
			if (iniString.startsWith("DO")
			        && variant
			                .isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER)) {
				ActionDigitalOut currentAction =
				        actionFactory.createDigitalOut(iniString, importer);
				digOut = currentAction;
				iniAction = currentAction;
			} else {
				digOut = actionFactory.createDigitalOut();
			}
			allActions.add(digOut);
		}
	}

	public void buildDataOverview(String iniString) {
		if (iniString.startsWith("INFO")
		        && variant.isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER)) {
			dataOverview =
			        actionFactory.createDataOverviewEntry(iniString, importer);
			iniAction = dataOverview;
		} else {
			dataOverview = actionFactory.createDataOverviewEntry();
		}
		allActions.add(dataOverview);
	}

	public void buildRcEntry(String iniString) {
		if (iniString.startsWith("RCText")
		        && variant.isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER)) {
			rcEntry =
			        actionFactory.createRemoteControlEntry(iniString, importer);
			iniAction = rcEntry;
		} else {
			rcEntry = actionFactory.createRemoteControlEntry();
		}
		allActions.add(rcEntry);
	}

	public void buildRcMonitor(String iniString,
	        Map<Integer, RCMonitorProperties> parsedRCMonitors) {
		// Parsing needs both the RC-monitor license and the CFT_REMOTE_CTRL feature, whereas the
		// other trigger actions check CFT_TRIGGER.
		if (iniString.startsWith("RCMonitor")
		        && isRCMonitorLicense(variant)
		        && variant
		                .isFirmwareFeatureActive(ConfigFileType.CFT_REMOTE_CTRL)) {
			rcMonitor =
			        actionFactory.createRCMonitor(iniString, parsedRCMonitors);
			iniAction = rcMonitor;
		} else {
			rcMonitor = actionFactory.createRCMonitor();
		}
		allActions.add(rcMonitor);
	}

	public void buildSMS(String iniString,
	        Map<Integer, SMSProperties> parsedSMSProperties) {
		// SMS actions are gated by the cellular-network license alone, with no firmware-feature
		// check.
		if (iniString.startsWith("SMS")
		        && variant
		                .isLicenseActive(LicenseProvider.BPNGLicenseType.LT_CELLULAR_NETWORK)) {
			smsAction =
			        actionFactory.createSMS(iniString, parsedSMSProperties,
			                importer);
			iniAction = smsAction;
		} else {
			smsAction = actionFactory.createSMS();
		}
		allActions.add(smsAction);
	}

	void buildEMail(String iniString,
	        Map<Integer, EMailProperties> parsedEMailProperties) {
		// Uses the same cellular-network license gate as SMS.
		if (iniString.startsWith("EMail")
		        && variant
		                .isLicenseActive(LicenseProvider.BPNGLicenseType.LT_CELLULAR_NETWORK)) {
			emailAction =
			        actionFactory.createEMail(iniString, parsedEMailProperties,
			                importer);
			iniAction = emailAction;
		} else {
			emailAction = actionFactory.createEMail();
		}
		allActions.add(emailAction);
	}

	private static boolean isRCMonitorLicense(ConfigVariantDetails licenseFile) {
		return licenseFile.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_RCMONITOR);
	}

	public void buildCcpxcp(String iniString) {
		// Without a CCP or XCP license nothing is added and ccpxcp stays null. With either
		// license, the "CCPXCP" prefix alone decides whether the string is parsed.
		if (isCCPorXCPLicense(variant)) {
			if (iniString.startsWith("CCPXCP")) {
				ccpxcp = actionFactory.createCCPXCP(iniString);
				iniAction = ccpxcp;
			} else {
				ccpxcp = actionFactory.createCCPXCP();
			}
			allActions.add(ccpxcp);
		}
	}

	/**
	 * Like the other getters, this returns whatever the matching build method stored, or null if
	 * that method has not run or skipped its action.
	 */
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

	public CTAction getIniAction() {
		return iniAction;
	}

	public ActionDigitalOut getDigOut() {
		return digOut;
	}

	private static boolean isCCPorXCPLicense(ConfigVariantDetails licenseFile) {
		// Either license is enough to enable the CCP/XCP action.
		return licenseFile.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_CCP)
		        || licenseFile.isLicenseActive(LicenseProvider.BPNGLicenseType.LT_XCP);
	}
}
