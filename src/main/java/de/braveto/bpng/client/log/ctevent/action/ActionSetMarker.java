/*
 * Parameterless trigger action that sets a log marker. It always writes the fixed ini token
 * "TRIGGER", and it shows the same localized text in lists, in the display column and in its HTML
 * summary.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.CTContext;

import org.openide.util.NbBundle;

/**
 * Trigger action that performs log marks.
 */
public class ActionSetMarker extends CTActionBase {

	// private constants
	private static final String INISTRING = "TRIGGER";

	// constructor

	public ActionSetMarker(CTContext context) {
		// New markers always belong to the context's ordinary trigger action group.
		super(context, context.getActionGroupOrdinaryTrigger());
	}

	public ActionSetMarker(ActionSetMarker toCopy) {
		// Only the context and the action group are carried over, so the base-class TSL fields of
		// the copy start at their defaults.
		super(toCopy.getContext(), toCopy.getActionGroup());
	}

	// public interface

	@Override
	public String toIniString(TMVersionNumber sourceVersion,
	        TMVersionNumber targetVersion) {
		// The result does not depend on either version, and CTActionsBuilder recognises this
		// action by the "TRIGGER" prefix.
		return INISTRING;
	}

	@Override
	public CTActionBase duplicate() {
		return new ActionSetMarker(this);
	}

	@Override
	public String toString() {
		return NbBundle.getMessage(ActionSetMarker.class,
		        "ActionSetMarker.text");
	}

	@Override
	public String displayColumnString(String triggerName) {
		return NbBundle.getMessage(ActionSetMarker.class,
		        "ActionSetMarker.text");
	}

	@Override
	public String getHtmlText(String triggerName) {
		StringBuilder sBuilder = new StringBuilder();
		// Builds a one-row table: the bold localized label on the left, and the trigger name in
		// parentheses right-aligned, followed by a line break.
		sBuilder.append("<html>");
		sBuilder.append("<table width=100%>");
		sBuilder.append("<td><b>").append(
		        NbBundle.getMessage(ActionSetMarker.class,
		                "ActionSetMarker.text")).append("</td>");
		sBuilder.append("<td align=\"right\"><p>(").append(triggerName).append(
		        ")</p></td>");
		sBuilder.append("</table>");
		sBuilder.append("<br/>");

		return sBuilder.toString();
	}

	@Override
	public boolean isRCDependent() {
		// Setting a marker never depends on a remote control.
		return false;
	}

}
