/*
 * Links a PDU triggering reference to a numeric header id. isValid always returns true, and
 * headerId stays 0 until setHeaderId is called.
 */
package de.braveto.bpng.client.autosar.model;

import de.braveto.bpng.client.parser.xml.model.Validateable;

public class SocketConnectionIPduIdentifier implements Validateable {

	private String pduTriggeringRef;
	private long headerId;

	public boolean isValid() {
		return true;
	}

	public String getPduTriggeringRef() {
		return pduTriggeringRef;
	}

	public void setPduTriggeringRef(String pduTriggeringRef) {
		this.pduTriggeringRef = pduTriggeringRef;
	}

	public long getHeaderId() {
		return headerId;
	}

	public void setHeaderId(long headerId) {
		this.headerId = headerId;
	}
}
