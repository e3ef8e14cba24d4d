/*
 * Reads and writes a CCPXCPConfiguration as the bpng-namespace CCPXCPConfiguration element.
 * Unmarshalling reuses or creates the object, reads attributes, then child content through
 * JiBX_binding_v01MungeAdapter helpers. Marshalling writes the same parts in that order inside the
 * v06 factory's namespaces.
 */
package de.braveto.bpng.client.ccpxcp.model.configuration;

public class JiBX_binding_v06CCPXCPConfiguration_access implements org.jibx.runtime.IUnmarshaller,org.jibx.runtime.IMarshaller {
 public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
   return ctx.isAt("http://www.braveto.de/bpng", "CCPXCPConfiguration");
 }
 
 public final Object unmarshal(Object obj,
   org.jibx.runtime.IUnmarshallingContext ictx) throws org.jibx.runtime.JiBXException {
   org.jibx.runtime.impl.UnmarshallingContext ctx = (org.jibx.runtime.impl.UnmarshallingContext)ictx;
   // A caller may pass an existing object to fill; a new instance is made only when it is null.
   if (obj == null) {
         obj = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_newinstance_1_0(null, ctx);
   }
   CCPXCPConfiguration value = (CCPXCPConfiguration)obj;
   ctx.parseToStartTag("http://www.braveto.de/bpng", "CCPXCPConfiguration");
   // Attributes are read before parsePastStartTag because they belong to the start tag.
   value = JiBX_binding_v01MungeAdapter.JiBX_binding_v01_unmarshalAttr_1_0(value, ctx);
   ctx.parsePastStartTag("http://www.braveto.de/bpng", "CCPXCPConfiguration");
   value = JiBX_binding_v01MungeAdapter.JiBX_binding_v06_unmarshal_1_61(value, ctx);
   ctx.parsePastCurrentEndTag("http://www.braveto.de/bpng", "CCPXCPConfiguration");
   return value;
 }
 
 public final void marshal(Object obj,
   org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException {
   ictx.pushNamespaces("de.braveto.bpng.client.ccpxcp.model.configuration.JiBX_binding_v06Factory");
   org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)ictx;
   CCPXCPConfiguration value = (CCPXCPConfiguration)obj;
   // Namespace index 3 gets prefix "tmng" and index 2 "xsi", both from the table pushed above.
   ctx.startTagNamespaces(3, "CCPXCPConfiguration", new int[] { 3, 2 }, new String[] { "tmng", "xsi" });
   JiBX_binding_v01MungeAdapter.JiBX_binding_v01_marshalAttr_1_0(value, ctx);
   // Closes the start tag so child content can follow.
   ctx.closeStartContent();
   JiBX_binding_v01MungeAdapter.JiBX_binding_v06_marshal_1_68(value, ctx);
   ctx.endTag(3, "CCPXCPConfiguration");
   ictx.popNamespaces();
 }
 
 public final boolean isExtension(String uri) {
   // Matches only this exact class name.
   return uri.equals("de.braveto.bpng.client.ccpxcp.model.configuration.CCPXCPConfiguration");
 }
}
