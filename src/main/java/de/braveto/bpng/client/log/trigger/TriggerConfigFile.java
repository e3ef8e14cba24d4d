/*
 * Serializes a trigger configuration into an XML DOM document in the format of a requested
 * config-file version. createOutputDocument builds the root element and appends sections in a
 * fixed order. First come signal lists, each gated by the target version: analog and digital
 * inputs, CAN, LIN and FlexRay, Logger and GPS, and Ethernet. Then come predefined events, RC
 * monitors, SMS and e-mail blocks, and one Trigger element per exported trigger. The signal
 * collectors merge entries from every trigger with those of the predefined event container, and
 * the converters number them from 0. Writing changes the model: signal ids, trigger, SMS and
 * e-mail indexes and RC monitor window ids are reassigned during the call, so the output depends
 * on that call order.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.LicenseProvider.BPNGLicenseType;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.ConfigFileDOM;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;
import de.braveto.bpng.client.log.ctevent.action.ActionCCPXCP;
import de.braveto.bpng.client.log.ctevent.action.ActionDataOverviewEntry;
import de.braveto.bpng.client.log.ctevent.action.ActionRCMonitor;
import de.braveto.bpng.client.log.ctevent.action.ActionRemoteControlEntry;
import de.braveto.bpng.client.log.ctevent.action.cellphone.EMailProperties;
import de.braveto.bpng.client.log.ctevent.action.cellphone.SMSProperties;
import de.braveto.bpng.client.log.ctevent.action.rcmonitor.RCMonitorEntry;
import de.braveto.bpng.client.log.ctevent.action.rcmonitor.RCMonitorProperties;
import de.braveto.bpng.client.log.ctevent.event.complex.EventComplex;
import de.braveto.bpng.client.log.ctevent.event.complex.EventReceiveCanMessage;
import de.braveto.bpng.client.log.ctevent.event.gps.EventReceiveGPSSignal;
import de.braveto.bpng.client.log.ctevent.event.logger.EventReceiveLoggerSignal;
import de.braveto.bpng.client.log.ctevent.event.predefined.EventPredefined;
import de.braveto.bpng.client.log.trigger.xmlbuilder.AnalogInputBuilder;
import de.braveto.bpng.client.log.trigger.xmlbuilder.CANSignalBuilder;
import de.braveto.bpng.client.log.trigger.xmlbuilder.DigitalInputBuilder;
import de.braveto.bpng.client.log.trigger.xmlbuilder.EthernetSignalBuilder;
import de.braveto.bpng.client.log.trigger.xmlbuilder.FlexRaySignalBuilder;
import de.braveto.bpng.client.log.trigger.xmlbuilder.GPSSignalBuilder;
import de.braveto.bpng.client.log.trigger.xmlbuilder.LINSignalBuilder;
import de.braveto.bpng.client.log.trigger.xmlbuilder.LoggerSignalBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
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
  /**
   * Used to log the name, event and action text of each trigger as it is written.
   */
  private static final Logger LOG = Logger.getLogger(TriggerConfigFile.class.getName());
  /**
   * Attribute set on the root, on every signal section, on each Trigger element and on SMS/EMail
   * elements; predefined events, RC monitors and the CCP/XCP action set it conditionally.
   */
  private static final String                   ATTR_LICENSE_FEATURE = "tmng:licenseFeature";

  /**
   * Source of the triggers, the predefined events, the RC monitor container and the config variant
   * whose version is passed to action serialization.
   */
  private final TriggerConfig triggerConfig;

  public TriggerConfigFile(TriggerConfig triggerConfig)
  {
    super(triggerConfig);
    this.triggerConfig = triggerConfig;
  }

  /** Method returns true if the version parameter is 4.0.0 or newer. */
  private boolean isVersion400OrNewer(TMVersionNumber version)
  {
    return (version.isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_4_0_0));
  }

  /**
   * Chooses the license feature string by file version: below 8.9.0 it holds trigger and
   * rcmonitor, from 8.9.0 up to below 8.9.1 it adds cellular network, and from 8.9.1 on only
   * cellular network remains. For example, 8.9.0 fails the first isLess test and passes the
   * second, giving three features.
   */
  private String getAllTriggerLicenses(TMVersionNumber configVersion)
  {
    if (configVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0))
    {
      return BPNGLicenseType.getLicenseFeatureString(BPNGLicenseType.LT_TRIGGER, BPNGLicenseType.LT_RCMONITOR);
    }
    else if (configVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_1))
    {
      return BPNGLicenseType.getLicenseFeatureString(BPNGLicenseType.LT_TRIGGER, BPNGLicenseType.LT_RCMONITOR, BPNGLicenseType.LT_CELLULAR_NETWORK);
    }
    else
    {
      return BPNGLicenseType.getLicenseFeatureString(BPNGLicenseType.LT_CELLULAR_NETWORK);
    }
  }

  /**
   * @param configVersion the version of the config file format so that it can be written in the
   *                      correct format.
   * @return Document containing all collected data.
   */
  @Override
  protected Document createOutputDocument(TMVersionNumber configVersion, ConfigPackage targetPackage) throws ParserConfigurationException
  {
    // createDocument and createDOMTree come from the base class. The root tag passed here is the
    // element every later section is appended to.
    Document doc = createDocument();
    // root element of the DOM tree
    Element rootElement = createDOMTree("tmng:TriggerConfiguration", doc, targetPackage);

    // set license attribute name and value
    rootElement.setAttribute(ATTR_LICENSE_FEATURE, getAllTriggerLicenses(configVersion));

    // collect data
    Collection<TriggerProperties> outputTriggers = (this.triggerConfig.getExportTriggerList() == null
      ? this.triggerConfig.getTriggerContainer().getCTList()
      : this.triggerConfig.getExportTriggerList());
    // The trigger list written is the export list when one is set, otherwise every trigger in the
    // container. A set but empty export list writes no triggers, yet predefined events and their
    // signals are still written.
    Iterable<EventPredefined> predefinedEvents = this.triggerConfig.getPredefinedEventContainer().getPredefinedEvents();

    // CAN entries are gathered unconditionally because the CAN section is the one signal section
    // written for every target version.
    Iterable<DBSignalConfigEntry<CanDBSignal>> canSignalEntries = getOutputCanSignals(outputTriggers);

    // append input elements
    if (targetPackage.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0))
    {
      // create and append analog signals
      Iterable<DBSignalConfigEntry<AnalogDBInput>> analogInputEntries = getOutputAnalogInputs(outputTriggers);
      // The analog and digital sections only exist for targets of 8.6.0 or higher; older targets
      // get neither element, not even an empty one. Section gates read the version from
      // targetPackage, while license strings and trigger text use the configVersion parameter.
      Element analogInputs = convertAnalogInputsToXmlElement(doc, targetPackage.getConfigVersion(), analogInputEntries);
      rootElement.appendChild(analogInputs);
      // create and append digital signals
      Iterable<DBSignalConfigEntry<DigitalDBInput>> digitalInputEntries = getOutputDigitalInputs(outputTriggers);
      Element digitalInputs = convertDigitalInputsToXmlElement(doc, targetPackage.getConfigVersion(), digitalInputEntries);
      rootElement.appendChild(digitalInputs);
    }

    // append CAN signals
    Element canSignals = convertCANSignalsToXmlElement(doc, targetPackage.getConfigVersion(), canSignalEntries);
    // Appended even when empty, so the file always carries a CANSignals element. Its ids start at
    // 0 in the order built by getOutputCanSignals.
    rootElement.appendChild(canSignals);

    // LIN and FlexRay sections need a target of 8.5.0 or higher.
    if (targetPackage.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_5_0))
    {
      // append LIN signals
      Iterable<DBSignalConfigEntry<LinDBSignal>> linSignalEntries = getOutputLinSignals(outputTriggers);
      Element linSignals = convertLINSignalsToXmlElement(doc, targetPackage.getConfigVersion(), linSignalEntries);
      rootElement.appendChild(linSignals);

      // append FlexRay signals
      Iterable<DBSignalConfigEntry<FlexRayDBSignal>> flexRaySignalEntries = getOutputFlexRaySignals(outputTriggers);
      Element flexRaySignals = convertFlexRaySignalsToXmlElement(doc, targetPackage.getConfigVersion(), flexRaySignalEntries);
      rootElement.appendChild(flexRaySignals);
    }

    // Logger and GPS sections need a target of 8.9.0 or higher.
    if (targetPackage.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0))
    {
      // append Logger signals
      Iterable<DBSignalConfigEntry<LoggerDBSignal>> loggerSignalEntries = getOutputLoggerSignals(outputTriggers);
      Element loggerSignals = convertLoggerSignalsToXmlElement(doc, targetPackage.getConfigVersion(), loggerSignalEntries);
      rootElement.appendChild(loggerSignals);

      // append GPS signals
      Iterable<DBSignalConfigEntry<GpsDBSignal>> gpsSignalEntries = getOutputGPSSignals(outputTriggers);
      Element gpsSignals = convertGPSSignalsToXmlElement(doc, targetPackage.getConfigVersion(), gpsSignalEntries);
      rootElement.appendChild(gpsSignals);
    }

    // The Ethernet section needs a target of 9.0.0 or higher.
    if (targetPackage.getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0))
    {
      // append Ethernet signals
      Iterable<DBSignalConfigEntry<EthernetDBSignal>> ethernetSignalEntries = getOutputEthernetSignals(outputTriggers);
      Element ethernetSignals = convertEthernetSignalsToXmlElement(doc, targetPackage.getConfigVersion(), ethernetSignalEntries);
      rootElement.appendChild(ethernetSignals);
    }

    // Predefined events are only written when the target package has the trigger firmware feature
    // active. Their signals are still part of the signal sections above regardless of this flag.
    if (targetPackage.isFirmwareFeatureActive(ConfigFileType.CFT_TRIGGER))
    {
      // append all predefined events to the file
      for (EventPredefined predefEvent : predefinedEvents)
      {
        Element predefinedElement = convertPredefinedEventsToXmlElement(doc, predefEvent, configVersion);
        rootElement.appendChild(predefinedElement);
      }
    }
    if (targetPackage.isFirmwareFeatureActive(ConfigFileType.CFT_REMOTE_CTRL))
    {
      // append the RCMonitor entries to the file
      List<RCMonitorProperties> container = getRCMEntries(outputTriggers);
      // Window ids are renumbered to the monitor's position among triggers that have one. For
      // triggers A (no monitor), B and C, B gets window 0 and C gets window 1.
      for (int i = 0; i < container.size(); ++i)
      {
        RCMonitorProperties prop = container.get(i);
        // The window id is changed through the container before conversion because
        // convertRCMonitorsToXmlElement writes getWindowId into the window element.
        this.triggerConfig.getTriggerContainer().getRcMonitors().changeWindowID(prop, i);
        Element rcMonitorElement = convertRCMonitorsToXmlElement(doc, prop, configVersion);
        rootElement.appendChild(rcMonitorElement);
      }
    }

    // append all SMS configurations
    List<SMSProperties> smsProperties = getSMSEntries(outputTriggers);
    // SMS blocks are written regardless of firmware features. Each gets its position among
    // SMS-carrying triggers, not the trigger index, and that index is written as indexSMS.
    for (int i = 0; i < smsProperties.size(); ++i)
    {
      SMSProperties prop = smsProperties.get(i);
      prop.setIndex(i);
      Element smsElement = convertSMStoXmlElement(doc, prop, configVersion);
      rootElement.appendChild(smsElement);
    }

    // append all EMail configurations
    List<EMailProperties> emailProperties = getEMailProperties(outputTriggers);
    // E-mail blocks are numbered the same way, from 0 over only the triggers that have e-mail
    // properties.
    for (int i = 0; i < emailProperties.size(); ++i)
    {
      EMailProperties prop = emailProperties.get(i);
      prop.setIndex(i);
      Element emailElement = convertEMailToXmlElement(doc, prop, configVersion);
      rootElement.appendChild(emailElement);
    }

    // write prop elements to file
    int triggerIndex = 0;
    Iterator<TriggerProperties> iterator = outputTriggers.iterator();
    while (iterator.hasNext())
    {
      TriggerProperties prop = iterator.next();
      prop.setIndex(triggerIndex);

      LOG.log(Level.INFO, "Writing trigger {0}", prop.getName());
      LOG.log(Level.INFO, "Trigger event: {0}", prop.getEvent().toIniString());
      // The log line passes configVersion for both version arguments, while the written action
      // text uses the config variant's version and the target version.
      LOG.log(Level.INFO, "Trigger action: {0}", prop.getAction().toIniString(configVersion, configVersion));
      // Create and append all child elements
      Element propertyElement = convertPropToXmlElement(prop, doc, configVersion, targetPackage);
      rootElement.appendChild(propertyElement);
      ++triggerIndex;
    }
    return doc;
  }

  /**
   * selects all being used CAN signals from the given list
   */
  private Iterable<DBSignalConfigEntry<CanDBSignal>> getOutputCanSignals(Collection<TriggerProperties> exportTriggerList)
  {
    // Concatenates each trigger's CAN entries, then the multiplexer entries derived from them,
    // then the predefined events' CAN signals. Nothing is deduplicated, so a signal used by two
    // triggers appears twice and later gets two ids.
    List<DBSignalConfigEntry<CanDBSignal>> result = new ArrayList<>();
    for (TriggerProperties prop : exportTriggerList)
    {
      Collection<? extends DBSignalConfigEntry<CanDBSignal>> canSignals = prop.getCanSignals();
      result.addAll(canSignals);
    }
    // Multiplexers are derived only from the trigger signals collected so far. Multiplexed signals
    // added afterwards from predefined events contribute no multiplexer entry.
    result.addAll(this.getMultiplexerList(result));
    result.addAll(triggerConfig.getPredefinedEventContainer().getCanSignals());
    return result;
  }

  /**
   * selects all being used LIN signals from the given list
   */
  private Iterable<DBSignalConfigEntry<LinDBSignal>> getOutputLinSignals(Collection<TriggerProperties> exportTriggerList)
  {
    // Same merge as for CAN but without multiplexer expansion: trigger LIN entries in trigger
    // order, followed by predefined-event LIN entries.
    List<DBSignalConfigEntry<LinDBSignal>> result = new ArrayList<>();
    for (TriggerProperties prop : exportTriggerList)
    {
      Collection<? extends DBSignalConfigEntry<LinDBSignal>> linSignals = prop.getLinSignals();
      result.addAll(linSignals);
    }
    result.addAll(triggerConfig.getPredefinedEventContainer().getLinSignals());
    return result;
  }

  /**
   * selects all being used FlexRay signals from the given list
   */
  private Iterable<DBSignalConfigEntry<FlexRayDBSignal>> getOutputFlexRaySignals(Collection<TriggerProperties> exportTriggerList)
  {
    // Trigger FlexRay entries in trigger order, then those of the predefined events, with no
    // deduplication.
    List<DBSignalConfigEntry<FlexRayDBSignal>> result = new ArrayList<>();
    for (TriggerProperties prop : exportTriggerList)
    {
      Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> flexRaySignals = prop.getFlexRaySignals();
      result.addAll(flexRaySignals);
    }
    result.addAll(triggerConfig.getPredefinedEventContainer().getFlexRaySignals());
    return result;
  }

  /** Selects all being used Ethernet signals from the given list. */
  private Iterable<DBSignalConfigEntry<EthernetDBSignal>> getOutputEthernetSignals(Collection<TriggerProperties> exportTriggerList)
  {
    // Trigger Ethernet entries in trigger order, then those of the predefined events, with no
    // deduplication.
    List<DBSignalConfigEntry<EthernetDBSignal>> result = new ArrayList<>();
    for (TriggerProperties prop : exportTriggerList)
    {
      Collection<? extends DBSignalConfigEntry<EthernetDBSignal>> ethernetSignals = prop.getEthernetSignals();
      result.addAll(ethernetSignals);
    }
    result.addAll(triggerConfig.getPredefinedEventContainer().getEthernetSignals());
    return result;
  }

  /**
   * Collects GPS entries of every trigger, then appends the predefined events' GPS entries. The
   * list order becomes the id order in the GPS section.
   */
  private Iterable<DBSignalConfigEntry<GpsDBSignal>> getOutputGPSSignals(Collection<TriggerProperties> exportTriggerList)
  {
    List<DBSignalConfigEntry<GpsDBSignal>> result = new ArrayList<>();
    for (TriggerProperties prop : exportTriggerList)
    {
      Collection<? extends DBSignalConfigEntry<GpsDBSignal>> gpsSignals = prop.getGPSSignals();
      result.addAll(gpsSignals);
    }
    result.addAll(triggerConfig.getPredefinedEventContainer().getGPSSignals());
    return result;
  }

  /**
   * Collects logger entries of every trigger, then appends the predefined events' logger entries,
   * keeping duplicates.
   */
  private Iterable<DBSignalConfigEntry<LoggerDBSignal>> getOutputLoggerSignals(Collection<TriggerProperties> outputTriggers)
  {
    List<DBSignalConfigEntry<LoggerDBSignal>> result = new ArrayList<>();
    for (TriggerProperties prop : outputTriggers)
    {
      Collection<? extends DBSignalConfigEntry<LoggerDBSignal>> loggerSignals = prop.getLoggerSignals();
      result.addAll(loggerSignals);
    }
    result.addAll(triggerConfig.getPredefinedEventContainer().getLoggerSignals());
    return result;
  }

  /**
   * selects all being used Analog Inputs from the given list
   */
  private Iterable<DBSignalConfigEntry<AnalogDBInput>> getOutputAnalogInputs(Collection<TriggerProperties> exportTriggerList)
  {
    // Trigger analog input entries in trigger order, then the predefined events' analog inputs.
    List<DBSignalConfigEntry<AnalogDBInput>> result = new ArrayList<>();
    for (TriggerProperties prop : exportTriggerList)
    {
      Collection<? extends DBSignalConfigEntry<AnalogDBInput>> analogInputs = prop.getAnalogInputs();
      result.addAll(analogInputs);
    }
    result.addAll(triggerConfig.getPredefinedEventContainer().getAnalogInputs());
    return result;
  }

  /**
   * selects all being used Digital Inputs from the given list
   */
  private Iterable<DBSignalConfigEntry<DigitalDBInput>> getOutputDigitalInputs(Collection<TriggerProperties> exportTriggerList)
  {
    // Trigger digital input entries in trigger order, then the predefined events' digital inputs.
    List<DBSignalConfigEntry<DigitalDBInput>> result = new ArrayList<>();
    for (TriggerProperties prop : exportTriggerList)
    {
      Collection<? extends DBSignalConfigEntry<DigitalDBInput>> digitalInputs = prop.getDigitalInputs();
      result.addAll(digitalInputs);
    }
    result.addAll(triggerConfig.getPredefinedEventContainer().getDigitalInputs());
    return result;
  }

  /**
   * Keeps only triggers whose RC monitor properties are non-null, in trigger order. This order
   * decides the window ids assigned in createOutputDocument.
   */
  private List<RCMonitorProperties> getRCMEntries(Collection<TriggerProperties> exportTriggerList)
  {
    List<RCMonitorProperties> result = new ArrayList<>();
    for (TriggerProperties prop : exportTriggerList)
    {
      RCMonitorProperties rcMonitorProperties = prop.getRCMonitorProperties();
      if (rcMonitorProperties != null)
        result.add(rcMonitorProperties);
    }
    return result;
  }

  /**
   * returns a list of SMSContainer of all trigger, which have an SMSContainer
   */
  private List<SMSProperties> getSMSEntries(Collection<TriggerProperties> exportTriggerList)
  {
    // Null SMS properties are skipped, so the list can be shorter than the trigger list and its
    // positions differ from trigger indexes.
    List<SMSProperties> result = new ArrayList<>();

    for (TriggerProperties prop : exportTriggerList)
    {
      SMSProperties smsProperties = prop.getSMSProperties();
      if (smsProperties != null)
        result.add(smsProperties);
    }
    return result;
  }

  /**
   * Null e-mail properties are skipped, in the same way as SMS properties.
   */
  private List<EMailProperties> getEMailProperties(Collection<TriggerProperties> exportTriggerList)
  {
    List<EMailProperties> result = new ArrayList<>();

    for (TriggerProperties prop : exportTriggerList)
    {
      EMailProperties emailProperties = prop.getEMailProperties();
      if (emailProperties != null)
        result.add(emailProperties);
    }
    return result;
  }

  /**
   * Creates a new entry on the same channel for the multiplexer signal of each multiplexed CAN
   * signal. For example, three entries of which two are multiplexed by the same multiplexer yield
   * two identical new entries; they are not merged.
   */
  private List<DBSignalConfigEntry<CanDBSignal>> getMultiplexerList(List<DBSignalConfigEntry<CanDBSignal>> entries)
  {
    List<DBSignalConfigEntry<CanDBSignal>> result = new ArrayList<>();
    for (DBSignalConfigEntry<CanDBSignal> entry : entries)
    {
      CanDBSignal signal = entry.getDBSignal();
      if (signal.isMultiplexed())
      {
        result.add(new DBSignalConfigEntry<>(entry.getChannel(), signal.getMultiplexerSignal()));
      }
    }
    return result;
  }

  /**
   * Builds one Trigger element whose children always appear in this order: index, isActive, name,
   * event, action, type and edgeTriggering.
   */
  private Element convertPropToXmlElement(TriggerProperties property, Document doc, TMVersionNumber configVersion, ConfigPackage targetPackage)
  {
    /* The root trigger element containing all the children for this trigger. */
    String rootTriggerElementText = "Trigger";
    Element rootTriggerElement = doc.createElement(rootTriggerElementText);
    // Uses the same version-dependent license string as the root element.
    rootTriggerElement.setAttribute(ATTR_LICENSE_FEATURE, getAllTriggerLicenses(configVersion));

    Element indexElement = doc.createElement("index");
    Text indexText = doc.createTextNode(String.valueOf(property.getIndex()));
    indexElement.appendChild(indexText);
    rootTriggerElement.appendChild(indexElement);

    Element activeElement = doc.createElement("isActive");
    Text activeText = doc.createTextNode(Boolean.toString(property.isActive()));
    activeElement.appendChild(activeText);
    rootTriggerElement.appendChild(activeElement);

    Element nameElement = doc.createElement("name");
    Text nameText = doc.createTextNode(property.getName());
    nameElement.appendChild(nameText);
    rootTriggerElement.appendChild(nameElement);

    Element eventElement = doc.createElement("event");
    // Complex, CAN-message, GPS-signal and logger-signal events are written as CDATA so their ini
    // text is kept verbatim. All other events go in a text node that the serializer escapes.
    if (property.getEvent() instanceof EventComplex || property.getEvent() instanceof EventReceiveCanMessage
      || property.getEvent() instanceof EventReceiveGPSSignal || property.getEvent() instanceof EventReceiveLoggerSignal)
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

    Element actionElement = doc.createElement("action");
    // Data overview and remote control actions are written as CDATA. As for the other actions,
    // toIniString receives the config variant's version as the first argument and the target
    // version as the second.
    if (property.getAction() instanceof ActionDataOverviewEntry
      || property.getAction() instanceof ActionRemoteControlEntry)
    {
      CDATASection cdataAction = doc.createCDATASection(property.getAction().toIniString(triggerConfig.getConfigVariant().getConfigVersion(), targetPackage.getConfigVersion()));
      actionElement.appendChild(cdataAction);
    }
    else
    {
      if (property.getAction() instanceof ActionCCPXCP)
      {
        // CCP/XCP actions get their own license attribute only for targets below 8.9.1. Above
        // 5.0.0 the value is upper case, otherwise lower case: 5.0.0 itself fails isHigher and
        // gets "ccp xcp", while 8.0.0 gets "CCP XCP".
        if (targetPackage.getConfigVersion().isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_1))
        {
          String licenseStr = (targetPackage.getConfigVersion().isHigher(CommonFunctions.CLIENT_CONFIG_VERSION_5_0_0) ? "CCP XCP" : "ccp xcp");
          actionElement.setAttribute(ATTR_LICENSE_FEATURE, licenseStr);
        }

        // The trigger index is handed to the action before toIniString is called on it, so the
        // index set in createOutputDocument is in place when the text is built.
        if (property.getAction() instanceof ActionCCPXCP)
        {
          ActionCCPXCP ccpXcp = (ActionCCPXCP) property.getAction();
          ccpXcp.setTriggerIndex(property.getIndex());
        }
        Text actionText = doc.createTextNode(property.getAction().toIniString(triggerConfig.getConfigVariant().getConfigVersion(), targetPackage.getConfigVersion()));
        actionElement.appendChild(actionText);
      }
      else if (property.getAction() instanceof ActionRCMonitor)
      {
        ActionRCMonitor rcMonitorAction = (ActionRCMonitor) property.getAction();
        Text actionText = doc.createTextNode(rcMonitorAction.toIniString(triggerConfig.getConfigVariant().getConfigVersion(), targetPackage.getConfigVersion()));
        actionElement.appendChild(actionText);
      }
      else
      {
        Text actionText = doc.createTextNode(property.getAction().toIniString(triggerConfig.getConfigVariant().getConfigVersion(), targetPackage.getConfigVersion()));
        actionElement.appendChild(actionText);
      }
    }
    rootTriggerElement.appendChild(actionElement);

    Element typeElement = doc.createElement("type");
    // The type element comes from the event, not the action.
    Text typeText = doc.createTextNode(property.getEvent().getEventTypeString());
    typeElement.appendChild(typeText);
    rootTriggerElement.appendChild(typeElement);

    Element edgeTriggeringElement = doc.createElement("edgeTriggering");
    Text edgeTriggeringText = doc.createTextNode(Boolean.toString(property.isEdgeTriggeringActive()));
    edgeTriggeringElement.appendChild(edgeTriggeringText);
    rootTriggerElement.appendChild(edgeTriggeringElement);

    return rootTriggerElement;
  }

  /**
   * Numbers entries 0, 1, 2 and so on in iteration order, overwriting any earlier signal id on the
   * entry object, and passes the same id to the builder. Duplicated entries therefore get distinct
   * ids.
   */
  private Element convertCANSignalsToXmlElement(Document doc, TMVersionNumber writingConfigVersion,
    Iterable<DBSignalConfigEntry<CanDBSignal>> canSignals)
  {
    String rootCANSignalsElementText = "CANSignals";
    Element rootCANSignalsElement = doc.createElement(rootCANSignalsElementText);
    rootCANSignalsElement.setAttribute(ATTR_LICENSE_FEATURE, getAllTriggerLicenses(writingConfigVersion));
    // The builder is created for the writing version, so the per-signal XML layout follows that
    // version.
    CANSignalBuilder canBuilder = CANSignalBuilder.createCANSignalBuilder(doc, writingConfigVersion);
    int index = 0;
    for (DBSignalConfigEntry<CanDBSignal> entry : canSignals)
    {
      entry.setSignalId(index);
      Element signalElement = canBuilder.createSignal(entry, entry.getSignalId());
      rootCANSignalsElement.appendChild(signalElement);
      ++index;
    }
    return rootCANSignalsElement;
  }

  /**
   * Numbers LIN entries from 0 in list order, storing each id on the entry before building its
   * element.
   */
  private Element convertLINSignalsToXmlElement(Document doc, TMVersionNumber writingConfigVersion,
    Iterable<DBSignalConfigEntry<LinDBSignal>> linSignals)
  {
    String rootLINSignalsElementText = "LINSignals";
    Element rootLINSignalsElement = doc.createElement(rootLINSignalsElementText);
    rootLINSignalsElement.setAttribute(ATTR_LICENSE_FEATURE, getAllTriggerLicenses(writingConfigVersion));
    LINSignalBuilder linBuilder = LINSignalBuilder.createLINSignalBuilder(doc, writingConfigVersion);
    int index = 0;
    for (DBSignalConfigEntry<LinDBSignal> entry : linSignals)
    {
      entry.setSignalId(index);
      Element signalElement = linBuilder.createSignal(entry, entry.getSignalId());
      rootLINSignalsElement.appendChild(signalElement);
      ++index;
    }
    return rootLINSignalsElement;
  }

  /**
   * Numbers FlexRay entries from 0 in list order, storing each id on the entry before building its
   * element.
   */
  private Element convertFlexRaySignalsToXmlElement(Document doc, TMVersionNumber writingConfigVersion,
    Iterable<DBSignalConfigEntry<FlexRayDBSignal>> flexRaySignals)
  {
    String rootFlexRaySignalsElementText = "FlexRaySignals";
    Element rootFlexRaySignalsElement = doc.createElement(rootFlexRaySignalsElementText);
    rootFlexRaySignalsElement.setAttribute(ATTR_LICENSE_FEATURE, getAllTriggerLicenses(writingConfigVersion));
    FlexRaySignalBuilder flexRayBuilder = FlexRaySignalBuilder.createFlexRaySignalBuilder(doc, writingConfigVersion);
    int index = 0;
    for (DBSignalConfigEntry<FlexRayDBSignal> entry : flexRaySignals)
    {
      entry.setSignalId(index);
      Element signalElement = flexRayBuilder.createSignal(entry, entry.getSignalId());
      rootFlexRaySignalsElement.appendChild(signalElement);
      ++index;
    }
    return rootFlexRaySignalsElement;
  }

  /**
   * Numbers GPS entries from 0 in list order; the section carries the version-dependent license
   * string.
   */
  private Element convertGPSSignalsToXmlElement(Document doc, TMVersionNumber writingConfigVersion, Iterable<DBSignalConfigEntry<GpsDBSignal>> gpsSignals)
  {
    String rootGPSSignalsElementText = "GPSSignals";
    Element rootGPSSignalsElement = doc.createElement(rootGPSSignalsElementText);
    rootGPSSignalsElement.setAttribute(ATTR_LICENSE_FEATURE, getAllTriggerLicenses(writingConfigVersion));
    GPSSignalBuilder gpsBuilder = GPSSignalBuilder.createGPSSignalBuilder(doc, writingConfigVersion);
    int index = 0;
    for (DBSignalConfigEntry<GpsDBSignal> entry : gpsSignals)
    {
      entry.setSignalId(index);
      Element signalElement = gpsBuilder.createSignal(entry, entry.getSignalId());
      rootGPSSignalsElement.appendChild(signalElement);
      ++index;
    }
    return rootGPSSignalsElement;
  }

  /**
   * Numbers logger entries from 0 in list order; the section carries the version-dependent license
   * string.
   */
  private Element convertLoggerSignalsToXmlElement(Document doc, TMVersionNumber writingConfigVersion, Iterable<DBSignalConfigEntry<LoggerDBSignal>> loggerSignals)
  {
    String rootLoggerSignalsElementText = "LoggerSignals";
    Element rootLoggerSignalsElement = doc.createElement(rootLoggerSignalsElementText);
    rootLoggerSignalsElement.setAttribute(ATTR_LICENSE_FEATURE, getAllTriggerLicenses(writingConfigVersion));
    LoggerSignalBuilder loggerSignalBuilder = LoggerSignalBuilder.createLoggerSignalBuilder(doc, writingConfigVersion);
    int index = 0;
    for (DBSignalConfigEntry<LoggerDBSignal> entry : loggerSignals)
    {
      entry.setSignalId(index);
      Element signalElement = loggerSignalBuilder.createSignal(entry, entry.getSignalId());
      rootLoggerSignalsElement.appendChild(signalElement);
      ++index;
    }
    return rootLoggerSignalsElement;
  }

  /** Converts the given list to DOM xml representation. */
  private Element convertEthernetSignalsToXmlElement(Document doc, TMVersionNumber writingConfigVersion,
                                                     Iterable<DBSignalConfigEntry<EthernetDBSignal>> ethernetSignals)
  {
    // Ids restart at 0 in each section, so an id is only unique within its own bus section.
    String rootEthernetSignalsElementText = "EthernetSignals";
    Element rootEthernetSignalsElement = doc.createElement(rootEthernetSignalsElementText);
    rootEthernetSignalsElement.setAttribute(ATTR_LICENSE_FEATURE, getAllTriggerLicenses(writingConfigVersion));
    EthernetSignalBuilder ethernetBuilder = EthernetSignalBuilder.createEthernetSignalBuilder(doc, writingConfigVersion);
    int index = 0;
    for (DBSignalConfigEntry<EthernetDBSignal> entry : ethernetSignals)
    {
      entry.setSignalId(index);
      Element signalElement = ethernetBuilder.createSignal(entry, entry.getSignalId());
      rootEthernetSignalsElement.appendChild(signalElement);
      ++index;
    }
    return rootEthernetSignalsElement;
  }

  /**
   * Numbers analog inputs from 0 in list order, storing each id on the entry.
   */
  private Element convertAnalogInputsToXmlElement(Document doc, TMVersionNumber writingConfigVersion,
    Iterable<DBSignalConfigEntry<AnalogDBInput>> analogInputs)
  {
    String rootAnalogInputsElementText = "AnalogInputs";
    Element rootAnalogInputsElement = doc.createElement(rootAnalogInputsElementText);
    rootAnalogInputsElement.setAttribute(ATTR_LICENSE_FEATURE, getAllTriggerLicenses(writingConfigVersion));
    AnalogInputBuilder analogBuilder = AnalogInputBuilder.createAnalogInputBuilder(doc, writingConfigVersion);
    int index = 0;
    for (DBSignalConfigEntry<AnalogDBInput> entry : analogInputs)
    {
      entry.setSignalId(index);
      Element signalElement = analogBuilder.createSignal(entry, entry.getSignalId());
      rootAnalogInputsElement.appendChild(signalElement);
      ++index;
    }
    return rootAnalogInputsElement;
  }

  /**
   * Numbers digital inputs from 0 in list order; the local builder variable holds a
   * DigitalInputBuilder despite its name.
   */
  private Element convertDigitalInputsToXmlElement(Document doc, TMVersionNumber writingConfigVersion,
    Iterable<DBSignalConfigEntry<DigitalDBInput>> digitalInputs)
  {
    String rootDigitalInputsElementText = "DigitalInputs";
    Element rootDigitalInputsElement = doc.createElement(rootDigitalInputsElementText);
    rootDigitalInputsElement.setAttribute(ATTR_LICENSE_FEATURE, getAllTriggerLicenses(writingConfigVersion));
    DigitalInputBuilder analogBuilder = DigitalInputBuilder.createDigitalInputBuilder(doc, writingConfigVersion);
    int index = 0;
    for (DBSignalConfigEntry<DigitalDBInput> entry : digitalInputs)
    {
      entry.setSignalId(index);
      Element signalElement = analogBuilder.createSignal(entry, entry.getSignalId());
      rootDigitalInputsElement.appendChild(signalElement);
      ++index;
    }
    return rootDigitalInputsElement;
  }

  /**
   * Writes a predefined event as a name plus its complex event ini text in CDATA.
   */
  private Element convertPredefinedEventsToXmlElement(Document doc, EventPredefined predefEvent, TMVersionNumber writingConfigVersion)
  {
    String rootPredefinedEventElementText = "PredefinedEvent";
    Element rootPredefinedEventElement = doc.createElement(rootPredefinedEventElementText);

    // newer files have the trigger element 'licensed by version'
    if (!BPNGLicenseType.LT_TRIGGER.isLicenseObsolete(writingConfigVersion))
    {
      // The trigger license attribute is only added while the trigger license is not obsolete for
      // the writing version.
      rootPredefinedEventElement.setAttribute(ATTR_LICENSE_FEATURE, "trigger");
    }

    Element nameElement = doc.createElement("name");
    Text nameText = doc.createTextNode(predefEvent.getEventName());
    nameElement.appendChild(nameText);
    rootPredefinedEventElement.appendChild(nameElement);

    Element eventElement = doc.createElement("event");
    CDATASection cdata = doc.createCDATASection(predefEvent.getEventComplex().toIniString());
    eventElement.appendChild(cdata);
    rootPredefinedEventElement.appendChild(eventElement);

    return rootPredefinedEventElement;
  }

  /**
   * Writes one RCMonitor element: its window id followed by one item per displayable entry, sorted
   * by position and filtered by bus support of the writing version.
   */
  private Element convertRCMonitorsToXmlElement(Document doc, RCMonitorProperties property, TMVersionNumber writingConfigVersion)
  {
    /* The root RCMonitor element containing all the children for this monitor. */
    Element rootRCMonitorElement = doc.createElement("RCMonitor");

    // newer files have the RCMonitor 'licensed by version'
    if (!BPNGLicenseType.LT_TRIGGER.isLicenseObsolete(writingConfigVersion))
    {
      // The rcMonitor feature attribute depends on the trigger license's obsolescence, not on a
      // separate monitor license.
      rootRCMonitorElement.setAttribute(ATTR_LICENSE_FEATURE, "rcMonitor");
    }

    Element uniqueIdElement = doc.createElement("window");
    Text uniqueIdText = doc.createTextNode(Integer.toString(property.getWindowId()));
    uniqueIdElement.appendChild(uniqueIdText);
    rootRCMonitorElement.appendChild(uniqueIdElement);

    /*append the items*/
    List<RCMonitorEntry> entries = new ArrayList<>(property.getRCMonitorEntries());
    // Sorts a copy, so the property's own entry order is left as is. The sort is stable, so
    // entries with equal positions keep their original relative order.
    Collections.sort(entries, new Comparator<RCMonitorEntry>()
    {
      @Override
      public int compare(RCMonitorEntry o1, RCMonitorEntry o2)
      {
        return Integer.compare(o1.getPosition(), o2.getPosition());
      }
    });
    for (RCMonitorEntry entry : entries)
    {
      int id = entry.getDBSignalEntry().getSignalId();
      // Entries whose signal id is -1 produce no item.
      if (id == -1)
      {
        continue;
      }
      // Buses unknown to older formats are dropped: below 8.5.0 only CAN is kept, below 8.6.0
      // analog and GPIO go, below 8.9.0 GPS goes and below 9.0.0 MII goes. For example, a target
      // of 8.6.0 with CAN, ANALOG, GPS and MII entries writes only the CAN and ANALOG items.
      if (writingConfigVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_5_0)
        && !entry.getDBSignalEntry().getBus().equals(BusId.BUSID_CAN))
      {
        continue;
      }
      if (writingConfigVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0)
        && (entry.getDBSignalEntry().getBus().equals(BusId.BUSID_ANALOG) || entry.getDBSignalEntry().getBus().equals(BusId.BUSID_GPIO)))
      {
        continue;
      }
      if (writingConfigVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0)
        && (entry.getDBSignalEntry().getBus().equals(BusId.BUSID_GPS)))
      {
        continue;
      }
      if (writingConfigVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)
        && (entry.getDBSignalEntry().getBus().equals(BusId.BUSID_MII)))
      {
        continue;
      }
      Element itemElement = doc.createElement("item");
      itemElement.setAttribute("signal", String.valueOf(id));
      // The bus attribute is written from 4.0.0 on, because signal ids alone are only unique
      // within one bus section.
      if (isVersion400OrNewer(writingConfigVersion))
      {
        itemElement.setAttribute("bus", entry.getDBSignalEntry().getBus().toString());
      }
      Element textElement = doc.createElement("text");
      Text itemText = doc.createTextNode(entry.getDisplayText());
      textElement.appendChild(itemText);
      itemElement.appendChild(textElement);

      Element formatElement = doc.createElement("format");
      Text itemFormat;
      // A missing representation type is written as DEC, the same as the default case.
      if (null == entry.getRepresentationType())
      {
        itemFormat = doc.createTextNode("DEC");
      }
      else
      {
        switch (entry.getRepresentationType())
        {
        case DEC:
          itemFormat = doc.createTextNode("DEC");
          break;
        case HEX:
          itemFormat = doc.createTextNode("HEX");
          break;
        case BIN:
          itemFormat = doc.createTextNode("BIN");
          break;
        default:
          itemFormat = doc.createTextNode("DEC");
          break;
        }
      }
      formatElement.appendChild(itemFormat);
      itemElement.appendChild(formatElement);

      /* Write precision */
      Element precisionElement = doc.createElement("precision");
      // The precision is written as the entry's number unchanged.
      Text itemPrecision = doc.createTextNode(String.valueOf(entry.getNumPrecision()));
      precisionElement.appendChild(itemPrecision);
      itemElement.appendChild(precisionElement);

      rootRCMonitorElement.appendChild(itemElement);
    }
    return rootRCMonitorElement;
  }

  /**
   * converts the SMSContainer to an XML Element.
   */
  private Element convertSMStoXmlElement(Document doc, SMSProperties prop, TMVersionNumber configVersion)
  {
    // The SMS element always carries the cellular network license string, whatever the version.
    Element result = doc.createElement("SMS");
    result.setAttribute(ATTR_LICENSE_FEATURE, BPNGLicenseType.LT_CELLULAR_NETWORK.getConfigLicenseString());

    this.createTextNode(doc, "indexSMS", String.valueOf(prop.getIndex()), result);

    Element recipients = doc.createElement("recipientsSMS");
    // Null or empty phone numbers are skipped, but the recipientsSMS element is appended even when
    // no number remains.
    for (String phoneNumber : prop.getRecipientList().getRecipients())
    {
      if (phoneNumber != null && !phoneNumber.isEmpty())
      {
        this.createTextNode(doc, "phoneNumber", phoneNumber, recipients);
      }
    }
    result.appendChild(recipients);

    // The message text goes into CDATA so it is kept literally.
    this.createTextNode(doc, "textSMS", prop.getSignalText(), result, true);

    return result;
  }

  /**
   * converts the EMailContainer to an XML Element.
   */
  private Element convertEMailToXmlElement(Document doc, EMailProperties prop, TMVersionNumber configVersion)
  {
    Element result = doc.createElement("EMail");
    // The EMail element always carries the cellular network license string, whatever the version.
    result.setAttribute(ATTR_LICENSE_FEATURE, BPNGLicenseType.LT_CELLULAR_NETWORK.getConfigLicenseString());

    this.createTextNode(doc, "indexMail", String.valueOf(prop.getIndex()), result);

    Element recipients = doc.createElement("recipientsMail");
    // Null or empty addresses are skipped; an empty recipientsMail element is still appended.
    for (String email : prop.getRecipientList().getRecipients())
    {
      if (email != null && !email.isEmpty())
      {
        this.createTextNode(doc, "emailAddress", email, recipients);
      }
    }
    result.appendChild(recipients);

    // The mail body is written as CDATA, like the SMS text.
    this.createTextNode(doc, "textMail", prop.getSignalText(), result, true);

    return result;
  }

  /**
   * Appends an element with the given text to the parent element.
   */
  private Element createTextNode(Document doc, String elementName, String text, Element parentElement)
  {
    // Delegates with asCData set to false, so the text is written as an escaped text node.
    return this.createTextNode(doc, elementName, text, parentElement, false);
  }

  /**
   * Appends an element with the given text to the parent element; with asCData the text is written
   * as CDATA, so characters like '<' in message texts appear unescaped.
   */
  private Element createTextNode(Document doc, String elementName, String text, Element parentElement, boolean asCData)
  {
    // The new element is appended to the parent and also returned for further changes.
    Element element = doc.createElement(elementName);
    if (asCData)
    {
      element.appendChild(doc.createCDATASection(text));
    }
    else
    {
      element.appendChild(doc.createTextNode(text));
    }
    parentElement.appendChild(element);
    return element;
  }
}
