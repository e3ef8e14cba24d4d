/*
 * Builds the WEP section for configs 4.7.0 and later, writing the key type and key length
 * unconditionally before the key element instead of asking a schema. The no-auth open mode
 * produces no section at all. The key goes out as the setup returns it, whatever the encrypt flag
 * says.
 */
package de.braveto.bpng.client.log.wlan.authbuilder;

import de.braveto.bpng.client.configmanager.api.LoggerConnectionCrypt;
import de.braveto.bpng.client.log.wlan.AuthMode;
import de.braveto.bpng.client.log.wlan.WLANSetup;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

// Version of AuthModeBuilder for config versions 4.7.0 and higher
@Deprecated
class WLANAuthModeBuilderWEPV470 implements WLANAuthModeBuilder {
	private final Document doc;
	private final WLANSetup wlanSetup;
	private final String wepRootElementName;
	
	public WLANAuthModeBuilderWEPV470(Document doc,WLANSetup wlanSetup,String wepRootElementName) {
		this.doc = doc;
		this.wlanSetup = wlanSetup;
		this.wepRootElementName = wepRootElementName;
	}
	
	@Override
	public void build(Element rootElement, LoggerConnectionCrypt crypt, boolean encryptWpaPassphrase) {
		// Returning before anything is created leaves rootElement untouched for WepOpenNoAuth.
		if(AuthMode.WepOpenNoAuth.equals(wlanSetup.getAuthMode())) {
			// no parameter to set
			return;
		}
		Element rootWEPOpenElement = doc.createElement(wepRootElementName);

		rootWEPOpenElement.appendChild(createTextElement("wepKeyType",wlanSetup.getKeyType()));

		// Here the length is written for every key type, including ASCII and hex keys.
		rootWEPOpenElement.appendChild(createTextElement("wepKeyLength",wlanSetup.getKeyLength()));
		
	    if("ASCII".equalsIgnoreCase(wlanSetup.getKeyType())) {
			rootWEPOpenElement.appendChild(createTextElement("wepASCIIKey",wlanSetup.getKeyForOutput()));
	    } else if("hexadecimal".equalsIgnoreCase(wlanSetup.getKeyType())) {
			rootWEPOpenElement.appendChild(createTextElement("wepHexKey",wlanSetup.getKeyForOutput()));
		} else if("passphrase".equalsIgnoreCase(wlanSetup.getKeyType())) {
			Element wepPPKeyElement = doc.createElement("wepPassphraseKey");
			Text wepPPKeyElementText = doc.createTextNode(wlanSetup.getKeyForOutput());
			wepPPKeyElement.appendChild(wepPPKeyElementText);
			rootWEPOpenElement.appendChild(wepPPKeyElement);
		} else {
			// An unknown key type throws before the section is appended, so rootElement stays
			// unchanged.
			throw new IllegalArgumentException(String.format("Unknown WLAN KeyType \"%s\"",wlanSetup.getKeyType()));
		}
	    		
	    rootElement.appendChild(rootWEPOpenElement);
	}

	/**
	 * Wraps content in a single text child. The element stays detached until the caller appends
	 * it.
	 */
	private Element createTextElement(String name,String content) {
		Element result = doc.createElement(name);
		Text text = doc.createTextNode(content);
		result.appendChild(text);
		return result;
	}
}
