/*
 * Builds the WEP authentication subtree of a WLAN configuration in a DOM document and appends it
 * under a parent element supplied by the caller. The constructor fixes the document, the WLAN
 * setup, the schema and the name of the wrapper element. build creates the wrapper and adds a key
 * type child when the schema reports that feature active. It then adds key children chosen by
 * matching the setup's key type, ignoring case, against ASCII, hexadecimal or passphrase.
 */
package de.braveto.bpng.client.log.wlan.authbuilder;

import de.braveto.bpng.client.log.wlan.WLANSetup;
import de.braveto.bpng.client.log.wlan.schema.WLANSchemaFile;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

class WLANAuthModeBuilderWEPV460 implements WLANAuthModeBuilder
{
    private final Document doc;
    private final WLANSetup wlanSetup;
    private final WLANSchemaFile writingConfigSchema;
    private final String wepRootElementName;

    public WLANAuthModeBuilderWEPV460(Document doc, WLANSetup wlanSetup, WLANSchemaFile writingConfigSchema, String wepRootElementName)
    {
        this.doc = doc;
        this.wlanSetup = wlanSetup;
        this.writingConfigSchema = writingConfigSchema;
        this.wepRootElementName = wepRootElementName;
    }

    @Override
    public void build(Element rootElement)
    {
        // The caller chooses the wrapper name. The wrapper is filled first and attached to
        // rootElement last. Every node comes from doc, so rootElement must belong to that same
        // document or the DOM rejects the append.
        Element rootWEPOpenElement = doc.createElement(wepRootElementName);
        if (writingConfigSchema.isFeatureActive("wepKeyType"))
        {
            Element wepKeyTypeElement = doc.createElement("wepKeyType");
            Text wepKeyTypeElementText = doc.createTextNode(wlanSetup.getKeyType());
            wepKeyTypeElement.appendChild(wepKeyTypeElementText);
            rootWEPOpenElement.appendChild(wepKeyTypeElement);
        }

        // ascii key
        if ("ASCII".equalsIgnoreCase(wlanSetup.getKeyType()))
        {
            Element wepAsciiKeyElement = doc.createElement("wepASCIIKey");
            Text wepAsciiKeyElementText = doc.createTextNode(wlanSetup.getKeyForOutput());
            wepAsciiKeyElement.appendChild(wepAsciiKeyElementText);
            rootWEPOpenElement.appendChild(wepAsciiKeyElement);
        }

        // hex key
        else if ("hexadecimal".equalsIgnoreCase(wlanSetup.getKeyType()))
        {
            Element wepHexKeyElement = doc.createElement("wepHexKey");
            Text wepHexKeyElementText = doc.createTextNode(wlanSetup.getKeyForOutput());
            wepHexKeyElement.appendChild(wepHexKeyElementText);
            rootWEPOpenElement.appendChild(wepHexKeyElement);
        }

        // passphrase key
        else if ("passphrase".equalsIgnoreCase(wlanSetup.getKeyType()))
        {
            // Only the passphrase case writes a key length. It is appended before the passphrase
            // key because children keep their append order.
            if (writingConfigSchema.isFeatureActive("wepKeyLength"))
            {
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

        rootElement.appendChild(rootWEPOpenElement);

    }
}
