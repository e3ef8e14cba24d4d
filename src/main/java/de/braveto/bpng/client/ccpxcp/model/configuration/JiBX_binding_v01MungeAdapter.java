package de.braveto.bpng.client.ccpxcp.model.configuration;

import de.braveto.bpng.client.config.model.globals.CanType;
import de.braveto.bpng.client.config.model.globals.EthernetDevice;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * JiBX munge adapter class.
 */
public abstract class JiBX_binding_v01MungeAdapter {

    // marshaller
    public static String _de_braveto_bpng_client_ccpxcp_model_configuration_ProtocolVersionType_jibx_serialize(ProtocolVersionType value) {
        // A null enum maps to null text, so the caller decides whether the element or attribute is
        // written at all.
        if (value == null) {
            return null;
        }
        return value.xmlValue();
    }

    // unmarshaller
    public static ProtocolVersionType _de_braveto_bpng_client_ccpxcp_model_configuration_ProtocolVersionType_jibx_deserialize(String value) throws JiBXException {
        // Null text means the value was absent, and it maps back to a null enum rather than
        // raising an error.
        if (value == null) {
            return null;
        }
        ProtocolVersionType[] values = ProtocolVersionType.values();
        // Scans from the last constant to the first, so if two constants share an xmlValue the
        // later-declared one wins.
        for (int i = values.length; --i >= 0; ) {
            if (value.equals(values[i].xmlValue())) {
                return values[i];
            }
        }
        // Text that matches no xmlValue is an error rather than a null, so a misspelled value
        // stops the whole unmarshal.
        throw new JiBXException("No match found for value '" + value +
                "' in enum class de.braveto.bpng.client.ccpxcp.model.configuration.ProtocolVersionType");
    }

    // marshaller
    public static String _de_braveto_bpng_client_ccpxcp_model_configuration_TransportVersionType_jibx_serialize(TransportVersionType value) {
        if (value == null) {
            return null;
        }
        return value.xmlValue();
    }

    // unmarshaller
    public static TransportVersionType _de_braveto_bpng_client_ccpxcp_model_configuration_TransportVersionType_jibx_deserialize(String value) throws JiBXException {
        if (value == null) {
            return null;
        }
        TransportVersionType[] values = TransportVersionType.values();
        for (int i = values.length; --i >= 0; ) {
            if (value.equals(values[i].xmlValue())) {
                return values[i];
            }
        }
        throw new JiBXException("No match found for value '" + value +
                "' in enum class de.braveto.bpng.client.ccpxcp.model.configuration.TransportVersionType");
    }

    // marshaller
    public static String _de_braveto_bpng_client_ccpxcp_model_configuration_EcuByteOrderType_jibx_serialize(EcuByteOrderType value) {
        if (value == null) {
            return null;
        }
        return value.xmlValue();
    }

    // unmarshaller
    public static EcuByteOrderType _de_braveto_bpng_client_ccpxcp_model_configuration_EcuByteOrderType_jibx_deserialize(String value) throws JiBXException {
        if (value == null) {
            return null;
        }
        EcuByteOrderType[] values = EcuByteOrderType.values();
        for (int i = values.length; --i >= 0; ) {
            if (value.equals(values[i].xmlValue())) {
                return values[i];
            }
        }
        throw new JiBXException("No match found for value '" + value +
                "' in enum class de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType");
    }

    // unmarshaller
    public static CCPXCPConfiguration JiBX_binding_v01_newinstance_1_0(CCPXCPConfiguration newobj, UnmarshallingContext ctx) throws JiBXException {
        // test for set instance
        if (newobj == null) {
            // create new instance since none set
            newobj = new CCPXCPConfiguration();
        }
        // return instance, now initialized
        return newobj;
    }

