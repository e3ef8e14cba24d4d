/*
 * Holds one socket connection's client-side settings and the PDU identifiers collected for it. The
 * list is filled through addSocketConnectionIPduIdentifier, which is marked ParserXmlAdd, and is
 * read back through its getter. Both flags start false, and the client port reference stays null
 * until it is set.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Validateable;

import java.util.ArrayList;
import java.util.List;

public class SocketConnection implements Validateable {

  private boolean clientIPAddrFromConnectionRequest;
  private boolean clientPortFromConnectionRequest;
  private String clientPortRef;
  /**
   * Final and created in the constructor, so it is never null. The getter hands out this same
   * list, so changes a caller makes to it show up here.
   */
  private final List<SocketConnectionIPduIdentifier> socketConnectionIPduIdentifierList;

  public SocketConnection() {
    socketConnectionIPduIdentifierList = new ArrayList<SocketConnectionIPduIdentifier>();
    clientIPAddrFromConnectionRequest = false;
    clientPortFromConnectionRequest = false;
    clientPortRef = null;
  }

  /**
   * Always true, so this check never rejects a connection, even one whose client port reference is
   * null.
   */
  public boolean isValid() {
    return true;
  }

  public List<SocketConnectionIPduIdentifier> getSocketConnectionIPduIdentifierList() {
    return socketConnectionIPduIdentifierList;
  }

  public String getClientPortRef() {
    return clientPortRef;
  }

  public boolean isClientIPAddrFromConnectionRequest() {
    return clientIPAddrFromConnectionRequest;
  }

  public boolean isClientPortFromConnectionRequest() {
    return clientPortFromConnectionRequest;
  }

  public void setClientIPAddrFromConnectionRequest(boolean clientIPAddrFromConnectionRequest) {
    this.clientIPAddrFromConnectionRequest = clientIPAddrFromConnectionRequest;
  }

  public void setClientPortFromConnectionRequest(boolean clientPortFromConnectionRequest) {
    this.clientPortFromConnectionRequest = clientPortFromConnectionRequest;
  }

  public void setClientPortRef(String clientPortRef) {
    this.clientPortRef = clientPortRef;
  }

  @ParserXmlAdd
  public void addSocketConnectionIPduIdentifier(SocketConnectionIPduIdentifier scPduId) {
    socketConnectionIPduIdentifierList.add(scPduId);
  }

}
