/*
 * Defines a stateless action whose ini form is always the constant "TRIGGER", whatever version
 * arguments are passed. Copying carries over only the action index and context.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.CTContext;

import org.openide.util.NbBundle;

public class ActionSetMarker extends CTActionBase {

	private static final String INISTRING = "TRIGGER";

	public ActionSetMarker(int actionIndex, CTContext context) {
		super(actionIndex, context);
	}

	/**
	 * Nothing beyond index and context exists to copy, so the duplicate is equivalent to the
	 * source.
	 */
	public ActionSetMarker(ActionSetMarker toCopy) {
		super(toCopy.getActionIndex(), toCopy.getContext());
	}

	@Override
	public String toIniString(TMVersionNumber sourceVersion, TMVersionNumber targetVersion) {
		return INISTRING;
	}

	@Override
	public CTActionBase duplicate() {
		return new ActionSetMarker(this);
	}

	@Override
	public String toString() {
		return NbBundle.getMessage(ActionSetMarker.class, "ActionSetMarker.text");
	}

	@Override
	public String displayColumnString(String action) {
		return NbBundle.getMessage(ActionSetMarker.class, "ActionSetMarker.text");
	}

	@Override
	public String getHtmlText(String triggerName) {
		StringBuilder sBuilder = new StringBuilder();

		sBuilder.append("<html>");
		sBuilder.append("<table width=100%>");
		sBuilder.append("<td><b>").append(NbBundle.getMessage(ActionSetMarker.class, "ActionSetMarker.text")).append("</td>");
		sBuilder.append("<td align=\"right\"><p>(").append(triggerName).append(")</p></td>");
		sBuilder.append("</table>");
		sBuilder.append("<br/>");

		return sBuilder.toString();
	}

	@Override
	public boolean isRCDependent() {
		return false;
	}
}
