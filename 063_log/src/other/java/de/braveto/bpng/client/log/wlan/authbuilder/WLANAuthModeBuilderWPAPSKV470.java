/*
 * Builds the WPAPSK subtree of a WLAN configuration in a DOM document and attaches it to a
 * caller's parent element. It writes an optional key type child and then either a hex key or a
 * passphrase key, chosen by the setup's key type ignoring case. Unlike the V460 WPAPSK builder,
 * the passphrase branch writes no key length element.
 */
package de.braveto.bpng.client.log.wlan.authbuilder;

import de.braveto.bpng.client.log.wlan.WLANSetup;
import de.braveto.bpng.client.log.wlan.schema.WLANSchemaFile;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

class WLANAuthModeBuilderWPAPSKV470 implements WLANAuthModeBuilder
{
    private final Document doc;
    private final WLANSetup wlanSetup;
    private final WLANSchemaFile writingConfigSchema;

    public WLANAuthModeBuilderWPAPSKV470(Document doc, WLANSetup wlanSetup, WLANSchemaFile writingConfigSchema)
    {
        this.doc = doc;
        this.wlanSetup = wlanSetup;
        this.writingConfigSchema = writingConfigSchema;
    }

    @Override
    public void build(Element rootElement)
    {
        Element rootWPAPskElement = doc.createElement("WPAPSK");
        if (writingConfigSchema.isFeatureActive("wpaPSKKeyType"))
        {
            rootWPAPskElement.appendChild(createTextElement("wpaPSKKeyType", wlanSetup.getKeyType()));
        }
        // A null or unrecognised key type fails both literal-first comparisons. The wrapper is
        // then attached with at most its key type child.
        if ("hexadecimal".equalsIgnoreCase(wlanSetup.getKeyType()))
        {
            rootWPAPskElement.appendChild(createTextElement("wpaPSKHexKey", wlanSetup.getKeyForOutput()));
        } else if ("passphrase".equalsIgnoreCase(wlanSetup.getKeyType()))
        {
            rootWPAPskElement.appendChild(createTextElement("wpaPSKPassphraseKey", wlanSetup.getKeyForOutput()));
        }

        rootElement.appendChild(rootWPAPskElement);
    }

    /**
     * Returns an element holding one text node, still detached; nodes come from doc, so the
     * eventual parent must belong to the same document.
     */
    private Element createTextElement(String name, String content)
    {
        Element result = doc.createElement(name);
        Text text = doc.createTextNode(content);
        result.appendChild(text);
        return result;
    }
}
