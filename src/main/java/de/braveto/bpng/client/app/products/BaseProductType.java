/*
 * Family tag from getBaseProductType; BPRAPID alone makes isLSSDevice return true.
 */
package de.braveto.bpng.client.app.products;

public enum BaseProductType {
    BP2,
    BPMINI,
    BPRAPID
}
