package de.braveto.bpng.client.log.fpga;

import de.braveto.bpng.client.log.fpga.model.AnalogConfig;
import de.braveto.bpng.client.log.fpga.model.AnalogReferencePair;
import de.braveto.bpng.client.log.fpga.model.DigitalInConfig;
import de.braveto.bpng.client.log.fpga.model.DigitalOutConfig;
import de.braveto.bpng.client.log.fpga.model.EclConfig;
import de.braveto.bpng.client.log.fpga.model.EthernetSpyConfig;
import de.braveto.bpng.client.log.fpga.model.FPGA;
import de.braveto.bpng.client.log.fpga.model.FlexRayConfig;
import de.braveto.bpng.client.log.fpga.model.HsCanConfig;
import de.braveto.bpng.client.log.fpga.model.LinConfig;
import de.braveto.bpng.client.log.fpga.model.LsCanConfig;
import de.braveto.bpng.client.log.fpga.model.Most150Config;
import de.braveto.bpng.client.log.fpga.model.Most25Config;
import de.braveto.bpng.client.log.fpga.model.MtCanConfig;
import de.braveto.bpng.client.log.fpga.model.SerialConfig;
import de.braveto.bpng.client.log.fpga.model.SocketType;
import de.braveto.bpng.client.log.fpga.model.SocketTypeRange;
import de.braveto.bpng.client.log.fpga.model.WakeUpLineConfig;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public abstract class JiBX_binding_01MungeAdapter
{
    
    //
    // Static methods for XML unmarshalling
    //
    
    // unmarshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.AnalogReferencePair
    public static AnalogReferencePair
        JiBX_binding_01_unmarshal_1_21(AnalogReferencePair obj,
        UnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // One flag per field: index 0 is digitalInChannelId and index 1 is analogInChannelId. The
        // flags detect duplicates and report missing elements once the loop ends.
        boolean[] valid;
        
        // set current object for containing context
        ctx.pushTrackedObject(obj);
        
        // allocate field validity indicators
        valid = new boolean[2];
        
        // scan through element data, processing each item found
        while (true) {
            
            // bind data for element-bound fields
            if (ctx.isAt(null, "digitalInChannelId")) {
                
                // check if preceding field has been set, throw exception if so
                if (valid[0]) {
                    // Only one occurrence of each id is allowed. A second one fails instead of
                    // silently overwriting the first value.
                    ctx.throwNameException("Duplicate element ", null, "digitalInChannelId");
                }
                
                // mark field value valid
                valid[0] = true;
                
                // bind element data into object value
                obj.setDigitalInChannelId(Utility.parseInt(
                    WhitespaceConversions.trim(
                    ctx.parseElementText(null, "digitalInChannelId"))));
            } else if (ctx.isAt(null, "analogInChannelId")) {
                
                // check if preceding field has been set, throw exception if so
                if (valid[1]) {
                    ctx.throwNameException("Duplicate element ", null, "analogInChannelId");
                }
                
                // mark field value valid
                valid[1] = true;
                
                // bind element data into object value
                obj.setAnalogInChannelId(Utility.parseInt(
                    WhitespaceConversions.trim(
                    ctx.parseElementText(null, "analogInChannelId"))));
            } else {
                
                // check for any required fields not yet found
                if (!valid[0]) {
                    // The loop leaves as soon as an unknown element or end tag is reached. At that
                    // point both ids must have been seen, so this check fails for the first
                    // missing one in declaration order.
                    ctx.throwNameException(
                        "Missing required element ", null,
                        "digitalInChannelId");
                }
                if (!valid[1]) {
                    ctx.throwNameException(
                        "Missing required element ", null,
                        "analogInChannelId");
                }
                
                // no more known elements, leave processing loop
                break;
            }
        }
        
        // pop object off stack and return it
        ctx.popObject();
        // The two ids may appear in either order, because the loop checks both names on each pass.
        return obj;
    }
    
    // unmarshalling method for instance of XML class java.util.List
    public static List
        JiBX_binding_01_unmarshal_1_22(List list,
        UnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        AnalogReferencePair newobj_1;
        
        ctx.pushTrackedObject(list);
        // Reads consecutive analogRef elements until some other element appears. With zero
        // analogRef elements, the list is returned unchanged, and items are appended to whatever
        // it already held.
        while (ctx.isAt(null, "analogRef")) {
            ctx.parsePastStartTag(null, "analogRef");
            // Each entry gets a fresh pair instead of reusing an existing object. Both channel ids
            // are required inside it.
            newobj_1 = JiBX_binding_01_unmarshal_1_21(JiBX_binding_01_newinstance_1_21(null, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "analogRef");
            list.add(newobj_1);
        }
        ctx.popObject();
        return list;
    }
    
    // unmarshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.DigitalInConfig
    public static DigitalInConfig
        JiBX_binding_01_unmarshal_1_23(DigitalInConfig obj,
        UnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        
        // set current object for containing context
        ctx.pushTrackedObject(obj);
        
        // scan through element data, processing each item found
        {
            
            // bind data for element-bound fields
            String channels = WhitespaceConversions.trim(
                ctx.parseElementText(null, "channels"));
            // A null text leaves the channels null instead of calling the deserializer. The trim
            // runs first so that surrounding whitespace never reaches FPGASerializer.
            obj.setChannels(channels == null ?
                null : FPGASerializer.deserializeChannels(channels));
            // Wake groups are optional: when the test call reports no matching element at the
            // current position, the list is set to null instead of keeping or clearing an existing
            // list.
            obj.setWakeGroupList(JiBX_binding_01_test_1_1(ictx) ? JiBX_binding_01_unmarshal_1_2(
                JiBX_binding_01_newinstance_1_2(obj.getWakeGroupList(), ictx), ictx) : null);
            // samplingInterval and threshold are required wrapper elements that must appear in
            // this exact order after the wake groups. Moving these calls changes which XML order
            // is accepted.
            ctx.parsePastStartTag(null, "samplingInterval");
            obj.setSamplingInterval(JiBX_binding_01_unmarshal_1_19(JiBX_binding_01_newinstance_1_19(
                obj.getSamplingInterval(), ictx), ictx));
            ctx.parsePastCurrentEndTag(null, "samplingInterval");
            ctx.parsePastStartTag(null, "threshold");
            obj.setThreshold(JiBX_binding_01_unmarshal_1_20(JiBX_binding_01_newinstance_1_20(
                obj.getThreshold(), ictx), ictx));
            ctx.parsePastCurrentEndTag(null, "threshold");
            // The analog reference list is optional in the same way and is null when absent; when
            // present, it is filled by the analogRef loop using the shared List factory.
            obj.setAnalogRefList(JiBX_binding_01_test_1_20(ictx) ? JiBX_binding_01_unmarshal_1_22(
                JiBX_binding_01_newinstance_1_2(obj.getAnalogRefList(), ictx), ictx) : null);
            String protocols = WhitespaceConversions.trim(
                ctx.parseElementText(null, "supportedProtocols"));
            obj.setSupportedProtocols(protocols == null ?
                null : FPGASerializer.deserializeDigitalInProtocols(protocols));
            String polarities = WhitespaceConversions.trim(
                ctx.parseElementText(null, "supportedPolarities"));
            obj.setSupportedPolarities(polarities == null ?
                null : FPGASerializer.deserializeDigitalInPolarities(polarities));
            // Only enhancedWakeUpConfiguration supplies a default text ("false"), so a missing
            // element parses to false rather than failing. The other elements in this method are
            // read without a default.
            obj.setEnhancedWakeUpConfiguration(Utility.parseBoolean(
                WhitespaceConversions.trim(
                ctx.parseElementText(null, "enhancedWakeUpConfiguration", "false"))));
        }
        
        // pop object off stack and return it
        ctx.popObject();
        return obj;
    }
    
    // construction-only factory method for de.braveto.bpng.client.log.fpga.model.DigitalOutConfig
    public static DigitalOutConfig
        JiBX_binding_01_newinstance_1_23(DigitalOutConfig obj,
        UnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = new DigitalOutConfig();
        }
        return obj;
    }
    
    // unmarshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.DigitalOutConfig
    public static DigitalOutConfig
        JiBX_binding_01_unmarshal_1_24(DigitalOutConfig obj,
        UnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        
        // set current object for containing context
        ctx.pushTrackedObject(obj);
        
        // scan through element data, processing each item found
        {
            
            // bind data for element-bound fields
            String channels = WhitespaceConversions.trim(
                ctx.parseElementText(null, "channels"));
            obj.setChannels(channels == null ?
                null : FPGASerializer.deserializeChannels(channels));
        }
        
        // pop object off stack and return it
        ctx.popObject();
        return obj;
    }
    
    // construction-only factory method for de.braveto.bpng.client.log.fpga.model.WakeUpLineConfig
    public static WakeUpLineConfig
        JiBX_binding_01_newinstance_1_24(WakeUpLineConfig obj,
        UnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = new WakeUpLineConfig();
        }
        return obj;
    }
    
    // unmarshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.WakeUpLineConfig
    public static WakeUpLineConfig
        JiBX_binding_01_unmarshal_1_25(WakeUpLineConfig obj,
        UnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        
        // set current object for containing context
        ctx.pushTrackedObject(obj);
        
        // scan through element data, processing each item found
        {
            
            // bind data for element-bound fields
            String channels = WhitespaceConversions.trim(
                ctx.parseElementText(null, "channels"));
            obj.setChannels(channels == null ?
                null : FPGASerializer.deserializeChannels(channels));
        }
        
        // pop object off stack and return it
        ctx.popObject();
        return obj;
    }
    
    // construction-only factory method for de.braveto.bpng.client.log.fpga.model.EthernetSpyConfig
    public static EthernetSpyConfig
        JiBX_binding_01_newinstance_1_25(EthernetSpyConfig obj,
        UnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = new EthernetSpyConfig();
        }
        return obj;
    }
    
    // construction-only factory method for de.braveto.bpng.client.log.fpga.model.SocketTypeRange
    public static SocketTypeRange
        JiBX_binding_01_newinstance_1_26(SocketTypeRange obj,
        UnmarshallingContext ictx) throws JiBXException {
        if (obj == null) {
            obj = new SocketTypeRange();
        }
        return obj;
    }
    
    // unmarshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.SocketTypeRange
    public static SocketTypeRange
        JiBX_binding_01_unmarshal_1_26(SocketTypeRange obj,
        UnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        
        // set current object for containing context
        ctx.pushTrackedObject(obj);
        
        // scan through element data, processing each item found
        {
            
            // bind data for element-bound fields
            obj.setConfigOffset(Utility.parseByte(
                WhitespaceConversions.trim(
                ctx.parseElementText(null, "configOffset"))));
            String channels = WhitespaceConversions.trim(
                ctx.parseElementText(null, "channels"));
            obj.setChannels(channels == null ?
                null : FPGASerializer.deserializeChannels(channels));
            String socket = WhitespaceConversions.trim(
                ctx.parseElementText(null, "socket"));
            // The socket text is converted through SocketType's own deserializer, and only when
            // the element text is not null.
            obj.setSocket(socket == null ?
                null : SocketType._jibx_deserialize(socket));
        }
        
        // pop object off stack and return it
        ctx.popObject();
        return obj;
    }
    
    // unmarshalling method for instance of XML class java.util.List
    public static List
        JiBX_binding_01_unmarshal_1_27(List list,
        UnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        SocketTypeRange newobj_1;
        
        ctx.pushTrackedObject(list);
        // Reads consecutive socketRange elements into the list. Zero entries leave the list as it
        // was on entry.
        while (ctx.isAt(null, "socketRange")) {
            ctx.parsePastStartTag(null, "socketRange");
            newobj_1 = JiBX_binding_01_unmarshal_1_26(JiBX_binding_01_newinstance_1_26(null, ctx), ctx);
            ctx.parsePastCurrentEndTag(null, "socketRange");
            list.add(newobj_1);
        }
        ctx.popObject();
        return list;
    }
    
    // unmarshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.EthernetSpyConfig
    public static EthernetSpyConfig
        JiBX_binding_01_unmarshal_1_28(EthernetSpyConfig obj,
        UnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        
        // set current object for containing context
        ctx.pushTrackedObject(obj);
        
        // scan through element data, processing each item found
        {
            
            // bind data for element-bound fields
            obj.setSocketRangeList(JiBX_binding_01_unmarshal_1_27(
                JiBX_binding_01_newinstance_1_2(obj.getSocketRangeList(), ictx), ictx));
        }
        
        // pop object off stack and return it
        ctx.popObject();
        return obj;
    }
    
    // unmarshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.FPGA
    public static FPGA
        JiBX_binding_01_unmarshal_1_29(FPGA obj,
        UnmarshallingContext ictx) throws JiBXException {
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        
        // set current object for containing context
        ctx.pushObject(obj);
        
        // scan through element data, processing each item found
        {
            
            // bind data for element-bound fields
            if (ctx.isAt(null, "HighSpeedCAN")) {
                ctx.parsePastStartTag(null, "HighSpeedCAN");
                obj.setHighSpeedCAN(JiBX_binding_01_unmarshal_1_3(JiBX_binding_01_newinstance_1_1(
                    obj.getHighSpeedCAN(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "HighSpeedCAN");
            } else {
                // An absent section explicitly clears any value the object held before
                // unmarshalling, so reusing an FPGA instance does not keep stale sections.
                obj.setHighSpeedCAN((HsCanConfig)null);
            }
            if (ctx.isAt(null, "MultiTransceiverCAN")) {
                ctx.parsePastStartTag(null, "MultiTransceiverCAN");
                obj.setMultiTransceiverCAN(JiBX_binding_01_unmarshal_1_4(JiBX_binding_01_newinstance_1_3(
                    obj.getMultiTransceiverCAN(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "MultiTransceiverCAN");
            } else {
                obj.setMultiTransceiverCAN((MtCanConfig)null);
            }
            if (ctx.isAt(null, "LowSpeedCAN")) {
                ctx.parsePastStartTag(null, "LowSpeedCAN");
                obj.setLowSpeedCAN(JiBX_binding_01_unmarshal_1_5(JiBX_binding_01_newinstance_1_4(
                    obj.getLowSpeedCAN(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "LowSpeedCAN");
            } else {
                obj.setLowSpeedCAN((LsCanConfig)null);
            }
            if (ctx.isAt(null, "MOST25")) {
                ctx.parsePastStartTag(null, "MOST25");
                obj.setMOST25(JiBX_binding_01_unmarshal_1_6(JiBX_binding_01_newinstance_1_5(
                    obj.getMOST25(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "MOST25");
            } else {
                obj.setMOST25((Most25Config)null);
            }
            if (ctx.isAt(null, "MOST150")) {
                ctx.parsePastStartTag(null, "MOST150");
                obj.setMOST150(JiBX_binding_01_unmarshal_1_7(JiBX_binding_01_newinstance_1_6(
                    obj.getMOST150(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "MOST150");
            } else {
                obj.setMOST150((Most150Config)null);
            }
            if (ctx.isAt(null, "ECL")) {
                ctx.parsePastStartTag(null, "ECL");
                obj.setECL(JiBX_binding_01_unmarshal_1_8(JiBX_binding_01_newinstance_1_7(obj.getECL(),
                    ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "ECL");
            } else {
                obj.setECL((EclConfig)null);
            }
            if (ctx.isAt(null, "FlexRay")) {
                ctx.parsePastStartTag(null, "FlexRay");
                obj.setFlexRay(JiBX_binding_01_unmarshal_1_9(JiBX_binding_01_newinstance_1_8(
                    obj.getFlexRay(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "FlexRay");
            } else {
                obj.setFlexRay((FlexRayConfig)null);
            }
            if (ctx.isAt(null, "Serial")) {
                ctx.parsePastStartTag(null, "Serial");
                obj.setSerial(JiBX_binding_01_unmarshal_1_12(JiBX_binding_01_newinstance_1_9(
                    obj.getSerial(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "Serial");
            } else {
                obj.setSerial((SerialConfig)null);
            }
            if (ctx.isAt(null, "LIN")) {
                ctx.parsePastStartTag(null, "LIN");
                obj.setLIN(JiBX_binding_01_unmarshal_1_13(JiBX_binding_01_newinstance_1_12(
                    obj.getLIN(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "LIN");
            } else {
                obj.setLIN((LinConfig)null);
            }
            if (ctx.isAt(null, "Analog")) {
                ctx.parsePastStartTag(null, "Analog");
                obj.setAnalog(JiBX_binding_01_unmarshal_1_18(JiBX_binding_01_newinstance_1_13(
                    obj.getAnalog(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "Analog");
            } else {
                obj.setAnalog((AnalogConfig)null);
            }
            if (ctx.isAt(null, "DigitalIn")) {
                ctx.parsePastStartTag(null, "DigitalIn");
                obj.setDigitalIn(JiBX_binding_01_unmarshal_1_23(JiBX_binding_01_newinstance_1_18(
                    obj.getDigitalIn(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "DigitalIn");
            } else {
                obj.setDigitalIn((DigitalInConfig)null);
            }
            if (ctx.isAt(null, "DigitalOut")) {
                ctx.parsePastStartTag(null, "DigitalOut");
                obj.setDigitalOut(JiBX_binding_01_unmarshal_1_24(JiBX_binding_01_newinstance_1_23(
                    obj.getDigitalOut(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "DigitalOut");
            } else {
                obj.setDigitalOut((DigitalOutConfig)null);
            }
            if (ctx.isAt(null, "WakeUpLine")) {
                ctx.parsePastStartTag(null, "WakeUpLine");
                obj.setWakeUpLine(JiBX_binding_01_unmarshal_1_25(JiBX_binding_01_newinstance_1_24(
                    obj.getWakeUpLine(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "WakeUpLine");
            } else {
                obj.setWakeUpLine((WakeUpLineConfig)null);
            }
            if (ctx.isAt(null, "EthernetSpy")) {
                ctx.parsePastStartTag(null, "EthernetSpy");
                obj.setEthernetSpy(JiBX_binding_01_unmarshal_1_28(JiBX_binding_01_newinstance_1_25(
                    obj.getEthernetSpy(), ictx), ictx));
                ctx.parsePastCurrentEndTag(null, "EthernetSpy");
            } else {
                obj.setEthernetSpy((EthernetSpyConfig)null);
            }
            // internalConfig is optional with a null default and is stored without trimming,
            // unlike the other text fields.
            obj.setInternalConfig(ctx.parseElementText(null, "internalConfig", null));
        }
        
        // pop object off stack and return it
        ctx.popObject();
        return obj;
    }
    
    //
    // Static methods for XML marshalling
    //
    
    // marshalling method for attributes of XML class de.braveto.bpng.client.log.fpga.model.FPGA
    public static void
        JiBX_binding_01_marshalAttr_1_29(FPGA obj,
        MarshallingContext ictx) throws JiBXException {
        
        // push object onto stack and get context reference
        ictx.pushObject(obj);
        MarshallingContext ctx = ictx;
        
        // marshal attributes
        if (obj.getBackupArchive() != null) {
            // Attributes must be written before any child element. backupArchive is emitted ahead
            // of schemaLocation, and each is emitted only when it is non-null.
            ctx = ctx.attribute(3,
                "backupArchive", obj.getBackupArchive());
        }
        if (obj.getSchemaLocation() != null) {
            ctx.attribute(2,
                "schemaLocation", obj.getSchemaLocation());
        }
        
        // pop object from stack
        ictx.popObject();
    }
    
    // marshalling method for instance of XML class java.util.List
    public static void
        JiBX_binding_01_marshal_1_29(List list,
        MarshallingContext ictx) throws JiBXException {
        
        // push object onto stack and get context reference
        ictx.pushObject(list);
        // Each list entry is itself a channel list and is written as one wakeGroup element holding
        // its serialized channels.
        MarshallingContext ctx = ictx;
        
        // marshal child elements
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            List value = (List)iter.next();
            // An entry that is not a List fails with a ClassCastException.
            ctx = ctx.element(0, "wakeGroup", FPGASerializer.serializeChannels(value));
        }
        
        // pop object from stack
        ictx.popObject();
    }
    
    // marshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.HsCanConfig
    public static void
        JiBX_binding_01_marshal_1_30(HsCanConfig obj,
        MarshallingContext ictx) throws JiBXException {
        
        // push object onto stack and get context reference
        ictx.pushObject(obj);
        MarshallingContext ctx = ictx;
        
        // marshal child elements
        if (obj.getConfigOffset() != null) {
            // configOffset is optional on output and is written with its toString form. The
            // unmarshaller reads this element back as a byte.
            ctx = ctx.element(0, "configOffset", obj.getConfigOffset().toString());
        }
        // Channels are always written, even when null. How a null is handled depends on
        // serializeChannels.
        ctx = ctx.element(0, "channels", FPGASerializer.serializeChannels(obj.getChannels()));
        List wakeGroupList = obj.getWakeGroupList();
        if (wakeGroupList != null) {
            // Wake groups are written with the outer context, so they appear directly after
            // channels, in the same order the unmarshaller reads them.
            JiBX_binding_01_marshal_1_29(wakeGroupList, ictx);
        }
        // canFdChannels and baudRates are written only when they are non-null, and they follow the
        // wake groups in that order.
        if (obj.getCanFdChannelList() != null) {
            ctx = ctx.element(0, "canFdChannels", FPGASerializer.serializeChannels(obj.getCanFdChannelList()));
        }
        if (obj.getBaudRates() != null) {
            ctx.element(0, "baudRates", FPGASerializer.serializeBaudRates(obj.getBaudRates()));
        }
        
        // pop object from stack
        ictx.popObject();
    }
    
    // marshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.MtCanConfig
    public static void
        JiBX_binding_01_marshal_1_31(MtCanConfig obj,
        MarshallingContext ictx) throws JiBXException {
        
        // push object onto stack and get context reference
        ictx.pushObject(obj);
        MarshallingContext ctx = ictx;
        
        // marshal child elements
        if (obj.getConfigOffset() != null) {
            ctx = ctx.element(0, "configOffset", obj.getConfigOffset().toString());
        }
        // The returned context is not kept here, because the only later writes go through the wake
        // group helper using the original context.
        ctx.element(0, "channels", FPGASerializer.serializeChannels(obj.getChannels()));
        List wakeGroupList = obj.getWakeGroupList();
        if (wakeGroupList != null) {
            JiBX_binding_01_marshal_1_29(wakeGroupList, ictx);
        }
        
        // pop object from stack
        ictx.popObject();
    }
    
    // marshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.LsCanConfig
    public static void
        JiBX_binding_01_marshal_1_32(LsCanConfig obj,
        MarshallingContext ictx) throws JiBXException {
        
        // push object onto stack and get context reference
        ictx.pushObject(obj);
        MarshallingContext ctx = ictx;
        
        // marshal child elements
        if (obj.getConfigOffset() != null) {
            ctx = ctx.element(0, "configOffset", obj.getConfigOffset().toString());
        }
        ctx.element(0, "channels", FPGASerializer.serializeChannels(obj.getChannels()));
        List wakeGroupList = obj.getWakeGroupList();
        if (wakeGroupList != null) {
            JiBX_binding_01_marshal_1_29(wakeGroupList, ictx);
        }
        
        // pop object from stack
        ictx.popObject();
    }
    
    // marshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.Most25Config
    public static void
        JiBX_binding_01_marshal_1_33(Most25Config obj,
        MarshallingContext ictx) throws JiBXException {
        
        // push object onto stack and get context reference
        ictx.pushObject(obj);
        MarshallingContext ctx = ictx;
        
        // marshal child elements
        ctx.element(0, "channels", FPGASerializer.serializeChannels(obj.getChannels()));
        List wakeGroupList = obj.getWakeGroupList();
        if (wakeGroupList != null) {
            JiBX_binding_01_marshal_1_29(wakeGroupList, ictx);
        }
        
        // pop object from stack
        ictx.popObject();
    }
    
    // marshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.Most150Config
    public static void
        JiBX_binding_01_marshal_1_34(Most150Config obj,
        MarshallingContext ictx) throws JiBXException {
        
        // push object onto stack and get context reference
        ictx.pushObject(obj);
        MarshallingContext ctx = ictx;
        
        // marshal child elements
        ctx.element(0, "channels", FPGASerializer.serializeChannels(obj.getChannels()));
        List wakeGroupList = obj.getWakeGroupList();
        if (wakeGroupList != null) {
            JiBX_binding_01_marshal_1_29(wakeGroupList, ictx);
        }
        
        // pop object from stack
        ictx.popObject();
    }
    
    // marshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.EclConfig
    public static void
        JiBX_binding_01_marshal_1_35(EclConfig obj,
        MarshallingContext ictx) throws JiBXException {
        
        // push object onto stack and get context reference
        ictx.pushObject(obj);
        MarshallingContext ctx = ictx;
        
        // marshal child elements
        ctx.element(0, "channels", FPGASerializer.serializeChannels(obj.getChannels()));
        List wakeGroupList = obj.getWakeGroupList();
        if (wakeGroupList != null) {
            JiBX_binding_01_marshal_1_29(wakeGroupList, ictx);
        }
        
        // pop object from stack
        ictx.popObject();
    }
    
    // marshalling method for instance of XML class de.braveto.bpng.client.log.fpga.model.FlexRayConfig
    public static void
        JiBX_binding_01_marshal_1_36(FlexRayConfig obj,
        MarshallingContext ictx) throws JiBXException {
        
        // push object onto stack and get context reference
        ictx.pushObject(obj);
        MarshallingContext ctx = ictx;
        
        // marshal child elements
        ctx.element(0, "channels", FPGASerializer.serializeChannels(obj.getChannels()));
        List wakeGroupList = obj.getWakeGroupList();
        if (wakeGroupList != null) {
            JiBX_binding_01_marshal_1_29(wakeGroupList, ictx);
        }
        
        // pop object from stack
        ictx.popObject();
    }
    
    // marshalling method for instance of XML class java.util.List
    public static void
        JiBX_binding_01_marshal_1_37(List list,
        MarshallingContext ictx) throws JiBXException {
        
        // push object onto stack and get context reference
        ictx.pushObject(list);
        MarshallingContext ctx = ictx;
        
        // marshal child elements
        for (Iterator iter = list.iterator(); iter.hasNext();) {
            // Same shape as the wakeGroup writer, but the elements are named wakeUpGroup. The two
            // helpers are not interchangeable.
            List value = (List)iter.next();
            ctx = ctx.element(0, "wakeUpGroup", FPGASerializer.serializeChannels(value));
        }
        
        // pop object from stack
        ictx.popObject();
    }
}
