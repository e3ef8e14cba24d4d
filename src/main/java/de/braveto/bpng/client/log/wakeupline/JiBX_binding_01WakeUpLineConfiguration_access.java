/*
 * Reads and writes the WakeUpLineConfiguration root element in the bpng namespace for the JiBX
 * runtime, passing attributes and contents to the binding_01 helpers in
 * JiBX_binding_01MungeAdapter. Both directions walk the start tag, then attributes, then content,
 * then the end tag, in that order.
 */
package de.braveto.bpng.client.log.wakeupline;

import de.braveto.bpng.client.log.wakeupline.model.WakeUpLineConfiguration;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
  * Class implementing IMarshaller and IUnmarshaller to do
  * marshalling and unmarshalling for this class.
  */
public class JiBX_binding_01WakeUpLineConfiguration_access implements IMarshaller,
    IUnmarshaller
{
    
    public final boolean isExtension(String mapped) {
        // Only the exact class name of WakeUpLineConfiguration matches. Any other mapped name,
        // including a subclass name, returns false.
        return mapped.equals(ns0);
    }
    
    /* (non-Javadoc)
     * @see org.jibx.runtime.IUnmarshaller#isPresent(org.jibx.runtime.IUnmarshallingContext)
     */
    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        // Matches only when the current element is WakeUpLineConfiguration in the bpng namespace.
        // The same local name in no namespace is not recognised.
        return ctx.isAt(ns1, "WakeUpLineConfiguration");
    }
    
    /* (non-Javadoc)
     * @see org.jibx.runtime.IUnmarshaller#unmarshal(java.lang.Object, org.jibx.runtime.IUnmarshallingContext)
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ctx)
        throws JiBXException {
        
        WakeUpLineConfiguration inst;
        // A supplied object is filled in place. Only a null argument creates a new instance.
        if(obj == null) {
            inst = JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_0((WakeUpLineConfiguration)
                null, (UnmarshallingContext)ctx);
        } else {
            inst = (WakeUpLineConfiguration)obj;
        }
        ((UnmarshallingContext)ctx).parseToStartTag(ns1, "WakeUpLineConfiguration");
        // Attributes are read while the parser is still on the start tag, so this call must stay
        // between parseToStartTag and parsePastStartTag.
        inst = JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshalAttr_1_0(inst, (UnmarshallingContext)ctx);
        ((UnmarshallingContext)ctx).parsePastStartTag(ns1, "WakeUpLineConfiguration");
        // Once the start tag is passed, the content reader fills the WakeImpulse list. The end tag
        // is then consumed so the caller continues at the next sibling.
        inst = JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshal_1_4(inst, (UnmarshallingContext)ctx);
        ((UnmarshallingContext)ctx).parsePastCurrentEndTag(ns1, "WakeUpLineConfiguration");
        return inst;
    }
    
    /* (non-Javadoc)
     * @see org.jibx.runtime.IMarshaller#marshal(java.lang.Object, org.jibx.runtime.IMarshallingContext)
     */
    public final void marshal(Object obj, IMarshallingContext ctx)
        throws JiBXException {
        // Makes this binding's namespace table active for the write. popNamespaces at the end
        // restores the previous one.
        ctx.pushNamespaces("de.braveto.bpng.client.log.wakeupline.JiBX_binding_01Factory");
        WakeUpLineConfiguration value = (WakeUpLineConfiguration)obj;
        ((MarshallingContext)ctx).startTagNamespaces(3, "WakeUpLineConfiguration", new int[] {
            3, 2
        }, new String[] {
            "tmng", "xsi"
        });
        // Attributes must be added before closeStartContent finishes the start tag, so this call
        // has to stay ahead of it.
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshalAttr_1_4(value, (MarshallingContext)ctx);
        ((MarshallingContext)ctx).closeStartContent();
        JiBX_binding_01MungeAdapter.JiBX_binding_01_marshal_1_6(value, (MarshallingContext)ctx);
        ((MarshallingContext)ctx).endTag(3, "WakeUpLineConfiguration");
        ctx.popNamespaces();
    }
    
    /**
     * ns0 is the class name isExtension compares against. ns1 is the bpng namespace URI of the
     * root element.
     */
    private static final String ns0 = "de.braveto.bpng.client.log.wakeupline.model.WakeUpLineConfiguration";
    private static final String ns1 = "http://www.braveto.de/bpng";
}
