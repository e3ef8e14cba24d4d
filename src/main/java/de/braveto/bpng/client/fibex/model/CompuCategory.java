/*
 * Maps FIBEX category strings to enum values by exact match, so any other string, including
 * lowercase spellings, becomes INVALID.
 */
package de.braveto.bpng.client.fibex.model;

public enum CompuCategory {
	LINEAR,
	IDENTICAL,
	TEXTTABLE,
	INVALID;

	public static CompuCategory fromXMLString(String xmlString) {
		switch(xmlString) {
			case "LINEAR":
				return LINEAR;
			case "IDENTICAL":
				return  IDENTICAL;
			case "TEXTTABLE":
				return TEXTTABLE;
			default:
				return INVALID;
		}
	}
}
