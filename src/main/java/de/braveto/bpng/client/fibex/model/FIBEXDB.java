/*
 * Database of parsed FIBEX elements that builds the CAN message list and the FlexRay and LIN frame
 * lists. Each of these create methods first walks every ECU's connectors, outputs and output
 * ports, writing the ECU's short name onto each frame triggering they reference, and then runs
 * that bus's builder over all clusters of that type. The names are written onto the shared
 * triggering objects, so they persist between calls, and when several ECUs reference one
 * triggering the last one visited sets the name.
 */
package de.braveto.bpng.client.fibex.model;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBFrame;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBFrame;
import de.braveto.bpng.client.dbsignal.lin.LinDBFrame;
import de.braveto.bpng.client.parser.xml.DB;

import java.util.List;

public class FIBEXDB extends DB {

  @Override
  public List<CanDBMessage> createCanDBMessages(BusDBChannelEntry entry) {
    
    // Sender names must be set before the builder runs, because the builders read them when
    // creating frames; an unresolved triggering reference makes get return null and is skipped.
    for (Ecu ecu : getAll(Ecu.class)) {
      for (Connector connector : ecu.getConnectors()) {
        for (Output output : connector.getOutputs()) {
          for (OutputPort outputPort : output.getOutputPorts()) {
            FrameTriggering triggering = get(outputPort.getFrameTriggeringRef(), FrameTriggering.class);
            if (triggering == null) {
              continue;
            }
            triggering.setSenderName(ecu.getShortName());
          }
        }
      }
    }    
    
    // One builder serves every CAN cluster, so messages from all clusters end up in a single list.
    CanDBMessageBuilder result = new CanDBMessageBuilder(this, entry);
    for (CanCluster cluster : getAll(CanCluster.class)) {
      result.addClusterForFrameTriggering(cluster);
    }
    return result.getMessageList();
  }

  @Override
  public List<FlexRayDBFrame> createFlexRayDBFrames(BusDBChannelEntry entry) {
   
    // The same sender-name pass as for CAN; it is repeated here so FlexRay frames get sender names
    // even if this method runs first.
    for (Ecu ecu : getAll(Ecu.class)) {
      for (Connector connector : ecu.getConnectors()) {
        for (Output output : connector.getOutputs()) {
          for (OutputPort outputPort : output.getOutputPorts()) {
            FrameTriggering triggering = get(outputPort.getFrameTriggeringRef(), FrameTriggering.class);
            if (triggering == null) {
              continue;
            }
            triggering.setSenderName(ecu.getShortName());
          }
        }
      }
    }
    
    // One builder takes every FlexRay cluster in turn, and the channel entry is passed on to the
    // signal builder.
    FlexRayDBFrameBuilder result = new FlexRayDBFrameBuilder(this, entry);
    for (FlexRayCluster cluster : getAll(FlexRayCluster.class)) {
      result.addClusterForFrameTriggering(cluster);
    }
    return result.getFrameList();
  }

  @Override
  public List<LinDBFrame> createLinDBFrames(BusDBChannelEntry entry) {

    // The same sender-name pass, done before the LIN builder reads the names.
    for (Ecu ecu : getAll(Ecu.class)) {
      for (Connector connector : ecu.getConnectors()) {
        for (Output output : connector.getOutputs()) {
          for (OutputPort outputPort : output.getOutputPorts()) {
           FrameTriggering triggering = get(outputPort.getFrameTriggeringRef(), FrameTriggering.class);
           if (triggering == null) {
             continue;
           }
           triggering.setSenderName(ecu.getShortName());
          }
        }
      }
    }    
    
    // One builder gathers frames from every LIN cluster into one list.
    LinDBFrameBuilder result = new LinDBFrameBuilder(this, entry);
    for (LinCluster cluster : getAll(LinCluster.class)) {
      result.addClusterForFrameTriggering(cluster);
    }
    return result.getFrameList();
  }

  @Override
  public List<EthernetDBFrame> createEthernetDBFrames(BusDBChannelEntry entry) {
    throw new UnsupportedOperationException("FIBEX for Ethernet not implemented yet");
  }

}
