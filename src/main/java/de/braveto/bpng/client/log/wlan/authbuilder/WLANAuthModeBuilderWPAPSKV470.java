/*
 * Builds the WPAPSK section for configs 4.7.0 and later. It matches the pre-4.7.0 builder except
 * that no key length element is written, even for passphrases, while the schema still governs
 * whether the key type appears.
 */
package de.braveto.bpng.client.log.wlan.authbuilder;

import de.braveto.bpng.client.configmanager.api.LoggerConnectionCrypt;
import de.braveto.bpng.client.log.wlan.WLANSetup;
import de.braveto.bpng.client.log.wlan.schema.WLANSchemaFile;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

// Version of AuthModeBuilder for config versions 4.7.0 and higher
@Deprecated
class WLANAuthModeBuilderWPAPSKV470 implements WLANAuthModeBuilder {
	private final Document doc;
	private final WLANSetup wlanSetup;
	private final WLANSchemaFile writingConfigSchema;
	
	public WLANAuthModeBuilderWPAPSKV470(Document doc,WLANSetup wlanSetup,WLANSchemaFile writingConfigSchema) {
		this.doc = doc;
		this.wlanSetup = wlanSetup;
		this.writingConfigSchema = writingConfigSchema;
	}	

	
	@Override
	public void build(Element rootElement, LoggerConnectionCrypt crypt, boolean encryptPassphrase) {
		Element rootWPAPskElement = doc.createElement("WPAPSK");

		// When the schema enables it, the key type comes before the key element.
		if (writingConfigSchema.isWPAPSKKeyInputTypeActive()) {
			rootWPAPskElement.appendChild(createTextElement("wpaPSKKeyType",wlanSetup.getKeyType()));
		}
		if("hexadecimal".equalsIgnoreCase(wlanSetup.getKeyType())) {
			rootWPAPskElement.appendChild(createTextElement("wpaPSKHexKey",wlanSetup.getKeyForOutput()));
		} else if("passphrase".equalsIgnoreCase(wlanSetup.getKeyType())) {
			// Only the passphrase can be encrypted. crypt is dereferenced solely when
			// encryptPassphrase is true, so a null crypt works with false.
			String wpaPassphrase = encryptPassphrase ? crypt.encrypt(wlanSetup.getKeyForOutput()) : wlanSetup.getKeyForOutput();
			rootWPAPskElement.appendChild(createTextElement("wpaPSKPassphraseKey",wpaPassphrase));
		}
		rootElement.appendChild(rootWPAPskElement);
	}


	/**
	 * Creates a detached element holding content as its one text node.
	 */
	private Element createTextElement(String name,String content) {
		Element result = doc.createElement(name);
		Text text = doc.createTextNode(content);
		result.appendChild(text);
		return result;
	}

}
