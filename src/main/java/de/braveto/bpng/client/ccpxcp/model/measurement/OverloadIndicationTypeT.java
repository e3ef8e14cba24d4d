/*
 * Three overload indication choices, NO, PID and EVENT, with no data.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

public enum OverloadIndicationTypeT {

    NO,
    PID,
    EVENT;
}
