/*
 * Builds the WPAPSK subtree of a WLAN configuration in a DOM document and appends it under a
 * caller's parent element. Schema features decide whether the key type and key length children are
 * written. The setup's key type, compared ignoring case, selects either a hex key or a passphrase
 * key.
 */
package de.braveto.bpng.client.log.wlan.authbuilder;

import de.braveto.bpng.client.log.wlan.WLANSetup;
import de.braveto.bpng.client.log.wlan.schema.WLANSchemaFile;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Builds the v4.60 type XML elements for WPAPSK authentication mode.
 */
class WLANAuthModeBuilderWPAPSKV460 implements WLANAuthModeBuilder
{
    private final Document doc;
    private final WLANSchemaFile writingConfigSchema;
    private final WLANSetup wlanSetup;

    public WLANAuthModeBuilderWPAPSKV460(Document doc, WLANSetup wlanSetup, WLANSchemaFile writingConfigSchema)
    {
        this.doc = doc;
        this.wlanSetup = wlanSetup;
        this.writingConfigSchema = writingConfigSchema;
    }

    /**
     * Creates an element with a single text child from doc and returns it detached; the caller
     * must append it.
     */
    private Element createTextElement(String name, String content)
    {
        Element result = doc.createElement(name);
        Text text = doc.createTextNode(content);
        result.appendChild(text);
        return result;
    }

    @Override
    public void build(Element rootElement)
    {
        // The wrapper name is fixed here. It must end up in the same document as rootElement,
        // because every node comes from doc.
        Element rootWPAPskElement = doc.createElement("WPAPSK");

        if (writingConfigSchema.isFeatureActive("wpaPSKKeyType"))
        {
            rootWPAPskElement.appendChild(createTextElement("wpaPSKKeyType", wlanSetup.getKeyType()));
        }

        // hexkey
        if ("hexadecimal".equalsIgnoreCase(wlanSetup.getKeyType()))
        {
            rootWPAPskElement.appendChild(createTextElement("wpaPSKHexKey", wlanSetup.getKeyForOutput()));
        } else if ("passphrase".equalsIgnoreCase(wlanSetup.getKeyType()))
        {
            // The length is appended before the passphrase key, so it precedes the key in document
            // order.
            if (writingConfigSchema.isFeatureActive("wpaPSKKeyLength"))
            {
                rootWPAPskElement.appendChild(createTextElement("wpaPSKKeyLength", wlanSetup.getKeyLength()));                
            }
            rootWPAPskElement.appendChild(createTextElement("wpaPSKPassphraseKey", wlanSetup.getKeyForOutput()));
        }

        rootElement.appendChild(rootWPAPskElement);
    }
}
