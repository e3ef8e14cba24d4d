/*
 * Models an e-mail action. Its recipients and message text live in an EMailProperties object that
 * this class holds and mostly delegates to. The action can be built fresh from a context,
 * duplicated, or rebuilt from an ini reference that picks already parsed properties by index, and
 * toIniString writes that reference back as EMail_ plus the index. The message text sits in the
 * properties' signal text container, so every signal getter reports the signals placed in that
 * text. getHtmlText renders the recipients and the visible text as an HTML table.
 */
package de.braveto.bpng.client.log.ctevent.action.cellphone;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;
import de.braveto.bpng.client.log.ctevent.ImportState;
import de.braveto.bpng.client.log.ctevent.action.CTActionBase;
import de.braveto.bpng.client.log.ctevent.action.SignalTextElementContainer;

import java.util.Collection;
import java.util.Map;

import org.openide.util.NbBundle;

public final class ActionEMail extends CTActionBase {

    /**
     * Holds the recipients, text and index; it is final, so the action stays bound to one
     * properties instance for its whole life.
     */
    private final EMailProperties emailProperties;

    public ActionEMail(CTContext context) {
        super(context, context.getActionGroupEMail());
        emailProperties = new EMailProperties(context);
    }

    /**
     * Copy constructor used by duplicate: it takes the context and action group from the source
     * and builds a new EMailProperties from the source's one, so the duplicate does not hold the
     * same properties object.
     */
    public ActionEMail(ActionEMail actionEMail) {
        super(actionEMail.getContext(), actionEMail.getActionGroup());
        emailProperties = new EMailProperties(actionEMail.emailProperties);
    }

    /**
     * Import path: the properties are picked from parsedEMails rather than created here. That map
     * must already hold the entry the ini string refers to, and the action then shares that very
     * instance with the map.
     */
    public ActionEMail(String iniString, ImportState importer, Map<Integer, EMailProperties> parsedEMails, final CTContext context) {
        super(context, context.getActionGroupEMail());
        this.emailProperties = initEMailProperties(iniString, parsedEMails);
        // Runs after the field is assigned because getSignalTextContainer reads it; the stored
        // text is loaded into the container here.
        getSignalTextContainer().addLineFromIniString(emailProperties.getText(), importer, 0, true);
    }

    public EMailProperties getEMailProperties() {
        return emailProperties;
    }

    public SignalTextElementContainer getSignalTextContainer() {
        return emailProperties.getSignalTextContainer();
    }

    /**
     * Looks the index up through the base class with the EMail key, the same prefix toIniString
     * writes, so index 3 is written as EMail_3. An index missing from the map fails with
     * IllegalArgumentException instead of leaving the field null.
     */
    private EMailProperties initEMailProperties(String iniString, Map<Integer, EMailProperties> parsedEMailProperties) {
        final int emailIndex = getLinkedPropertyIndex("EMail", iniString);
        EMailProperties result = parsedEMailProperties.get(emailIndex);
        if (result == null) {
            throw new IllegalArgumentException("EMail properties not found with index " + emailIndex);
        }
        return result;
    }

    @Override
    public String displayColumnString(String displayString) {
        return NbBundle.getMessage(ActionEMail.class, "ActionEMail.text");
    }

    @Override
    public CTActionBase duplicate() {
        return new ActionEMail(this);
    }

    /**
     * Builds a two-column table in this order: a bold E-Mail header with the trigger name in
     * parentheses on the right, a spacer row, a recipients heading, one row per recipient in list
     * order, then a text heading and the visible text.
     */
    @Override
    public String getHtmlText(String triggerName) {
        StringBuilder result = new StringBuilder();
        result.append("<html>")
                .append("<table width=100%>")
                .append("<tr>")
                .append("<td><b>").append("E-Mail").append("</b></td>")
                .append("<td align=\"right\"><p>(").append(triggerName).append(")</p></td>")
                .append("</tr>")
                .append("<tr><td colspan=2><b>").append(" ").append("</b></td></tr>")
                .append("<tr><td colspan=2><b>").append(NbBundle.getMessage(ActionEMail.class, "ActionEMail.html.recipients")).append("</b></td></tr>");

        // With an empty recipient list the recipients heading stands with no rows beneath it.
        for (String emails : emailProperties.getRecipientList().getRecipients()) {
            result.append("<tr>")
                    .append("<td>").append(emails).append("</td>")
                    .append("</tr>");
        }

        result.append("<tr><td colspan=2><b>").append(NbBundle.getMessage(ActionEMail.class, "ActionEMail.html.text")).append("</b></td></tr>")
                .append("<tr><td colspan=2>").append(emailProperties.getVisibleText()).append("</td></tr>");
        result.append("</table>");
        return result.toString();
    }

    @Override
    public boolean isRCDependent() {
        return false;

    }

    @Override
    public String toIniString(TMVersionNumber sourceVersion, TMVersionNumber targetVersion) {
        return "EMail_" + emailProperties.getIndex();
    }

    @Override
    public String toString() {
        return NbBundle.getMessage(ActionEMail.class, "ActionEMail.sendEMail");
    }

    /**
     * Each signal getter from here on asks the same container, so the signals reported are exactly
     * those embedded in the message text.
     */
    @Override
    public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCanSignals() {
        return emailProperties.getSignalTextContainer().getCanSignals();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getLinSignals() {
        return emailProperties.getSignalTextContainer().getLinSignals();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getFlexRaySignals() {
        return emailProperties.getSignalTextContainer().getFlexRaySignals();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getAnalogInputs() {
        return emailProperties.getSignalTextContainer().getAnalogInputs();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getDigitalInputs() {
        return emailProperties.getSignalTextContainer().getDigitalInputs();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<EthernetDBSignal>> getEthernetSpySignals() {
        return emailProperties.getSignalTextContainer().getEthernetSpySignals();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<GpsDBSignal>> getGPSSignals() {
        return emailProperties.getSignalTextContainer().getGPSSignals();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<LoggerDBSignal>> getLoggerSignals() {
        return emailProperties.getSignalTextContainer().getLoggerSignals();
    }
}
