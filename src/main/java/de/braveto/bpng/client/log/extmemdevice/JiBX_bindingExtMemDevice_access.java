package de.braveto.bpng.client.log.extmemdevice;

import de.braveto.bpng.client.log.extmemdevice.model.ExtMemDevice;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/** JiBX marshal/unmarshal class "de.braveto.bpng.client.log.extmemdevice.JiBX_bindingExtMemDevice_access".
*/
public class JiBX_bindingExtMemDevice_access implements IUnmarshaller, IMarshaller
{ 


    /* (non-Javadoc)
     * @see org.jibx.runtime.IUnmarshaller#isPresent(org.jibx.runtime.IUnmarshallingContext)
     */
    public final boolean isPresent(IUnmarshallingContext ictx) throws JiBXException {
        // test whether the current element tag matches
        if (ictx.isAt("http://www.braveto.de/bpng", "ExtMemDevice")) return true;
        // return false if no match found
        return false;
    }
 
    /* (non-Javadoc)
     * @see org.jibx.runtime.IUnmarshaller#unmarshal(java.lang.Object, org.jibx.runtime.IUnmarshallingContext)
     */
    public final Object unmarshal(Object obj, IUnmarshallingContext ictx) throws JiBXException {
       // narrow context to known type
       UnmarshallingContext ctx = (UnmarshallingContext)ictx;
 
       // create new object if none provided
       if (obj == null) obj = JiBX_bindingMungeAdapter.
          JiBX_binding_newinstance_1_0(null, ctx);
 
       // cast specified or created object to required type
       ExtMemDevice value = (ExtMemDevice)obj;
 
       // unmarshal from current element
       ctx.parseToStartTag("http://www.braveto.de/bpng", "ExtMemDevice");
       value = JiBX_bindingMungeAdapter.
          JiBX_binding_unmarshalAttr_1_0(value, ctx);
       ctx.parsePastStartTag("http://www.braveto.de/bpng", "ExtMemDevice");
       value = JiBX_bindingMungeAdapter.
          JiBX_binding_unmarshal_1_0(value, ctx);
       ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "ExtMemDevice");
       
       // return completed object
       return value;
    }
 

    /* (non-Javadoc)
     * @see org.jibx.runtime.IMarshaller#marshal(java.lang.Object, org.jibx.runtime.IMarshallingContext)
     */
    public final void marshal(Object obj, IMarshallingContext ictx) throws JiBXException {
       
        // find location for new namespace definitions tied to object
        ictx.pushNamespaces("de.braveto.bpng.client.log.extmemdevice.JiBX_bindingFactory");
        
        // narrow context to known type, and cast object to required type
        MarshallingContext ctx = (MarshallingContext)ictx;
        ExtMemDevice value = (ExtMemDevice)obj;
        
        // marshal as complete element
        ctx.startTagNamespaces(3, "ExtMemDevice",
           new int[] { 3, 2 }, 
           new String[] { "tmng", "xsi" });
        JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_0(value, ctx);
        ctx.closeStartContent();
        JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_0(value, ctx);
        ctx.endTag(3, "ExtMemDevice");
        
        // release any added namespace definitions
        ictx.popNamespaces();
    }

    /* (non-Javadoc)
     * @see org.jibx.runtime.IMarshaller#isExtension(java.lang.String)
     */
    public final boolean isExtension(String mapping) {
        if (!mapping.equals("de.braveto.bpng.client.log.extmemdevice.model.ExtMemDevice")) return false;
        return true;
    }

}
