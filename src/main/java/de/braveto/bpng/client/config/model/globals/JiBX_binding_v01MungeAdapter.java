package de.braveto.bpng.client.config.model.globals;

import de.braveto.bpng.client.app.util.ValueDescriptionTableEntry;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

// Generated from binding descriptions by JiBX
// Functions here provide extended handling for binding elements
public abstract class JiBX_binding_v01MungeAdapter {
    // Method to handle serialization for enum
    public static String _de_braveto_bpng_client_config_model_globals_SignalValueType_jibx_serialize(SignalValueType val) {
        // A null enum passes through as null, so the element is written empty or skipped as the
        // context decides.
        return val == null ? null : val.xmlValue();
    }

    // Method to handle deserialization for enum
    public static SignalValueType _de_braveto_bpng_client_config_model_globals_SignalValueType_jibx_deserialize
        (String val) throws JiBXException {
        // iterate list of standard values
        if (val == null) {
            // A null input yields null without a lookup.
            return null;
        } else {
            SignalValueType[] list = SignalValueType.values();
            // The loop scans from the last constant down. If two constants shared an xmlValue, the
            // later-declared one would win.
            for (int i = list.length; --i >= 0;) {
                // The match is exact and case-sensitive, so "abc" does not match "ABC". Callers
                // trim surrounding whitespace before calling.
                if (val.equals(list[i].xmlValue())) {
                    return list[i];
                }
            }
            // An unknown text value fails the whole unmarshal rather than mapping to null.
            throw new JiBXException(
                "No match found for value '" + val +
                "' in enum class de.braveto.bpng.client.config.model.globals.SignalValueType");
        }
    }

    // Method to handle serialization for enum
    public static String _de_braveto_bpng_client_config_model_globals_SignalByteOrder_jibx_serialize(SignalByteOrder val) {
        return val == null ? null : val.xmlValue();
    }

    // Method to handle deserialization for enum
    public static SignalByteOrder _de_braveto_bpng_client_config_model_globals_SignalByteOrder_jibx_deserialize
        (String val) throws JiBXException {
        // iterate list of standard values
        if (val == null) {
            return null;
        } else {
            SignalByteOrder[] list = SignalByteOrder.values();
            for (int i = list.length; --i >= 0;) {
                if (val.equals(list[i].xmlValue())) {
                    return list[i];
                }
            }
            throw new JiBXException(
                "No match found for value '" + val +
                "' in enum class de.braveto.bpng.client.config.model.globals.SignalByteOrder");
        }
    }

    // Method to handle serialization for enum
    public static String _de_braveto_bpng_client_config_model_globals_CanType_jibx_serialize(CanType val) {
        return val == null ? null : val.xmlValue();
    }

    // Method to handle deserialization for enum
    public static CanType _de_braveto_bpng_client_config_model_globals_CanType_jibx_deserialize
        (String val) throws JiBXException {
        // iterate list of standard values
        if (val == null) {
            return null;
        } else {
            CanType[] list = CanType.values();
            for (int i = list.length; --i >= 0;) {
                if (val.equals(list[i].xmlValue())) {
                    return list[i];
                }
            }
            throw new JiBXException(
                "No match found for value '" + val +
                "' in enum class de.braveto.bpng.client.config.model.globals.CanType");
        }
    }

    // Method to handle serialization for enum
    public static String _de_braveto_bpng_client_config_model_globals_FlexRayType_jibx_serialize(FlexRayType val) {
        return val == null ? null : val.xmlValue();
    }

    // Method to handle deserialization for enum
    public static FlexRayType _de_braveto_bpng_client_config_model_globals_FlexRayType_jibx_deserialize
        (String val) throws JiBXException {
        // iterate list of standard values
        if (val == null) {
            return null;
        } else {
            FlexRayType[] list = FlexRayType.values();
            for (int i = list.length; --i >= 0;) {
                if (val.equals(list[i].xmlValue())) {
                    return list[i];
                }
            }
            throw new JiBXException(
                "No match found for value '" + val +
                "' in enum class de.braveto.bpng.client.config.model.globals.FlexRayType");
        }
    }

    // Method to handle serialization for enum
    public static String _de_braveto_bpng_client_config_model_globals_RepetitionType_jibx_serialize(RepetitionType val) {
        return val == null ? null : val.xmlValue();
    }

    // Method to handle deserialization for enum
    public static RepetitionType _de_braveto_bpng_client_config_model_globals_RepetitionType_jibx_deserialize
        (String val) throws JiBXException {
        // iterate list of standard values
        if (val == null) {
            return null;
        } else {
            RepetitionType[] list = RepetitionType.values();
            for (int i = list.length; --i >= 0;) {
                if (val.equals(list[i].xmlValue())) {
                    return list[i];
                }
            }
            throw new JiBXException(
                "No match found for value '" + val +
                "' in enum class de.braveto.bpng.client.config.model.globals.RepetitionType");
        }
    }

    // Method to handle serialization for enum
    public static String _de_braveto_bpng_client_config_model_globals_EthernetDevice_jibx_serialize(EthernetDevice val) {
        return val == null ? null : val.xmlValue();
    }

    // Method to handle deserialization for enum
    public static EthernetDevice _de_braveto_bpng_client_config_model_globals_EthernetDevice_jibx_deserialize
        (String val) throws JiBXException {
        // iterate list of standard values
        if (val == null) {
            return null;
        } else {
            EthernetDevice[] list = EthernetDevice.values();
            for (int i = list.length; --i >= 0;) {
                if (val.equals(list[i].xmlValue())) {
                    return list[i];
                }
            }
            throw new JiBXException(
                "No match found for value '" + val +
                "' in enum class de.braveto.bpng.client.config.model.globals.EthernetDevice");
        }
    }

    // Method to handle serialization for enum
    public static String _de_braveto_bpng_client_config_model_globals_DhcpType_jibx_serialize(DhcpType val) {
        return val == null ? null : val.xmlValue();
    }

    // Method to handle deserialization for enum
    public static DhcpType _de_braveto_bpng_client_config_model_globals_DhcpType_jibx_deserialize
        (String val) throws JiBXException {
        // iterate list of standard values
        if (val == null) {
            return null;
        } else {
            DhcpType[] list = DhcpType.values();
            for (int i = list.length; --i >= 0;) {
                if (val.equals(list[i].xmlValue())) {
                    return list[i];
                }
            }
            throw new JiBXException(
                "No match found for value '" + val +
                "' in enum class de.braveto.bpng.client.config.model.globals.DhcpType");
        }
    }