    // unmarshaller
    public static CCPXCPConfiguration JiBX_binding_v01_unmarshalAttr_1_0(CCPXCPConfiguration obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal attribute 'schemaLocation'
        obj.setSchemaLocation(ctx.attributeText("http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", null));
        // unmarshal attribute 'backupArchive'
        obj.setBackupArchive(ctx.attributeText("http://www.braveto.de/bpng", "backupArchive", null));
        // Pairs with pushTrackedObject above; the push and pop must stay balanced or outer
        // bindings see the wrong object on the context stack.
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static CCPXCPConfiguration JiBX_binding_v01_unmarshal_1_0(CCPXCPConfiguration obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // check element structure
        ctx.parsePastStartTag(null, "General");
        // unmarshal content of element 'allActive'
        obj.setAllActiveInitValue(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "allActive"))));
        // check element end
        ctx.parsePastCurrentEndTag(null, "General");
        // The object is popped before afterUnmarshalling runs, so that hook sees a fully populated
        // configuration that is no longer on the context stack.
        ctx.popObject();
        // Runs only after the whole General block is parsed; the allActive value is set through an
        // init setter, and this hook works on that value.
        obj.afterUnmarshalling();
        return obj;
    }

    // marshaller
    public static void JiBX_binding_v01_marshalAttr_1_0(CCPXCPConfiguration obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        MarshallingContext ctx1 = ctx;
        if (obj.getSchemaLocation() != null) {
            // Namespace index 2 is the one paired with the "xsi" prefix in the startTagNamespaces
            // calls; index 3 is paired with "tmng".
            ctx1 = ctx1.attribute(2, "schemaLocation", obj.getSchemaLocation());
        }
        if (obj.getBackupArchive() != null) {
            // A null attribute is left out entirely, which matches the unmarshaller's null default
            // for a missing backupArchive.
            ctx1.attribute(3, "backupArchive", obj.getBackupArchive());
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v01_marshal_1_0(CCPXCPConfiguration obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // start tag with known prefixes
        MarshallingContext ctx1 = ctx.startTagNamespaces(0, "General", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        // close start-tag and insert 'obj' contents
        ctx1.closeStartContent().
                // start tag 'allActive'
                        element(0, "allActive", org.jibx.runtime.Utility.serializeBoolean(obj.isAllActive())).
                // close tag
                        endTag(0, "General");
        ctx.popObject();
    }

    // unmarshaller
    public static boolean JiBX_binding_v02_test_1_0(UnmarshallingContext ctx) throws JiBXException {
        // Presence test for the CCPDevice list; when it is false, the list setter receives null
        // rather than an empty list.
        return ((IUnmarshallingContext) ctx).isAt(null, "CCPDevice");
    }

    // unmarshaller
    public static List JiBX_binding_v02_newinstance_1_0(List newobj, UnmarshallingContext ctx) throws JiBXException {
        // test for set instance
        if (newobj == null) {
            // create new instance since none set
            newobj = new ArrayList();
        }
        // return instance, now initialized
        return newobj;
    }

    // unmarshaller
    public static CCPDeviceConfig JiBX_binding_v02_newinstance_1_1(CCPDeviceConfig newobj, UnmarshallingContext ctx) throws JiBXException {
        // test for set instance
        if (newobj == null) {
            // create new instance since none set
            newobj = new CCPDeviceConfig();
        }
        // return instance, now initialized
        return newobj;
    }

    // unmarshaller
    public static A2lInfoType JiBX_binding_v02_newinstance_1_2(A2lInfoType newobj, UnmarshallingContext ctx) throws JiBXException {
        // test for set instance
        if (newobj == null) {
            // create new instance since none set
            newobj = new A2lInfoType();
        }
        // return instance, now initialized
        return newobj;
    }

    // unmarshaller
    public static A2lInfoType JiBX_binding_v02_unmarshal_1_2(A2lInfoType obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal content of the A2L info elements
        obj.setLocalPath(ctx.parseElementText(null, "localPath"));
        // The A2L child elements are read in a fixed order, and each one is required; a missing or
        // reordered element fails the parse.
        obj.setChecksum(ctx.parseElementText(null, "checksum"));
        obj.setProjectName(ctx.parseElementText(null, "projectName"));
        obj.setModuleName(ctx.parseElementText(null, "moduleName"));
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static boolean JiBX_binding_v02_test_1_2(UnmarshallingContext ctx) throws JiBXException {
        // Presence test for the optCmd list, which sits after a2lInfo in both device types.
        return ctx.isAt(null, "optCmd");
    }

    // unmarshaller
    public static List JiBX_binding_v02_unmarshal_1_3(List obj, UnmarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal collection
        String text;
        // Consumes every consecutive optCmd element; the loop stops at the first sibling with a
        // different name.
        while (ctx.isAt(null, "optCmd")) {
            // add collection item to contained list
            // content value is hex-binary
            text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "optCmd"));
            // An empty or absent text gives a null entry in the list, not a skipped item. Other
            // text goes through the hex-binary decoder and becomes a byte array.
            obj.add((text == null) ? null : de.braveto.bpng.client.app.util.HexBinarySerializer.deserializeHexBinary(text));
        }
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static CCPDeviceConfig JiBX_binding_v02_unmarshal_1_4(CCPDeviceConfig obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal content of element 'deviceID'
        String text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "deviceID"));
        // new Integer throws NumberFormatException rather than JiBXException on non-numeric text,
        // so callers must handle both exception types.
        obj.setDeviceID((text == null) ? null : new Integer(text));
        // unmarshal content of element 'active'
        obj.setActive(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
        // unmarshal content of element 'name'
        obj.setName(ctx.parseElementText(null, "name"));
        // content value is enum-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "protocolVersion"));
        // Enum text is matched against xmlValue through the enum's own deserializer, which rejects
        // unknown values.
        obj.setProtocolVersion((text == null) ? null : de.braveto.bpng.client.ccpxcp.model.configuration.ProtocolVersionType._jibx_deserialize(text));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "busloadMax"));
        obj.setBusloadMax((text == null) ? null : new Integer(text));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "rxSlaveTimeout"));
        obj.setRxSlaveTimeout((text == null) ? null : new Integer(text));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "transportID"));
        obj.setTransportID((text == null) ? null : new Integer(text));
        // content value is long-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "ecuAddress"));
        // ecuAddress is parsed as a Long, so values above the int range are accepted, for example
        // "4294967295".
        obj.setEcuAddress((text == null) ? null : new Long(text));
        // content value is enum-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "ecuByteOrder"));
        obj.setEcuByteOrder((text == null) ? null : de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType._jibx_deserialize(text));
        // unmarshal content of element 'seedAndKey'
        obj.setSeedAndKey(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "seedAndKey"))));
        // These two strings are taken untrimmed, unlike the numeric and enum fields, so
        // surrounding whitespace is kept.
        obj.setSeedAndKeyFilename(ctx.parseElementText(null, "seedAndKeyFilename"));
        obj.setSeedAndKeyFunctionName(ctx.parseElementText(null, "seedAndKeyFunctionName"));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "seedAndKeyFunctionType"));
        obj.setSeedAndKeyFunctionType((text == null) ? null : new Integer(text));
        // check element structure
        ctx.parsePastStartTag(null, "a2lInfo");
        // unmarshal object-value
        obj.setA2lInfo(JiBX_binding_v02_unmarshal_1_2(JiBX_binding_v02_newinstance_1_2(obj.getA2lInfo(), ctx), ctx));
        // check element end
        ctx.parsePastCurrentEndTag(null, "a2lInfo");
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setOptCmd(!JiBX_binding_v02_test_1_2(ctx) ? null : JiBX_binding_v02_unmarshal_1_3(
                JiBX_binding_v02_newinstance_1_0(obj.getOptCmd(), ctx), ctx));
        // optCmd is the last child read for a v02 CCPDevice; anything left before the end tag
        // fails at parsePastCurrentEndTag in the caller.
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static List JiBX_binding_v02_unmarshal_1_5(List obj, UnmarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal collection
        while (((IUnmarshallingContext) ctx).isAt(null, "CCPDevice")) {
            // A fresh instance is created for each element, because null is passed to newinstance,
            // so no list item is reused.
            CCPDeviceConfig item;
            // check element structure
            ctx.parsePastStartTag(null, "CCPDevice");
            // unmarshal object-value
            item = JiBX_binding_v02_unmarshal_1_4(JiBX_binding_v02_newinstance_1_1(null, ctx), ctx);
            // check element end
            ctx.parsePastCurrentEndTag(null, "CCPDevice");
            // add collection item to contained list
            obj.add(item);
        }
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static boolean JiBX_binding_v02_test_1_5(UnmarshallingContext ctx) throws JiBXException {
        // Presence test for the CCPTransport list; when it is false, ccpTransport is set to null.
        return ((IUnmarshallingContext) ctx).isAt(null, "CCPTransport");

    }

    // unmarshaller
    public static CCPTransport JiBX_binding_v02_newinstance_1_5(CCPTransport newobj, UnmarshallingContext ctx) throws JiBXException {
        // test for set instance
        if (newobj == null) {
            // create new instance since none set
            newobj = CCPTransport.unmarshallCCPTransportBindingv02(ctx);
        }

        // return instance, now initialized
        return newobj;
    }

    // unmarshaller
    public static CCPTransport JiBX_binding_v02_unmarshal_1_6(CCPTransport obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal content of element 'transportID'
        String text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "transportID"));
        // Each transport field is read in schema order, and each one except a2lBaudrate is
        // required.
        obj.setTransportID((text == null) ? null : new Integer(text));
        // content value is enum-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "transportVersion"));
        obj.setTransportVersion((text == null) ? null : de.braveto.bpng.client.ccpxcp.model.configuration.TransportVersionType._jibx_deserialize(text));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "channel"));
        obj.setChannel((text == null) ? null : new Integer(text));
        // content value is long-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "idMaster"));
        obj.setIdMaster((text == null) ? null : new Long(text));
        // content value is enum-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "idMasterType"));
        obj.setIdMasterType((text == null) ? null : de.braveto.bpng.client.config.model.globals.CanType._jibx_deserialize(text));
        // content value is long-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "idSlave"));
        obj.setIdSlave((text == null) ? null : new Long(text));
        // content value is enum-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "idSlaveType"));
        obj.setIdSlaveType((text == null) ? null : de.braveto.bpng.client.config.model.globals.CanType._jibx_deserialize(text));
        // content value is biginteger-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "a2lBaudrate", null));
        // The null default passed to parseElementText makes a2lBaudrate optional. BigInteger
        // allows values of any size, for example "500000".
        obj.setA2lBaudrate((text == null) ? null : new BigInteger(text));
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static List JiBX_binding_v02_unmarshal_1_7(List obj, UnmarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal collection
        while (((IUnmarshallingContext) ctx).isAt(null, "CCPTransport")) {
            CCPTransport item;
            // check element structure
            ctx.parsePastStartTag(null, "CCPTransport");
            // unmarshal object-value
            item = JiBX_binding_v02_unmarshal_1_6(JiBX_binding_v02_newinstance_1_5(null, ctx), ctx);
            // check element end
            ctx.parsePastCurrentEndTag(null, "CCPTransport");
            // add collection item to contained list
            obj.add(item);
        }
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static CCPXCPConfiguration JiBX_binding_v02_unmarshal_1_8(CCPXCPConfiguration obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // check element structure
        ctx.parsePastStartTag(null, "General");
        // unmarshal content of element 'allActive'
        obj.setAllActiveInitValue(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "allActive"))));
        // check element end
        ctx.parsePastCurrentEndTag(null, "General");
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setCcpDevice(!JiBX_binding_v02_test_1_0(ctx) ? null : JiBX_binding_v02_unmarshal_1_5(JiBX_binding_v02_newinstance_1_0(obj.getCcpDevice(), ctx), ctx));
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setCcpTransport(!JiBX_binding_v02_test_1_5(ctx) ? null : JiBX_binding_v02_unmarshal_1_7(JiBX_binding_v02_newinstance_1_0(obj.getCcpTransport(), ctx), ctx));
        // As with the v01 form, the context is popped first and afterUnmarshalling runs last, once
        // both lists are set.
        ctx.popObject();
        // A configuration with no devices and no transports still reaches this hook, with both
        // lists null.
        obj.afterUnmarshalling();
        return obj;
    }

    // marshaller
    public static void JiBX_binding_v02_marshal_1_8(A2lInfoType obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // The four A2L strings are written in the same order the unmarshaller reads them.
        ctx
                // start tag 'localPath'
                .element(0, "localPath", obj.getLocalPath())
                // start tag 'checksum'
                .element(0, "checksum", obj.getChecksum())
                // start tag 'projectName'
                .element(0, "projectName", obj.getProjectName())
                // start tag 'moduleName'
                .element(0, "moduleName", obj.getModuleName());
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v02_marshal_1_9(List obj, MarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushObject(obj);
        // marshal collection contents
        MarshallingContext ctx1 = ctx;
        // Every list item must be a byte[]; any other element type throws ClassCastException here.
        for (Iterator iter = obj.iterator(); iter.hasNext(); ) {
            byte[] element = (byte[]) iter.next();
            ctx1 =
                    // start tag 'optCmd'
                    ctx1.element(0, "optCmd", de.braveto.bpng.client.app.util.HexBinarySerializer.serializeHexBinary((element)));
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v02_marshal_1_10(CCPDeviceConfig obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // The boxed getters are converted with toString unguarded, so deviceID, busloadMax,
        // rxSlaveTimeout, transportID, ecuAddress and seedAndKeyFunctionType must be non-null when
        // marshalling.
        ctx
                // start tag 'deviceID'
                .element(0, "deviceID", obj.getDeviceID().toString())
                // start tag 'active'
                .element(0, "active", org.jibx.runtime.Utility.serializeBoolean(obj.isActive()))
                // start tag 'name'
                .element(0, "name", obj.getName())
                // start tag 'protocolVersion'
                .element(0, "protocolVersion", de.braveto.bpng.client.ccpxcp.model.configuration.ProtocolVersionType._jibx_serialize(obj.getProtocolVersion()))
                // start tag 'busloadMax'
                .element(0, "busloadMax", obj.getBusloadMax().toString())
                // start tag 'rxSlaveTimeout'
                .element(0, "rxSlaveTimeout", obj.getRxSlaveTimeout().toString())
                // start tag 'transportID'
                .element(0, "transportID", obj.getTransportID().toString())
                // start tag 'ecuAddress'
                .element(0, "ecuAddress", obj.getEcuAddress().toString())
                // start tag 'ecuByteOrder'
                .element(0, "ecuByteOrder", de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType._jibx_serialize(obj.getEcuByteOrder()))
                // start tag 'seedAndKey'
                .element(0, "seedAndKey", org.jibx.runtime.Utility.serializeBoolean(obj.isSeedAndKey()))
                .element(0, "seedAndKeyFilename", obj.getSeedAndKeyFilename())
                .element(0, "seedAndKeyFunctionName", obj.getSeedAndKeyFunctionName())
                .element(0, "seedAndKeyFunctionType", obj.getSeedAndKeyFunctionType().toString());
        // start tag 'a2lInfo'
        MarshallingContext ctx1 = ctx.startTagNamespaces(0, "a2lInfo", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        // close start-tag and insert 'a2lInfo' contents
        ctx1.closeStartContent();
        // insert object 'a2lInfo'
        JiBX_binding_v02_marshal_1_8(obj.getA2lInfo(), ctx);
        // close tag
        ctx1.endTag(0, "a2lInfo");
        // A null optCmd list writes no optCmd elements, which reads back as null. An empty list
        // also writes nothing, but it also reads back as null.
        if (obj.getOptCmd() != null) {
            JiBX_binding_v02_marshal_1_9(obj.getOptCmd(), ctx);
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v02_marshal_1_11(List obj, MarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushObject(obj);
        // marshal collection contents
        for (Iterator iter = obj.iterator(); iter.hasNext(); ) {
            CCPDeviceConfig element = (CCPDeviceConfig) iter.next();
            // start tag 'CCPDevice'
            MarshallingContext ctx1 = ctx.startTagNamespaces(0, "CCPDevice", new int[]{3, 2}, new String[]{"tmng", "xsi"});
            // close start-tag and insert 'element' contents
            ctx1.closeStartContent();
            // insert object 'element'
            JiBX_binding_v02_marshal_1_10(element, ctx);
            // close tag
            ctx1.endTag(0, "CCPDevice");
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v02_marshal_1_12(CCPTransport obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // Field order here must match JiBX_binding_v02_unmarshal_1_6, because the reader is
        // positional.
        MarshallingContext ctx1 = ctx
                // start tag 'transportID'
                .element(0, "transportID", obj.getTransportID().toString())
                // start tag 'transportVersion'
                .element(0, "transportVersion", de.braveto.bpng.client.ccpxcp.model.configuration.TransportVersionType._jibx_serialize(obj.getTransportVersion()))
                // start tag 'channel'
                .element(0, "channel", obj.getChannel().toString())
                // start tag 'idMaster'
                .element(0, "idMaster", obj.getIdMaster().toString())
                // start tag 'idMasterType'
                .element(0, "idMasterType", de.braveto.bpng.client.config.model.globals.CanType._jibx_serialize(obj.getIdMasterType()))
                // start tag 'idSlave'
                .element(0, "idSlave", obj.getIdSlave().toString())
                // start tag 'idSlaveType'
                .element(0, "idSlaveType", de.braveto.bpng.client.config.model.globals.CanType._jibx_serialize(obj.getIdSlaveType()));
        // a2lBaudrate is written only when present, which mirrors its optional read.
        if (obj.getA2lBaudrate() != null) {
            ctx1.element(
                    // start tag 'a2lBaudrate'
                    0, "a2lBaudrate", obj.getA2lBaudrate().toString());
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v02_marshal_1_13(List obj, MarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushObject(obj);
        // marshal collection contents
        for (Iterator iter = obj.iterator(); iter.hasNext(); ) {
            CCPTransport element = (CCPTransport) iter.next();
            // start tag 'CCPTransport'
            MarshallingContext ctx1 = ctx.startTagNamespaces(0, "CCPTransport", new int[]{3, 2}, new String[]{"tmng", "xsi"});
            // close start-tag and insert 'element' contents
            ctx1.closeStartContent();
            // insert object 'element'
            JiBX_binding_v02_marshal_1_12(element, ctx);
            // close tag
            ctx1.endTag(0, "CCPTransport");
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v02_marshal_1_14(CCPXCPConfiguration obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // start tag with known prefixes
        MarshallingContext ctx1 = ctx.startTagNamespaces(0, "General", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        // close start-tag and insert 'obj' contents
        ctx1.closeStartContent().
                // start tag 'allActive'
                        element(0, "allActive", org.jibx.runtime.Utility.serializeBoolean(obj.isAllActive())).
                // close tag
                        endTag(0, "General");
        // Null device or transport lists are skipped, so the output then has only the General
        // block.
        if (obj.getCcpDevice() != null) {
            JiBX_binding_v02_marshal_1_11(obj.getCcpDevice(), ctx);
        }
        if (obj.getCcpTransport() != null) {
            JiBX_binding_v02_marshal_1_13(obj.getCcpTransport(), ctx);
        }
        ctx.popObject();
    }

    // unmarshaller
    public static CcpConfig JiBX_binding_v02_newinstance_1_14(CcpConfig newobj, UnmarshallingContext ctx) throws JiBXException {
        // test for set instance
        if (newobj == null) {
            // create new instance since none set
            newobj = new CcpConfig();
        }
        // return instance, now initialized
        return newobj;
    }

    // unmarshaller
    public static boolean JiBX_binding_v02_attrTest_1_14(UnmarshallingContext ctx) throws JiBXException {
        // Reports whether the licenseFeature attribute is present; the attribute reader itself
        // treats the attribute as required.
        return ctx.
                // test presence of attribute 'licenseFeature'
                        hasAttribute("http://www.braveto.de/bpng", "licenseFeature");
    }

    // unmarshaller
    public static CcpConfig JiBX_binding_v02_unmarshalAttr_1_14(CcpConfig obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal attribute 'licenseFeature'
        obj.setLicenseFeature(ctx.attributeText("http://www.braveto.de/bpng", "licenseFeature"));
        ctx.popObject();
        return obj;
    }

    // marshaller
    public static void JiBX_binding_v02_marshalAttr_1_14(CcpConfig obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // licenseFeature is written unconditionally. This must happen while the CCPConfig start
        // tag is still open, before closeStartContent.
        ctx.
                // start attr definition for attribute 'licenseFeature'
                        attribute(3, "licenseFeature", obj.getLicenseFeature());
        ctx.popObject();
    }

    // unmarshaller
    public static boolean JiBX_binding_v02_test_1_14(UnmarshallingContext ctx) throws JiBXException {
        // True if the content starts with either list, so an empty CCPConfig tests false.
        return JiBX_binding_v02_test_1_0(ctx) ||
                JiBX_binding_v02_test_1_5(ctx);
    }

    // unmarshaller
    public static CcpConfig JiBX_binding_v02_unmarshal_1_15(CcpConfig obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setCcpDevice(!JiBX_binding_v02_test_1_0(ctx) ? null : JiBX_binding_v02_unmarshal_1_5(JiBX_binding_v02_newinstance_1_0(obj.getCcpDevice(), ctx), ctx));
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setCcpTransport(!JiBX_binding_v02_test_1_5(ctx) ? null : JiBX_binding_v02_unmarshal_1_7(JiBX_binding_v02_newinstance_1_0(obj.getCcpTransport(), ctx), ctx));
        ctx.popObject();
        return obj;
    }

    // marshaller
    public static void JiBX_binding_v02_marshal_1_15(CcpConfig obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        if (obj.getCcpDevice() != null) {
            JiBX_binding_v02_marshal_1_11(obj.getCcpDevice(), ctx);
        }
        if (obj.getCcpTransport() != null) {
            JiBX_binding_v02_marshal_1_13(obj.getCcpTransport(), ctx);
        }
        ctx.popObject();
    }

    // unmarshaller
    public static boolean JiBX_binding_v02_test_1_15(UnmarshallingContext ctx) throws JiBXException {
        // True when positioned at any CCP device child. Note that transportID also appears in the
        // transport tests.
        return ctx.isAt(null, "deviceID") ||
                ctx.isAt(null, "active") ||
                ctx.isAt(null, "name") ||
                ctx.isAt(null, "protocolVersion") ||
                ctx.isAt(null, "busloadMax") ||
                ctx.isAt(null, "rxSlaveTimeout") ||
                ctx.isAt(null, "transportID") ||
                ctx.isAt(null, "ecuAddress") ||
                ctx.isAt(null, "ecuByteOrder") ||
                ctx.isAt(null, "seedAndKey") ||
                ctx.isAt(null, "seedAndKeyFilename") ||
                ctx.isAt(null, "seedAndKeyFunctionName") ||
                ctx.isAt(null, "seedAndKeyFunctionType") ||
                ((IUnmarshallingContext) ctx).isAt(null, "a2lInfo") ||
                JiBX_binding_v02_test_1_2(ctx);
    }

    // unmarshaller
    public static boolean JiBX_binding_v02_test_1_16(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "transportID") ||
                ctx.isAt(null, "transportVersion") ||
                ctx.isAt(null, "channel") ||
                ctx.isAt(null, "idMaster") ||
                ctx.isAt(null, "idMasterType") ||
                ctx.isAt(null, "idSlave") ||
                ctx.isAt(null, "idSlaveType") ||
                ctx.isAt(null, "a2lBaudrate");
    }

    // unmarshaller
    public static boolean JiBX_binding_v02_test_1_17(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "localPath") ||
                ctx.isAt(null, "checksum") ||
                ctx.isAt(null, "projectName") ||
                ctx.isAt(null, "moduleName");
    }

    // unmarshaller
    public static CCPTransport JiBX_binding_v03_newinstance_1_17(CCPTransport newobj, UnmarshallingContext ctx) throws JiBXException {
        // test for set instance
        if (newobj == null) {
            // create new instance since none set
            newobj = CCPTransport.unmarshalCCPTransport(ctx);
        }

        // return instance, now initialized
        return newobj;
    }

    // unmarshaller
    public static List JiBX_binding_v03_unmarshal_1_17(List obj, UnmarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal collection
        while (((IUnmarshallingContext) ctx).isAt(null, "CCPTransport")) {
            CCPTransport item;
            // check element structure
            ctx.parsePastStartTag(null, "CCPTransport");
            // unmarshal object-value
            item = JiBX_binding_v02_unmarshal_1_6(JiBX_binding_v03_newinstance_1_17(null, ctx), ctx);
            // check element end
            ctx.parsePastCurrentEndTag(null, "CCPTransport");
            // add collection item to contained list
            obj.add(item);
        }
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static CcpConfig JiBX_binding_v03_unmarshal_1_18(CcpConfig obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setCcpDevice(!JiBX_binding_v02_test_1_0(ctx) ? null : JiBX_binding_v02_unmarshal_1_5(JiBX_binding_v02_newinstance_1_0(obj.getCcpDevice(), ctx), ctx));
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setCcpTransport(!JiBX_binding_v02_test_1_5(ctx) ? null : JiBX_binding_v03_unmarshal_1_17(JiBX_binding_v02_newinstance_1_0(obj.getCcpTransport(), ctx), ctx));
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static XcpConfig JiBX_binding_v03_newinstance_1_18(XcpConfig newobj, UnmarshallingContext ctx) throws JiBXException {
        // test for set instance
        if (newobj == null) {
            // create new instance since none set
            newobj = new XcpConfig();
        }
        // return instance, now initialized
        return newobj;
    }

    // unmarshaller
    public static XcpConfig JiBX_binding_v03_unmarshalAttr_1_18(XcpConfig obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal attribute 'licenseFeature'
        obj.setLicenseFeature(ctx.attributeText("http://www.braveto.de/bpng", "licenseFeature"));
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static boolean JiBX_binding_v03_test_1_18(UnmarshallingContext ctx) throws JiBXException {
        return ((IUnmarshallingContext) ctx).isAt(null, "XCPDevice");

    }

    // unmarshaller
    public static XCPDeviceConfig JiBX_binding_v03_newinstance_1_19(XCPDeviceConfig newobj, UnmarshallingContext ctx) throws JiBXException {
        // test for set instance
        if (newobj == null) {
            // create new instance since none set
            newobj = new XCPDeviceConfig();
        }
        // return instance, now initialized
        return newobj;
    }

    // unmarshaller
    public static BlockSupportType JiBX_binding_v03_newinstance_1_20(BlockSupportType newobj, UnmarshallingContext ctx) throws JiBXException {
        // test for set instance
        if (newobj == null) {
            // create new instance since none set
            newobj = new BlockSupportType();
        }
        // return instance, now initialized
        return newobj;
    }

    // unmarshaller
    public static BlockSupportType JiBX_binding_v03_unmarshal_1_20(BlockSupportType obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal content of element 'slaveBlock'
        String text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "slaveBlock"));
        // slaveBlock and masterBlock accept absence as null, but maxBs and minSt below are parsed
        // as primitive ints and must be present.
        obj.setSlaveBlock(text == null ? null : org.jibx.runtime.Utility.deserializeBoolean(text));
        // unmarshal content of element 'masterBlock'
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "masterBlock"));
        obj.setMasterBlock(text == null ? null : org.jibx.runtime.Utility.deserializeBoolean(text));
        // unmarshal content of element 'maxBs'
        obj.setMaxBs(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "maxBs"))));
        // unmarshal content of element 'minSt'
        obj.setMinSt(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "minSt"))));
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static XCPDeviceConfig JiBX_binding_v03_unmarshal_1_21(XCPDeviceConfig obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal content of element 'deviceID'
        String text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "deviceID"));
        obj.setDeviceID((text == null) ? null : new Integer(text));
        // unmarshal content of element 'active'
        obj.setActive(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
        // unmarshal content of element 'name'
        obj.setName(ctx.parseElementText(null, "name"));
        // content value is enum-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "protocolVersion"));
        obj.setProtocolVersion((text == null) ? null : de.braveto.bpng.client.ccpxcp.model.configuration.ProtocolVersionType._jibx_deserialize(text));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "busloadMax"));
        obj.setBusloadMax((text == null) ? null : new Integer(text));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "rxSlaveTimeout"));
        obj.setRxSlaveTimeout((text == null) ? null : new Integer(text));
        // unmarshal content of element 't1'
        obj.setT1(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "t1"))));
        // unmarshal content of element 't2'
        obj.setT2(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "t2"))));
        // unmarshal content of element 't3'
        obj.setT3(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "t3"))));
        // unmarshal content of element 't4'
        obj.setT4(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "t4"))));
        // unmarshal content of element 't5'
        obj.setT5(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "t5"))));
        // unmarshal content of element 't6'
        obj.setT6(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "t6"))));
        // unmarshal content of element 't7'
        obj.setT7(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "t7"))));
        // unmarshal content of element 'maxCTO'
        obj.setMaxCTO(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "maxCTO"))));
        // unmarshal content of element 'maxDTO'
        obj.setMaxDTO(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "maxDTO"))));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "transportID"));
        obj.setTransportID((text == null) ? null : new Integer(text));
        // content value is enum-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "ecuByteOrder"));
        obj.setEcuByteOrder((text == null) ? null : de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType._jibx_deserialize(text));
        // unmarshal content of element 'seedAndKey'
        obj.setSeedAndKey(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "seedAndKey"))));
        obj.setSeedAndKeyFilename(ctx.parseElementText(null, "seedAndKeyFilename"));
        obj.setSeedAndKeyFunctionName(ctx.parseElementText(null, "seedAndKeyFunctionName"));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "seedAndKeyFunctionType"));
        obj.setSeedAndKeyFunctionType((text == null) ? null : new Integer(text));
        // content value is enum-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "addressGranularity"));
        // addressGranularity is looked up by enum constant name, not by an xmlValue; unknown text
        // throws IllegalArgumentException. The marshaller writes name(), so the value round-trips.
        obj.setAddressGranularity((text == null) ? null : AddressGranularityT.valueOf(text));
        // test presence and unmarshal optional object
        if (((IUnmarshallingContext) ctx).isAt(null, "blockSupport")) {
            // check element structure
            ctx.parsePastStartTag(null, "blockSupport");
            // unmarshal object-value
            obj.setBlockSupport(JiBX_binding_v03_unmarshal_1_20(JiBX_binding_v03_newinstance_1_20(obj.getBlockSupport(), ctx), ctx));
            // check element end
            ctx.parsePastCurrentEndTag(null, "blockSupport");
        } else {
            // An absent blockSupport element clears any previously set value instead of leaving it
            // in place.
            obj.setBlockSupport((BlockSupportType) null);
        }
        // check element structure
        ctx.parsePastStartTag(null, "a2lInfo");
        // unmarshal object-value
        obj.setA2lInfo(JiBX_binding_v02_unmarshal_1_2(JiBX_binding_v02_newinstance_1_2(obj.getA2lInfo(), ctx), ctx));
        // check element end
        ctx.parsePastCurrentEndTag(null, "a2lInfo");
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setOptCmd(!JiBX_binding_v02_test_1_2(ctx) ? null : JiBX_binding_v02_unmarshal_1_3(
                JiBX_binding_v02_newinstance_1_0(obj.getOptCmd(), ctx), ctx));
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static List JiBX_binding_v03_unmarshal_1_22(List obj, UnmarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal collection
        while (((IUnmarshallingContext) ctx).isAt(null, "XCPDevice")) {
            XCPDeviceConfig item;
            // check element structure
            ctx.parsePastStartTag(null, "XCPDevice");
            // unmarshal object-value
            item = JiBX_binding_v03_unmarshal_1_21(JiBX_binding_v03_newinstance_1_19(null, ctx), ctx);
            // check element end
            ctx.parsePastCurrentEndTag(null, "XCPDevice");
            // add collection item to contained list
            obj.add(item);
        }
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static boolean JiBX_binding_v03_test_1_22(UnmarshallingContext ctx) throws JiBXException {
        return ((IUnmarshallingContext) ctx).isAt(null, "CANTransport");

    }

    // unmarshaller
    public static CANTransport JiBX_binding_v03_newinstance_1_22(CANTransport newobj, UnmarshallingContext ctx) throws JiBXException {
        // test for set instance
        if (newobj == null) {
            // create new instance since none set
            newobj = CANTransport.unmarshalCANTransport(ctx);
        }

        // return instance, now initialized
        return newobj;
    }

    // unmarshaller
    public static CANTransport JiBX_binding_v03_unmarshal_1_23(CANTransport obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal content of element 'transportID'
        String text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "transportID"));
        obj.setTransportID((text == null) ? null : new Integer(text));
        // content value is enum-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "transportVersion"));
        obj.setTransportVersion((text == null) ? null : de.braveto.bpng.client.ccpxcp.model.configuration.TransportVersionType._jibx_deserialize(text));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "channel"));
        obj.setChannel((text == null) ? null : new Integer(text));

        // content value is long-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "idBroadcast"));
        obj.setIdBroadcast((text == null) ? null : new Long(text));

        // content value is enum-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "idBroadcastType"));
        obj.setIdBroadcastType((text == null) ? null : de.braveto.bpng.client.config.model.globals.CanType._jibx_deserialize(text));


        // content value is long-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "idMaster"));
        obj.setIdMaster((text == null) ? null : new Long(text));
        // content value is enum-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "idMasterType"));
        obj.setIdMasterType((text == null) ? null : de.braveto.bpng.client.config.model.globals.CanType._jibx_deserialize(text));
        // content value is boolean-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "idMasterIncremental"));
        // idMasterIncremental is parsed as a nullable Boolean; empty text gives null.
        obj.setIdMasterIncremental((text == null) ? null : org.jibx.runtime.Utility.deserializeBoolean(text));
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "idSlave"));
        obj.setIdSlave((text == null) ? null : new Long(text));
        // content value is enum-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "idSlaveType"));
        obj.setIdSlaveType((text == null) ? null : de.braveto.bpng.client.config.model.globals.CanType._jibx_deserialize(text));
        // content value is biginteger-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "a2lBaudrate", null));
        obj.setA2lBaudrate((text == null) ? null : new BigInteger(text));
        // maxDLC is read as a Boolean and must be the last CANTransport child, after the optional
        // a2lBaudrate.
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "maxDLC"));
        obj.setMaxDLC((text == null) ? null : org.jibx.runtime.Utility.deserializeBoolean(text));
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static List JiBX_binding_v03_unmarshal_1_24(List obj, UnmarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal collection
        while (((IUnmarshallingContext) ctx).isAt(null, "CANTransport")) {
            CANTransport item;
            // check element structure
            ctx.parsePastStartTag(null, "CANTransport");
            // unmarshal object-value
            item = JiBX_binding_v03_unmarshal_1_23(JiBX_binding_v03_newinstance_1_22(null, ctx), ctx);
            // check element end
            ctx.parsePastCurrentEndTag(null, "CANTransport");
            // add collection item to contained list
            obj.add(item);
        }
        ctx.popObject();
        return obj;
    }


    // unmarshaller
    public static boolean JiBX_binding_v03_test_1_24(UnmarshallingContext ctx) throws JiBXException {
        return ((IUnmarshallingContext) ctx).isAt(null, "EthernetTransport");

    }

    // unmarshaller
    public static EthernetTransport JiBX_binding_v03_newinstance_1_24(EthernetTransport newobj, UnmarshallingContext ctx) throws JiBXException {
        // test for set instance
        if (newobj == null) {
            // create new instance since none set
            newobj = EthernetTransport.unmarshalEthernetTransport(ctx);
        }

        // return instance, now initialized
        return newobj;
    }

    // unmarshaller
    public static EthernetTransport JiBX_binding_v03_unmarshal_1_25(EthernetTransport obj, UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(obj);
        String text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "transportID"));
        obj.setTransportID((text == null) ? null : new Integer(text));
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "transportVersion"));
        obj.setTransportVersion((text == null) ? null : de.braveto.bpng.client.ccpxcp.model.configuration.TransportVersionType._jibx_deserialize(text));
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "protocol"));
        // The XML element name is "protocol", while the field is ipProtocolType; the value is
        // matched by constant name.
        obj.setIpProtocolType((text == null) ? null : IpProtocolType.valueOf(text));
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "device"));
        obj.setDevice((text == null) ? null : EthernetDevice._jibx_deserialize(text));
        obj.setTargetIP(ctx.parseElementText(null, "targetIp"));
        // targetPort is a primitive int, so this element is required and must be numeric.
        obj.setPort(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "targetPort"))));
        // hostIp and hostMask map to loggerIP and subnetMask; the element names and field names
        // differ.
        obj.setLoggerIP(ctx.parseElementText(null, "hostIp"));
        obj.setSubnetMask(ctx.parseElementText(null, "hostMask"));
        ctx.popObject();
        return obj;
    }


    // unmarshaller
    public static List JiBX_binding_v03_unmarshal_1_26(List obj, UnmarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal collection
        while (((IUnmarshallingContext) ctx).isAt(null, "EthernetTransport")) {
            EthernetTransport item;
            // check element structure
            ctx.parsePastStartTag(null, "EthernetTransport");
            // unmarshal object-value
            item = JiBX_binding_v03_unmarshal_1_25(JiBX_binding_v03_newinstance_1_24(null, ctx), ctx);
            // check element end
            ctx.parsePastCurrentEndTag(null, "EthernetTransport");
            // add collection item to contained list
            obj.add(item);
        }
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static XcpConfig JiBX_binding_v03_unmarshal_1_27(XcpConfig obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);

        // test presence (implied by no list test) and unmarshal list of information items
        obj.setXcpDevice(!JiBX_binding_v03_test_1_18(ctx) ? null : JiBX_binding_v03_unmarshal_1_22(JiBX_binding_v02_newinstance_1_0(obj.getXcpDevice(), ctx), ctx));
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setCanTransport(!JiBX_binding_v03_test_1_22(ctx) ? null : JiBX_binding_v03_unmarshal_1_24(JiBX_binding_v02_newinstance_1_0(obj.getCanTransport(), ctx), ctx));
        // Ethernet transports follow the CAN transports; each list is optional, but the order is
        // fixed.
        obj.setEthernetTransport(!JiBX_binding_v03_test_1_24(ctx) ? null : JiBX_binding_v03_unmarshal_1_26(JiBX_binding_v02_newinstance_1_0(obj.getEthernetTransport(), ctx), ctx));
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static CCPXCPConfiguration JiBX_binding_v03_unmarshal_1_28(CCPXCPConfiguration obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // check element structure
        ctx.parsePastStartTag(null, "General");
        // unmarshal content of element 'allActive'
        obj.setAllActiveInitValue(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "allActive"))));
        // check element end
        ctx.parsePastCurrentEndTag(null, "General");
        // check element structure
        ctx.parseToStartTag(null, "CCPConfig");
        // unmarshal attribute 'licenseFeature'

        obj.setCcpConfig(JiBX_binding_v02_unmarshalAttr_1_14(JiBX_binding_v02_newinstance_1_14(obj.getCcpConfig(), ctx), ctx));
        // check element structure
        ctx.parsePastStartTag(null, "CCPConfig");
        // unmarshal object-value
        obj.setCcpConfig(JiBX_binding_v03_unmarshal_1_18(obj.getCcpConfig(), ctx));
        // check element end
        ctx.parsePastCurrentEndTag(null, "CCPConfig");
        // check element structure
        ctx.parseToStartTag(null, "XCPConfig");
        // unmarshal attribute 'licenseFeature'

        obj.setXcpConfig(JiBX_binding_v03_unmarshalAttr_1_18(JiBX_binding_v03_newinstance_1_18(obj.getXcpConfig(), ctx), ctx));
        // check element structure
        ctx.parsePastStartTag(null, "XCPConfig");
        // unmarshal object-value
        obj.setXcpConfig(JiBX_binding_v03_unmarshal_1_27(obj.getXcpConfig(), ctx));
        // check element end
        ctx.parsePastCurrentEndTag(null, "XCPConfig");
        // afterUnmarshalling runs only once both CCPConfig and XCPConfig have been fully read.
        ctx.popObject();
        obj.afterUnmarshalling();
        return obj;
    }


    // marshaller
    public static void JiBX_binding_v03_marshalAttr_1_28(XcpConfig obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        ctx.
                // start attr definition for attribute 'licenseFeature'
                        attribute(3, "licenseFeature", obj.getLicenseFeature());
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v03_marshal_1_28(BlockSupportType obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // start tag 'slaveBlock'
        ctx.element(0, "slaveBlock", org.jibx.runtime.Utility.serializeBoolean(obj.getSlaveBlock()))
                // start tag 'masterBlock'
                .element(0, "masterBlock", org.jibx.runtime.Utility.serializeBoolean(obj.getMasterBlock()))
                // start tag 'maxBs'
                .element(0, "maxBs", org.jibx.runtime.Utility.serializeInt(obj.getMaxBs()))
                // start tag 'minSt'
                .element(0, "minSt", org.jibx.runtime.Utility.serializeInt(obj.getMinSt()));
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v03_marshal_1_29(XCPDeviceConfig obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        ctx
                // start tag 'deviceID'
                .element(0, "deviceID", obj.getDeviceID().toString())
                // start tag 'active'
                .element(0, "active", org.jibx.runtime.Utility.serializeBoolean(obj.isActive()))
                // start tag 'name'
                .element(0, "name", obj.getName())
                // start tag 'protocolVersion'
                .element(0, "protocolVersion", de.braveto.bpng.client.ccpxcp.model.configuration.ProtocolVersionType._jibx_serialize(obj.getProtocolVersion()))
                // start tag 'busloadMax'
                .element(0, "busloadMax", obj.getBusloadMax().toString())
                // start tag 'rxSlaveTimeout'
                .element(0, "rxSlaveTimeout", obj.getRxSlaveTimeout().toString())
                // start tag 't1'
                .element(0, "t1", org.jibx.runtime.Utility.serializeInt(obj.getT1()))
                // start tag 't2'
                .element(0, "t2", org.jibx.runtime.Utility.serializeInt(obj.getT2()))
                // start tag 't3'
                .element(0, "t3", org.jibx.runtime.Utility.serializeInt(obj.getT3()))
                // start tag 't4'
                .element(0, "t4", org.jibx.runtime.Utility.serializeInt(obj.getT4()))
                // start tag 't5'
                .element(0, "t5", org.jibx.runtime.Utility.serializeInt(obj.getT5()))
                // start tag 't6'
                .element(0, "t6", org.jibx.runtime.Utility.serializeInt(obj.getT6()))
                // start tag 't7'
                .element(0, "t7", org.jibx.runtime.Utility.serializeInt(obj.getT7()))
                // start tag 'maxCTO'
                .element(0, "maxCTO", org.jibx.runtime.Utility.serializeInt(obj.getMaxCTO()))
                // start tag 'maxDTO'
                .element(0, "maxDTO", org.jibx.runtime.Utility.serializeInt(obj.getMaxDTO()))
                // start tag 'transportID'
                .element(0, "transportID", obj.getTransportID().toString())
                // start tag 'ecuByteOrder'
                .element(0, "ecuByteOrder", de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType._jibx_serialize(obj.getEcuByteOrder()))
                // start tag 'seedAndKey'
                .element(0, "seedAndKey", org.jibx.runtime.Utility.serializeBoolean(obj.isSeedAndKey()))
                .element(0, "seedAndKeyFilename", obj.getSeedAndKeyFilename())
                .element(0, "seedAndKeyFunctionName", obj.getSeedAndKeyFunctionName())
                .element(0, "seedAndKeyFunctionType", obj.getSeedAndKeyFunctionType().toString())
                .element(0, "addressGranularity", obj.getAddressGranularity().name());
        // blockSupport is opened with a plain startTag, without namespace declarations, unlike
        // a2lInfo; it is skipped when null.
        if (obj.getBlockSupport() != null) {
            BlockSupportType blockSupport = obj.getBlockSupport();
            ctx.startTag(0, "blockSupport");
            JiBX_binding_v03_marshal_1_28(blockSupport, ctx);
            ctx.endTag(0, "blockSupport");
        }
        // start tag 'a2lInfo'
        MarshallingContext ctx1 = ctx.startTagNamespaces(0, "a2lInfo", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        // close start-tag and insert 'a2lInfo' contents
        ctx1.closeStartContent();
        // insert object 'a2lInfo'
        JiBX_binding_v02_marshal_1_8(obj.getA2lInfo(), ctx);
        // close tag
        ctx1.endTag(0, "a2lInfo");
        if (obj.getOptCmd() != null) {
            JiBX_binding_v02_marshal_1_9(obj.getOptCmd(), ctx);
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v03_marshal_1_30(List obj, MarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushObject(obj);
        // marshal collection contents
        for (Iterator iter = obj.iterator(); iter.hasNext(); ) {
            XCPDeviceConfig element = (XCPDeviceConfig) iter.next();
            // start tag 'XCPDevice'
            MarshallingContext ctx1 = ctx.startTagNamespaces(0, "XCPDevice", new int[]{3, 2}, new String[]{"tmng", "xsi"});
            // close start-tag and insert 'element' contents
            ctx1.closeStartContent();
            // insert object 'element'
            JiBX_binding_v03_marshal_1_29(element, ctx);
            // close tag
            ctx1.endTag(0, "XCPDevice");
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v03_marshal_1_31(CANTransport obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);

        MarshallingContext ctx1 = ctx
                // start tag 'transportID'
                .element(0, "transportID", obj.getTransportID().toString())
                // start tag 'transportVersion'
                .element(0, "transportVersion", de.braveto.bpng.client.ccpxcp.model.configuration.TransportVersionType._jibx_serialize(obj.getTransportVersion()))
                // start tag 'channel'
                .element(0, "channel", obj.getChannel().toString())
                // start tag 'idBroadcast'
                .element(0, "idBroadcast", obj.getIdBroadcast().toString())
                // start tag 'idBroadcastType'
                .element(0, "idBroadcastType", CanType._jibx_serialize(obj.getIdBroadcastType()))
                // start tag 'idMaster'
                .element(0, "idMaster", obj.getIdMaster().toString())
                // start tag 'idMasterType'
                .element(0, "idMasterType", de.braveto.bpng.client.config.model.globals.CanType._jibx_serialize(obj.getIdMasterType()))
                // start tag 'idMasterIncremental'
                .element(0, "idMasterIncremental", org.jibx.runtime.Utility.serializeBoolean(obj.getIdMasterIncremental()))
                // start tag 'idSlave'
                .element(0, "idSlave", obj.getIdSlave().toString())
                // start tag 'idSlaveType'
                .element(0, "idSlaveType", de.braveto.bpng.client.config.model.globals.CanType._jibx_serialize(obj.getIdSlaveType()));
        // ctx1 is reassigned so that maxDLC is written after the optional a2lBaudrate, on the same
        // context chain.
        if (obj.getA2lBaudrate() != null) {
            ctx1 = ctx1.element(
                    // start tag 'a2lBaudrate'
                    0, "a2lBaudrate", obj.getA2lBaudrate().toString());
        }
        // maxDLC is always written, even when a2lBaudrate is absent, matching the reader's fixed
        // last position.
        ctx1.element(0, "maxDLC", org.jibx.runtime.Utility.serializeBoolean(obj.getMaxDLC()));
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v03_marshal_1_32(List obj, MarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushObject(obj);
        // marshal collection contents
        for (Iterator iter = obj.iterator(); iter.hasNext(); ) {
            CANTransport element = (CANTransport) iter.next();
            // start tag 'CANTransport'
            MarshallingContext ctx1 = ctx.startTagNamespaces(0, "CANTransport", new int[]{3, 2}, new String[]{"tmng", "xsi"});
            // close start-tag and insert 'element' contents
            ctx1.closeStartContent();
            // insert object 'element'
            JiBX_binding_v03_marshal_1_31(element, ctx);
            // close tag
            ctx1.endTag(0, "CANTransport");
        }
        ctx.popObject();
    }


    // marshaller
    public static void JiBX_binding_v03_marshal_1_33(EthernetTransport obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // The getters for transportID and ipProtocolType are dereferenced unguarded and must be
        // non-null. The port is written as an int.
        ctx.element(0, "transportID", obj.getTransportID().toString())
                .element(0, "transportVersion", de.braveto.bpng.client.ccpxcp.model.configuration.TransportVersionType._jibx_serialize(obj.getTransportVersion()))
                .element(0, "protocol", obj.getIpProtocolType().name())
                .element(0, "device", EthernetDevice._jibx_serialize(obj.getDevice()))
                .element(0, "targetIp", obj.getTargetIP())
                .element(0, "targetPort", org.jibx.runtime.Utility.serializeInt(obj.getPort()))
                .element(0, "hostIp", obj.getLoggerIP())
                .element(0, "hostMask", obj.getSubnetMask());
        ctx.popObject();
    }


    // marshaller
    public static void JiBX_binding_v03_marshal_1_34(List obj, MarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushObject(obj);
        // marshal collection contents
        for (Iterator iter = obj.iterator(); iter.hasNext(); ) {
            EthernetTransport element = (EthernetTransport) iter.next();
            // start tag 'EthernetTransport'
            MarshallingContext ctx1 = ctx.startTagNamespaces(0, "EthernetTransport", new int[]{3, 2}, new String[]{"tmng", "xsi"});
            // close start-tag and insert 'element' contents
            ctx1.closeStartContent();
            // insert object 'element'
            JiBX_binding_v03_marshal_1_33(element, ctx);
            // close tag
            ctx1.endTag(0, "EthernetTransport");
        }
        ctx.popObject();
    }


    // marshaller
    public static void JiBX_binding_v03_marshal_1_35(XcpConfig obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);
        // Lists are written in the order XCPDevice, CANTransport, EthernetTransport, the same
        // order the v03 and v05 readers expect.
        if (obj.getXcpDevice() != null) {
            JiBX_binding_v03_marshal_1_30(obj.getXcpDevice(), ctx);
        }
        if (obj.getCanTransport() != null) {
            JiBX_binding_v03_marshal_1_32(obj.getCanTransport(), ctx);
        }
        if (obj.getEthernetTransport() != null) {
            JiBX_binding_v03_marshal_1_34(obj.getEthernetTransport(), ctx);
        }
        ctx.popObject();
    }


    // marshaller
    public static void JiBX_binding_v03_marshal_1_36(CCPXCPConfiguration obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // start tag with known prefixes
        MarshallingContext ctx1 = ctx.startTagNamespaces(0, "General", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        // close start-tag and insert 'obj' contents
        ctx1.closeStartContent().
                // start tag 'allActive'
                        element(0, "allActive", org.jibx.runtime.Utility.serializeBoolean(obj.isAllActive())).
                // close tag
                        endTag(0, "General");
        // start tag with known prefixes
        MarshallingContext ctx2 = ctx.startTagNamespaces(0, "CCPConfig", new int[]{3, 2}, new String[]{"tmng", "xsi"});


        // The licenseFeature attribute must be added before closeStartContent below, since
        // attributes cannot follow a closed start tag.
        JiBX_binding_v02_marshalAttr_1_14(obj.getCcpConfig(), ctx);
        // close start-tag
        ctx2.closeStartContent();
        // insert CCP configuration contents
        JiBX_binding_v02_marshal_1_15(obj.getCcpConfig(), ctx);
        // close tag
        ctx2.endTag(0, "CCPConfig");

        // start tag with known prefixes
        MarshallingContext ctx3 = ctx.startTagNamespaces(0, "XCPConfig", new int[]{3, 2}, new String[]{"tmng", "xsi"});

        // Same ordering rule as for CCPConfig: the attribute goes on before the start tag is
        // closed.
        JiBX_binding_v03_marshalAttr_1_28(obj.getXcpConfig(), ctx);
        // close start-tag
        ctx3.closeStartContent();
        // insert XCP configuration contents
        JiBX_binding_v03_marshal_1_35(obj.getXcpConfig(), ctx);
        // close tag
        ctx3.endTag(0, "XCPConfig");

        ctx.popObject();
    }


    // unmarshaller
    public static boolean JiBX_binding_v03_test_1_36(UnmarshallingContext ctx) throws JiBXException {
        // True if the XCP content starts with any of its three lists.
        return JiBX_binding_v03_test_1_18(ctx) ||
                JiBX_binding_v03_test_1_22(ctx) ||
                JiBX_binding_v03_test_1_24(ctx);
    }

    // unmarshaller
    public static boolean JiBX_binding_v03_test_1_37(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "deviceID") ||
                ctx.isAt(null, "active") ||
                ctx.isAt(null, "name") ||
                ctx.isAt(null, "protocolVersion") ||
                ctx.isAt(null, "busloadMax") ||
                ctx.isAt(null, "rxSlaveTimeout") ||
                ctx.isAt(null, "t1") ||
                ctx.isAt(null, "t2") ||
                ctx.isAt(null, "t3") ||
                ctx.isAt(null, "t4") ||
                ctx.isAt(null, "t5") ||
                ctx.isAt(null, "t6") ||
                ctx.isAt(null, "t7") ||
                ctx.isAt(null, "maxCTO") ||
                ctx.isAt(null, "maxDTO") ||
                ctx.isAt(null, "transportID") ||
                ctx.isAt(null, "ecuByteOrder") ||
                ctx.isAt(null, "seedAndKey") ||
                ctx.isAt(null, "seedAndKeyFilename") ||
                ctx.isAt(null, "seedAndKeyFunctionName") ||
                ctx.isAt(null, "seedAndKeyFunctionType") ||
                ctx.isAt(null, "addressGranularity") ||
                ((IUnmarshallingContext) ctx).isAt(null, "blockSupport") ||
                ((IUnmarshallingContext) ctx).isAt(null, "a2lInfo") ||
                JiBX_binding_v02_test_1_2(ctx);
    }

    // unmarshaller
    public static boolean JiBX_binding_v03_test_1_38(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "transportID") ||
                ctx.isAt(null, "transportVersion") ||
                ctx.isAt(null, "channel") ||
                ctx.isAt(null, "idBroadcast") ||
                ctx.isAt(null, "idBroadcastType") ||
                ctx.isAt(null, "idMaster") ||
                ctx.isAt(null, "idMasterType") ||
                ctx.isAt(null, "idMasterIncremental") ||
                ctx.isAt(null, "idSlave") ||
                ctx.isAt(null, "idSlaveType") ||
                ctx.isAt(null, "a2lBaudrate") ||
                ctx.isAt(null, "maxDLC");
    }

    // unmarshaller
    public static boolean JiBX_binding_v03_test_1_39(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "transportID") ||
                ctx.isAt(null, "transportVersion") ||
                ctx.isAt(null, "protocol") ||
                ctx.isAt(null, "device") ||
                ctx.isAt(null, "targetIp") ||
                ctx.isAt(null, "targetPort") ||
                ctx.isAt(null, "hostIp") ||
                ctx.isAt(null, "hostMask");
    }

    // unmarshaller
    public static boolean JiBX_binding_v03_test_1_40(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "slaveBlock") ||
                ctx.isAt(null, "masterBlock") ||
                ctx.isAt(null, "maxBs") ||
                ctx.isAt(null, "minSt");
    }

    // unmarshaller
    public static CCPXCPConfiguration JiBX_binding_v04_unmarshal_1_40(CCPXCPConfiguration obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // check element structure
        ctx.parsePastStartTag(null, "General");
        // unmarshal content of element 'allActive'
        obj.setAllActiveInitValue(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "allActive"))));
        // unmarshal content of element 'seedAndKeySupported'
        obj.setSeedAndKeySupported(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "seedAndKeySupported"))));
        // check element end
        ctx.parsePastCurrentEndTag(null, "General");
        // check element structure
        ctx.parseToStartTag(null, "CCPConfig");
        // unmarshal attribute 'licenseFeature'

        obj.setCcpConfig(JiBX_binding_v02_unmarshalAttr_1_14(JiBX_binding_v02_newinstance_1_14(obj.getCcpConfig(), ctx), ctx));
        // check element structure
        ctx.parsePastStartTag(null, "CCPConfig");
        // unmarshal object-value
        obj.setCcpConfig(JiBX_binding_v03_unmarshal_1_18(obj.getCcpConfig(), ctx));
        // check element end
        ctx.parsePastCurrentEndTag(null, "CCPConfig");
        // check element structure
        ctx.parseToStartTag(null, "XCPConfig");
        // unmarshal attribute 'licenseFeature'

        obj.setXcpConfig(JiBX_binding_v03_unmarshalAttr_1_18(JiBX_binding_v03_newinstance_1_18(obj.getXcpConfig(), ctx), ctx));
        // check element structure
        ctx.parsePastStartTag(null, "XCPConfig");
        // unmarshal object-value
        obj.setXcpConfig(JiBX_binding_v03_unmarshal_1_27(obj.getXcpConfig(), ctx));
        // check element end
        ctx.parsePastCurrentEndTag(null, "XCPConfig");
        // The v04 layout differs from v03 only by seedAndKeySupported inside General, which is
        // required here.
        ctx.popObject();
        obj.afterUnmarshalling();
        return obj;
    }

    // marshaller
    public static void JiBX_binding_v04_marshal_1_40(CCPXCPConfiguration obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // start tag with known prefixes
        MarshallingContext ctx1 = ctx.startTagNamespaces(0, "General", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        // close start-tag and insert 'obj' contents
        ctx1.closeStartContent().
                // start tag 'allActive'
                        element(0, "allActive", org.jibx.runtime.Utility.serializeBoolean(obj.isAllActive()))
                .element(0, "seedAndKeySupported", org.jibx.runtime.Utility.serializeBoolean(obj.isSeedAndKeySupported())).
                // close tag
                        endTag(0, "General");
        // start tag with known prefixes
        MarshallingContext ctx2 = ctx.startTagNamespaces(0, "CCPConfig", new int[]{3, 2}, new String[]{"tmng", "xsi"});


        JiBX_binding_v02_marshalAttr_1_14(obj.getCcpConfig(), ctx);
        // close start-tag
        ctx2.closeStartContent();
        // insert CCP configuration contents
        JiBX_binding_v02_marshal_1_15(obj.getCcpConfig(), ctx);
        // close tag
        ctx2.endTag(0, "CCPConfig");

        // start tag with known prefixes
        MarshallingContext ctx3 = ctx.startTagNamespaces(0, "XCPConfig", new int[]{3, 2}, new String[]{"tmng", "xsi"});

        JiBX_binding_v03_marshalAttr_1_28(obj.getXcpConfig(), ctx);
        // close start-tag
        ctx3.closeStartContent();
        // insert XCP configuration contents
        JiBX_binding_v03_marshal_1_35(obj.getXcpConfig(), ctx);
        // close tag
        ctx3.endTag(0, "XCPConfig");

        ctx.popObject();
    }


    // unmarshaller
    public static CCPDeviceConfig JiBX_binding_v05_unmarshal_1_40(CCPDeviceConfig obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal content of element 'deviceID'
        String text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "deviceID"));
        obj.setDeviceID((text == null) ? null : new Integer(text));
        // unmarshal content of element 'active'
        obj.setActive(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
        // unmarshal content of element 'name'
        obj.setName(ctx.parseElementText(null, "name"));
        // content value is enum-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "protocolVersion"));
        obj.setProtocolVersion((text == null) ? null : de.braveto.bpng.client.ccpxcp.model.configuration.ProtocolVersionType._jibx_deserialize(text));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "busloadMax"));
        obj.setBusloadMax((text == null) ? null : new Integer(text));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "rxSlaveTimeout"));
        obj.setRxSlaveTimeout((text == null) ? null : new Integer(text));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "transportID"));
        obj.setTransportID((text == null) ? null : new Integer(text));
        // content value is long-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "ecuAddress"));
        obj.setEcuAddress((text == null) ? null : new Long(text));
        // content value is enum-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "ecuByteOrder"));
        obj.setEcuByteOrder((text == null) ? null : de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType._jibx_deserialize(text));
        // unmarshal content of element 'seedAndKey'
        obj.setSeedAndKey(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "seedAndKey"))));
        obj.setSeedAndKeyFilename(ctx.parseElementText(null, "seedAndKeyFilename"));
        obj.setSeedAndKeyFunctionName(ctx.parseElementText(null, "seedAndKeyFunctionName"));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "seedAndKeyFunctionType"));
        obj.setSeedAndKeyFunctionType((text == null) ? null : new Integer(text));
        // check element structure
        ctx.parsePastStartTag(null, "a2lInfo");
        // unmarshal object-value
        obj.setA2lInfo(JiBX_binding_v02_unmarshal_1_2(JiBX_binding_v02_newinstance_1_2(obj.getA2lInfo(), ctx), ctx));
        // check element end
        ctx.parsePastCurrentEndTag(null, "a2lInfo");
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setOptCmd(!JiBX_binding_v02_test_1_2(ctx) ? null : JiBX_binding_v02_unmarshal_1_3(JiBX_binding_v02_newinstance_1_0(obj.getOptCmd(), ctx), ctx));
        // autoConnectAfterTxNackError comes after the optional optCmd list and is required in the
        // v05 layout.
        obj.setAutoConnectAfterTxNackError(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "autoConnectAfterTxNackError"))));
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static List JiBX_binding_v05_unmarshal_1_41(List obj, UnmarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal collection
        while (((IUnmarshallingContext) ctx).isAt(null, "CCPDevice")) {
            CCPDeviceConfig item;
            // check element structure
            ctx.parsePastStartTag(null, "CCPDevice");
            // unmarshal object-value
            item = JiBX_binding_v05_unmarshal_1_40(JiBX_binding_v02_newinstance_1_1(null, ctx), ctx);
            // check element end
            ctx.parsePastCurrentEndTag(null, "CCPDevice");
            // add collection item to contained list
            obj.add(item);
        }
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static CcpConfig JiBX_binding_v05_unmarshal_1_42(CcpConfig obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setCcpDevice(!JiBX_binding_v02_test_1_0(ctx) ? null : JiBX_binding_v05_unmarshal_1_41(JiBX_binding_v02_newinstance_1_0(obj.getCcpDevice(), ctx), ctx));
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setCcpTransport(!JiBX_binding_v02_test_1_5(ctx) ? null : JiBX_binding_v03_unmarshal_1_17(JiBX_binding_v02_newinstance_1_0(obj.getCcpTransport(), ctx), ctx));
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static XCPDeviceConfig JiBX_binding_v05_unmarshal_1_43(XCPDeviceConfig obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal content of element 'deviceID'
        String text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "deviceID"));
        obj.setDeviceID((text == null) ? null : new Integer(text));
        // unmarshal content of element 'active'
        obj.setActive(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
        // unmarshal content of element 'name'
        obj.setName(ctx.parseElementText(null, "name"));
        // content value is enum-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "protocolVersion"));
        obj.setProtocolVersion((text == null) ? null : de.braveto.bpng.client.ccpxcp.model.configuration.ProtocolVersionType._jibx_deserialize(text));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "busloadMax"));
        obj.setBusloadMax((text == null) ? null : new Integer(text));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "rxSlaveTimeout"));
        obj.setRxSlaveTimeout((text == null) ? null : new Integer(text));
        // unmarshal content of element 't1'
        obj.setT1(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "t1"))));
        // unmarshal content of element 't2'
        obj.setT2(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "t2"))));
        // unmarshal content of element 't3'
        obj.setT3(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "t3"))));
        // unmarshal content of element 't4'
        obj.setT4(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "t4"))));
        // unmarshal content of element 't5'
        obj.setT5(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "t5"))));
        // unmarshal content of element 't6'
        obj.setT6(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "t6"))));
        // unmarshal content of element 't7'
        obj.setT7(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "t7"))));
        // unmarshal content of element 'maxCTO'
        obj.setMaxCTO(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "maxCTO"))));
        // unmarshal content of element 'maxDTO'
        obj.setMaxDTO(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "maxDTO"))));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "transportID"));
        obj.setTransportID((text == null) ? null : new Integer(text));
        // content value is enum-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "ecuByteOrder"));
        obj.setEcuByteOrder((text == null) ? null : de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType._jibx_deserialize(text));
        // unmarshal content of element 'seedAndKey'
        obj.setSeedAndKey(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "seedAndKey"))));
        obj.setSeedAndKeyFilename(ctx.parseElementText(null, "seedAndKeyFilename"));
        obj.setSeedAndKeyFunctionName(ctx.parseElementText(null, "seedAndKeyFunctionName"));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "seedAndKeyFunctionType"));
        obj.setSeedAndKeyFunctionType((text == null) ? null : new Integer(text));
        // content value is enum-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "addressGranularity"));
        obj.setAddressGranularity((text == null) ? null : AddressGranularityT.valueOf(text));
        // test presence and unmarshal optional object
        if (((IUnmarshallingContext) ctx).isAt(null, "blockSupport")) {
            // check element structure
            ctx.parsePastStartTag(null, "blockSupport");
            // unmarshal object-value
            obj.setBlockSupport(JiBX_binding_v03_unmarshal_1_20(JiBX_binding_v03_newinstance_1_20(obj.getBlockSupport(), ctx), ctx));
            // check element end
            ctx.parsePastCurrentEndTag(null, "blockSupport");
        } else {
            obj.setBlockSupport((BlockSupportType) null);
        }
        // check element structure
        ctx.parsePastStartTag(null, "a2lInfo");
        // unmarshal object-value
        obj.setA2lInfo(JiBX_binding_v02_unmarshal_1_2(JiBX_binding_v02_newinstance_1_2(obj.getA2lInfo(), ctx), ctx));
        // check element end
        ctx.parsePastCurrentEndTag(null, "a2lInfo");
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setOptCmd(!JiBX_binding_v02_test_1_2(ctx) ? null : JiBX_binding_v02_unmarshal_1_3(JiBX_binding_v02_newinstance_1_0(obj.getOptCmd(), ctx), ctx));
        obj.setAutoConnectAfterTxNackError(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "autoConnectAfterTxNackError"))));
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static List JiBX_binding_v05_unmarshal_1_44(List obj, UnmarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal collection
        while (((IUnmarshallingContext) ctx).isAt(null, "XCPDevice")) {
            XCPDeviceConfig item;
            // check element structure
            ctx.parsePastStartTag(null, "XCPDevice");
            // unmarshal object-value
            item = JiBX_binding_v05_unmarshal_1_43(JiBX_binding_v03_newinstance_1_19(null, ctx), ctx);
            // check element end
            ctx.parsePastCurrentEndTag(null, "XCPDevice");
            // add collection item to contained list
            obj.add(item);
        }
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static XcpConfig JiBX_binding_v05_unmarshal_1_45(XcpConfig obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setXcpDevice(!JiBX_binding_v03_test_1_18(ctx) ? null : JiBX_binding_v05_unmarshal_1_44(JiBX_binding_v02_newinstance_1_0(obj.getXcpDevice(), ctx), ctx));
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setCanTransport(!JiBX_binding_v03_test_1_22(ctx) ? null : JiBX_binding_v03_unmarshal_1_24(JiBX_binding_v02_newinstance_1_0(obj.getCanTransport(), ctx), ctx));
        obj.setEthernetTransport(!JiBX_binding_v03_test_1_24(ctx) ? null : JiBX_binding_v03_unmarshal_1_26(JiBX_binding_v02_newinstance_1_0(obj.getEthernetTransport(), ctx), ctx));
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static CCPXCPConfiguration JiBX_binding_v05_unmarshal_1_46(CCPXCPConfiguration obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // check element structure
        ctx.parsePastStartTag(null, "General");
        // unmarshal content of element 'allActive'
        obj.setAllActiveInitValue(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "allActive"))));
        // unmarshal content of element 'seedAndKeySupported'
        obj.setSeedAndKeySupported(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "seedAndKeySupported"))));
        // check element end
        ctx.parsePastCurrentEndTag(null, "General");
        // check element structure
        ctx.parseToStartTag(null, "CCPConfig");
        // unmarshal attribute 'licenseFeature'

        obj.setCcpConfig(JiBX_binding_v02_unmarshalAttr_1_14(JiBX_binding_v02_newinstance_1_14(obj.getCcpConfig(), ctx), ctx));
        // check element structure
        ctx.parsePastStartTag(null, "CCPConfig");
        // unmarshal object-value
        obj.setCcpConfig(JiBX_binding_v05_unmarshal_1_42(obj.getCcpConfig(), ctx));
        // check element end
        ctx.parsePastCurrentEndTag(null, "CCPConfig");
        // check element structure
        ctx.parseToStartTag(null, "XCPConfig");
        // unmarshal attribute 'licenseFeature'

        obj.setXcpConfig(JiBX_binding_v03_unmarshalAttr_1_18(JiBX_binding_v03_newinstance_1_18(obj.getXcpConfig(), ctx), ctx));
        // check element structure
        ctx.parsePastStartTag(null, "XCPConfig");
        // unmarshal object-value
        obj.setXcpConfig(JiBX_binding_v05_unmarshal_1_45(obj.getXcpConfig(), ctx));
        // check element end
        ctx.parsePastCurrentEndTag(null, "XCPConfig");
        ctx.popObject();
        obj.afterUnmarshalling();
        return obj;
    }


    // marshaller
    public static void JiBX_binding_v05_marshal_1_46(CCPDeviceConfig obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // ctx1 is kept so that autoConnectAfterTxNackError can be appended at the end, after
        // a2lInfo and optCmd.
        MarshallingContext ctx1 = ctx
                // start tag 'deviceID'
                .element(0, "deviceID", obj.getDeviceID().toString())
                // start tag 'active'
                .element(0, "active", org.jibx.runtime.Utility.serializeBoolean(obj.isActive()))
                // start tag 'name'
                .element(0, "name", obj.getName())
                // start tag 'protocolVersion'
                .element(0, "protocolVersion", de.braveto.bpng.client.ccpxcp.model.configuration.ProtocolVersionType._jibx_serialize(obj.getProtocolVersion()))
                // start tag 'busloadMax'
                .element(0, "busloadMax", obj.getBusloadMax().toString())
                // start tag 'rxSlaveTimeout'
                .element(0, "rxSlaveTimeout", obj.getRxSlaveTimeout().toString())
                // start tag 'transportID'
                .element(0, "transportID", obj.getTransportID().toString())
                // start tag 'ecuAddress'
                .element(0, "ecuAddress", obj.getEcuAddress().toString())
                // start tag 'ecuByteOrder'
                .element(0, "ecuByteOrder", de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType._jibx_serialize(obj.getEcuByteOrder()))
                // start tag 'seedAndKey'
                .element(0, "seedAndKey", org.jibx.runtime.Utility.serializeBoolean(obj.isSeedAndKey()))
                .element(0, "seedAndKeyFilename", obj.getSeedAndKeyFilename())
                .element(0, "seedAndKeyFunctionName", obj.getSeedAndKeyFunctionName())
                .element(0, "seedAndKeyFunctionType", obj.getSeedAndKeyFunctionType().toString());
        // start tag 'a2lInfo'
        MarshallingContext ctx2 = ctx.startTagNamespaces(0, "a2lInfo", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        // close start-tag and insert 'a2lInfo' contents
        ctx2.closeStartContent();
        // insert object 'a2lInfo'
        JiBX_binding_v02_marshal_1_8(obj.getA2lInfo(), ctx);
        // close tag
        ctx2.endTag(0, "a2lInfo");
        if (obj.getOptCmd() != null) {
            JiBX_binding_v02_marshal_1_9(obj.getOptCmd(), ctx);
        }
        // Written last, matching the v05 reader, which expects this element after optCmd.
        ctx1.element(0, "autoConnectAfterTxNackError", org.jibx.runtime.Utility.serializeBoolean(obj.isAutoConnectAfterTxNackError()));
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v05_marshal_1_47(List obj, MarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushObject(obj);
        // marshal collection contents
        for (Iterator iter = obj.iterator(); iter.hasNext(); ) {
            CCPDeviceConfig element = (CCPDeviceConfig) iter.next();
            // start tag 'CCPDevice'
            MarshallingContext ctx1 = ctx.startTagNamespaces(0, "CCPDevice", new int[]{3, 2}, new String[]{"tmng", "xsi"});
            // close start-tag and insert 'element' contents
            ctx1.closeStartContent();
            // insert object 'element'
            JiBX_binding_v05_marshal_1_46(element, ctx);
            // close tag
            ctx1.endTag(0, "CCPDevice");
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v05_marshal_1_48(CcpConfig obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);
        if (obj.getCcpDevice() != null) {
            JiBX_binding_v05_marshal_1_47(obj.getCcpDevice(), ctx);
        }
        if (obj.getCcpTransport() != null) {
            // CCP transports keep the v02 layout in v05; only the device layout changed.
            JiBX_binding_v02_marshal_1_13(obj.getCcpTransport(), ctx);
        }
        ctx.popObject();
    }


    // marshaller
    public static void JiBX_binding_v05_marshal_1_49(XCPDeviceConfig obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        MarshallingContext ctx1 = ctx
                // start tag 'deviceID'
                .element(0, "deviceID", obj.getDeviceID().toString())
                // start tag 'active'
                .element(0, "active", org.jibx.runtime.Utility.serializeBoolean(obj.isActive()))
                // start tag 'name'
                .element(0, "name", obj.getName())
                // start tag 'protocolVersion'
                .element(0, "protocolVersion", de.braveto.bpng.client.ccpxcp.model.configuration.ProtocolVersionType._jibx_serialize(obj.getProtocolVersion()))
                // start tag 'busloadMax'
                .element(0, "busloadMax", obj.getBusloadMax().toString())
                // start tag 'rxSlaveTimeout'
                .element(0, "rxSlaveTimeout", obj.getRxSlaveTimeout().toString())
                // start tag 't1'
                .element(0, "t1", org.jibx.runtime.Utility.serializeInt(obj.getT1()))
                // start tag 't2'
                .element(0, "t2", org.jibx.runtime.Utility.serializeInt(obj.getT2()))
                // start tag 't3'
                .element(0, "t3", org.jibx.runtime.Utility.serializeInt(obj.getT3()))
                // start tag 't4'
                .element(0, "t4", org.jibx.runtime.Utility.serializeInt(obj.getT4()))
                // start tag 't5'
                .element(0, "t5", org.jibx.runtime.Utility.serializeInt(obj.getT5()))
                // start tag 't6'
                .element(0, "t6", org.jibx.runtime.Utility.serializeInt(obj.getT6()))
                // start tag 't7'
                .element(0, "t7", org.jibx.runtime.Utility.serializeInt(obj.getT7()))
                // start tag 'maxCTO'
                .element(0, "maxCTO", org.jibx.runtime.Utility.serializeInt(obj.getMaxCTO()))
                // start tag 'maxDTO'
                .element(0, "maxDTO", org.jibx.runtime.Utility.serializeInt(obj.getMaxDTO()))
                // start tag 'transportID'
                .element(0, "transportID", obj.getTransportID().toString())
                // start tag 'ecuByteOrder'
                .element(0, "ecuByteOrder", de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType._jibx_serialize(obj.getEcuByteOrder()))
                // start tag 'seedAndKey'
                .element(0, "seedAndKey", org.jibx.runtime.Utility.serializeBoolean(obj.isSeedAndKey()))
                .element(0, "seedAndKeyFilename", obj.getSeedAndKeyFilename())
                .element(0, "seedAndKeyFunctionName", obj.getSeedAndKeyFunctionName())
                .element(0, "seedAndKeyFunctionType", obj.getSeedAndKeyFunctionType().toString())
                .element(0, "addressGranularity", obj.getAddressGranularity().name());
        if (obj.getBlockSupport() != null) {
            BlockSupportType blockSupport = obj.getBlockSupport();
            ctx.startTag(0, "blockSupport");
            JiBX_binding_v03_marshal_1_28(blockSupport, ctx);
            ctx.endTag(0, "blockSupport");
        }
        // start tag 'a2lInfo'
        MarshallingContext ctx2 = ctx.startTagNamespaces(0, "a2lInfo", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        // close start-tag and insert 'a2lInfo' contents
        ctx2.closeStartContent();
        // insert object 'a2lInfo'
        JiBX_binding_v02_marshal_1_8(obj.getA2lInfo(), ctx);
        // close tag
        ctx2.endTag(0, "a2lInfo");
        if (obj.getOptCmd() != null) {
            JiBX_binding_v02_marshal_1_9(obj.getOptCmd(), ctx);
        }
        // Written last, matching the v05 XCP device reader, which expects this element after
        // optCmd.
        ctx1.element(0, "autoConnectAfterTxNackError", org.jibx.runtime.Utility.serializeBoolean(obj.isAutoConnectAfterTxNackError())
        );
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v05_marshal_1_50(List obj, MarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushObject(obj);
        // marshal collection contents
        for (Iterator iter = obj.iterator(); iter.hasNext(); ) {
            XCPDeviceConfig element = (XCPDeviceConfig) iter.next();
            // start tag 'XCPDevice'
            MarshallingContext ctx1 = ctx.startTagNamespaces(0, "XCPDevice", new int[]{3, 2}, new String[]{"tmng", "xsi"});
            // close start-tag and insert 'element' contents
            ctx1.closeStartContent();
            // insert object 'element'
            JiBX_binding_v05_marshal_1_49(element, ctx);
            // close tag
            ctx1.endTag(0, "XCPDevice");
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v05_marshal_1_51(XcpConfig obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);
        if (obj.getXcpDevice() != null) {
            JiBX_binding_v05_marshal_1_50(obj.getXcpDevice(), ctx);
        }
        if (obj.getCanTransport() != null) {
            JiBX_binding_v03_marshal_1_32(obj.getCanTransport(), ctx);
        }
        if (obj.getEthernetTransport() != null) {
            JiBX_binding_v03_marshal_1_34(obj.getEthernetTransport(), ctx);
        }
        ctx.popObject();
    }


    // marshaller
    public static void JiBX_binding_v05_marshal_1_52(CCPXCPConfiguration obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // start tag with known prefixes
        MarshallingContext ctx1 = ctx.startTagNamespaces(0, "General", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        // close start-tag and insert 'obj' contents
        ctx1.closeStartContent().
                // start tag 'allActive'
                        element(0, "allActive", org.jibx.runtime.Utility.serializeBoolean(obj.isAllActive())).element(0, "seedAndKeySupported", org.jibx.runtime.Utility.serializeBoolean(obj.isSeedAndKeySupported())).
                // close tag
                        endTag(0, "General");
        // start tag with known prefixes
        MarshallingContext ctx2 = ctx.startTagNamespaces(0, "CCPConfig", new int[]{3, 2}, new String[]{"tmng", "xsi"});


        JiBX_binding_v02_marshalAttr_1_14(obj.getCcpConfig(), ctx);
        // close start-tag
        ctx2.closeStartContent();
        // insert CCP configuration contents
        JiBX_binding_v05_marshal_1_48(obj.getCcpConfig(), ctx);
        // close tag
        ctx2.endTag(0, "CCPConfig");

        // start tag with known prefixes
        MarshallingContext ctx3 = ctx.startTagNamespaces(0, "XCPConfig", new int[]{3, 2}, new String[]{"tmng", "xsi"});

        JiBX_binding_v03_marshalAttr_1_28(obj.getXcpConfig(), ctx);
        // close start-tag
        ctx3.closeStartContent();
        // insert XCP configuration contents
        JiBX_binding_v05_marshal_1_51(obj.getXcpConfig(), ctx);
        // close tag
        ctx3.endTag(0, "XCPConfig");

        ctx.popObject();
    }

    // unmarshaller
    public static boolean JiBX_binding_v05_test_1_52(UnmarshallingContext ctx) throws JiBXException {
        // This test matches the v02 CCP device test, with autoConnectAfterTxNackError added for
        // the v05 layout.
        return ctx.isAt(null, "deviceID") ||
                ctx.isAt(null, "active") ||
                ctx.isAt(null, "name") ||
                ctx.isAt(null, "protocolVersion") ||
                ctx.isAt(null, "busloadMax") ||
                ctx.isAt(null, "rxSlaveTimeout") ||
                ctx.isAt(null, "transportID") ||
                ctx.isAt(null, "ecuAddress") ||
                ctx.isAt(null, "ecuByteOrder") ||
                ctx.isAt(null, "seedAndKey") ||
                ctx.isAt(null, "seedAndKeyFilename") ||
                ctx.isAt(null, "seedAndKeyFunctionName") ||
                ctx.isAt(null, "seedAndKeyFunctionType") ||
                ((IUnmarshallingContext) ctx).isAt(null, "a2lInfo") ||
                JiBX_binding_v02_test_1_2(ctx) ||
                ctx.isAt(null, "autoConnectAfterTxNackError");
    }

    // unmarshaller
    public static boolean JiBX_binding_v05_test_1_53(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "deviceID") ||
                ctx.isAt(null, "active") ||
                ctx.isAt(null, "name") ||
                ctx.isAt(null, "protocolVersion") ||
                ctx.isAt(null, "busloadMax") ||
                ctx.isAt(null, "rxSlaveTimeout") ||
                ctx.isAt(null, "t1") ||
                ctx.isAt(null, "t2") ||
                ctx.isAt(null, "t3") ||
                ctx.isAt(null, "t4") ||
                ctx.isAt(null, "t5") ||
                ctx.isAt(null, "t6") ||
                ctx.isAt(null, "t7") ||
                ctx.isAt(null, "maxCTO") ||
                ctx.isAt(null, "maxDTO") ||
                ctx.isAt(null, "transportID") ||
                ctx.isAt(null, "ecuByteOrder") ||
                ctx.isAt(null, "seedAndKey") ||
                ctx.isAt(null, "seedAndKeyFilename") ||
                ctx.isAt(null, "seedAndKeyFunctionName") ||
                ctx.isAt(null, "seedAndKeyFunctionType") ||
                ctx.isAt(null, "addressGranularity") ||
                ((IUnmarshallingContext) ctx).isAt(null, "blockSupport") ||
                ((IUnmarshallingContext) ctx).isAt(null, "a2lInfo") ||
                JiBX_binding_v02_test_1_2(ctx) ||
                ctx.isAt(null, "autoConnectAfterTxNackError");
    }

    // unmarshaller
    public static A2lInfoType JiBX_binding_v06_unmarshal_1_54(A2lInfoType obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal content of the A2L info elements; the v06 layout adds the optional EPK of
        // the module after the module name.
        obj.setLocalPath(ctx.parseElementText(null, "localPath"));
        obj.setChecksum(ctx.parseElementText(null, "checksum"));
        obj.setProjectName(ctx.parseElementText(null, "projectName"));
        obj.setModuleName(ctx.parseElementText(null, "moduleName"));
        obj.setEpk(ctx.parseElementText(null, "epk", null));
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static CCPDeviceConfig JiBX_binding_v06_unmarshal_1_55(CCPDeviceConfig obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal content of element 'deviceID'
        String text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "deviceID"));
        obj.setDeviceID((text == null) ? null : new Integer(text));
        // unmarshal content of element 'active'
        obj.setActive(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
        // unmarshal content of element 'name'
        obj.setName(ctx.parseElementText(null, "name"));
        // content value is enum-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "protocolVersion"));
        obj.setProtocolVersion((text == null) ? null : de.braveto.bpng.client.ccpxcp.model.configuration.ProtocolVersionType._jibx_deserialize(text));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "busloadMax"));
        obj.setBusloadMax((text == null) ? null : new Integer(text));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "rxSlaveTimeout"));
        obj.setRxSlaveTimeout((text == null) ? null : new Integer(text));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "transportID"));
        obj.setTransportID((text == null) ? null : new Integer(text));
        // content value is long-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "ecuAddress"));
        obj.setEcuAddress((text == null) ? null : new Long(text));
        // content value is enum-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "ecuByteOrder"));
        obj.setEcuByteOrder((text == null) ? null : de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType._jibx_deserialize(text));
        // unmarshal content of element 'seedAndKey'
        obj.setSeedAndKey(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "seedAndKey"))));
        obj.setSeedAndKeyFilename(ctx.parseElementText(null, "seedAndKeyFilename"));
        obj.setSeedAndKeyFunctionName(ctx.parseElementText(null, "seedAndKeyFunctionName"));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "seedAndKeyFunctionType"));
        obj.setSeedAndKeyFunctionType((text == null) ? null : new Integer(text));
        // check element structure
        ctx.parsePastStartTag(null, "a2lInfo");
        // unmarshal object-value in the v06 A2L info layout
        obj.setA2lInfo(JiBX_binding_v06_unmarshal_1_54(JiBX_binding_v02_newinstance_1_2(obj.getA2lInfo(), ctx), ctx));
        // check element end
        ctx.parsePastCurrentEndTag(null, "a2lInfo");
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setOptCmd(!JiBX_binding_v02_test_1_2(ctx) ? null : JiBX_binding_v02_unmarshal_1_3(JiBX_binding_v02_newinstance_1_0(obj.getOptCmd(), ctx), ctx));
        obj.setAutoConnectAfterTxNackError(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "autoConnectAfterTxNackError"))));
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static List JiBX_binding_v06_unmarshal_1_56(List obj, UnmarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal collection
        while (((IUnmarshallingContext) ctx).isAt(null, "CCPDevice")) {
            CCPDeviceConfig item;
            // check element structure
            ctx.parsePastStartTag(null, "CCPDevice");
            // unmarshal object-value
            item = JiBX_binding_v06_unmarshal_1_55(JiBX_binding_v02_newinstance_1_1(null, ctx), ctx);
            // check element end
            ctx.parsePastCurrentEndTag(null, "CCPDevice");
            // add collection item to contained list
            obj.add(item);
        }
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static CcpConfig JiBX_binding_v06_unmarshal_1_57(CcpConfig obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setCcpDevice(!JiBX_binding_v02_test_1_0(ctx) ? null : JiBX_binding_v06_unmarshal_1_56(JiBX_binding_v02_newinstance_1_0(obj.getCcpDevice(), ctx), ctx));
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setCcpTransport(!JiBX_binding_v02_test_1_5(ctx) ? null : JiBX_binding_v03_unmarshal_1_17(JiBX_binding_v02_newinstance_1_0(obj.getCcpTransport(), ctx), ctx));
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static XCPDeviceConfig JiBX_binding_v06_unmarshal_1_58(XCPDeviceConfig obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal content of element 'deviceID'
        String text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "deviceID"));
        obj.setDeviceID((text == null) ? null : new Integer(text));
        // unmarshal content of element 'active'
        obj.setActive(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "active"))));
        // unmarshal content of element 'name'
        obj.setName(ctx.parseElementText(null, "name"));
        // content value is enum-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "protocolVersion"));
        obj.setProtocolVersion((text == null) ? null : de.braveto.bpng.client.ccpxcp.model.configuration.ProtocolVersionType._jibx_deserialize(text));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "busloadMax"));
        obj.setBusloadMax((text == null) ? null : new Integer(text));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "rxSlaveTimeout"));
        obj.setRxSlaveTimeout((text == null) ? null : new Integer(text));
        // unmarshal content of the timeout elements 't1' to 't7'
        obj.setT1(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "t1"))));
        obj.setT2(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "t2"))));
        obj.setT3(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "t3"))));
        obj.setT4(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "t4"))));
        obj.setT5(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "t5"))));
        obj.setT6(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "t6"))));
        obj.setT7(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "t7"))));
        // unmarshal content of element 'maxCTO'
        obj.setMaxCTO(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "maxCTO"))));
        // unmarshal content of element 'maxDTO'
        obj.setMaxDTO(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "maxDTO"))));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "transportID"));
        obj.setTransportID((text == null) ? null : new Integer(text));
        // content value is enum-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "ecuByteOrder"));
        obj.setEcuByteOrder((text == null) ? null : de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType._jibx_deserialize(text));
        // unmarshal content of element 'seedAndKey'
        obj.setSeedAndKey(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "seedAndKey"))));
        obj.setSeedAndKeyFilename(ctx.parseElementText(null, "seedAndKeyFilename"));
        obj.setSeedAndKeyFunctionName(ctx.parseElementText(null, "seedAndKeyFunctionName"));
        // content value is integer-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "seedAndKeyFunctionType"));
        obj.setSeedAndKeyFunctionType((text == null) ? null : new Integer(text));
        // content value is enum-value
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "addressGranularity"));
        obj.setAddressGranularity((text == null) ? null : AddressGranularityT.valueOf(text));
        // test presence and unmarshal optional object
        if (((IUnmarshallingContext) ctx).isAt(null, "blockSupport")) {
            // check element structure
            ctx.parsePastStartTag(null, "blockSupport");
            // unmarshal object-value
            obj.setBlockSupport(JiBX_binding_v03_unmarshal_1_20(JiBX_binding_v03_newinstance_1_20(obj.getBlockSupport(), ctx), ctx));
            // check element end
            ctx.parsePastCurrentEndTag(null, "blockSupport");
        } else {
            obj.setBlockSupport((BlockSupportType) null);
        }
        // check element structure
        ctx.parsePastStartTag(null, "a2lInfo");
        // unmarshal object-value in the v06 A2L info layout
        obj.setA2lInfo(JiBX_binding_v06_unmarshal_1_54(JiBX_binding_v02_newinstance_1_2(obj.getA2lInfo(), ctx), ctx));
        // check element end
        ctx.parsePastCurrentEndTag(null, "a2lInfo");
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setOptCmd(!JiBX_binding_v02_test_1_2(ctx) ? null : JiBX_binding_v02_unmarshal_1_3(JiBX_binding_v02_newinstance_1_0(obj.getOptCmd(), ctx), ctx));
        obj.setAutoConnectAfterTxNackError(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "autoConnectAfterTxNackError"))));
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static List JiBX_binding_v06_unmarshal_1_59(List obj, UnmarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal collection
        while (((IUnmarshallingContext) ctx).isAt(null, "XCPDevice")) {
            XCPDeviceConfig item;
            // check element structure
            ctx.parsePastStartTag(null, "XCPDevice");
            // unmarshal object-value
            item = JiBX_binding_v06_unmarshal_1_58(JiBX_binding_v03_newinstance_1_19(null, ctx), ctx);
            // check element end
            ctx.parsePastCurrentEndTag(null, "XCPDevice");
            // add collection item to contained list
            obj.add(item);
        }
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static XcpConfig JiBX_binding_v06_unmarshal_1_60(XcpConfig obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setXcpDevice(!JiBX_binding_v03_test_1_18(ctx) ? null : JiBX_binding_v06_unmarshal_1_59(JiBX_binding_v02_newinstance_1_0(obj.getXcpDevice(), ctx), ctx));
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setCanTransport(!JiBX_binding_v03_test_1_22(ctx) ? null : JiBX_binding_v03_unmarshal_1_24(JiBX_binding_v02_newinstance_1_0(obj.getCanTransport(), ctx), ctx));
        obj.setEthernetTransport(!JiBX_binding_v03_test_1_24(ctx) ? null : JiBX_binding_v03_unmarshal_1_26(JiBX_binding_v02_newinstance_1_0(obj.getEthernetTransport(), ctx), ctx));
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static CCPXCPConfiguration JiBX_binding_v06_unmarshal_1_61(CCPXCPConfiguration obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // check element structure
        ctx.parsePastStartTag(null, "General");
        // unmarshal content of element 'allActive'
        obj.setAllActiveInitValue(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "allActive"))));
        // unmarshal content of element 'seedAndKeySupported'
        obj.setSeedAndKeySupported(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "seedAndKeySupported"))));
        // check element end
        ctx.parsePastCurrentEndTag(null, "General");
        // check element structure
        ctx.parseToStartTag(null, "CCPConfig");
        // unmarshal attribute 'licenseFeature'
        obj.setCcpConfig(JiBX_binding_v02_unmarshalAttr_1_14(JiBX_binding_v02_newinstance_1_14(obj.getCcpConfig(), ctx), ctx));
        // check element structure
        ctx.parsePastStartTag(null, "CCPConfig");
        // unmarshal object-value
        obj.setCcpConfig(JiBX_binding_v06_unmarshal_1_57(obj.getCcpConfig(), ctx));
        // check element end
        ctx.parsePastCurrentEndTag(null, "CCPConfig");
        // check element structure
        ctx.parseToStartTag(null, "XCPConfig");
        // unmarshal attribute 'licenseFeature'
        obj.setXcpConfig(JiBX_binding_v03_unmarshalAttr_1_18(JiBX_binding_v03_newinstance_1_18(obj.getXcpConfig(), ctx), ctx));
        // check element structure
        ctx.parsePastStartTag(null, "XCPConfig");
        // unmarshal object-value
        obj.setXcpConfig(JiBX_binding_v06_unmarshal_1_60(obj.getXcpConfig(), ctx));
        // check element end
        ctx.parsePastCurrentEndTag(null, "XCPConfig");
        ctx.popObject();
        obj.afterUnmarshalling();
        return obj;
    }

    // marshaller
    public static void JiBX_binding_v06_marshal_1_61(A2lInfoType obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // The A2L strings are written in the order the v06 unmarshaller reads them; the EPK only
        // when the module has one.
        MarshallingContext ctx1 = ctx
                .element(0, "localPath", obj.getLocalPath())
                .element(0, "checksum", obj.getChecksum())
                .element(0, "projectName", obj.getProjectName())
                .element(0, "moduleName", obj.getModuleName());
        if (obj.getEpk() != null) {
            ctx1.element(0, "epk", obj.getEpk());
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v06_marshal_1_62(CCPDeviceConfig obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        MarshallingContext ctx1 = ctx
                .element(0, "deviceID", obj.getDeviceID().toString())
                .element(0, "active", org.jibx.runtime.Utility.serializeBoolean(obj.isActive()))
                .element(0, "name", obj.getName())
                .element(0, "protocolVersion", de.braveto.bpng.client.ccpxcp.model.configuration.ProtocolVersionType._jibx_serialize(obj.getProtocolVersion()))
                .element(0, "busloadMax", obj.getBusloadMax().toString())
                .element(0, "rxSlaveTimeout", obj.getRxSlaveTimeout().toString())
                .element(0, "transportID", obj.getTransportID().toString())
                .element(0, "ecuAddress", obj.getEcuAddress().toString())
                .element(0, "ecuByteOrder", de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType._jibx_serialize(obj.getEcuByteOrder()))
                .element(0, "seedAndKey", org.jibx.runtime.Utility.serializeBoolean(obj.isSeedAndKey()))
                .element(0, "seedAndKeyFilename", obj.getSeedAndKeyFilename())
                .element(0, "seedAndKeyFunctionName", obj.getSeedAndKeyFunctionName())
                .element(0, "seedAndKeyFunctionType", obj.getSeedAndKeyFunctionType().toString());
        // start tag 'a2lInfo'
        MarshallingContext ctx2 = ctx.startTagNamespaces(0, "a2lInfo", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        // close start-tag and insert 'a2lInfo' contents
        ctx2.closeStartContent();
        // insert object 'a2lInfo' in the v06 layout
        JiBX_binding_v06_marshal_1_61(obj.getA2lInfo(), ctx);
        // close tag
        ctx2.endTag(0, "a2lInfo");
        if (obj.getOptCmd() != null) {
            JiBX_binding_v02_marshal_1_9(obj.getOptCmd(), ctx);
        }
        ctx1.element(0, "autoConnectAfterTxNackError", org.jibx.runtime.Utility.serializeBoolean(obj.isAutoConnectAfterTxNackError()));
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v06_marshal_1_63(List obj, MarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushObject(obj);
        // marshal collection contents
        for (Iterator iter = obj.iterator(); iter.hasNext(); ) {
            CCPDeviceConfig element = (CCPDeviceConfig) iter.next();
            // start tag 'CCPDevice'
            MarshallingContext ctx1 = ctx.startTagNamespaces(0, "CCPDevice", new int[]{3, 2}, new String[]{"tmng", "xsi"});
            // close start-tag and insert 'element' contents
            ctx1.closeStartContent();
            // insert object 'element'
            JiBX_binding_v06_marshal_1_62(element, ctx);
            // close tag
            ctx1.endTag(0, "CCPDevice");
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v06_marshal_1_64(CcpConfig obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);
        if (obj.getCcpDevice() != null) {
            JiBX_binding_v06_marshal_1_63(obj.getCcpDevice(), ctx);
        }
        if (obj.getCcpTransport() != null) {
            // CCP transports keep the v02 layout in v06.
            JiBX_binding_v02_marshal_1_13(obj.getCcpTransport(), ctx);
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v06_marshal_1_65(XCPDeviceConfig obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        MarshallingContext ctx1 = ctx
                .element(0, "deviceID", obj.getDeviceID().toString())
                .element(0, "active", org.jibx.runtime.Utility.serializeBoolean(obj.isActive()))
                .element(0, "name", obj.getName())
                .element(0, "protocolVersion", de.braveto.bpng.client.ccpxcp.model.configuration.ProtocolVersionType._jibx_serialize(obj.getProtocolVersion()))
                .element(0, "busloadMax", obj.getBusloadMax().toString())
                .element(0, "rxSlaveTimeout", obj.getRxSlaveTimeout().toString())
                .element(0, "t1", org.jibx.runtime.Utility.serializeInt(obj.getT1()))
                .element(0, "t2", org.jibx.runtime.Utility.serializeInt(obj.getT2()))
                .element(0, "t3", org.jibx.runtime.Utility.serializeInt(obj.getT3()))
                .element(0, "t4", org.jibx.runtime.Utility.serializeInt(obj.getT4()))
                .element(0, "t5", org.jibx.runtime.Utility.serializeInt(obj.getT5()))
                .element(0, "t6", org.jibx.runtime.Utility.serializeInt(obj.getT6()))
                .element(0, "t7", org.jibx.runtime.Utility.serializeInt(obj.getT7()))
                .element(0, "maxCTO", org.jibx.runtime.Utility.serializeInt(obj.getMaxCTO()))
                .element(0, "maxDTO", org.jibx.runtime.Utility.serializeInt(obj.getMaxDTO()))
                .element(0, "transportID", obj.getTransportID().toString())
                .element(0, "ecuByteOrder", de.braveto.bpng.client.ccpxcp.model.configuration.EcuByteOrderType._jibx_serialize(obj.getEcuByteOrder()))
                .element(0, "seedAndKey", org.jibx.runtime.Utility.serializeBoolean(obj.isSeedAndKey()))
                .element(0, "seedAndKeyFilename", obj.getSeedAndKeyFilename())
                .element(0, "seedAndKeyFunctionName", obj.getSeedAndKeyFunctionName())
                .element(0, "seedAndKeyFunctionType", obj.getSeedAndKeyFunctionType().toString())
                .element(0, "addressGranularity", obj.getAddressGranularity().name());
        if (obj.getBlockSupport() != null) {
            BlockSupportType blockSupport = obj.getBlockSupport();
            ctx.startTag(0, "blockSupport");
            JiBX_binding_v03_marshal_1_28(blockSupport, ctx);
            ctx.endTag(0, "blockSupport");
        }
        // start tag 'a2lInfo'
        MarshallingContext ctx2 = ctx.startTagNamespaces(0, "a2lInfo", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        // close start-tag and insert 'a2lInfo' contents
        ctx2.closeStartContent();
        // insert object 'a2lInfo' in the v06 layout
        JiBX_binding_v06_marshal_1_61(obj.getA2lInfo(), ctx);
        // close tag
        ctx2.endTag(0, "a2lInfo");
        if (obj.getOptCmd() != null) {
            JiBX_binding_v02_marshal_1_9(obj.getOptCmd(), ctx);
        }
        ctx1.element(0, "autoConnectAfterTxNackError", org.jibx.runtime.Utility.serializeBoolean(obj.isAutoConnectAfterTxNackError()));
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v06_marshal_1_66(List obj, MarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushObject(obj);
        // marshal collection contents
        for (Iterator iter = obj.iterator(); iter.hasNext(); ) {
            XCPDeviceConfig element = (XCPDeviceConfig) iter.next();
            // start tag 'XCPDevice'
            MarshallingContext ctx1 = ctx.startTagNamespaces(0, "XCPDevice", new int[]{3, 2}, new String[]{"tmng", "xsi"});
            // close start-tag and insert 'element' contents
            ctx1.closeStartContent();
            // insert object 'element'
            JiBX_binding_v06_marshal_1_65(element, ctx);
            // close tag
            ctx1.endTag(0, "XCPDevice");
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v06_marshal_1_67(XcpConfig obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);
        if (obj.getXcpDevice() != null) {
            JiBX_binding_v06_marshal_1_66(obj.getXcpDevice(), ctx);
        }
        if (obj.getCanTransport() != null) {
            JiBX_binding_v03_marshal_1_32(obj.getCanTransport(), ctx);
        }
        if (obj.getEthernetTransport() != null) {
            JiBX_binding_v03_marshal_1_34(obj.getEthernetTransport(), ctx);
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v06_marshal_1_68(CCPXCPConfiguration obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // start tag with known prefixes
        MarshallingContext ctx1 = ctx.startTagNamespaces(0, "General", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        // close start-tag and insert 'obj' contents
        ctx1.closeStartContent().
                element(0, "allActive", org.jibx.runtime.Utility.serializeBoolean(obj.isAllActive())).
                element(0, "seedAndKeySupported", org.jibx.runtime.Utility.serializeBoolean(obj.isSeedAndKeySupported())).
                endTag(0, "General");
        // start tag with known prefixes
        MarshallingContext ctx2 = ctx.startTagNamespaces(0, "CCPConfig", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        JiBX_binding_v02_marshalAttr_1_14(obj.getCcpConfig(), ctx);
        // close start-tag
        ctx2.closeStartContent();
        // insert CCP configuration contents
        JiBX_binding_v06_marshal_1_64(obj.getCcpConfig(), ctx);
        // close tag
        ctx2.endTag(0, "CCPConfig");
        // start tag with known prefixes
        MarshallingContext ctx3 = ctx.startTagNamespaces(0, "XCPConfig", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        JiBX_binding_v03_marshalAttr_1_28(obj.getXcpConfig(), ctx);
        // close start-tag
        ctx3.closeStartContent();
        // insert XCP configuration contents
        JiBX_binding_v06_marshal_1_67(obj.getXcpConfig(), ctx);
        // close tag
        ctx3.endTag(0, "XCPConfig");
        ctx.popObject();
    }

    // unmarshaller
    public static boolean JiBX_binding_v06_test_1_68(UnmarshallingContext ctx) throws JiBXException {
        // Same elements as the v05 CCP device test; only the A2L info layout changed.
        return JiBX_binding_v05_test_1_52(ctx);
    }

    // unmarshaller
    public static boolean JiBX_binding_v06_test_1_69(UnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt(null, "localPath") ||
                ctx.isAt(null, "checksum") ||
                ctx.isAt(null, "projectName") ||
                ctx.isAt(null, "moduleName") ||
                ctx.isAt(null, "epk");
    }

    // unmarshaller
    public static boolean JiBX_binding_v06_test_1_70(UnmarshallingContext ctx) throws JiBXException {
        // Same elements as the v05 XCP device test; only the A2L info layout changed.
        return JiBX_binding_v05_test_1_53(ctx);
    }

    // unmarshaller
    public static CCPDeviceConfig JiBX_binding_v07_unmarshal_1_71(CCPDeviceConfig obj, UnmarshallingContext ctx) throws JiBXException {
        // The v07 device layout is the v06 one followed by the optional DAQ response timeout and
        // number of automatic reconnect attempts.
        JiBX_binding_v06_unmarshal_1_55(obj, ctx);
        ctx.pushTrackedObject(obj);
        JiBX_binding_v07_unmarshalDeviceTail(obj, ctx);
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    private static void JiBX_binding_v07_unmarshalDeviceTail(DeviceConfig obj, UnmarshallingContext ctx) throws JiBXException {
        // content value is integer-value; an absent element keeps the default of the device
        String text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "daqResponseTimeout", null));
        if (text != null) {
            obj.setDaqResponseTimeout(new Integer(text));
        }
        // content value is integer-value; an absent element keeps the default of the device
        text = org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "autoConnectRetries", null));
        if (text != null) {
            obj.setAutoConnectRetries(new Integer(text));
        }
    }

    // unmarshaller
    public static List JiBX_binding_v07_unmarshal_1_72(List obj, UnmarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal collection
        while (((IUnmarshallingContext) ctx).isAt(null, "CCPDevice")) {
            CCPDeviceConfig item;
            // check element structure
            ctx.parsePastStartTag(null, "CCPDevice");
            // unmarshal object-value
            item = JiBX_binding_v07_unmarshal_1_71(JiBX_binding_v02_newinstance_1_1(null, ctx), ctx);
            // check element end
            ctx.parsePastCurrentEndTag(null, "CCPDevice");
            // add collection item to contained list
            obj.add(item);
        }
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static CCPTransport JiBX_binding_v07_unmarshal_1_73(CCPTransport obj, UnmarshallingContext ctx) throws JiBXException {
        // The v07 transport layout is the previous one followed by the optional instance name of
        // the transport.
        JiBX_binding_v02_unmarshal_1_6(obj, ctx);
        ctx.pushTrackedObject(obj);
        JiBX_binding_v07_unmarshalTransportTail(obj, ctx);
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    private static void JiBX_binding_v07_unmarshalTransportTail(Transport obj, UnmarshallingContext ctx) throws JiBXException {
        // unmarshal content of optional element 'transportInstanceName'
        final String text = ctx.parseElementText(null, "transportInstanceName", null);
        if (text != null) {
            obj.setTransportInstanceName(text);
        }
    }

    // unmarshaller
    public static List JiBX_binding_v07_unmarshal_1_74(List obj, UnmarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal collection
        while (((IUnmarshallingContext) ctx).isAt(null, "CCPTransport")) {
            CCPTransport item;
            // check element structure
            ctx.parsePastStartTag(null, "CCPTransport");
            // unmarshal object-value
            item = JiBX_binding_v07_unmarshal_1_73(JiBX_binding_v03_newinstance_1_17(null, ctx), ctx);
            // check element end
            ctx.parsePastCurrentEndTag(null, "CCPTransport");
            // add collection item to contained list
            obj.add(item);
        }
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static CcpConfig JiBX_binding_v07_unmarshal_1_75(CcpConfig obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setCcpDevice(!JiBX_binding_v02_test_1_0(ctx) ? null : JiBX_binding_v07_unmarshal_1_72(JiBX_binding_v02_newinstance_1_0(obj.getCcpDevice(), ctx), ctx));
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setCcpTransport(!JiBX_binding_v02_test_1_5(ctx) ? null : JiBX_binding_v07_unmarshal_1_74(JiBX_binding_v02_newinstance_1_0(obj.getCcpTransport(), ctx), ctx));
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static XCPDeviceConfig JiBX_binding_v07_unmarshal_1_76(XCPDeviceConfig obj, UnmarshallingContext ctx) throws JiBXException {
        // The v06 XCP device layout followed by the v07 device elements.
        JiBX_binding_v06_unmarshal_1_58(obj, ctx);
        ctx.pushTrackedObject(obj);
        JiBX_binding_v07_unmarshalDeviceTail(obj, ctx);
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static List JiBX_binding_v07_unmarshal_1_77(List obj, UnmarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal collection
        while (((IUnmarshallingContext) ctx).isAt(null, "XCPDevice")) {
            XCPDeviceConfig item;
            // check element structure
            ctx.parsePastStartTag(null, "XCPDevice");
            // unmarshal object-value
            item = JiBX_binding_v07_unmarshal_1_76(JiBX_binding_v03_newinstance_1_19(null, ctx), ctx);
            // check element end
            ctx.parsePastCurrentEndTag(null, "XCPDevice");
            // add collection item to contained list
            obj.add(item);
        }
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static CANTransport JiBX_binding_v07_unmarshal_1_78(CANTransport obj, UnmarshallingContext ctx) throws JiBXException {
        // The v03 CAN transport layout followed by the v07 transport elements.
        JiBX_binding_v03_unmarshal_1_23(obj, ctx);
        ctx.pushTrackedObject(obj);
        JiBX_binding_v07_unmarshalTransportTail(obj, ctx);
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static List JiBX_binding_v07_unmarshal_1_79(List obj, UnmarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal collection
        while (((IUnmarshallingContext) ctx).isAt(null, "CANTransport")) {
            CANTransport item;
            // check element structure
            ctx.parsePastStartTag(null, "CANTransport");
            // unmarshal object-value
            item = JiBX_binding_v07_unmarshal_1_78(JiBX_binding_v03_newinstance_1_22(null, ctx), ctx);
            // check element end
            ctx.parsePastCurrentEndTag(null, "CANTransport");
            // add collection item to contained list
            obj.add(item);
        }
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static EthernetTransport JiBX_binding_v07_unmarshal_1_80(EthernetTransport obj, UnmarshallingContext ctx) throws JiBXException {
        // The v03 Ethernet transport layout followed by the v07 transport elements.
        JiBX_binding_v03_unmarshal_1_25(obj, ctx);
        ctx.pushTrackedObject(obj);
        JiBX_binding_v07_unmarshalTransportTail(obj, ctx);
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static List JiBX_binding_v07_unmarshal_1_81(List obj, UnmarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal collection
        while (((IUnmarshallingContext) ctx).isAt(null, "EthernetTransport")) {
            EthernetTransport item;
            // check element structure
            ctx.parsePastStartTag(null, "EthernetTransport");
            // unmarshal object-value
            item = JiBX_binding_v07_unmarshal_1_80(JiBX_binding_v03_newinstance_1_24(null, ctx), ctx);
            // check element end
            ctx.parsePastCurrentEndTag(null, "EthernetTransport");
            // add collection item to contained list
            obj.add(item);
        }
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static XcpConfig JiBX_binding_v07_unmarshal_1_82(XcpConfig obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setXcpDevice(!JiBX_binding_v03_test_1_18(ctx) ? null : JiBX_binding_v07_unmarshal_1_77(JiBX_binding_v02_newinstance_1_0(obj.getXcpDevice(), ctx), ctx));
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setCanTransport(!JiBX_binding_v03_test_1_22(ctx) ? null : JiBX_binding_v07_unmarshal_1_79(JiBX_binding_v02_newinstance_1_0(obj.getCanTransport(), ctx), ctx));
        obj.setEthernetTransport(!JiBX_binding_v03_test_1_24(ctx) ? null : JiBX_binding_v07_unmarshal_1_81(JiBX_binding_v02_newinstance_1_0(obj.getEthernetTransport(), ctx), ctx));
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static CCPXCPConfiguration JiBX_binding_v07_unmarshal_1_83(CCPXCPConfiguration obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // check element structure
        ctx.parsePastStartTag(null, "General");
        // unmarshal content of element 'allActive'
        obj.setAllActiveInitValue(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "allActive"))));
        // unmarshal content of element 'seedAndKeySupported'
        obj.setSeedAndKeySupported(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "seedAndKeySupported"))));
        // check element end
        ctx.parsePastCurrentEndTag(null, "General");
        // check element structure
        ctx.parseToStartTag(null, "CCPConfig");
        // unmarshal attribute 'licenseFeature'
        obj.setCcpConfig(JiBX_binding_v02_unmarshalAttr_1_14(JiBX_binding_v02_newinstance_1_14(obj.getCcpConfig(), ctx), ctx));
        // check element structure
        ctx.parsePastStartTag(null, "CCPConfig");
        // unmarshal object-value
        obj.setCcpConfig(JiBX_binding_v07_unmarshal_1_75(obj.getCcpConfig(), ctx));
        // check element end
        ctx.parsePastCurrentEndTag(null, "CCPConfig");
        // check element structure
        ctx.parseToStartTag(null, "XCPConfig");
        // unmarshal attribute 'licenseFeature'
        obj.setXcpConfig(JiBX_binding_v03_unmarshalAttr_1_18(JiBX_binding_v03_newinstance_1_18(obj.getXcpConfig(), ctx), ctx));
        // check element structure
        ctx.parsePastStartTag(null, "XCPConfig");
        // unmarshal object-value
        obj.setXcpConfig(JiBX_binding_v07_unmarshal_1_82(obj.getXcpConfig(), ctx));
        // check element end
        ctx.parsePastCurrentEndTag(null, "XCPConfig");
        ctx.popObject();
        obj.afterUnmarshalling();
        return obj;
    }

    // marshaller
    public static void JiBX_binding_v07_marshal_1_83(CCPDeviceConfig obj, MarshallingContext ctx) throws JiBXException {
        // The v06 device elements, then the v07 ones.
        JiBX_binding_v06_marshal_1_62(obj, ctx);
        ctx.pushObject(obj);
        JiBX_binding_v07_marshalDeviceTail(obj, ctx);
        ctx.popObject();
    }

    // marshaller
    private static void JiBX_binding_v07_marshalDeviceTail(DeviceConfig obj, MarshallingContext ctx) throws JiBXException {
        if (obj.getDaqResponseTimeout() != null) {
            ctx.element(0, "daqResponseTimeout", obj.getDaqResponseTimeout().toString());
        }
        if (obj.getAutoConnectRetries() != null) {
            ctx.element(0, "autoConnectRetries", obj.getAutoConnectRetries().toString());
        }
    }

    // marshaller
    public static void JiBX_binding_v07_marshal_1_84(List obj, MarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushObject(obj);
        // marshal collection contents
        for (Iterator iter = obj.iterator(); iter.hasNext(); ) {
            CCPDeviceConfig element = (CCPDeviceConfig) iter.next();
            // start tag 'CCPDevice'
            MarshallingContext ctx1 = ctx.startTagNamespaces(0, "CCPDevice", new int[]{3, 2}, new String[]{"tmng", "xsi"});
            // close start-tag and insert 'element' contents
            ctx1.closeStartContent();
            // insert object 'element'
            JiBX_binding_v07_marshal_1_83(element, ctx);
            // close tag
            ctx1.endTag(0, "CCPDevice");
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v07_marshal_1_85(CCPTransport obj, MarshallingContext ctx) throws JiBXException {
        // The v02 CCP transport elements, then the v07 ones.
        JiBX_binding_v02_marshal_1_12(obj, ctx);
        ctx.pushObject(obj);
        JiBX_binding_v07_marshalTransportTail(obj, ctx);
        ctx.popObject();
    }

    // marshaller
    private static void JiBX_binding_v07_marshalTransportTail(Transport obj, MarshallingContext ctx) throws JiBXException {
        if (obj.getTransportInstanceName() != null) {
            ctx.element(0, "transportInstanceName", obj.getTransportInstanceName());
        }
    }

    // marshaller
    public static void JiBX_binding_v07_marshal_1_86(List obj, MarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushObject(obj);
        // marshal collection contents
        for (Iterator iter = obj.iterator(); iter.hasNext(); ) {
            CCPTransport element = (CCPTransport) iter.next();
            // start tag 'CCPTransport'
            MarshallingContext ctx1 = ctx.startTagNamespaces(0, "CCPTransport", new int[]{3, 2}, new String[]{"tmng", "xsi"});
            // close start-tag and insert 'element' contents
            ctx1.closeStartContent();
            // insert object 'element'
            JiBX_binding_v07_marshal_1_85(element, ctx);
            // close tag
            ctx1.endTag(0, "CCPTransport");
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v07_marshal_1_87(CcpConfig obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);
        if (obj.getCcpDevice() != null) {
            JiBX_binding_v07_marshal_1_84(obj.getCcpDevice(), ctx);
        }
        if (obj.getCcpTransport() != null) {
            JiBX_binding_v07_marshal_1_86(obj.getCcpTransport(), ctx);
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v07_marshal_1_88(XCPDeviceConfig obj, MarshallingContext ctx) throws JiBXException {
        // The v06 XCP device elements, then the v07 ones.
        JiBX_binding_v06_marshal_1_65(obj, ctx);
        ctx.pushObject(obj);
        JiBX_binding_v07_marshalDeviceTail(obj, ctx);
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v07_marshal_1_89(List obj, MarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushObject(obj);
        // marshal collection contents
        for (Iterator iter = obj.iterator(); iter.hasNext(); ) {
            XCPDeviceConfig element = (XCPDeviceConfig) iter.next();
            // start tag 'XCPDevice'
            MarshallingContext ctx1 = ctx.startTagNamespaces(0, "XCPDevice", new int[]{3, 2}, new String[]{"tmng", "xsi"});
            // close start-tag and insert 'element' contents
            ctx1.closeStartContent();
            // insert object 'element'
            JiBX_binding_v07_marshal_1_88(element, ctx);
            // close tag
            ctx1.endTag(0, "XCPDevice");
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v07_marshal_1_90(CANTransport obj, MarshallingContext ctx) throws JiBXException {
        // The v03 CAN transport elements, then the v07 ones.
        JiBX_binding_v03_marshal_1_31(obj, ctx);
        ctx.pushObject(obj);
        JiBX_binding_v07_marshalTransportTail(obj, ctx);
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v07_marshal_1_91(List obj, MarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushObject(obj);
        // marshal collection contents
        for (Iterator iter = obj.iterator(); iter.hasNext(); ) {
            CANTransport element = (CANTransport) iter.next();
            // start tag 'CANTransport'
            MarshallingContext ctx1 = ctx.startTagNamespaces(0, "CANTransport", new int[]{3, 2}, new String[]{"tmng", "xsi"});
            // close start-tag and insert 'element' contents
            ctx1.closeStartContent();
            // insert object 'element'
            JiBX_binding_v07_marshal_1_90(element, ctx);
            // close tag
            ctx1.endTag(0, "CANTransport");
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v07_marshal_1_92(EthernetTransport obj, MarshallingContext ctx) throws JiBXException {
        // The v03 Ethernet transport elements, then the v07 ones.
        JiBX_binding_v03_marshal_1_33(obj, ctx);
        ctx.pushObject(obj);
        JiBX_binding_v07_marshalTransportTail(obj, ctx);
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v07_marshal_1_93(List obj, MarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushObject(obj);
        // marshal collection contents
        for (Iterator iter = obj.iterator(); iter.hasNext(); ) {
            EthernetTransport element = (EthernetTransport) iter.next();
            // start tag 'EthernetTransport'
            MarshallingContext ctx1 = ctx.startTagNamespaces(0, "EthernetTransport", new int[]{3, 2}, new String[]{"tmng", "xsi"});
            // close start-tag and insert 'element' contents
            ctx1.closeStartContent();
            // insert object 'element'
            JiBX_binding_v07_marshal_1_92(element, ctx);
            // close tag
            ctx1.endTag(0, "EthernetTransport");
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v07_marshal_1_94(XcpConfig obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);
        if (obj.getXcpDevice() != null) {
            JiBX_binding_v07_marshal_1_89(obj.getXcpDevice(), ctx);
        }
        if (obj.getCanTransport() != null) {
            JiBX_binding_v07_marshal_1_91(obj.getCanTransport(), ctx);
        }
        if (obj.getEthernetTransport() != null) {
            JiBX_binding_v07_marshal_1_93(obj.getEthernetTransport(), ctx);
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v07_marshal_1_95(CCPXCPConfiguration obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // start tag with known prefixes
        MarshallingContext ctx1 = ctx.startTagNamespaces(0, "General", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        // close start-tag and insert 'obj' contents
        ctx1.closeStartContent().
                element(0, "allActive", org.jibx.runtime.Utility.serializeBoolean(obj.isAllActive())).
                element(0, "seedAndKeySupported", org.jibx.runtime.Utility.serializeBoolean(obj.isSeedAndKeySupported())).
                endTag(0, "General");
        // start tag with known prefixes
        MarshallingContext ctx2 = ctx.startTagNamespaces(0, "CCPConfig", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        JiBX_binding_v02_marshalAttr_1_14(obj.getCcpConfig(), ctx);
        // close start-tag
        ctx2.closeStartContent();
        // insert CCP configuration contents
        JiBX_binding_v07_marshal_1_87(obj.getCcpConfig(), ctx);
        // close tag
        ctx2.endTag(0, "CCPConfig");
        // start tag with known prefixes
        MarshallingContext ctx3 = ctx.startTagNamespaces(0, "XCPConfig", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        JiBX_binding_v03_marshalAttr_1_28(obj.getXcpConfig(), ctx);
        // close start-tag
        ctx3.closeStartContent();
        // insert XCP configuration contents
        JiBX_binding_v07_marshal_1_94(obj.getXcpConfig(), ctx);
        // close tag
        ctx3.endTag(0, "XCPConfig");
        ctx.popObject();
    }

    // unmarshaller
    public static boolean JiBX_binding_v07_test_1_95(UnmarshallingContext ctx) throws JiBXException {
        return JiBX_binding_v06_test_1_68(ctx) ||
                ctx.isAt(null, "daqResponseTimeout") ||
                ctx.isAt(null, "autoConnectRetries");
    }

    // unmarshaller
    public static boolean JiBX_binding_v07_test_1_96(UnmarshallingContext ctx) throws JiBXException {
        return JiBX_binding_v02_test_1_16(ctx) ||
                ctx.isAt(null, "transportInstanceName");
    }

    // unmarshaller
    public static boolean JiBX_binding_v07_test_1_97(UnmarshallingContext ctx) throws JiBXException {
        return JiBX_binding_v06_test_1_70(ctx) ||
                ctx.isAt(null, "daqResponseTimeout") ||
                ctx.isAt(null, "autoConnectRetries");
    }

    // unmarshaller
    public static boolean JiBX_binding_v07_test_1_98(UnmarshallingContext ctx) throws JiBXException {
        return JiBX_binding_v03_test_1_38(ctx) ||
                ctx.isAt(null, "transportInstanceName");
    }

    // unmarshaller
    public static boolean JiBX_binding_v07_test_1_99(UnmarshallingContext ctx) throws JiBXException {
        return JiBX_binding_v03_test_1_39(ctx) ||
                ctx.isAt(null, "transportInstanceName");
    }

    // unmarshaller
    public static CANFDTransport JiBX_binding_v08_newinstance_1_100(CANFDTransport newobj, UnmarshallingContext ctx) throws JiBXException {
        // test for set instance
        if (newobj == null) {
            // create new instance since none set
            newobj = (CANFDTransport) CANFDTransport.unmarshalCANFDTransport(ctx);
        }
        // return instance, now initialized
        return newobj;
    }

    // unmarshaller
    public static CANFDTransport JiBX_binding_v08_unmarshal_1_100(CANFDTransport obj, UnmarshallingContext ctx) throws JiBXException {
        // The v07 CAN transport layout followed by the CAN FD elements.
        JiBX_binding_v07_unmarshal_1_78(obj, ctx);
        ctx.pushTrackedObject(obj);
        // unmarshal content of element 'maxDLCValue'
        obj.setMaxDLCValue(org.jibx.runtime.Utility.parseInt(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "maxDLCValue"))));
        // unmarshal content of element 'a2lCanFDBaudrate'
        obj.setA2lCanFDBaudrate(org.jibx.runtime.Utility.parseLong(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "a2lCanFDBaudrate"))));
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static List JiBX_binding_v08_unmarshal_1_101(List obj, UnmarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushTrackedObject(obj);
        // unmarshal collection
        while (((IUnmarshallingContext) ctx).isAt(null, "CANFDTransport")) {
            CANFDTransport item;
            // check element structure
            ctx.parsePastStartTag(null, "CANFDTransport");
            // unmarshal object-value
            item = JiBX_binding_v08_unmarshal_1_100(JiBX_binding_v08_newinstance_1_100(null, ctx), ctx);
            // check element end
            ctx.parsePastCurrentEndTag(null, "CANFDTransport");
            // add collection item to contained list
            obj.add(item);
        }
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static XcpConfig JiBX_binding_v08_unmarshal_1_102(XcpConfig obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setXcpDevice(!JiBX_binding_v03_test_1_18(ctx) ? null : JiBX_binding_v07_unmarshal_1_77(JiBX_binding_v02_newinstance_1_0(obj.getXcpDevice(), ctx), ctx));
        // test presence (implied by no list test) and unmarshal list of information items
        obj.setCanTransport(!JiBX_binding_v03_test_1_22(ctx) ? null : JiBX_binding_v07_unmarshal_1_79(JiBX_binding_v02_newinstance_1_0(obj.getCanTransport(), ctx), ctx));
        // CAN FD transports follow the CAN transports and are kept in the same list.
        if (((IUnmarshallingContext) ctx).isAt(null, "CANFDTransport")) {
            obj.setCanTransport(JiBX_binding_v08_unmarshal_1_101(JiBX_binding_v02_newinstance_1_0(obj.getCanTransport(), ctx), ctx));
        }
        obj.setEthernetTransport(!JiBX_binding_v03_test_1_24(ctx) ? null : JiBX_binding_v07_unmarshal_1_81(JiBX_binding_v02_newinstance_1_0(obj.getEthernetTransport(), ctx), ctx));
        ctx.popObject();
        return obj;
    }

    // unmarshaller
    public static CCPXCPConfiguration JiBX_binding_v08_unmarshal_1_103(CCPXCPConfiguration obj, UnmarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // check element structure
        ctx.parsePastStartTag(null, "General");
        // unmarshal content of element 'allActive'
        obj.setAllActiveInitValue(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "allActive"))));
        // unmarshal content of element 'seedAndKeySupported'
        obj.setSeedAndKeySupported(org.jibx.runtime.Utility.parseBoolean(org.jibx.runtime.WhitespaceConversions.trim(ctx.parseElementText(null, "seedAndKeySupported"))));
        // check element end
        ctx.parsePastCurrentEndTag(null, "General");
        // check element structure
        ctx.parseToStartTag(null, "CCPConfig");
        // unmarshal attribute 'licenseFeature'
        obj.setCcpConfig(JiBX_binding_v02_unmarshalAttr_1_14(JiBX_binding_v02_newinstance_1_14(obj.getCcpConfig(), ctx), ctx));
        // check element structure
        ctx.parsePastStartTag(null, "CCPConfig");
        // unmarshal object-value
        obj.setCcpConfig(JiBX_binding_v07_unmarshal_1_75(obj.getCcpConfig(), ctx));
        // check element end
        ctx.parsePastCurrentEndTag(null, "CCPConfig");
        // check element structure
        ctx.parseToStartTag(null, "XCPConfig");
        // unmarshal attribute 'licenseFeature'
        obj.setXcpConfig(JiBX_binding_v03_unmarshalAttr_1_18(JiBX_binding_v03_newinstance_1_18(obj.getXcpConfig(), ctx), ctx));
        // check element structure
        ctx.parsePastStartTag(null, "XCPConfig");
        // unmarshal object-value
        obj.setXcpConfig(JiBX_binding_v08_unmarshal_1_102(obj.getXcpConfig(), ctx));
        // check element end
        ctx.parsePastCurrentEndTag(null, "XCPConfig");
        ctx.popObject();
        obj.afterUnmarshalling();
        return obj;
    }

    // marshaller
    public static void JiBX_binding_v08_marshal_1_103(CANFDTransport obj, MarshallingContext ctx) throws JiBXException {
        // The v07 CAN transport elements, then the CAN FD ones.
        JiBX_binding_v07_marshal_1_90(obj, ctx);
        ctx.pushObject(obj);
        ctx.element(0, "maxDLCValue", org.jibx.runtime.Utility.serializeInt(obj.getMaxDLCValue()))
                .element(0, "a2lCanFDBaudrate", org.jibx.runtime.Utility.serializeLong(obj.getA2lCanFDBaudrate()));
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v08_marshal_1_104(List obj, MarshallingContext ctx) throws JiBXException {
        // push 'obj' into context
        ctx.pushObject(obj);
        // marshal collection contents
        for (Iterator iter = obj.iterator(); iter.hasNext(); ) {
            CANFDTransport element = (CANFDTransport) iter.next();
            // start tag 'CANFDTransport'
            MarshallingContext ctx1 = ctx.startTagNamespaces(0, "CANFDTransport", new int[]{3, 2}, new String[]{"tmng", "xsi"});
            // close start-tag and insert 'element' contents
            ctx1.closeStartContent();
            // insert object 'element'
            JiBX_binding_v08_marshal_1_103(element, ctx);
            // close tag
            ctx1.endTag(0, "CANFDTransport");
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v08_marshal_1_105(XcpConfig obj, MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(obj);
        if (obj.getXcpDevice() != null) {
            JiBX_binding_v07_marshal_1_89(obj.getXcpDevice(), ctx);
        }
        if (obj.getCanTransport() != null) {
            // The CAN list holds both kinds; each is written under its own element.
            List canTransports = new ArrayList();
            List canFDTransports = new ArrayList();
            for (Iterator iter = obj.getCanTransport().iterator(); iter.hasNext(); ) {
                CANTransport element = (CANTransport) iter.next();
                if (element instanceof CANFDTransport) {
                    canFDTransports.add(element);
                } else {
                    canTransports.add(element);
                }
            }
            JiBX_binding_v07_marshal_1_91(canTransports, ctx);
            JiBX_binding_v08_marshal_1_104(canFDTransports, ctx);
        }
        if (obj.getEthernetTransport() != null) {
            JiBX_binding_v07_marshal_1_93(obj.getEthernetTransport(), ctx);
        }
        ctx.popObject();
    }

    // marshaller
    public static void JiBX_binding_v08_marshal_1_106(CCPXCPConfiguration obj, MarshallingContext ctx) throws JiBXException {
        // push object 'obj' into context
        ctx.pushObject(obj);
        // start tag with known prefixes
        MarshallingContext ctx1 = ctx.startTagNamespaces(0, "General", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        // close start-tag and insert 'obj' contents
        ctx1.closeStartContent().
                element(0, "allActive", org.jibx.runtime.Utility.serializeBoolean(obj.isAllActive())).
                element(0, "seedAndKeySupported", org.jibx.runtime.Utility.serializeBoolean(obj.isSeedAndKeySupported())).
                endTag(0, "General");
        // start tag with known prefixes
        MarshallingContext ctx2 = ctx.startTagNamespaces(0, "CCPConfig", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        JiBX_binding_v02_marshalAttr_1_14(obj.getCcpConfig(), ctx);
        // close start-tag
        ctx2.closeStartContent();
        // insert CCP configuration contents
        JiBX_binding_v07_marshal_1_87(obj.getCcpConfig(), ctx);
        // close tag
        ctx2.endTag(0, "CCPConfig");
        // start tag with known prefixes
        MarshallingContext ctx3 = ctx.startTagNamespaces(0, "XCPConfig", new int[]{3, 2}, new String[]{"tmng", "xsi"});
        JiBX_binding_v03_marshalAttr_1_28(obj.getXcpConfig(), ctx);
        // close start-tag
        ctx3.closeStartContent();
        // insert XCP configuration contents
        JiBX_binding_v08_marshal_1_105(obj.getXcpConfig(), ctx);
        // close tag
        ctx3.endTag(0, "XCPConfig");
        ctx.popObject();
    }

    // unmarshaller
    public static boolean JiBX_binding_v08_test_1_106(UnmarshallingContext ctx) throws JiBXException {
        // True if the XCP content starts with any of its lists.
        return JiBX_binding_v03_test_1_18(ctx) ||
                JiBX_binding_v03_test_1_22(ctx) ||
                ((IUnmarshallingContext) ctx).isAt(null, "CANFDTransport") ||
                JiBX_binding_v03_test_1_24(ctx);
    }

    // unmarshaller
    public static boolean JiBX_binding_v08_test_1_107(UnmarshallingContext ctx) throws JiBXException {
        return JiBX_binding_v07_test_1_98(ctx) ||
                ctx.isAt(null, "maxDLCValue") ||
                ctx.isAt(null, "a2lCanFDBaudrate");
    }
}
