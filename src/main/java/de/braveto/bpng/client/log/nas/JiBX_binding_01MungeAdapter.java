package de.braveto.bpng.client.log.nas;

import de.braveto.bpng.client.log.nas.model.NasConfiguration;
import de.braveto.bpng.client.log.nas.model.NasMode;

/**
 * Base adapter class used by munge interfaces for content and method munging. This default implementation includes
 * methods to support value marshalling for all built-in type handlers supported by JiBX. If you create a custom type
 * handler and install it using a context-level marshalling definition a munge adapter class will be generated
 * containing a method to handle value marshalling. The name and signature of the method will be shown in the type
 * handler documentation.
 */
public abstract class JiBX_binding_01MungeAdapter
{
    /**
     * Maps a mode to its XML text; null stays null so that an absent mode writes no text rather
     * than failing.
     */
    public static String _de_braveto_bpng_client_log_nas_model_NasMode_jibx_serialize(NasMode object) {
        
        if (object == null) {
    	    return null;
    	}
    	
        return object.xmlValue();
        
    }

    /**
     * Reverse of the serializer: null maps to null, and any text matching no constant's xmlValue
     * throws instead of returning null.
     */
    public static NasMode _de_braveto_bpng_client_log_nas_model_NasMode_jibx_deserialize(String value)
	    throws org.jibx.runtime.JiBXException {
        
        if (value == null) {
    	    return null;
    	}
    	
    	NasMode[] insts = NasMode.values();
    
        int i = insts.length;
    
        // Scans from the last constant to the first; order does not matter since every xmlValue
        // differs.
        while (--i >= 0) {
    	    if (value.equals(insts[i].xmlValue()))
    	        return insts[i];
    	}
    
        // Unlike NasMode.convert, an unknown mode string here aborts the whole unmarshal.
        throw new org.jibx.runtime.JiBXException("No match found for value '" + value + "' in enum class de.braveto.bpng.client.log.nas.model.NasMode");

    }

    /**
     * Reuses a caller-supplied instance when one is given, so unmarshalling can fill an existing
     * object.
     */
    public static NasConfiguration JiBX_binding_01_newinstance_1_0(NasConfiguration a_instance,
	    org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	if (a_instance == null) {
	    a_instance = new NasConfiguration();
	}
	return a_instance;
    }

    /**
     * Reads both attributes of the root start tag; a missing attribute arrives as null.
     */
    public static NasConfiguration JiBX_binding_01_unmarshalAttr_1_0(NasConfiguration a_instance,
	    org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	ctx.pushTrackedObject(a_instance);
	a_instance.setBackupArchive(ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null));
	// The value read here is passed on, but setSchemaLocation discards it.
	a_instance.setSchemaLocation(ctx.attributeText("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation",
		null));
	ctx.popObject();
	return a_instance;
    }

    public static NasConfiguration JiBX_binding_01_unmarshal_1_0(NasConfiguration a_instance,
	    org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	ctx.pushObject(a_instance);
	// The mode element is trimmed before lookup, so surrounding whitespace in the file does not
	// break matching.
	String value = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "mode"));
	a_instance.setMode(value == null ? null : NasMode._jibx_deserialize(value));
	ctx.popObject();
	return a_instance;
    }

    public static void JiBX_binding_01_marshalAttr_1_0(NasConfiguration a_instance,
	    org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	ctx.pushObject(a_instance);
	org.jibx.runtime.impl.MarshallingContext attemptResult0 = ctx;
	// Attributes are written only when non-null; backupArchive is optional in the output.
	if (a_instance.getBackupArchive() != null) {
	    attemptResult0 = attemptResult0.attribute(3, "backupArchive", a_instance.getBackupArchive());
	}
	// getSchemaLocation always returns the default, so this attribute is written whenever that
	// default is non-null.
	if (a_instance.getSchemaLocation() != null) {
	    attemptResult0.attribute(2, "schemaLocation", a_instance.getSchemaLocation());
	}
	ctx.popObject();
    }

    public static void JiBX_binding_01_marshal_1_0(NasConfiguration a_instance,
	    org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
	ctx.pushObject(a_instance);
	// A null mode is handed to element as null text.
	ctx.element(0, "mode", NasMode._jibx_serialize(a_instance.getMode()));
	ctx.popObject();
    }
}
