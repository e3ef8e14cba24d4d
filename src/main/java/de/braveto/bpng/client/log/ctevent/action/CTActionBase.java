package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.configmanager.api.interfaces.CTAction;
import de.braveto.bpng.client.configmanager.api.interfaces.CTActionGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.TriggerLogger;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base class for trigger actions, with ini string export.
 */
public abstract class CTActionBase implements CTAction {

	// protected constants
	protected static final String ows = "\\s*"; // optional whitespace
	/**
	 * Regex building blocks for subclasses that parse ini strings; the br_ forms contain a
	 * capturing group.
	 */
	protected static final String ws = "\\s+"; // whitespace
	protected static final String word = "\\w+";
	protected static final String br_word = "(" + word + ")";
	protected static final String br_uint = "(\\d+)";

	// instance fields
	private final CTActionGroup actionGroup;
	private final CTContext context;

	/**
	 * TSL settings: the loggers of the TSL chain this action can run on, and the TSL id of the
	 * logger chosen for it (0: none chosen, the logger of the own package is meant).
	 */
	private List<TriggerLogger> triggerLoggers = new ArrayList<TriggerLogger>();
	private int tslId;
	private boolean mappingReset;
	private boolean iniString;
	private boolean tslTriggerVersion;
	private boolean tslLoggerReset;

	// constructors
	protected CTActionBase(CTContext context, CTActionGroup actionGroup) {
		this.context = context;
		this.actionGroup = actionGroup;
	}

	public CTContext getContext() {
		return context;
	}

	public List<TriggerLogger> getTriggerLoggers() {
		return triggerLoggers;
	}

	public void setTriggerLoggers(List<TriggerLogger> triggerLoggers) {
		this.triggerLoggers = triggerLoggers;
	}

	public int getTslId() {
		return tslId;
	}

	public void setTslId(int tslId) {
		this.tslId = tslId;
	}

	/**
	 * Whether the TSL id has already been moved from a logger's mapping id to its new id.
	 */
	public boolean getMappingReset() {
		return mappingReset;
	}

	public void setMappingReset(boolean mappingReset) {
		this.mappingReset = mappingReset;
	}

	/**
	 * Whether this action was read from an ini string rather than created in the UI.
	 */
	public boolean isIniString() {
		return iniString;
	}

	protected void setIniString(boolean iniString) {
		this.iniString = iniString;
	}

	/**
	 * Whether this action addresses its logger by a TSL id of its own; otherwise it runs on the
	 * logger of its own package.
	 */
	public boolean isTslTriggerVersion() {
		return tslTriggerVersion;
	}

	/**
	 * Whether the TSL id of this action was reset, so that no logger is assigned any more.
	 */
	public boolean isTslidReset() {
		return tslTriggerVersion && tslId == 0;
	}

	/**
	 * Whether no logger of the TSL chain matches the TSL id of this action.
	 */
	public boolean isTslLoggerReset() {
		return tslLoggerReset;
	}

	public void setTslLoggerReset(boolean tslLoggerReset) {
		this.tslLoggerReset = tslLoggerReset;
	}

	// public abstract methods
	public abstract String toIniString(TMVersionNumber sourceVersion,
	        TMVersionNumber targetVersion);

	public abstract String displayColumnString(String triggerName);

	@Override
	public abstract CTActionBase duplicate();

	public abstract String getHtmlText(String triggerName);

	// public interface

	@Override
	public String toIniString() {
		return toIniString(CommonFunctions.getCurrentVersion(),
		        CommonFunctions.getCurrentVersion());
	}

	/**
	 * Defaults report no signals; subclasses that use signals of a given bus override the matching
	 * getter.
	 */
	public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCanSignals() {
		return Collections.emptyList();
	}

	public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getLinSignals() {
		return Collections.emptyList();
	}

	public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getFlexRaySignals() {
		return Collections.emptyList();
	}

	public Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getAnalogInputs() {
		return Collections.emptyList();
	}

	public Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getDigitalInputs() {
		return Collections.emptyList();
	}

	public Collection<? extends DBSignalConfigEntry<EthernetDBSignal>> getEthernetSpySignals() {
		return Collections.emptyList();
	}

	public Collection<? extends DBSignalConfigEntry<GpsDBSignal>> getGPSSignals() {
		return Collections.emptyList();
	}

	public Collection<? extends DBSignalConfigEntry<LoggerDBSignal>> getLoggerSignals() {
		return Collections.emptyList();
	}

	/**
	 * Finds "<prefix>_<word>" anywhere in the string and parses the word as an int, for example
	 * prefix "DO" with "DO_3" gives 3.
	 */
	protected static int getLinkedPropertyIndex(String iniPrefix,
	        String iniString) {
		// iniPrefix is inserted into the pattern unescaped, so regex characters in it act as regex
		// syntax.
		Pattern p = Pattern.compile(iniPrefix + "_" + br_word);
		Matcher m = p.matcher(iniString);
		if (!m.find()) {
			throw new IllegalArgumentException("Invalid " + iniPrefix
			        + " action: " + iniString);
		}
		if (m.group(1) == null || m.group(1).isEmpty()) {
			throw new IllegalArgumentException("Invalid " + iniPrefix
			        + "action: " + iniString);
		}
		// A matched word that is not a decimal number, such as "DO_x", makes parseInt throw
		// NumberFormatException.
		return Integer.parseInt(m.group(1));
	}

	@Override
	public CTActionGroup getActionGroup() {
		return actionGroup;
	}

	@Override
	public int getMaxEntries() {
		// Delegates to the shared action group, so all actions of one group report the same limit.
		return actionGroup.getMaxEntries();
	}

}
