/*
 * Reads and writes a PasswordConfiguration as the PasswordProtection element in the braveto
 * namespace, handing attributes and child content to JiBX_bindingMungeAdapter.
 * PasswordConfiguration's own marshal and unmarshal methods fetch this class from the context by
 * the configuration's class name, and each direction brackets the adapter calls with the element's
 * start and end tags.
 */
package de.braveto.bpng.client.log.password.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

    /**
     * Direct binding to set of static access methods.
     */
    
    public class JiBX_bindingPasswordConfiguration_access
        implements IUnmarshaller, IMarshaller
    {
        
        public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
            return ctx.isAt("http://www.braveto.de/bpng", "PasswordProtection");
        }
        
        public final Object unmarshal(Object obj, IUnmarshallingContext ctx)
                throws JiBXException {
            PasswordConfiguration a_pat;
            // Without a target object a new configuration is created;
            // PasswordConfiguration.unmarshal passes itself, so that instance is filled in place.
            if (obj == null) {
                obj = a_pat = JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(null,
                    (UnmarshallingContext)ctx);
            } else {
                a_pat = (PasswordConfiguration)obj;
            }
            ((UnmarshallingContext)ctx).parseToStartTag("http://www.braveto.de/bpng",
                "PasswordProtection");
            // Attributes are read while the cursor still sits on the start tag, before
            // parsePastStartTag moves into the content.
            a_pat = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_0(a_pat,
                (UnmarshallingContext)ctx);
            ((UnmarshallingContext)ctx).parsePastStartTag("http://www.braveto.de/bpng",
                "PasswordProtection");
            // Content is read only after the cursor has passed the start tag, and it must finish
            // exactly at the matching end tag.
            a_pat = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_6(a_pat,
                (UnmarshallingContext)ctx);
            ((UnmarshallingContext)ctx).parsePastCurrentEndTag("http://www.braveto.de/bpng",
                "PasswordProtection");
            return a_pat;
        }
        
        public final void marshal(Object obj, IMarshallingContext ctx) throws JiBXException {
            PasswordConfiguration a_pat;
            // Namespace declarations are pushed here and popped at the end; tmng and xsi are
            // declared on the root start tag.
            ctx.pushNamespaces("de.braveto.bpng.client.log.password.model.JiBX_bindingFactory");
            a_pat = (PasswordConfiguration)obj;
            ((MarshallingContext)ctx).startTagNamespaces(3, "PasswordProtection",
                new int[] { 3, 2 }, new String[] { "tmng", "xsi" });
            // Attributes must be written before closeStartContent ends the start tag.
            JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_6(a_pat,
                (MarshallingContext)ctx);
            ((MarshallingContext)ctx).closeStartContent();
            JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_9(a_pat,
                (MarshallingContext)ctx);
            ((MarshallingContext)ctx).endTag(3, "PasswordProtection");
            ctx.popNamespaces();
        }
        
        /**
         * True only for the PasswordConfiguration mapping name.
         */
        public final boolean isExtension(String mapping) {
            return mapping.equals("de.braveto.bpng.client.log.password.model.PasswordConfiguration") ? true : false;
        }
        
    }
