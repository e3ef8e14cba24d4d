/*
 * An IPdu subtype that adds a single payload reference string, stored and returned unchanged.
 */
package de.braveto.bpng.client.autosar.model;

public class SecuredIPdu extends IPdu {
	private String payloadRef;

	public String getPayloadRef() {
		return payloadRef;
	}

	public void setPayloadRef(String payloadRef) {
		this.payloadRef = payloadRef;
	}
}
