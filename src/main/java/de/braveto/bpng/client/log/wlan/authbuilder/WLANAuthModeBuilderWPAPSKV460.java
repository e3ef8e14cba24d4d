/*
 * Builds the WPAPSK section for configs below 4.7.0. The schema decides whether the key type is
 * written and, for passphrases, whether the key length is written. The passphrase can be run
 * through crypt before it is stored, while hex keys are always stored as given.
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
class WLANAuthModeBuilderWPAPSKV460 implements WLANAuthModeBuilder {
	private final Document doc;
	private final WLANSchemaFile writingConfigSchema;
	private final WLANSetup wlanSetup;
	
	public WLANAuthModeBuilderWPAPSKV460(Document doc,WLANSetup wlanSetup,WLANSchemaFile writingConfigSchema) {
		this.doc = doc;
		this.wlanSetup = wlanSetup;
		this.writingConfigSchema = writingConfigSchema;
	}	

	private Element createTextElement(String name,String content) {
		Element result = doc.createElement(name);
		Text text = doc.createTextNode(content);
		result.appendChild(text);
		return result;
	}
	
	@Override
	public void build(Element rootElement, LoggerConnectionCrypt crypt, boolean encryptPassphrase) {
		Element rootWPAPskElement = doc.createElement("WPAPSK");							

		if (writingConfigSchema.isWPAPSKKeyInputTypeActive()) {
			rootWPAPskElement.appendChild(createTextElement("wpaPSKKeyType",wlanSetup.getKeyType()));
		}
		// Only hexadecimal and passphrase are handled, ignoring case. Any other type yields a
		// section holding at most the key type.
		if("hexadecimal".equalsIgnoreCase(wlanSetup.getKeyType())) {
			rootWPAPskElement.appendChild(createTextElement("wpaPSKHexKey",wlanSetup.getKeyForOutput()));
		} else if("passphrase".equalsIgnoreCase(wlanSetup.getKeyType())) {
			if (writingConfigSchema.isWPAPSKKeyLengthActive()) {
				rootWPAPskElement.appendChild(createTextElement("wpaPSKKeyLength",wlanSetup.getKeyLength()));
			}
			// crypt is dereferenced only when encryptPassphrase is true, so a caller passing false
			// may pass a null crypt.
			String wpaPassphrase = encryptPassphrase ? crypt.encrypt(wlanSetup.getKeyForOutput()) : wlanSetup.getKeyForOutput();
			rootWPAPskElement.appendChild(createTextElement("wpaPSKPassphraseKey",wpaPassphrase));
		}
		rootElement.appendChild(rootWPAPskElement);
	}
	
}
