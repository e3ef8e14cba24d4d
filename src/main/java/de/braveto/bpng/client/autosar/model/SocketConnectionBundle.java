/*
 * Groups socket connections under a named, identified element that carries a server port
 * reference. Connections and PDU identifiers are gathered by the two ParserXmlAdd methods. isValid
 * requires only a non-empty short name and identifier.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.util.ArrayList;
import java.util.List;

public class SocketConnectionBundle implements Referrable {
	private String identifier;
	private String shortName;
	private String serverPortRef;
	private final List<SocketConnection> socketConnectionList;
	private final List<SocketConnectionIPduIdentifier> socketConnectionIPduIdentifierList;

	public SocketConnectionBundle() {
		socketConnectionList = new ArrayList<SocketConnection>();
		socketConnectionIPduIdentifierList = new ArrayList<SocketConnectionIPduIdentifier>();
	}

	@Override
	public String getShortName() {
		return shortName;
	}

	public void setShortName(String sn) {
		shortName = sn;
	}


	@Override
	public String getIdentifier() {
		return identifier;
	}


	public void setIdentifier(String id) {
		identifier = id;
	}


	/**
	 * A null or empty short name or identifier makes this false; the server port reference and
	 * both lists are not checked.
	 */
	public boolean isValid() {
		return ( (shortName != null) && !shortName.isEmpty()
				&& (identifier != null) && !identifier.isEmpty() );
	}

	public String getServerPortRef() {
		return serverPortRef;
	}

	public void setServerPortRef(String serverPortRef) {
		this.serverPortRef = serverPortRef;
	}

	/**
	 * Returns a new list on each call, so adding to it leaves the bundle unchanged; use
	 * addSocketConnection instead.
	 */
	public List<SocketConnection> getSocketConnectionList() {
		return new ArrayList<SocketConnection>(socketConnectionList);
	}

	@ParserXmlAdd
	public void addSocketConnection(SocketConnection sc) {
		socketConnectionList.add(sc);
	}

	/**
	 * Unlike the connection list, this returns the internal list itself, so changes to it change
	 * the bundle.
	 */
	public List<SocketConnectionIPduIdentifier> getSocketConnectionIPduIdentifierList() {
		return socketConnectionIPduIdentifierList;
	}

	@ParserXmlAdd
	public void addSocketConnectionIPduIdentifier(SocketConnectionIPduIdentifier scPduId) {
		socketConnectionIPduIdentifierList.add(scPduId);
	}
}
