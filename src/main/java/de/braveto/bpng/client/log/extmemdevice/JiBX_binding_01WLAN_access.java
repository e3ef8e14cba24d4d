/*
 * Acts as both the unmarshaller and the marshaller for a WLAN object written as the WLAN element
 * in its namespace. Unmarshalling reuses the passed object or creates one. It then reads the start
 * tag's attributes, the child content and the end tag, in that order. Marshalling mirrors these
 * steps: it pushes namespaces, opens the element, writes the attributes, closes the start tag,
 * writes the content and the end tag, and pops the namespaces. The per-field work is delegated to
 * static methods of JiBX_bindingMungeAdapter.
 */
package de.braveto.bpng.client.log.extmemdevice;

import de.braveto.bpng.client.log.wlan.model.WLAN;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_binding_01WLAN_access implements IUnmarshaller, IMarshaller
{

    /**
     * True only for the fully qualified WLAN class name.
     */
    public final boolean isExtension(final String mapname) {
        return mapname.equals("de.braveto.bpng.client.log.wlan.model.WLAN");
    }

    /**
     * True when the parser sits on a WLAN start element, so a caller can test for an optional WLAN
     * element before unmarshalling.
     */
    public final boolean isPresent(final IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://www.braveto.de/bpng", "WLAN");
    }

    public final Object unmarshal(final Object obj, final IUnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        WLAN newobj = null;
        Object old = (Object)obj;
        // A null obj means there is no target yet, so a new WLAN is created; otherwise the
        // caller's object is filled in place.
        if (old == null) {
            newobj = (WLAN)JiBX_bindingMungeAdapter.JiBX_binding_01_newinstance_1_1(null, ctx);
        } else {
            newobj = (WLAN)old;
        }
        ctx.parseToStartTag("http://www.braveto.de/bpng", "WLAN");
        // Attributes are read while the parser is still on the start tag, so this call must stay
        // between parseToStartTag and parsePastStartTag.
        newobj = (WLAN)JiBX_bindingMungeAdapter.JiBX_binding_01_unmarshalAttr_1_1(newobj, ctx);
        ctx.parsePastStartTag("http://www.braveto.de/bpng", "WLAN");
        newobj = (WLAN)JiBX_bindingMungeAdapter.JiBX_binding_01_unmarshal_1_24(newobj, ctx);
        ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "WLAN");
        return newobj;
    }

    public final void marshal(final Object obj, final IMarshallingContext ictx) throws JiBXException {
        MarshallingContext ctx = (MarshallingContext)ictx;
        // This push is paired with the popNamespaces at the end; both must stay around the
        // element.
        ictx.pushNamespaces("de.braveto.bpng.client.log.wlan.model.JiBX_binding_01Factory");
        final WLAN value = (WLAN)obj;
        // Declares the tmng and xsi prefixes on the WLAN element itself.
        ctx.startTagNamespaces(3, "WLAN", new int[] { 3, 2 }, new String[] { "tmng", "xsi" });
        JiBX_bindingMungeAdapter.JiBX_binding_01_marshalAttr_1_24(value, ctx);
        // Every attribute must be written before closeStartContent; child content comes only after
        // it.
        ctx.closeStartContent();
        JiBX_bindingMungeAdapter.JiBX_binding_01_marshal_1_39(value, ctx);
        ctx.endTag(3, "WLAN");
        ictx.popNamespaces();
    }

}
