/*
 * Creates the event objects used by complex triggers and stamps each with an index from one shared
 * counter, which starts at 0 and rises by one for each index drawn. CAN, LIN, FlexRay and complex
 * events are assembled through their builders, the bus events with channels read from the context.
 * The other events are constructed directly. Predefined events take no index of their own but wrap
 * a fresh complex event, which draws one.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.AICommon;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.DICommon;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.log.ctevent.event.analogIn.EventAnalogIn;
import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;
import de.braveto.bpng.client.log.ctevent.event.complex.EventComplex;
import de.braveto.bpng.client.log.ctevent.event.complex.EventComplexBuilder;
import de.braveto.bpng.client.log.ctevent.event.complex.EventReceiveCanMessage;
import de.braveto.bpng.client.log.ctevent.event.complex.EventReceiveCanMessageBuilder;
import de.braveto.bpng.client.log.ctevent.event.digitalIn.EventDigitalIn;
import de.braveto.bpng.client.log.ctevent.event.flexray.EventReceiveFlexRayMessage;
import de.braveto.bpng.client.log.ctevent.event.flexray.EventReceiveFlexRayMessageBuilder;
import de.braveto.bpng.client.log.ctevent.event.gps.EventReceiveGPSSignal;
import de.braveto.bpng.client.log.ctevent.event.lin.EventReceiveLINMessage;
import de.braveto.bpng.client.log.ctevent.event.lin.EventReceiveLINMessageBuilder;
import de.braveto.bpng.client.log.ctevent.event.logger.EventReceiveLoggerSignal;
import de.braveto.bpng.client.log.ctevent.event.predefined.EventPredefined;
import de.braveto.bpng.client.log.ctevent.event.rcf.EventRCF;
import de.braveto.bpng.client.log.ctevent.event.rcf.RCKey;

import java.util.List;
import java.util.Map;

/**
 * Allows to create event instances. The events receive an index during the creation process. The indices are ascending in creation order.
 */
public class EventFactory {

  /**
   * Next index to hand out; it is read and advanced only inside createNextIndex, under the lock.
   */
  private int nextActionIndex;
  /**
   * Private monitor, so outside code cannot contend for the counter's lock.
   */
  private final Object lock = new Object();

  /**
   * Provides the context passed to complex events and the CAN, LIN and FlexRay channel lists.
   */
  private final CTContext context;

  public EventFactory(CTContext ctContext) {
    this.nextActionIndex = 0;
    this.context = ctContext;
  }

  /**
   * Empty complex event with the next index; on a fresh factory this call gets 0 and the next
   * create call gets 1.
   */
  public EventComplex createEventComplex(){
    return new EventComplex(this.context, createNextIndex());
  }

  /**
   * Builds a complex event from an INI string and the importer state; context, index, string and
   * importer are all set on the builder before the EventComplex constructor receives it.
   */
  public EventComplex createEventComplex(String iniString, ImportState importer){
    final EventComplexBuilder builder = new EventComplexBuilder();
    builder.setContext(this.context);
    builder.setEventIndex(createNextIndex());
    builder.setIniString(iniString);
    builder.setImporter(importer);
    return new EventComplex(builder);
  }

  /**
   * RC key event with the given key condition and selection state, plus the next index.
   */
  public EventRCF createEventRCF(RCKey key, CTEventBase.KeyCondition keyCondition, boolean selected){
    return new EventRCF(key, keyCondition, createNextIndex(), selected);
  }

  public EventReceiveLoggerSignal createEventLoggerStartUp(String iniString){
    return new EventReceiveLoggerSignal(iniString, createNextIndex());
  }

  /**
   * CAN receive event built from its INI string, its event type and signal entries keyed by
   * integer, using the CAN channels from the context.
   */
  public EventReceiveCanMessage createEventReceiveCanMessage(final String iniString, final String eventType, Map<Integer, DBSignalConfigEntry<CanDBSignal>> parsedCanSignals){
    final EventReceiveCanMessageBuilder builder = new EventReceiveCanMessageBuilder();
    builder.setCanChannels(this.context.getCanChannels());
    builder.setIniString(iniString);
    builder.setEventType(eventType);
    builder.setEventIndex(createNextIndex());
    builder.setParsedSignalEntries(parsedCanSignals);
    return new EventReceiveCanMessage(builder);
  }

  /**
   * Digital input event built from the INI string and the given channel and common lists; the
   * index is passed as the last constructor argument.
   */
  public EventDigitalIn createEventDigitalIn(final String iniString, final List<DIChannel> diChannels,  final List<DICommon> diCommons, final ImportState importer){
    return new EventDigitalIn(iniString, importer, diChannels, diCommons, createNextIndex());
  }


  public EventAnalogIn createEventAnalogIn(final String iniString, final List<AIChannel> aiChannels, final List<AICommon> aiCommons,final ImportState importer){
    return new EventAnalogIn(iniString, importer, aiChannels, aiCommons, createNextIndex());
  }

  /**
   * The complex event is parsed from its own INI string and draws the index, then is wrapped under
   * the given name.
   */
  public EventPredefined createEventPredefined(String eventName, String complexEventIniString, ImportState importer){
    return new EventPredefined(eventName, createEventComplex(complexEventIniString, importer));
  }

  /**
   * Same wrapping, around an empty complex event; for example, on a factory that has handed out 0
   * to 4, the wrapped complex event gets 5.
   */
  public EventPredefined createEventPredefined(String eventName){
    return new EventPredefined(eventName, createEventComplex());
  }

  /**
   * Returns the current counter and advances it by one in a single locked step, so concurrent
   * callers never receive the same value.
   */
  private int createNextIndex(){
    final int result;
    synchronized(this.lock){
      result = this.nextActionIndex;
      this.nextActionIndex += 1;
    }
    return result;
  }

  /**
   * LIN counterpart of the CAN method, reading the LIN channels from the context.
   */
  public EventReceiveLINMessage createEventReceiveLinMessage(String iniString, String eventType, Map<Integer, DBSignalConfigEntry<LinDBSignal>> parsedLinSignals) {
    final EventReceiveLINMessageBuilder builder = new EventReceiveLINMessageBuilder();
    builder.setLinChannels(this.context.getLinChannels());
    builder.setIniString(iniString);
    builder.setEventType(eventType);
    builder.setEventIndex(createNextIndex());
    builder.setParsedSignalEntries(parsedLinSignals);
    return new EventReceiveLINMessage(builder);
  }

  /**
   * FlexRay counterpart of the CAN method, using the FlexRay channels from the context.
   */
  public EventReceiveFlexRayMessage createEventReceiveFlexRayMessage(String iniString, String eventType, Map<Integer, DBSignalConfigEntry<FlexRayDBSignal>> parsedFlexRaySignals) {
    final EventReceiveFlexRayMessageBuilder builder = new EventReceiveFlexRayMessageBuilder();
    builder.setFlexRayChannels(this.context.getFlexRayChannels());
    builder.setIniString(iniString);
    builder.setEventType(eventType);
    builder.setEventIndex(createNextIndex());
    builder.setParsedSignalEntries(parsedFlexRaySignals);
    return new EventReceiveFlexRayMessage(builder);
  }

  /**
   * Builds the GPS event directly from the INI string and the next index, without a builder.
   */
  public EventReceiveGPSSignal createEventReceiveGPSSignal(String iniString, String eventType, Map<Integer, DBSignalConfigEntry<GpsDBSignal>> parsedGPSSignals) {
    return new EventReceiveGPSSignal(iniString, createNextIndex());
  }

}
