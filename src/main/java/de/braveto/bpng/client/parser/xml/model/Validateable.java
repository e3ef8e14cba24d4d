/*
 * A single check reporting whether an object is valid.
 */
package de.braveto.bpng.client.parser.xml.model;

public interface Validateable {

    boolean isValid();
}
