/*
 * Read-only view of a CAN identifier and its identifier type.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.config.model.globals.CanType;

public interface CanDaqTransport {
	Long getId();

	CanType getIdType();
}