    // Method to handle serialization for enum
    public static String _de_braveto_bpng_client_config_model_globals_License_jibx_serialize(License val) {
        return val == null ? null : val.xmlValue();
    }

    // Method to handle deserialization for enum
    public static License _de_braveto_bpng_client_config_model_globals_License_jibx_deserialize
        (String val) throws JiBXException {
        // iterate list of standard values
        if (val == null) {
            return null;
        } else {
            License[] list = License.values();
            for (int i = list.length; --i >= 0;) {
                if (val.equals(list[i].xmlValue())) {
                    return list[i];
                }
            }
            throw new JiBXException(
                "No match found for value '" + val +
                "' in enum class de.braveto.bpng.client.config.model.globals.License");
        }
    }

    // Method to handle serialization for enum
    public static String _de_braveto_bpng_client_config_model_globals_BusID_jibx_serialize(BusID val) {
        return val == null ? null : val.xmlValue();
    }

    // Method to handle deserialization for enum
    public static BusID _de_braveto_bpng_client_config_model_globals_BusID_jibx_deserialize
        (String val) throws JiBXException {
        // iterate list of standard values
        if (val == null) {
            return null;
        } else {
            BusID[] list = BusID.values();
            for (int i = list.length; --i >= 0;) {
                if (val.equals(list[i].xmlValue())) {
                    return list[i];
                }
            }
            throw new JiBXException(
                "No match found for value '" + val +
                "' in enum class de.braveto.bpng.client.config.model.globals.BusID");
        }
    }

    // Method to handle serialization for enum
    public static String _de_braveto_bpng_client_config_model_globals_AnalogChannelDirection_jibx_serialize(AnalogChannelDirection val) {
        return val == null ? null : val.xmlValue();
    }

    // Method to handle deserialization for enum
    public static AnalogChannelDirection _de_braveto_bpng_client_config_model_globals_AnalogChannelDirection_jibx_deserialize
        (String val) throws JiBXException {
        // iterate list of standard values
        if (val == null) {
            return null;
        } else {
            AnalogChannelDirection[] list = AnalogChannelDirection.values();
            for (int i = list.length; --i >= 0;) {
                if (val.equals(list[i].xmlValue())) {
                    return list[i];
                }
            }
            throw new JiBXException(
                "No match found for value '" + val +
                "' in enum class de.braveto.bpng.client.config.model.globals.AnalogChannelDirection");
        }
    }

    // Method to handle serialization for enum
    public static String _de_braveto_bpng_client_config_model_globals_DigitalInMode_jibx_serialize(DigitalInMode val) {
        return val == null ? null : val.xmlValue();
    }

    // Method to handle deserialization for enum
    public static DigitalInMode _de_braveto_bpng_client_config_model_globals_DigitalInMode_jibx_deserialize
        (String val) throws JiBXException {
        // iterate list of standard values
        if (val == null) {
            return null;
        } else {
            DigitalInMode[] list = DigitalInMode.values();
            for (int i = list.length; --i >= 0;) {
                if (val.equals(list[i].xmlValue())) {
                    return list[i];
                }
            }
            throw new JiBXException(
                "No match found for value '" + val +
                "' in enum class de.braveto.bpng.client.config.model.globals.DigitalInMode");
        }
    }

    // Method to handle serialization for enum
    public static String _de_braveto_bpng_client_config_model_globals_DigitalInEdgeType_jibx_serialize(DigitalInEdgeType val) {
        return val == null ? null : val.xmlValue();
    }

    // Method to handle deserialization for enum
    public static DigitalInEdgeType _de_braveto_bpng_client_config_model_globals_DigitalInEdgeType_jibx_deserialize
        (String val) throws JiBXException {
        // iterate list of standard values
        if (val == null) {
            return null;
        } else {
            DigitalInEdgeType[] list = DigitalInEdgeType.values();
            for (int i = list.length; --i >= 0;) {
                if (val.equals(list[i].xmlValue())) {
                    return list[i];
                }
            }
            throw new JiBXException(
                "No match found for value '" + val +
                "' in enum class de.braveto.bpng.client.config.model.globals.DigitalInEdgeType");
        }
    }

    // NEWINSTANCE method for mapped class
    public static Signal JiBX_binding_v01_newinstance_1_0
        (Signal a_, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // if object already exists use it
        if (a_ == null) {
            // create the required object
            a_ = new Signal();
        }
    
        // return the final result
        return a_;
    }

    // ISPRESENT method for optional structure
    public static boolean JiBX_binding_v01_test_1_0
        (UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // The nested Signal structure counts as present if the parser stands on any one of its
        // elements. Callers set the signal to null when none of them is next.
        return ctx.isAt(null, "name") || ctx.isAt(null, "channel") || ctx.isAt(null,
            "valueType") || ctx.isAt(null, "startBit") || ctx.isAt(null, "bits") || ctx.isAt(null,
            "unit") || ctx.isAt(null, "scale") || ctx.isAt(null, "offset") || ctx.isAt(null,
            "byteOrder") || ctx.isAt(null, "userDefinedName");
    }

