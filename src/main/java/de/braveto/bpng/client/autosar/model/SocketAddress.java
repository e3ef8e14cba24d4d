/*
 * Holds one socket address as a referrable model object: identifier and short name served through
 * the Referrable getters, a connector reference string, and a linked application endpoint.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.internal.ParserXmlAdd;
import de.braveto.bpng.client.parser.xml.model.Referrable;

public class SocketAddress implements Referrable {
		
	private ApplicationEndpoint applicationEndpoint;
	private String identifier;
	private String shortName;
	/**
	 * isValid ignores this field, so a null value still passes.
	 */
	private String connectorRef;
	
	@Override
	public String getIdentifier() {
		return identifier;
	}
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	@ParserXmlAdd
	public void setApplicationEndpoint(ApplicationEndpoint applicationEndpoint) {
		this.applicationEndpoint = applicationEndpoint;
	}
	public ApplicationEndpoint getApplicationEndpoint() {
		return this.applicationEndpoint;
	}
	
	@Override
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getConnectorRef() {
		return connectorRef;
	}
	public void setConnectorRef(String connectorRef) {
		this.connectorRef = connectorRef;
	}

	/**
	 * Needs non-null, non-empty shortName and identifier plus a set endpoint; shortName "" alone
	 * makes this false.
	 */
	public boolean isValid() {
		return shortName != null && !shortName.isEmpty() && identifier != null && !identifier.isEmpty() && applicationEndpoint != null;
	}
}
