/*
 * Reads and writes a NasConfiguration as the NasConfiguration element in the bpng namespace,
 * handing the field work to the static methods of JiBX_binding_01MungeAdapter. Unmarshalling walks
 * the element in a fixed order: the start tag, its attributes (backupArchive, schemaLocation), the
 * mode child, and then the end tag. Marshalling writes the same parts in the same order.
 */
package de.braveto.bpng.client.log.nas;

import de.braveto.bpng.client.log.nas.model.NasConfiguration;

import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX access class for {@link de.braveto.bpng.client.log.nas.model.NasConfiguration} accessor methods.
 */
public class JiBX_binding_01NasConfiguration_access implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller
{
    
    public final boolean isPresent(IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	return ctx.isAt("http://www.braveto.de/bpng", "NasConfiguration");
    }

    /**
     * If a_obj is non-null it is filled in place, so NasConfiguration.unmarshal populates itself;
     * otherwise a new instance is created and returned.
     */
    public final Object unmarshal(Object a_obj, IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	NasConfiguration inst;
	if (a_obj == null) {
	    inst = (NasConfiguration) JiBX_binding_01MungeAdapter.JiBX_binding_01_newinstance_1_0(null, (UnmarshallingContext) ctx);
	} else {
	    inst = (NasConfiguration) a_obj;
	}

	((UnmarshallingContext) ctx).parseToStartTag("http://www.braveto.de/bpng", "NasConfiguration"); // smart start tag
	// Attributes are read between parseToStartTag and parsePastStartTag, while the parser still
	// sits on the start tag.
	inst = JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshalAttr_1_0(inst, (UnmarshallingContext) ctx);
	((UnmarshallingContext) ctx).parsePastStartTag("http://www.braveto.de/bpng", "NasConfiguration");
	// The mode text is trimmed before conversion, so " collector " still matches; an unknown token
	// makes NasMode._jibx_deserialize throw JiBXException.
	inst = JiBX_binding_01MungeAdapter.JiBX_binding_01_unmarshal_1_0(inst, (UnmarshallingContext) ctx);
	((UnmarshallingContext) ctx).parsePastCurrentEndTag("http://www.braveto.de/bpng", "NasConfiguration");
	return inst;
    }

    public final void marshal(Object a_obj, IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	// Selects the factory's namespace table, which must be released by the popNamespaces call at
	// the end of this method.
	ctx.pushNamespaces("de.braveto.bpng.client.log.nas.JiBX_binding_01Factory");
	NasConfiguration a_instance = (NasConfiguration) a_obj;
	((MarshallingContext) ctx).startTagNamespaces(3, "NasConfiguration", new int[] { 3, 2 }, new String[] {
		"tmng", "xsi" });

	// Attributes can only be added after the start tag is opened and before closeStartContent;
	// index 3 is the bpng URI (prefix tmng) and index 2 is xsi in the factory's namespace table.
	JiBX_binding_01MungeAdapter.JiBX_binding_01_marshalAttr_1_0(a_instance, (MarshallingContext) ctx);

	((MarshallingContext) ctx).closeStartContent();

	JiBX_binding_01MungeAdapter.JiBX_binding_01_marshal_1_0(a_instance, (MarshallingContext) ctx);

	((MarshallingContext) ctx).endTag(3, "NasConfiguration");
	ctx.popNamespaces();
    }

    /**
     * Returns true only for the exact NasConfiguration class name.
     */
    public final boolean isExtension(String ns) {
	if (!ns.equals("de.braveto.bpng.client.log.nas.model.NasConfiguration")) {
	    return false;
	}
	return true;
    }

}
