/*
 * Builds the WEP section for configs below 4.7.0 under the tag name the factory supplies, so one
 * class serves both open and shared-key WEP. The schema decides whether the key type is written
 * and, for passphrases, whether the key length is written. The key type string then picks which
 * element holds the output key.
 */
package de.braveto.bpng.client.log.wlan.authbuilder;

import de.braveto.bpng.client.configmanager.api.LoggerConnectionCrypt;
import de.braveto.bpng.client.log.wlan.WLANSetup;
import de.braveto.bpng.client.log.wlan.schema.WLANSchemaFile;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

// Version of AuthModeBuilder for config versions below 4.7.0
@Deprecated
class WLANAuthModeBuilderWEPV460 implements WLANAuthModeBuilder {
	private final Document doc;
	private final WLANSetup wlanSetup;
	private final WLANSchemaFile writingConfigSchema;
	private final String wepRootElementName;
	
	public WLANAuthModeBuilderWEPV460(Document doc,WLANSetup wlanSetup,WLANSchemaFile writingConfigSchema,String wepRootElementName) {
		this.doc = doc;
		this.wlanSetup = wlanSetup;
		this.writingConfigSchema = writingConfigSchema;
		this.wepRootElementName = wepRootElementName;
	}
	
	@Override
	public void build(Element rootElement,LoggerConnectionCrypt crypt,boolean encryptPassphrase) {
		// The section element is created detached and filled before it is attached at the end.
		Element rootWEPOpenElement = doc.createElement(wepRootElementName);

		// The key type goes in before the key element, because child order follows the order of
		// the appends.
		if(writingConfigSchema.isWEPKeyInputTypeActive()) {
			Element wepKeyTypeElement = doc.createElement("wepKeyType");
			Text wepKeyTypeElementText = doc.createTextNode(wlanSetup.getKeyType());
			wepKeyTypeElement.appendChild(wepKeyTypeElementText);
			rootWEPOpenElement.appendChild(wepKeyTypeElement);
		}			

	    // The key type match ignores case, so "ascii" also matches. A type matching none of the
	    // three leaves the section with no key element, but the section is still appended.
	    if("ASCII".equalsIgnoreCase(wlanSetup.getKeyType())) {
			Element wepAsciiKeyElement = doc.createElement("wepASCIIKey");
			Text wepAsciiKeyElementText = doc.createTextNode(wlanSetup.getKeyForOutput());
			wepAsciiKeyElement.appendChild(wepAsciiKeyElementText);
			rootWEPOpenElement.appendChild(wepAsciiKeyElement);
	    	
		} else if("hexadecimal".equalsIgnoreCase(wlanSetup.getKeyType())) {
			Element wepHexKeyElement = doc.createElement("wepHexKey");
			Text wepHexKeyElementText = doc.createTextNode(wlanSetup.getKeyForOutput());
			wepHexKeyElement.appendChild(wepHexKeyElementText);
			rootWEPOpenElement.appendChild(wepHexKeyElement);

		} else if("passphrase".equalsIgnoreCase(wlanSetup.getKeyType())) {
		
			// The length is written only for passphrase keys and only when the schema enables it,
			// and it is placed ahead of the passphrase element.
			if(writingConfigSchema.isWEPKeyLengthActive()) {
				Element wepKeyLengthElement = doc.createElement("wepKeyLength");
				Text wepKeyLengthElementText = doc.createTextNode(wlanSetup.getKeyLength());
				wepKeyLengthElement.appendChild(wepKeyLengthElementText);
				rootWEPOpenElement.appendChild(wepKeyLengthElement);
			}					
			Element wepPPKeyElement = doc.createElement("wepPassphraseKey");
			Text wepPPKeyElementText = doc.createTextNode(wlanSetup.getKeyForOutput());
			wepPPKeyElement.appendChild(wepPPKeyElementText);
			rootWEPOpenElement.appendChild(wepPPKeyElement);
		}
	    // The key text is written exactly as returned by the setup; crypt and the encrypt flag are
	    // not read in this class.
	    rootElement.appendChild(rootWEPOpenElement);
	}
}
