package de.braveto.bpng.client.log.ctevent.action;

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
import de.braveto.bpng.client.log.ctevent.ImportState;

import java.util.Collection;

import org.openide.util.NbBundle;

/**
 * This action class represents the data overview entry.
 * Example:
 * INFO "This is set within RCEntry Data Overview"
 */
public class ActionDataOverviewEntry extends CTActionBase {

    /** Container with signals for the signal text element. */
    private final SignalTextElementContainer signalTextContainer;

    /**
     * Constructor.
     * @param context the context
     */
    public ActionDataOverviewEntry(CTContext context) {
        super(context, context.getActionGroupOrdinaryTrigger());
        // The container is created with 1 as its second argument and only line 0 is used below.
        signalTextContainer = new SignalTextElementContainer(context, 1);
    }
    
    /**
     * Semiclone constructor.
     * @param entry the entry to clone
     */
    public ActionDataOverviewEntry(ActionDataOverviewEntry entry) {
        super(entry.getContext(), entry.getActionGroup());
        // Copies the container so the duplicate can be edited without changing the original
        // entry's text.
        signalTextContainer = new SignalTextElementContainer(entry.signalTextContainer);
    }
        
    /**
     * Creates the entry from an ini line; the quoted text is imported.
     * @param iniString a line from the configuration ini file
     * @param importer the import state
     * @param context the context
     */
    public ActionDataOverviewEntry(String iniString, ImportState importer, CTContext context) {
        super(context, context.getActionGroupOrdinaryTrigger());
        signalTextContainer = new SignalTextElementContainer(context, 1);
        // Lines not starting with "INFO" leave the container empty instead of failing.
        if ((!iniString.isEmpty()) && (iniString.startsWith("INFO"))){
            int startIndex = iniString.indexOf("\"");
            int lastIndex = iniString.lastIndexOf("\"");
            
            // Needs two distinct quotes; with one quote or none the text stays empty.
            if (startIndex == -1 || lastIndex == -1 || lastIndex <= startIndex) {
                return;
            }
            // The text between the first and last quote is taken, so quotes inside the text
            // survive, e.g. INFO "a "b" c" gives a "b" c.
            signalTextContainer.addLineFromIniString(iniString.substring(startIndex+1, lastIndex), importer, 0, false);
        }
    }
    
    @Override
    public String toIniString(TMVersionNumber sourceVersion, TMVersionNumber targetVersion) {
        // No space is written between INFO and the opening quote; the parser still accepts this
        // since it only looks for the quote characters.
        StringBuilder result = new StringBuilder("INFO");
        result.append("\"");
        result.append(signalTextContainer.getIniStringText(0));
        result.append("\"");
    
        return result.toString();
    }

    public SignalTextModel getSignalTextModel() {
        return signalTextContainer;
    }

    @Override
    public String toString() {
        return NbBundle.getMessage(ActionDataOverviewEntry.class, "ActionDataOverviewEntry.text");
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCanSignals() {
        return signalTextContainer.getCanSignals();
    }

    /**
     * Gets all Lin signals from the signal container.
     * @return the Lin signals
     */
    @Override
    public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getLinSignals() {
        return signalTextContainer.getLinSignals();
    }

    /**
     * Gets all FlexRay signals from the signal container.
     * @return the FlexRay signals
     */
    @Override
    public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getFlexRaySignals() {
        return signalTextContainer.getFlexRaySignals();
    }

    /**
     * Gets all EthernetSpy signals from the signal container.
     * @return the EthernetSpy signals
     */
    @Override
    public Collection<? extends DBSignalConfigEntry<EthernetDBSignal>> getEthernetSpySignals() {
        return signalTextContainer.getEthernetSpySignals();
    }
    
    /**
     * Gets the analog inputs.
     * @return the inputs.
     */
    @Override
    public Collection<? extends DBSignalConfigEntry<AnalogDBInput>> getAnalogInputs() {
        return signalTextContainer.getAnalogInputs();
    }

    /**
     * Gets the digital inputs.
     * @return the inputs.
     */
    @Override
    public Collection<? extends DBSignalConfigEntry<DigitalDBInput>> getDigitalInputs() {
        return signalTextContainer.getDigitalInputs();
    }

    @Override
    public Collection<? extends DBSignalConfigEntry<GpsDBSignal>> getGPSSignals() {
        return signalTextContainer.getGPSSignals();
    }

    @Override
    public CTActionBase duplicate() {
        return new ActionDataOverviewEntry(this);
    }
    
    @Override
    public String displayColumnString(String action) {
        // The short label key differs from the one toString uses.
        return NbBundle.getMessage(ActionDataOverviewEntry.class, "ActionRemoteControlEntryShort.text") + " " + signalTextContainer.getCompleteViewText(0);
    }
    
    @Override
    public String getHtmlText(String triggerName) {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("<html>");
            sBuilder.append("<table width=100%>");
                sBuilder.append("<td><b>").append(NbBundle.getMessage(ActionDataOverviewEntry.class, "ActionDataOverviewEntry.text")).append("</td>");
                sBuilder.append("<td align=\"right\"><p>(").append(triggerName).append(")</p></td>");
            sBuilder.append("</table>");
            sBuilder.append("<br/>");
            sBuilder.append("<table width=\"100%\" border=\"0\">");
                sBuilder.append("<tr bgcolor=#E0ECF8>");
                    sBuilder.append("<th>").append(NbBundle.getMessage(ActionDataOverviewEntry.class, "ActionRemoteControlEntry.message.text")).append("</th>");
                sBuilder.append("</tr>");
                sBuilder.append("<tr>");
                    sBuilder.append("<td>").append(signalTextContainer.getCompleteViewText(0)).append("</td>");
                sBuilder.append("</tr>");
        // The second table and its html element are not closed in the returned text.
        return sBuilder.toString();
    }

    @Override
    public boolean isRCDependent() {
        return false;
    }
}
