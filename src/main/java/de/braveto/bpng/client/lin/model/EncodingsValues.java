/*
 * Common type for the logical and physical entries of an encoding.
 */
package de.braveto.bpng.client.lin.model;

public interface EncodingsValues {
    String getTextInfo();
    boolean isLogicalValue();
}
