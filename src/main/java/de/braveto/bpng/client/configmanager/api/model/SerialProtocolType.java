/*
 * Lists the serial protocols, each with an XML name and a display name; findByXmlName maps an XML
 * name back to its constant.
 */
package de.braveto.bpng.client.configmanager.api.model;

public enum SerialProtocolType {
	NONE ("none"),
	GN_LOG ("GNLogger"),
	TRACE_CLIENT ("TraceClient"),
	DLT ("DLT BMW", "DLT");;

	private String displayName;
	private final String xmlName;

	/**
	 * Returns null when no constant matches, including when name is null.
	 */
	public static SerialProtocolType findByXmlName(String name) {
		for(SerialProtocolType protocol : values()) {
			if(protocol.xmlName.equals(name))
				return protocol;
		}
		return null;
	}

	/**
	 * Uses one string as both the XML name and the display name.
	 */
	private SerialProtocolType(String name) {
		this(name, name);
	}

	private SerialProtocolType(String xmlName, String displayName) {
		this.xmlName = xmlName;
		this.displayName = displayName;
	}

	public String getXmlName() {
		return xmlName;
	}

	@Override
	public String toString() {
		return displayName;
	}
}
