/*
 * Collection of SignalT entries whose only contract is iteration over them.
 */
package de.braveto.bpng.client.ccpxcp.model;

import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;

public interface SignalDB extends Iterable<SignalT> {

}
