/*
 * Models an SMS action. Its recipients, message text and index live in an SMSProperties object
 * that this class holds and delegates to. The action can be created from a context, duplicated, or
 * rebuilt on import from an ini reference that selects already parsed properties by index, and
 * toIniString writes that reference back as SMS_ plus the index. The message text is stored in the
 * properties' signal text container, so every signal getter lists the signals used in that text.
 * getHtmlText shows the phone numbers and the visible text as an HTML table.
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

public final class ActionSMS extends CTActionBase {

    /**
     * Final, so one action always works on the same properties instance.
     */
    private final SMSProperties smsProperties;

    public ActionSMS(CTContext context) {
        super(context, context.getActionGroupSMS());
        smsProperties = new SMSProperties(context);
    }

    /**
     * Used by duplicate: a new SMSProperties is built from the source's one, so the duplicate does
     * not share the properties object with the original.
     */
    public ActionSMS(ActionSMS actionSMS) {
        super(actionSMS.getContext(), actionSMS.getActionGroup());
        smsProperties = new SMSProperties(actionSMS.smsProperties);
    }

    /**
     * On import the properties come from parsedSMS rather than being created, so the map must
     * already hold the entry the ini string points at, and the action shares that instance with
     * the map.
     */
    public ActionSMS(String iniString, ImportState importer, Map<Integer, SMSProperties> parsedSMS, CTContext context) {
        super(context, context.getActionGroupSMS());
        this.smsProperties = initSMSProperties(iniString, parsedSMS);
        // Must follow the field assignment, because getSignalTextContainer reads smsProperties.
        getSignalTextContainer().addLineFromIniString(smsProperties.getText(), importer, 0, true);
    }

    public SMSProperties getSMSProperties() {
        return smsProperties;
    }

    public SignalTextElementContainer getSignalTextContainer() {
        return smsProperties.getSignalTextContainer();
    }

    /**
     * Uses the SMS key, the prefix toIniString writes, so index 2 is written as SMS_2 and read
     * back through the same lookup. A missing index throws IllegalArgumentException instead of
     * leaving the field null.
     */
    private SMSProperties initSMSProperties(String iniString, Map<Integer, SMSProperties> parsedSMSProperties) {
        final int smsIndex = getLinkedPropertyIndex("SMS", iniString);
        SMSProperties result = parsedSMSProperties.get(smsIndex);
        if (result == null) {
            throw new IllegalArgumentException("SMS properties not found with index " + smsIndex);
        }
        return result;
    }

    @Override
    public String displayColumnString(String displayString) {
        return NbBundle.getMessage(ActionSMS.class, "ActionSMS.text");
    }

    @Override
    public CTActionBase duplicate() {
        return new ActionSMS(this);
    }

    /**
     * Produces a bold SMS header with the trigger name in parentheses on the right, a spacer row,
     * a recipients heading, one row per phone number in list order, then a text heading and the
     * visible message text.
     */
    @Override
    public String getHtmlText(String triggerName) {
        StringBuilder result = new StringBuilder();
        result.append("<html>")
                .append("<table width=100%>")
                .append("<tr>")
                .append("<td><b>").append("SMS").append("</b></td>")
                .append("<td align=\"right\"><p>(").append(triggerName).append(")</p></td>")
                .append("</tr>")
                .append("<tr><td colspan=2><b>").append(" ").append("</b></td></tr>")
                .append("<tr><td colspan=2><b>").append(NbBundle.getMessage(ActionSMS.class, "ActionSMS.html.recipients")).append("</b></td></tr>");

        // An empty recipient list leaves the recipients heading with no rows beneath it.
        for (String phoneNumber : smsProperties.getRecipientList().getRecipients()) {
            result.append("<tr>")
                    .append("<td>").append(phoneNumber).append("</td>")
                    .append("</tr>");
        }
        result.append("<tr><td colspan=2><b>").append(NbBundle.getMessage(ActionSMS.class, "ActionSMS.html.text")).append("</b></td></tr>")
                .append("<tr><td colspan=2>").append(smsProperties.getVisibleText()).append("</td></tr>");
        result.append("</table>");
        return result.toString();
    }

    @Override
    public boolean isRCDependent() {
        return false;

    }

    @Override
    public String toIniString(TMVersionNumber sourceVersion, TMVersionNumber targetVersion) {
        return "SMS_" + smsProperties.getIndex();
    }

    @Override
    public String toString() {
        return NbBundle.getMessage(ActionSMS.class, "ActionSMS.sendSMS");
    }

    /**
     * Each signal getter from here on reads from the same container, so the reported signals are
     * exactly those referenced in the message text.
     */
    @Override
    public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCanSignals() {
        return smsProperties.getSignalTextContainer().getCanSignals();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getLinSignals() {
        return smsProperties.getSignalTextContainer().getLinSignals();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getFlexRaySignals() {
        return smsProperties.getSignalTextContainer().getFlexRaySignals();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getAnalogInputs() {
        return smsProperties.getSignalTextContainer().getAnalogInputs();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getDigitalInputs() {
        return smsProperties.getSignalTextContainer().getDigitalInputs();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<EthernetDBSignal>> getEthernetSpySignals() {
        return smsProperties.getSignalTextContainer().getEthernetSpySignals();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<GpsDBSignal>> getGPSSignals() {
        return smsProperties.getSignalTextContainer().getGPSSignals();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<LoggerDBSignal>> getLoggerSignals() {
        return smsProperties.getSignalTextContainer().getLoggerSignals();
    }
}
