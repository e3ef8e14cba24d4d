/*
 * Reuses the 9.0.0 element names and changes only the PDU ID tag name.
 */
package de.braveto.bpng.client.log.trigger.xmlbuilder;

public class FlexRaySignalElementNamesV910 extends FlexRaySignalElementNamesV900 {
    @Override
    public String getPduID() {
        return "pduID";
    }
}