    // UNMARSHAL method for mapped class
    public static Signal JiBX_binding_v01_unmarshal_1_0(Signal a_,
        UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // push tracked object onto stack
        ctx.pushTrackedObject(a_);
    
        // process content and nested elements for the element
    
        // unmarshalling 'name' element content
        a_.setName(ctx.parseElementText(null, "name"));
    
        // unmarshalling 'channel' element content
        a_.setChannel(org.jibx.runtime.Utility.parseByte(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "channel"))));
    
        // unmarshalling 'valueType' element content
        String GVRvalue = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "valueType"));
        // The enum lookup runs only on non-null text. An unmatched value raises JiBXException.
        a_.setValueType(GVRvalue != null ? SignalValueType._jibx_deserialize(GVRvalue) : null);
    
        // unmarshalling 'startBit' element content
        a_.setStartBit(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "startBit"))));
    
        // unmarshalling 'bits' element content
        a_.setBits(org.jibx.runtime.Utility.parseByte(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "bits"))));
    
        // unmarshalling 'unit' element content
        a_.setUnit(ctx.parseElementText(null, "unit"));
    
        // unmarshalling 'scale' element content
        GVRvalue = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "scale"));
        // new Double throws NumberFormatException on text that is not numeric. For example, "1.5"
        // parses and "1,5" does not.
        a_.setScale(GVRvalue != null ? new Double(GVRvalue) : null);
    
        // unmarshalling 'offset' element content
        GVRvalue = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "offset"));
        // This uses the same numeric parsing as scale. "-40" yields -40.0.
        a_.setOffset(GVRvalue != null ? new Double(GVRvalue) : null);
    
        // unmarshalling 'byteOrder' element content
        GVRvalue = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "byteOrder"));
        // The byte order enum is looked up from trimmed text. An unknown value fails the
        // unmarshal.
        a_.setByteOrder(GVRvalue != null ? SignalByteOrder._jibx_deserialize(GVRvalue) : null);
    
        // unmarshalling 'userDefinedName' element content
        a_.setUserDefinedName(ctx.parseElementText(null, "userDefinedName", null));
    
        // pop object off stack
        ctx.popObject();
    
        // return the final result
        return a_;
    }

    // MARSHAL method for mapped class
    public static void JiBX_binding_v01_marshal_1_0(Signal a_,
        MarshallingContext mctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        mctx.pushObject(a_);
    
        // The elements are written in the same fixed sequence that the unmarshal method reads them
        // back. parseElementText expects each element in turn, so reordering either side breaks
        // reading.
        mctx.element(0,  "name", a_.getName())
            .element(0,  "channel", org.jibx.runtime.Utility.serializeByte(a_.getChannel()))
            .element(0,  "valueType", SignalValueType._jibx_serialize(a_.getValueType()))
            .element(0,  "startBit", org.jibx.runtime.Utility.serializeInt(a_.getStartBit()))
            .element(0,  "bits", org.jibx.runtime.Utility.serializeByte(a_.getBits()))
            .element(0,  "unit", a_.getUnit())
            .element(0,  "scale", a_.getScale().toString())
            .element(0,  "offset", a_.getOffset().toString())
            .element(0,  "byteOrder", SignalByteOrder._jibx_serialize(a_.getByteOrder()));
    
            // marshalling 'userDefinedName' element content
            if (a_.getUserDefinedName() != null) {
                // userDefinedName is optional. It is written only when non-null, and when absent
                // it reads back as null through the null default.
                mctx.element(0, "userDefinedName", a_.getUserDefinedName());
            }
    
        // pop object off stack
        mctx.popObject();
    
    }

    // NEWINSTANCE method for mapped class
    public static CanSignal JiBX_binding_v01_newinstance_1_1
        (CanSignal a_, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // if object already exists use it
        if (a_ == null) {
            // create the required object
            a_ = new CanSignal();
        }
    
        // return the final result
        return a_;
    }

    // ISPRESENT method for optional structure
    public static boolean JiBX_binding_v01_attrTest_1_1
        (UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // The id attribute alone decides whether the attribute part is present.
        return ctx.hasAttribute(null, "id");
    }

    // UNMARSHALLATTR method for mapped class
    public static CanSignal JiBX_binding_v01_unmarshalAttr_1_1(CanSignal a_,
        UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // push tracked object onto stack
        ctx.pushTrackedObject(a_);
    
        // unmarshalling 'id' attribute
        a_.setId(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.attributeText(null, "id"))));
    
        // pop object off stack
        ctx.popObject();
    
        // return the final result
        return a_;
    }

    // MARSHALLATTR method for mapped class
    public static void JiBX_binding_v01_marshalAttr_1_1(CanSignal a_,
        MarshallingContext mctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        mctx.pushObject(a_);
    
        // The id is always written, so a default int 0 appears as "0".
        mctx.attribute(0, "id", org.jibx.runtime.Utility.serializeInt(a_.getId()));
    
        // pop object off stack
        mctx.popObject();
    
    }

    // ISPRESENT method for optional structure
    public static boolean JiBX_binding_v01_test_1_1
        (UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // This tests for the Signal's elements first and then the CanSignal's own elements. It is
        // true if any of them is the next element.
        return JiBX_binding_v01_test_1_0(ctx) || (ctx.isAt(null, "msgID") || (ctx.isAt(null,
            "message") || (ctx.isAt(null, "cantype") || (ctx.isAt(null, "senderName") || (ctx.isAt(null,
            "multiplexer") || (ctx.isAt(null, "multiplexed") || (ctx.isAt(null, "mux") || ctx.isAt(null,
            "valueDescriptionTable"))))))));
    }

    // NEWINSTANCE method for mapped class
    public static ValueDescriptionTable JiBX_binding_v01_newinstance_1_2
        (ValueDescriptionTable a_, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // if object already exists use it
        if (a_ == null) {
            // create the required object
            a_ = new ValueDescriptionTable();
        }
    
        // return the final result
        return a_;
    }

    // ISPRESENT method for optional structure
    public static boolean JiBX_binding_v01_test_1_2
        (UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        return ctx.isAt(null, "entry");
    }

    // NEWINSTANCE method for mapped collection
    public static java.util.List JiBX_binding_v01_newinstance_1_3
        (java.util.List a_, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // allocate collection if required
        if (a_ == null) {
            // An ArrayList is created only when the target has no list yet. An existing list is
            // reused and appended to.
            a_ = new java.util.ArrayList();
        }
    
        // return the final result
        return a_;
    }

    // NEWINSTANCE method for mapped class
    public static ValueDescriptionTableEntry JiBX_binding_v01_newinstance_1_4
        (ValueDescriptionTableEntry a_, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // if object already exists use it
        if (a_ == null) {
            // create the required object
            a_ = new ValueDescriptionTableEntry();
        }
    
        // return the final result
        return a_;
    }

    // UNMARSHAL method for mapped class
    public static ValueDescriptionTableEntry JiBX_binding_v01_unmarshal_1_4
        (ValueDescriptionTableEntry a_, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // push tracked object onto stack
        ctx.pushTrackedObject(a_);
    
        // process content and nested elements for the element
    
        // unmarshalling 'value' element content
        a_.setValue(org.jibx.runtime.Utility.parseDouble(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "value"))));
    
        // unmarshalling 'valueDescription' element content
        a_.setValueDescription(ctx.parseElementText(null, "valueDescription"));
    
        // pop object off stack
        ctx.popObject();
    
        // return the final result
        return a_;
    }

    // UNMARSHALLCOLLECTION method for mapped collection
    public static java.util.List JiBX_binding_v01_unmarshal_1_5(java.util.List a_,
        UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // unmarshal content for item 'entry'
        ctx.pushTrackedObject(a_);
        // Consecutive entry elements are consumed until the first element that is not an entry.
        // Zero entries leave the list unchanged.
        while (true) {
            if (!ctx.isAt(null, "entry")) {
                break;
            }
            // The start tag must be passed before the entry's child elements can be read.
            ctx.parsePastStartTag(null, "entry");
            ValueDescriptionTableEntry entry = JiBX_binding_v01_unmarshal_1_4(JiBX_binding_v01_newinstance_1_4((ValueDescriptionTableEntry)
                null, ctx), ctx);
            // Closing the entry tag positions the parser at the next sibling for the next loop
            // test.
            ctx.parsePastCurrentEndTag(null, "entry");
            // Entries are appended in document order after any items the list already held.
            a_.add(entry);
        }
        ctx.popObject();
    
        // return the final result
        return a_;
    }

    // UNMARSHAL method for mapped class
    public static ValueDescriptionTable JiBX_binding_v01_unmarshal_1_6(ValueDescriptionTable a_,
        UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // push tracked object onto stack
        ctx.pushTrackedObject(a_);
    
        // process content and nested elements for the element
    
        // unmarshalling 'entryList' collection
        a_.setEntryList(!JiBX_binding_v01_test_1_2(ctx) ? null :
            JiBX_binding_v01_unmarshal_1_5(JiBX_binding_v01_newinstance_1_3(a_.getEntryList(),
            ctx), ctx));
    
        // pop object off stack
        ctx.popObject();
    
        // return the final result
        return a_;
    }

    // UNMARSHAL method for mapped class
    public static CanSignal JiBX_binding_v01_unmarshal_1_7(CanSignal a_,
        UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        ctx.pushObject(a_);
    
        // process content and nested elements for the element
    
        // unmarshalling nested structure within element
        a_.setSignal(!JiBX_binding_v01_test_1_0(ctx) ? null :
            JiBX_binding_v01_unmarshal_1_0(JiBX_binding_v01_newinstance_1_0(a_.getSignal(), ctx),
            ctx));
    
        // unmarshalling 'msgID' element content
        a_.setMsgID(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "msgID"))));
    
        // unmarshalling 'message' element content
        a_.setMessage(ctx.parseElementText(null, "message"));
    
        // unmarshalling 'cantype' element content
        String GVRvalue = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "cantype"));
        // The CAN type is looked up from trimmed text. An unmatched value raises JiBXException.
        a_.setCanType(GVRvalue != null ? CanType._jibx_deserialize(GVRvalue) : null);
    
        // unmarshalling 'senderName' element content
        a_.setSenderName(ctx.parseElementText(null, "senderName", null));
    
        // unmarshalling 'multiplexer' element content
        GVRvalue = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "multiplexer", null));
        // multiplexer is optional. An absent element gives null rather than false.
        a_.setMultiplexer(GVRvalue != null ? org.jibx.runtime.Utility.deserializeBoolean(GVRvalue) : null);
    
        // unmarshalling 'multiplexed' element content
        GVRvalue = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "multiplexed", null));
        // multiplexed is optional. An absent element gives null rather than false.
        a_.setMultiplexed(GVRvalue != null ? org.jibx.runtime.Utility.deserializeBoolean(GVRvalue) : null);
    
        // unmarshalling 'mux' element content
        GVRvalue = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "mux", null));
        // new Long throws NumberFormatException on non-integer text. For example, "12" gives 12L.
        a_.setMux(GVRvalue != null ? Integer.valueOf(GVRvalue) : null);
    
        // unmarshalling nested structure within element
        if (ctx.isAt(null, "valueDescriptionTable")) {
            // The wrapper tag is consumed here because the table's unmarshal method reads only the
            // inner entries.
            ctx.parsePastStartTag(null, "valueDescriptionTable");
            // An existing table on the object is reused and filled rather than replaced.
            a_.setValueDescriptionTable(JiBX_binding_v01_unmarshal_1_6(JiBX_binding_v01_newinstance_1_2(a_.getValueDescriptionTable(),
                ctx), ctx));
            ctx.parsePastCurrentEndTag(null, "valueDescriptionTable");
        } else {
            // An absent table element clears any table the object already held.
            a_.setValueDescriptionTable(null);
        }
    
        // pop object off stack
        ctx.popObject();
    
        // return the final result
        return a_;
    }

    // MARSHAL method for mapped class
    public static void JiBX_binding_v01_marshal_1_7(ValueDescriptionTableEntry a_,
        MarshallingContext mctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        mctx.pushObject(a_);
    
        // The value is written before the description, the same order the entry unmarshal reads
        // them.
        mctx.element(0,  "value", org.jibx.runtime.Utility.serializeDouble(a_.getValue()))
            .element(0,  "valueDescription", a_.getValueDescription());
    
        // pop object off stack
        mctx.popObject();
    
    }

    // MARSHALCOLLECTION method for mapped collection
    public static void JiBX_binding_v01_marshal_1_8(java.util.List a_,
        MarshallingContext mctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        mctx.pushObject(a_);
    
        // marshalling content for item 'entry'
        for (java.util.Iterator i_ = a_.iterator();i_.hasNext();) {
            ValueDescriptionTableEntry item = (ValueDescriptionTableEntry)i_.next();
            // Each item is wrapped in its own entry element, matching the tag the unmarshal loop
            // expects.
            mctx.startTag(0,  "entry");
            JiBX_binding_v01_marshal_1_7(item, mctx);
            mctx.endTag(0,  "entry");
        }
    
        // pop object off stack
        mctx.popObject();
    
    }

    // MARSHAL method for mapped class
    public static void JiBX_binding_v01_marshal_1_9(ValueDescriptionTable a_,
        MarshallingContext mctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        mctx.pushObject(a_);
    
        // marshalling content for collection 'entryList'
        if (a_.getEntryList() != null) {
            // A null list writes nothing. An empty list also writes no entries, and on reading no
            // entry is found, so it comes back as null rather than as an empty list.
            JiBX_binding_v01_marshal_1_8(a_.getEntryList(), mctx);
        }
    
        // pop object off stack
        mctx.popObject();
    
    }

    // MARSHAL method for mapped class
    public static void JiBX_binding_v01_marshal_1_10(CanSignal a_,
        MarshallingContext mctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        mctx.pushObject(a_);
    
            // marshalling nested structure within element
            Signal GVRitem;
            GVRitem = a_.getSignal();
            // A null signal writes none of its elements. Reading then finds none of them and sets
            // the signal to null.
            if (GVRitem != null) {
                JiBX_binding_v01_marshal_1_0(GVRitem, mctx);
            }
    
            // marshalling 'msgID' element content
            mctx.element(0, "msgID", org.jibx.runtime.Utility.serializeInt(a_.getMsgID()))
    
            // marshalling 'message' element content
                .element(0, "message", a_.getMessage())
    
            // marshalling 'cantype' element content
                .element(0, "cantype", CanType._jibx_serialize(a_.getCanType()));
            // The optional elements below are written only when non-null, mirroring the null
            // defaults used when reading.
            if (a_.getSenderName() != null) {
                // marshalling 'senderName' element content
                mctx.element(0, "senderName", a_.getSenderName());
            }
            if (a_.getMultiplexer() != null) {
                // marshalling 'multiplexer' element content
                mctx.element(0, "multiplexer", org.jibx.runtime.Utility.serializeBoolean(a_.getMultiplexer()));
            }
            if (a_.getMultiplexed() != null) {
                // marshalling 'multiplexed' element content
                mctx.element(0, "multiplexed", org.jibx.runtime.Utility.serializeBoolean(a_.getMultiplexed()));
            }
            if (a_.getMux() != null) {
                // marshalling 'mux' element content
                mctx.element(0, "mux", a_.getMux().toString());
            }
    
            // marshalling nested structure within element
            if (a_.getValueDescriptionTable() != null) {
                ValueDescriptionTable GVRitem1;
                GVRitem1 = a_.getValueDescriptionTable();
                // The wrapper tag is written here because the table's marshal method emits only
                // the entries.
                mctx.startTag(0,  "valueDescriptionTable");
                JiBX_binding_v01_marshal_1_9(GVRitem1, mctx);
                mctx.endTag(0,  "valueDescriptionTable");
            }
    
        // pop object off stack
        mctx.popObject();
    
    }

    // NEWINSTANCE method for mapped class
    public static LinSignal JiBX_binding_v01_newinstance_1_10
        (LinSignal a_, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // if object already exists use it
        if (a_ == null) {
            // create the required object
            a_ = new LinSignal();
        }
    
        // return the final result
        return a_;
    }

    // UNMARSHALLATTR method for mapped class
    public static LinSignal JiBX_binding_v01_unmarshalAttr_1_10(LinSignal a_,
        UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // push tracked object onto stack
        ctx.pushTrackedObject(a_);
    
        // unmarshalling 'id' attribute
        a_.setId(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.attributeText(null, "id"))));
    
        // pop object off stack
        ctx.popObject();
    
        // return the final result
        return a_;
    }

    // MARSHALLATTR method for mapped class
    public static void JiBX_binding_v01_marshalAttr_1_10(LinSignal a_,
        MarshallingContext mctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        mctx.pushObject(a_);
    
        // The id is always written, even when it is 0.
        mctx.attribute(0, "id", org.jibx.runtime.Utility.serializeInt(a_.getId()));
    
        // pop object off stack
        mctx.popObject();
    
    }

    // ISPRESENT method for optional structure
    public static boolean JiBX_binding_v01_test_1_10
        (UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // This is true if any Signal element, msgID or message is next.
        return JiBX_binding_v01_test_1_0(ctx) || (ctx.isAt(null, "msgID") || ctx.isAt(null,
            "message"));
    }

    // UNMARSHAL method for mapped class
    public static LinSignal JiBX_binding_v01_unmarshal_1_10(LinSignal a_,
        UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        ctx.pushObject(a_);
    
        // process content and nested elements for the element
    
        // unmarshalling nested structure within element
        a_.setSignal(!JiBX_binding_v01_test_1_0(ctx) ? null :
            JiBX_binding_v01_unmarshal_1_0(JiBX_binding_v01_newinstance_1_0(a_.getSignal(), ctx),
            ctx));
    
        // unmarshalling 'msgID' element content
        a_.setMsgID(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "msgID"))));
    
        // unmarshalling 'message' element content
        a_.setMessage(ctx.parseElementText(null, "message"));
    
        // pop object off stack
        ctx.popObject();
    
        // return the final result
        return a_;
    }

    // MARSHAL method for mapped class
    public static void JiBX_binding_v01_marshal_1_11(LinSignal a_,
        MarshallingContext mctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        mctx.pushObject(a_);
    
            // marshalling nested structure within element
            Signal GVRitem;
            GVRitem = a_.getSignal();
            if (GVRitem != null) {
                JiBX_binding_v01_marshal_1_0(GVRitem, mctx);
            }
    
            // marshalling 'msgID' element content
            mctx.element(0, "msgID", org.jibx.runtime.Utility.serializeInt(a_.getMsgID()))
    
            // marshalling 'message' element content
                .element(0, "message", a_.getMessage());
    
        // pop object off stack
        mctx.popObject();
    
    }

    // NEWINSTANCE method for mapped class
    public static FlexRaySignal JiBX_binding_v01_newinstance_1_11
        (FlexRaySignal a_, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // if object already exists use it
        if (a_ == null) {
            // create the required object
            a_ = new FlexRaySignal();
        }
    
        // return the final result
        return a_;
    }

    // UNMARSHALLATTR method for mapped class
    public static FlexRaySignal JiBX_binding_v01_unmarshalAttr_1_11(FlexRaySignal a_,
        UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // push tracked object onto stack
        ctx.pushTrackedObject(a_);
    
        // unmarshalling 'id' attribute
        a_.setId(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.attributeText(null, "id"))));
    
        // pop object off stack
        ctx.popObject();
    
        // return the final result
        return a_;
    }

    // MARSHALLATTR method for mapped class
    public static void JiBX_binding_v01_marshalAttr_1_11(FlexRaySignal a_,
        MarshallingContext mctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        mctx.pushObject(a_);
    
        // The id is always written, even when it is 0.
        mctx.attribute(0, "id", org.jibx.runtime.Utility.serializeInt(a_.getId()));
    
        // pop object off stack
        mctx.popObject();
    
    }

    // ISPRESENT method for optional structure
    public static boolean JiBX_binding_v01_test_1_11
        (UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // This is true if any Signal element or any of the FlexRay fields is next.
        return JiBX_binding_v01_test_1_0(ctx) || (ctx.isAt(null, "flexRayType") || (ctx.isAt(null,
            "baseCycle") || (ctx.isAt(null, "cycleRepetition") || ctx.isAt(null, "slot"))));
    }

    // UNMARSHAL method for mapped class
    public static FlexRaySignal JiBX_binding_v01_unmarshal_1_11(FlexRaySignal a_,
        UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        ctx.pushObject(a_);
    
        // process content and nested elements for the element
    
        // unmarshalling nested structure within element
        a_.setSignal(!JiBX_binding_v01_test_1_0(ctx) ? null :
            JiBX_binding_v01_unmarshal_1_0(JiBX_binding_v01_newinstance_1_0(a_.getSignal(), ctx),
            ctx));
    
        // unmarshalling 'flexRayType' element content
        String GVRvalue = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "flexRayType"));
        a_.setFlexRayType(GVRvalue != null ? FlexRayType._jibx_deserialize(GVRvalue) : null);
    
        // unmarshalling 'baseCycle' element content
        a_.setBaseCycle(org.jibx.runtime.Utility.parseByte(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "baseCycle"))));
    
        // unmarshalling 'cycleRepetition' element content
        GVRvalue = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "cycleRepetition"));
        a_.setCycleRepetition(GVRvalue != null ? RepetitionType._jibx_deserialize(GVRvalue) : null);
    
        // unmarshalling 'slot' element content
        a_.setSlot(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "slot"))));
    
        // pop object off stack
        ctx.popObject();
    
        // return the final result
        return a_;
    }

    // MARSHAL method for mapped class
    public static void JiBX_binding_v01_marshal_1_12(FlexRaySignal a_,
        MarshallingContext mctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        mctx.pushObject(a_);
    
            // marshalling nested structure within element
            Signal GVRitem;
            GVRitem = a_.getSignal();
            if (GVRitem != null) {
                JiBX_binding_v01_marshal_1_0(GVRitem, mctx);
            }
    
            // marshalling 'flexRayType' element content
            mctx.element(0, "flexRayType", FlexRayType._jibx_serialize(a_.getFlexRayType()))
    
            // marshalling 'baseCycle' element content
                .element(0, "baseCycle", org.jibx.runtime.Utility.serializeByte(a_.getBaseCycle()))
    
            // marshalling 'cycleRepetition' element content
                .element(0, "cycleRepetition", RepetitionType._jibx_serialize(a_.getCycleRepetition()))
    
            // marshalling 'slot' element content
                .element(0, "slot", org.jibx.runtime.Utility.serializeInt(a_.getSlot()));
    
        // pop object off stack
        mctx.popObject();
    
    }

    // NEWINSTANCE method for mapped class
    public static AnalogInput JiBX_binding_v01_newinstance_1_12
        (AnalogInput a_, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // if object already exists use it
        if (a_ == null) {
            // create the required object
            a_ = new AnalogInput();
        }
    
        // return the final result
        return a_;
    }

    // UNMARSHALLATTR method for mapped class
    public static AnalogInput JiBX_binding_v01_unmarshalAttr_1_12(AnalogInput a_,
        UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // push tracked object onto stack
        ctx.pushTrackedObject(a_);
    
        // unmarshalling 'id' attribute
        a_.setId(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.attributeText(null, "id"))));
    
        // pop object off stack
        ctx.popObject();
    
        // return the final result
        return a_;
    }

    // MARSHALLATTR method for mapped class
    public static void JiBX_binding_v01_marshalAttr_1_12(AnalogInput a_,
        MarshallingContext mctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        mctx.pushObject(a_);
    
        // The id is always written, even when it is 0.
        mctx.attribute(0, "id", org.jibx.runtime.Utility.serializeInt(a_.getId()));
    
        // pop object off stack
        mctx.popObject();
    
    }

    // NEWINSTANCE method for mapped class
    public static DigitalInput JiBX_binding_v01_newinstance_1_13
        (DigitalInput a_, UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // if object already exists use it
        if (a_ == null) {
            // create the required object
            a_ = new DigitalInput();
        }
    
        // return the final result
        return a_;
    }

    // UNMARSHALLATTR method for mapped class
    public static DigitalInput JiBX_binding_v01_unmarshalAttr_1_13(DigitalInput a_,
        UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // push tracked object onto stack
        ctx.pushTrackedObject(a_);
    
        // unmarshalling 'id' attribute
        a_.setId(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.attributeText(null, "id"))));
    
        // pop object off stack
        ctx.popObject();
    
        // return the final result
        return a_;
    }

    // MARSHALLATTR method for mapped class
    public static void JiBX_binding_v01_marshalAttr_1_13(DigitalInput a_,
        MarshallingContext mctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        mctx.pushObject(a_);
    
        // The id is always written, even when it is 0.
        mctx.attribute(0, "id", org.jibx.runtime.Utility.serializeInt(a_.getId()));
    
        // pop object off stack
        mctx.popObject();
    
    }

    // ISPRESENT method for optional structure
    public static boolean JiBX_binding_v01_test_1_13
        (UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // The check is the same as for a value description table, true only at an entry element.
        return JiBX_binding_v01_test_1_2(ctx);
    }

    // ISPRESENT method for optional structure
    public static boolean JiBX_binding_v02_test_1_13
        (UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // This extends the earlier LIN test with the optional valueDescriptionTable.
        return JiBX_binding_v01_test_1_0(ctx) || (ctx.isAt(null, "msgID") || (ctx.isAt(null,
            "message") || ctx.isAt(null, "valueDescriptionTable")));
    }

    // UNMARSHAL method for mapped class
    public static LinSignal JiBX_binding_v02_unmarshal_1_13(LinSignal a_,
        UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        ctx.pushObject(a_);
    
        // process content and nested elements for the element
    
        // unmarshalling nested structure within element
        a_.setSignal(!JiBX_binding_v01_test_1_0(ctx) ? null :
            JiBX_binding_v01_unmarshal_1_0(JiBX_binding_v01_newinstance_1_0(a_.getSignal(), ctx),
            ctx));
    
        // unmarshalling 'msgID' element content
        a_.setMsgID(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "msgID"))));
    
        // unmarshalling 'message' element content
        a_.setMessage(ctx.parseElementText(null, "message"));
    
        // unmarshalling nested structure within element
        if (ctx.isAt(null, "valueDescriptionTable")) {
            ctx.parsePastStartTag(null, "valueDescriptionTable");
            // An existing table is reused. Its entries are read by the shared table method.
            a_.setValueDescriptionTable(JiBX_binding_v01_unmarshal_1_6(JiBX_binding_v01_newinstance_1_2(a_.getValueDescriptionTable(),
                ctx), ctx));
            ctx.parsePastCurrentEndTag(null, "valueDescriptionTable");
        } else {
            // An absent element clears any previous table.
            a_.setValueDescriptionTable(null);
        }
    
        // pop object off stack
        ctx.popObject();
    
        // return the final result
        return a_;
    }

    // MARSHAL method for mapped class
    public static void JiBX_binding_v02_marshal_1_13(LinSignal a_,
        MarshallingContext mctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        mctx.pushObject(a_);
    
            // marshalling nested structure within element
            Signal GVRitem;
            GVRitem = a_.getSignal();
            if (GVRitem != null) {
                JiBX_binding_v01_marshal_1_0(GVRitem, mctx);
            }
    
            // marshalling 'msgID' element content
            mctx.element(0, "msgID", org.jibx.runtime.Utility.serializeInt(a_.getMsgID()))
    
            // marshalling 'message' element content
                .element(0, "message", a_.getMessage());
            // marshalling nested structure within element
            if (a_.getValueDescriptionTable() != null) {
                ValueDescriptionTable GVRitem1;
                GVRitem1 = a_.getValueDescriptionTable();
                // The wrapper tag is written here because the table's marshal method emits only
                // the entries.
                mctx.startTag(0,  "valueDescriptionTable");
                JiBX_binding_v01_marshal_1_9(GVRitem1, mctx);
                mctx.endTag(0,  "valueDescriptionTable");
            }
    
        // pop object off stack
        mctx.popObject();
    
    }

    // ISPRESENT method for optional structure
    public static boolean JiBX_binding_v02_test_1_14
        (UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // This extends the earlier FlexRay test with the optional valueDescriptionTable.
        return JiBX_binding_v01_test_1_0(ctx) || (ctx.isAt(null, "flexRayType") || (ctx.isAt(null,
            "baseCycle") || (ctx.isAt(null, "cycleRepetition") || (ctx.isAt(null, "slot") || ctx.isAt(null,
            "valueDescriptionTable")))));
    }

    // UNMARSHAL method for mapped class
    public static FlexRaySignal JiBX_binding_v02_unmarshal_1_14(FlexRaySignal a_,
        UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        ctx.pushObject(a_);
    
        // process content and nested elements for the element
    
        // unmarshalling nested structure within element
        a_.setSignal(!JiBX_binding_v01_test_1_0(ctx) ? null :
            JiBX_binding_v01_unmarshal_1_0(JiBX_binding_v01_newinstance_1_0(a_.getSignal(), ctx),
            ctx));
    
        // unmarshalling 'flexRayType' element content
        String GVRvalue = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "flexRayType"));
        a_.setFlexRayType(GVRvalue != null ? FlexRayType._jibx_deserialize(GVRvalue) : null);
    
        // unmarshalling 'baseCycle' element content
        a_.setBaseCycle(org.jibx.runtime.Utility.parseByte(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "baseCycle"))));
    
        // unmarshalling 'cycleRepetition' element content
        GVRvalue = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "cycleRepetition"));
        a_.setCycleRepetition(GVRvalue != null ? RepetitionType._jibx_deserialize(GVRvalue) : null);
    
        // unmarshalling 'slot' element content
        a_.setSlot(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "slot"))));
    
        // unmarshalling nested structure within element
        if (ctx.isAt(null, "valueDescriptionTable")) {
            ctx.parsePastStartTag(null, "valueDescriptionTable");
            // An existing table is reused and refilled.
            a_.setValueDescriptionTable(JiBX_binding_v01_unmarshal_1_6(JiBX_binding_v01_newinstance_1_2(a_.getValueDescriptionTable(),
                ctx), ctx));
            ctx.parsePastCurrentEndTag(null, "valueDescriptionTable");
        } else {
            // An absent element clears any previous table.
            a_.setValueDescriptionTable(null);
        }
    
        // pop object off stack
        ctx.popObject();
    
        // return the final result
        return a_;
    }

    // MARSHAL method for mapped class
    public static void JiBX_binding_v02_marshal_1_14(FlexRaySignal a_,
        MarshallingContext mctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        mctx.pushObject(a_);
    
            // marshalling nested structure within element
            Signal GVRitem;
            GVRitem = a_.getSignal();
            if (GVRitem != null) {
                JiBX_binding_v01_marshal_1_0(GVRitem, mctx);
            }
    
            // marshalling 'flexRayType' element content
            mctx.element(0, "flexRayType", FlexRayType._jibx_serialize(a_.getFlexRayType()))
    
            // marshalling 'baseCycle' element content
                .element(0, "baseCycle", org.jibx.runtime.Utility.serializeByte(a_.getBaseCycle()))
    
            // marshalling 'cycleRepetition' element content
                .element(0, "cycleRepetition", RepetitionType._jibx_serialize(a_.getCycleRepetition()))
    
            // marshalling 'slot' element content
                .element(0, "slot", org.jibx.runtime.Utility.serializeInt(a_.getSlot()));
    
            // marshalling nested structure within element
            if (a_.getValueDescriptionTable() != null) {
                ValueDescriptionTable GVRitem1;
                GVRitem1 = a_.getValueDescriptionTable();
                // The wrapper tag is written here because the table's marshal method emits only
                // the entries.
                mctx.startTag(0,  "valueDescriptionTable");
                JiBX_binding_v01_marshal_1_9(GVRitem1, mctx);
                mctx.endTag(0,  "valueDescriptionTable");
            }
    
        // pop object off stack
        mctx.popObject();
    
    }

    // ISPRESENT method for optional structure
    public static boolean JiBX_binding_v02_test_1_15
        (UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // This is present exactly when the Signal structure is.
        return JiBX_binding_v01_test_1_0(ctx);
    }

    // UNMARSHAL method for mapped class
    public static AnalogInput JiBX_binding_v02_unmarshal_1_15(AnalogInput a_,
        UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        ctx.pushObject(a_);
    
        // process content and nested elements for the element
    
        // unmarshalling nested structure within element
        a_.setSignal(!JiBX_binding_v01_test_1_0(ctx) ? null :
            JiBX_binding_v01_unmarshal_1_0(JiBX_binding_v01_newinstance_1_0(a_.getSignal(), ctx),
            ctx));
    
        // pop object off stack
        ctx.popObject();
    
        // return the final result
        return a_;
    }

    // MARSHAL method for mapped class
    public static void JiBX_binding_v02_marshal_1_15(AnalogInput a_,
        MarshallingContext mctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        mctx.pushObject(a_);
    
            // marshalling nested structure within element
            Signal GVRitem;
            // Only the nested signal is written. A null signal writes nothing.
            GVRitem = a_.getSignal();
            if (GVRitem != null) {
                JiBX_binding_v01_marshal_1_0(GVRitem, mctx);
            }
    
        // pop object off stack
        mctx.popObject();
    
    }

    // UNMARSHAL method for mapped class
    public static DigitalInput JiBX_binding_v02_unmarshal_1_16(DigitalInput a_,
        UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        ctx.pushObject(a_);
    
        // process content and nested elements for the element
    
        // unmarshalling nested structure within element
        a_.setSignal(!JiBX_binding_v01_test_1_0(ctx) ? null :
            JiBX_binding_v01_unmarshal_1_0(JiBX_binding_v01_newinstance_1_0(a_.getSignal(), ctx),
            ctx));
    
        // pop object off stack
        ctx.popObject();
    
        // return the final result
        return a_;
    }

    // MARSHAL method for mapped class
    public static void JiBX_binding_v02_marshal_1_16(DigitalInput a_,
        MarshallingContext mctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        mctx.pushObject(a_);
    
            // marshalling nested structure within element
            Signal GVRitem;
            // Only the nested signal is written. A null signal writes nothing.
            GVRitem = a_.getSignal();
            if (GVRitem != null) {
                JiBX_binding_v01_marshal_1_0(GVRitem, mctx);
            }
    
        // pop object off stack
        mctx.popObject();
    
    }

    // ISPRESENT method for optional structure
    public static boolean JiBX_binding_v03_test_1_16
        (UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // This adds updateBitAvailable and updateBit, which are both optional with defaults, to
        // the earlier FlexRay test.
        return JiBX_binding_v01_test_1_0(ctx) || (ctx.isAt(null, "flexRayType") || (ctx.isAt(null,
            "baseCycle") || (ctx.isAt(null, "cycleRepetition") || (ctx.isAt(null, "slot") || (ctx.isAt(null,
            "valueDescriptionTable") || (ctx.isAt(null,
            "updateBitAvailable") || ctx.isAt(null, "updateBit")))))));
    }

    // UNMARSHAL method for mapped class
    public static FlexRaySignal JiBX_binding_v03_unmarshal_1_16(FlexRaySignal a_,
        UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        ctx.pushObject(a_);
    
        // process content and nested elements for the element
    
        // unmarshalling nested structure within element
        a_.setSignal(!JiBX_binding_v01_test_1_0(ctx) ? null :
            JiBX_binding_v01_unmarshal_1_0(JiBX_binding_v01_newinstance_1_0(a_.getSignal(), ctx),
            ctx));
    
        // unmarshalling 'flexRayType' element content
        String GVRvalue = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "flexRayType"));
        a_.setFlexRayType(GVRvalue != null ? FlexRayType._jibx_deserialize(GVRvalue) : null);
    
        // unmarshalling 'baseCycle' element content
        a_.setBaseCycle(org.jibx.runtime.Utility.parseByte(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "baseCycle"))));
    
        // unmarshalling 'cycleRepetition' element content
        GVRvalue = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "cycleRepetition"));
        a_.setCycleRepetition(GVRvalue != null ? RepetitionType._jibx_deserialize(GVRvalue) : null);
    
        // unmarshalling 'slot' element content
        a_.setSlot(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "slot"))));
    
        // unmarshalling nested structure within element
        if (ctx.isAt(null, "valueDescriptionTable")) {
            ctx.parsePastStartTag(null, "valueDescriptionTable");
            // An existing table is reused and refilled.
            a_.setValueDescriptionTable(JiBX_binding_v01_unmarshal_1_6(JiBX_binding_v01_newinstance_1_2(a_.getValueDescriptionTable(),
                ctx), ctx));
            ctx.parsePastCurrentEndTag(null, "valueDescriptionTable");
        } else {
            // An absent element clears any previous table.
            a_.setValueDescriptionTable(null);
        }
    
        // unmarshalling 'updateBitAvailable' element content
        a_.setUpdateBitAvailable(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "updateBitAvailable", "false"))));
    
        // unmarshalling 'updateBit' element content
        a_.setUpdateBit(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "updateBit", "0"))));
    
        // pop object off stack
        ctx.popObject();
    
        // return the final result
        return a_;
    }

    // MARSHAL method for mapped class
    public static void JiBX_binding_v03_marshal_1_16(FlexRaySignal a_,
        MarshallingContext mctx) throws org.jibx.runtime.JiBXException {
        // push object onto stack
        mctx.pushObject(a_);
    
            // marshalling nested structure within element
            Signal GVRitem;
            GVRitem = a_.getSignal();
            if (GVRitem != null) {
                JiBX_binding_v01_marshal_1_0(GVRitem, mctx);
            }
    
            // marshalling 'flexRayType' element content
            mctx.element(0, "flexRayType", FlexRayType._jibx_serialize(a_.getFlexRayType()))
    
            // marshalling 'baseCycle' element content
                .element(0, "baseCycle", org.jibx.runtime.Utility.serializeByte(a_.getBaseCycle()))
    
            // marshalling 'cycleRepetition' element content
                .element(0, "cycleRepetition", RepetitionType._jibx_serialize(a_.getCycleRepetition()))
    
            // marshalling 'slot' element content
                .element(0, "slot", org.jibx.runtime.Utility.serializeInt(a_.getSlot()));
            // marshalling nested structure within element
            if (a_.getValueDescriptionTable() != null) {
                ValueDescriptionTable GVRitem1;
                GVRitem1 = a_.getValueDescriptionTable();
                // The wrapper tag is written here because the table's marshal method emits only
                // the entries.
                mctx.startTag(0,  "valueDescriptionTable");
                JiBX_binding_v01_marshal_1_9(GVRitem1, mctx);
                mctx.endTag(0,  "valueDescriptionTable");
            }
            // updateBitAvailable is written only when true. Unmarshalling falls back to "false"
            // when the element is absent, so an omitted element reads back as the same value.
            boolean testOutVal0 = a_.isUpdateBitAvailable();
            if (testOutVal0 != false) {
                // marshalling 'updateBitAvailable' element content
                mctx.element(0, "updateBitAvailable", org.jibx.runtime.Utility.serializeBoolean(testOutVal0));
            }
            // updateBit is written only when non-zero. Unmarshalling falls back to "0" when the
            // element is absent, so a value of 0 round-trips without appearing in the XML.
            int testOutVal1 = a_.getUpdateBit();
            if (testOutVal1 != 0) {
                // marshalling 'updateBit' element content
                mctx.element(0, "updateBit", org.jibx.runtime.Utility.serializeInt(testOutVal1));
            }
    
        // pop object off stack
        mctx.popObject();
    
    }

}
