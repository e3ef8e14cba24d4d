/*
 * Byte order choices: most significant byte first or last.
 */
package de.braveto.bpng.client.autosar.model;

public enum ByteOrder {
	MSB_FIRST, MSB_LAST
}
