/*
 * Acts as the JiBX marshaller and unmarshaller for the OnlineStreaming root element. It handles
 * the start and end tags and the namespace setup, and leaves field transfer to the munge adapter.
 * Unmarshalling fills a passed-in object or a new one, and marshalling declares the tmng namespace
 * on the root tag.
 */
package de.braveto.bpng.client.log.onlinestreaming.model;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_bindingOnlineStreaming_access implements IUnmarshaller,
        IMarshaller {
   // Class labeled as extension.
   public final boolean isExtension(String type) {
      if (!type
            .equals("de.braveto.bpng.client.log.onlinestreaming.model.OnlineStreaming")) return false;
      return true;
   }

   public final boolean isPresent(IUnmarshallingContext ictx)
         throws JiBXException {
      return ictx.isAt("http://www.braveto.de/bpng",
            "OnlineStreaming");
   }

   public final Object unmarshal(Object obj, IUnmarshallingContext ictx)
         throws JiBXException {
      UnmarshallingContext ctx = (UnmarshallingContext) ictx;
      OnlineStreaming streaming;
      // OnlineStreaming.unmarshal passes itself here, so reading through it fills that instance;
      // only a null obj leads to a new object.
      if (obj == null) {
         streaming = (OnlineStreaming) JiBX_bindingMungeAdapter
               .JiBX_binding_newinstance_1_0(null, ctx);
      } else {
         streaming = (OnlineStreaming) obj;
      }
      ctx.parseToStartTag("http://www.braveto.de/bpng", "OnlineStreaming");
      // Attributes must be read while the parser sits on the start tag, before parsePastStartTag
      // moves on to the child elements.
      streaming = JiBX_bindingMungeAdapter.JiBX_binding_unmarshalAttr_1_0(streaming, ctx);
      ctx.parsePastStartTag("http://www.braveto.de/bpng", "OnlineStreaming");
      streaming = JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_0(streaming, ctx);
      ctx
            .parsePastCurrentEndTag("http://www.braveto.de/bpng",
                  "OnlineStreaming");
      return streaming;
   }

   public final void marshal(Object obj, IMarshallingContext octx)
         throws JiBXException {
      octx
            .pushNamespaces("de.braveto.bpng.client.log.onlinestreaming.model.JiBX_bindingFactory");
      OnlineStreaming streaming = (OnlineStreaming) obj;
      MarshallingContext ctx = (MarshallingContext) octx;
      // Declares namespace index 3 with the tmng prefix on this start tag, so the attributes
      // written next can use it.
      ctx.startTagNamespaces(3, "OnlineStreaming", new int[] { 3 },
            new String[] { "tmng" });
      JiBX_bindingMungeAdapter.JiBX_binding_marshalAttr_1_0(streaming, ctx);
      // closeStartContent ends the start tag, so every attribute must be written before this call
      // and the child elements after it.
      ctx.closeStartContent();
      JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_0(streaming, ctx);
      ctx.endTag(3, "OnlineStreaming");
      // Pops the namespaces pushed at the start, keeping the context's namespace stack balanced
      // for the caller.
      octx.popNamespaces();
   }

}
