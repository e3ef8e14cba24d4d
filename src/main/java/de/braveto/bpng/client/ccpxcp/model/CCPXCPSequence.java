/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package de.braveto.bpng.client.ccpxcp.model;

public class CCPXCPSequence {

}
