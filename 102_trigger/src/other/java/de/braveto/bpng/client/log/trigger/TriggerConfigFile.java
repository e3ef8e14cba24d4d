/*
 * Turns a trigger configuration into a DOM document for a target package. createOutputDocument
 * picks the triggers to export, collects their CAN signals, the multiplexers of those signals and
 * the predefined-event signals, and writes the CANSignals block first. Predefined events and RC
 * monitors follow, each only when the matching firmware feature is active, and then one Trigger
 * element per exported trigger. Writing changes the model as it goes: it sets CAN signal IDs,
 * renumbers RC monitor window IDs, sets trigger output indices and sets the trigger index on
 * CCP/XCP actions. Later elements read these values, so the order of the steps matters.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.CanDBSignalEntry;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigFileDOM;
import de.braveto.bpng.client.log.ctevent.action.ActionCCPXCP;
import de.braveto.bpng.client.log.ctevent.action.ActionDataOverviewEntry;
import de.braveto.bpng.client.log.ctevent.action.ActionRCMonitor;
import de.braveto.bpng.client.log.ctevent.action.ActionRemoteControlEntry;
import de.braveto.bpng.client.log.ctevent.action.rcmonitor.RCMonitorEntry;
import de.braveto.bpng.client.log.ctevent.action.rcmonitor.RCMonitorProperties;
import de.braveto.bpng.client.log.ctevent.event.complex.EventComplex;
import de.braveto.bpng.client.log.ctevent.event.complex.EventReceiveCanMessage;
import de.braveto.bpng.client.log.ctevent.event.predefined.EventPredefined;
import de.braveto.bpng.client.log.trigger.xmlbuilder.CANSignalBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

public class TriggerConfigFile extends ConfigFileDOM<TriggerConfig>
{
    private static final Logger LOG = Logger.getLogger(TriggerConfigFile.class.getName());

    private final TriggerConfig triggerConfig;


    public TriggerConfigFile(TriggerConfig triggerConfig)
    {
        super(triggerConfig);
        this. triggerConfig = triggerConfig;
    }


    /**
     * Decides whether RC monitor items carry the bus attribute; version 4.0.0 itself counts as new
     * enough.
     */
    private boolean isVersion400OrNewer(TMVersionNumber version) {
        return version.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_4_0_0);
    }


    @Override
    protected Document createOutputDocument(TMVersionNumber configVersion, ConfigPackage targetPackage)
            throws ParserConfigurationException
    {
        Document doc = createDocument();

        // The root and every section below carry a tmng:licenseFeature attribute naming the
        // feature that the section needs.
        Element rootElement = createDOMTree("tmng:TriggerConfiguration", doc, targetPackage);
        rootElement.setAttribute("tmng:licenseFeature", "trigger rcMonitor");
        Collection<TriggerProperties> outputTriggers = null;

        // A null export list means export everything; a non-null list, even an empty one,
        // restricts the output to exactly those triggers.
        if(triggerConfig.getExportTriggerList() == null)
           //Export all triggers
           outputTriggers = triggerConfig.getTriggerContainer().getCTList();
        else
           //Export only some triggers
           outputTriggers = triggerConfig.getExportTriggerList();

        Iterable<EventPredefined> predefinedEvents = triggerConfig.getPredefinedEventContainer().getPredefinedEvents();
        // Collected before anything is written, because the CANSignals block must hold every
        // signal that a trigger, multiplexer or predefined event refers to.
        Iterable<CanDBSignalEntry> canSignalEntries = getOutputCanSignals(outputTriggers);
        List<RCMonitorProperties> rcMonitors = getRCMEntries(outputTriggers);

        //Add CAN signals to root
        Element canSignals = convertCANSignalsToXmlElement(doc, targetPackage.getConfigVersion(), canSignalEntries);
        // CANSignals is written first because convertCANSignalsToXmlElement assigns the signal IDs
        // that RC monitor items later print.
        rootElement.appendChild(canSignals);

        // Without the trigger firmware feature, no PredefinedEvent elements are written, although
        // their CAN signals were already added to CANSignals.
        if (targetPackage.isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER))
        {
            for (EventPredefined predefEvent : predefinedEvents)
            {
                Element predefinedElement = convertPredefinedEventsToXmlElement(doc, predefEvent);
                rootElement.appendChild(predefinedElement);
            }
        }

        if (targetPackage.isFirmwareFeatureActive(ConfigFileType.CFT_REMOTE_CTRL))
        {
            // Window IDs are renumbered to their position in the export, so monitors that had
            // windows 3 and 7 are written as 0 and 1. The change is stored back in the monitors
            // container and is not undone.
            for (int i = 0; i < rcMonitors.size(); ++i)
            {
                RCMonitorProperties prop = rcMonitors.get(i);
                
                //Renumber the window IDs so they are continuous in the export
                triggerConfig.getRCMonitorsContainer().changeWindowID(prop, i);
                                
                Element rcMonitorElement = convertRCMonitorsToXmlElement(doc, prop, configVersion);
                rootElement.appendChild(rcMonitorElement);
            }
        }

        // Output indices run 0..n-1 in iteration order and must be set before
        // convertPropToXmlElement, which reads them for the index element and for CCP/XCP actions.
        int triggerIndex = 0;
        for (Iterator<TriggerProperties> iterator = outputTriggers.iterator(); iterator.hasNext();)
        {
            TriggerProperties prop = iterator.next();
            prop.setOutputIndex(triggerIndex);
            LOG.log(Level.INFO, "Writing trigger {0}", prop.getName());
            LOG.log(Level.INFO, "Trigger event: {0}", prop.getEvent().toIniString());
            LOG.log(Level.INFO, "Trigger action: {0}", prop.getAction().toIniString(configVersion, configVersion));
            Element propertyElement = convertPropToXmlElement(prop, doc, targetPackage);
            rootElement.appendChild(propertyElement);
            triggerIndex++;
        }
        return doc;
    }

    /**
     * Result order is every trigger signal in trigger order, then one multiplexer entry per
     * multiplexed signal, then the predefined-event signals. Entries are not de-duplicated, so
     * that order fixes the IDs assigned later.
     */
    private Iterable<CanDBSignalEntry> getOutputCanSignals(Collection<TriggerProperties> exportTriggerList)
    {
        List<CanDBSignalEntry> result = new ArrayList<CanDBSignalEntry>();

        for (TriggerProperties prop : exportTriggerList)
        {
            Collection<? extends CanDBSignalEntry> canSignals = prop.getCanSignals();

            result.addAll(canSignals);
        }

        // Multiplexers are derived only from the trigger signals gathered so far, not from the
        // predefined-event signals added on the next line.
        result.addAll(getMultiplexerList(result));
        result.addAll(triggerConfig.getPredefinedEventContainer().getCanSignals());
        return result;
    }
    
    /**
     * Keeps the order of the exported triggers and skips triggers without an RC monitor. That
     * position becomes the monitor's window ID in createOutputDocument.
     */
    private List<RCMonitorProperties> getRCMEntries(Collection<TriggerProperties> exportTriggerList)
    {
        List<RCMonitorProperties> result = new ArrayList<RCMonitorProperties>();

        for (TriggerProperties prop : exportTriggerList)
        {
            RCMonitorProperties rcMonitorProperties = prop.getRCMonitorProperties();
            if (rcMonitorProperties != null)
            {
                result.add(rcMonitorProperties);
            }
        }

        return result;
    }

    /**
     * Creates a new entry on the same channel for each multiplexed signal, so two signals under
     * one multiplexer produce two multiplexer entries.
     */
    private List<CanDBSignalEntry> getMultiplexerList(List<CanDBSignalEntry> entries)
    {
        List<CanDBSignalEntry> result = new ArrayList<CanDBSignalEntry>();
        
        for (CanDBSignalEntry entry : entries)
        {
            CanDBSignal signal = entry.getCanDBSignal();
            if (signal.isMultiplexed())
            {
                result.add(new CanDBSignalEntry(entry.getChannel(), signal.getMultiplexerSignal()));
            }
        }
        return result;
    }

    
    
    /**
     * Converts a trigger properties object to an XML element used in createOutputDocument().
     * 
     * @param property - Contains properties
     * @param doc Document
     * @param targetPackage Target config package
     * @return XmlElement
     */
    private Element convertPropToXmlElement(TriggerProperties property, Document doc,ConfigPackage targetPackage)
    {
        // Child elements are written in the fixed order index, isActive, name, event, action, type
        // and edgeTriggering.
        Element rootTriggerElement;
        String rootTriggerElementText = "Trigger";
        rootTriggerElement = doc.createElement(rootTriggerElementText);
        rootTriggerElement.setAttribute("tmng:licenseFeature", "trigger rcMonitor");

        Element indexElement;
        Text indexText;
        indexElement = doc.createElement("index");
        indexText = doc.createTextNode(String.valueOf(property.getOutputIndex()));
        indexElement.appendChild(indexText);
        rootTriggerElement.appendChild(indexElement);

        Element activeElement;
        Text activeText;
        activeElement = doc.createElement("isActive");
        activeText = doc.createTextNode(Boolean.toString(property.isActive()));
        activeElement.appendChild(activeText);
        rootTriggerElement.appendChild(activeElement);

        Element nameElement;
        Text nameText;
        nameElement = doc.createElement("name");
        nameText = doc.createTextNode(property.getName());
        nameElement.appendChild(nameText);
        rootTriggerElement.appendChild(nameElement);

        Element eventElement;
        eventElement = doc.createElement("event");
        // Complex and receive-CAN-message events go into CDATA, so their text is kept unescaped;
        // other event types are written as ordinary text nodes, which the DOM escapes.
        if (property.getEvent() instanceof EventComplex
            || property.getEvent() instanceof EventReceiveCanMessage)
        {
            CDATASection cdata = doc.createCDATASection(property.getEvent().toIniString());
            eventElement.appendChild(cdata);
        }
        else
        {
            Text eventText = doc.createTextNode(property.getEvent().toIniString());
            eventElement.appendChild(eventText);
        }
        rootTriggerElement.appendChild(eventElement);

        Element actionElement;
        actionElement = doc.createElement("action");

        // Check if the Action require CDATA section
        if (property.getAction() instanceof ActionDataOverviewEntry ||
        property.getAction() instanceof ActionRemoteControlEntry)
        {
            // Every action string is built from both the config variant's version and the target
            // package's version.
            CDATASection cdataAction = doc.createCDATASection(property.getAction().
                toIniString(triggerConfig.getConfigVariant().getConfigVersion(), targetPackage.getConfigVersion()));
            actionElement.appendChild(cdataAction);
        }
        // Action is not a CDATA section, is it CCP?
        else if (property.getAction() instanceof ActionCCPXCP)
        {
            // Only versions strictly higher than 5.0.0 get the uppercase feature name, so exactly
            // 5.0.0 still gets "ccp xcp".
            String licenseStr = (targetPackage.getConfigVersion().isHigher(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0))
                ? "CCP XCP" : "ccp xcp";
            actionElement.setAttribute("tmng:licenseFeature", licenseStr);

            ((ActionCCPXCP)property.getAction()).setTriggerIndex(property.getOutputIndex());

            // The trigger index was set on the action just above, before its string is built,
            // using the output index assigned in createOutputDocument.
            Text actionText = doc.createTextNode(property.getAction().
                toIniString(triggerConfig.getConfigVariant().getConfigVersion(), targetPackage.getConfigVersion()));
                actionElement.appendChild(actionText);
        }
        else if (property.getAction() instanceof ActionRCMonitor)
        {
            ActionRCMonitor rcMonitorAction = (ActionRCMonitor)property.getAction();

            Text actionText = doc.createTextNode(rcMonitorAction.
                toIniString(triggerConfig.getConfigVariant().getConfigVersion(), targetPackage.getConfigVersion()));
            actionElement.appendChild(actionText);
        }
        else {
            Text actionText = doc.createTextNode(property.getAction().
                toIniString(triggerConfig.getConfigVariant().getConfigVersion(), targetPackage.getConfigVersion()));
            actionElement.appendChild(actionText);
        }

        rootTriggerElement.appendChild(actionElement);

        Element typeElement;
        Text typeText;
        typeElement = doc.createElement("type");
        // The type element comes from the event, not from the action.
        typeText = doc.createTextNode(property.getEvent().getEventTypeString());
        typeElement.appendChild(typeText);
        rootTriggerElement.appendChild(typeElement);

        Element edgeTriggeringElement;
        Text edgeTriggeringText;
        edgeTriggeringElement = doc.createElement("edgeTriggering");
        edgeTriggeringText = doc.createTextNode(Boolean.toString(property.isEdgeTriggeringActive()));
        edgeTriggeringElement.appendChild(edgeTriggeringText);
        rootTriggerElement.appendChild(edgeTriggeringElement);

        return rootTriggerElement;

    }

    /**
     * Builds the CANSignals element and adds one child element per given CAN signal, assigning each signal a
     * consecutive ID.
     * 
     * @param doc Document.
     * @param writingConfigVersion Config version to write.
     * @param canSignals CAN signals to write.
     * @return One element containing child elements with all CAN signal information.
     */
    private Element convertCANSignalsToXmlElement(Document doc, TMVersionNumber writingConfigVersion,
            Iterable<CanDBSignalEntry> canSignals)
    {

        Element rootCANSignalsElement;
        String rootCANSignalsElementText = "CANSignals";
        rootCANSignalsElement = doc.createElement(rootCANSignalsElementText);
        rootCANSignalsElement.setAttribute("tmng:licenseFeature", "trigger rcMonitor");

        CANSignalBuilder canBuilder = CANSignalBuilder.createCANSignalBuilder(doc, writingConfigVersion);

        // Signals get IDs 0, 1, 2 and so on in iteration order. The ID is stored on the entry
        // itself, so anything holding the same entry object sees the new ID later.
        int index = 0;
        for (CanDBSignalEntry entry : canSignals)
        {
            entry.setSignalId(index);
            Element signalElement = canBuilder.createCanSignal(entry, entry.getSignalId());
            rootCANSignalsElement.appendChild(signalElement);
            index++;
        }

        return rootCANSignalsElement;
    }

    /**
     * Builds element for PredefinedEvents.
     * 
     */
    private Element convertPredefinedEventsToXmlElement(Document doc, EventPredefined predefEvent)
    {

        Element rootPredefinedEventElement;
        String rootPredefinedEventElementText = "PredefinedEvent";
        rootPredefinedEventElement = doc.createElement(rootPredefinedEventElementText);
        rootPredefinedEventElement.setAttribute("tmng:licenseFeature", "trigger");

        Element nameElement;
        Text nameText;
        nameElement = doc.createElement("name");
        nameText = doc.createTextNode(predefEvent.getEventName());
        nameElement.appendChild(nameText);
        rootPredefinedEventElement.appendChild(nameElement);

        Element eventElement;

        eventElement = doc.createElement("event");
        // Predefined events are always written as CDATA of their complex event string, unlike
        // triggers, where only some event types use CDATA.
        CDATASection cdata = doc.createCDATASection(predefEvent.getEventComplex().toIniString());
        eventElement.appendChild(cdata);

        rootPredefinedEventElement.appendChild(eventElement);

        return rootPredefinedEventElement;
    }
    
    private Element convertRCMonitorsToXmlElement(Document doc, RCMonitorProperties property, TMVersionNumber configVersion)
    {
        Element rootRCMonitorElement;
        String rootRCMonitorElementText = "RCMonitor";
        rootRCMonitorElement = doc.createElement(rootRCMonitorElementText);
        rootRCMonitorElement.setAttribute("tmng:licenseFeature", "rcMonitor");

        Element uniqueIdElement;
        Text uniqueIdText;
        uniqueIdElement = doc.createElement("window");          
        // The window ID is the one the caller has just renumbered to the monitor's export
        // position.
        uniqueIdText = doc.createTextNode(Integer.toString(property.getWindowId()));
        uniqueIdElement.appendChild(uniqueIdText);
        rootRCMonitorElement.appendChild(uniqueIdElement);

        for (RCMonitorEntry entry : property.getRCMonitorEntries())
        {
            // The ID is read from the entry's CAN signal, so it reflects an ID set during
            // CANSignals writing only if that same entry object was written there.
            int id = entry.getCanDBSignalEntry().getSignalId();
            //signal has not been assigned to a predefined CAN signal
            if (id == -1)
                continue;
            
            Element itemElement = doc.createElement("item");

            itemElement.setAttribute("signal", String.valueOf(id));

            //add bus type 
            if (isVersion400OrNewer(configVersion)) 
                itemElement.setAttribute("bus", "CAN");

            Element textElement = doc.createElement("text");
            Text itemText = doc.createTextNode(entry.getDisplayText());
            textElement.appendChild(itemText);
            itemElement.appendChild(textElement);

            Element formatElement = doc.createElement("format");
            Text itemFormat;
            // DEC, HEX and BIN are written as such; any other representation type falls back to
            // DEC.
            if (entry.getRepresentationType() == RCMonitorEntry.RepresentationType.DEC)
            {
                itemFormat = doc.createTextNode("DEC");
            }
            else if (entry.getRepresentationType() == RCMonitorEntry.RepresentationType.HEX)
            {
                itemFormat = doc.createTextNode("HEX");
            }
            else if (entry.getRepresentationType() == RCMonitorEntry.RepresentationType.BIN)
            {
                itemFormat = doc.createTextNode("BIN");
            }
            else {
                itemFormat = doc.createTextNode("DEC");
            }

            formatElement.appendChild(itemFormat);
            itemElement.appendChild(formatElement);

            Element precisionElement = doc.createElement("precision");
            Text itemPrecision = doc.createTextNode(String.valueOf(entry.getNumPrecision()));
            precisionElement.appendChild(itemPrecision);
            itemElement.appendChild(precisionElement);

            rootRCMonitorElement.appendChild(itemElement);
        }

        return rootRCMonitorElement;

    }

}
