/*
 * Declares how one WLAN authentication section is written as a child of a given XML element, plus
 * the root tag names that builders put on that section.
 */
package de.braveto.bpng.client.log.wlan.authbuilder;

import de.braveto.bpng.client.configmanager.api.LoggerConnectionCrypt;

import org.w3c.dom.Element;

@Deprecated
public interface WLANAuthModeBuilder {
	public static final String TAG_WEP_OPEN_START = "WEPOpen";
	public static final String TAG_WEP_SHARED_START = "WEPSharedKey";
	public static final String TAG_WPA_PSK_START = "WPAPSK";
	
	public void build(Element rootElement,LoggerConnectionCrypt crypt,boolean encryptPassphrase);
	
}
