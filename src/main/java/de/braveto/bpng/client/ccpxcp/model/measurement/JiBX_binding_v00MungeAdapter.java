/*
 * Converts measurement configurations between XML and the CCPXCPMeasurement object tree, using the
 * JiBX runtime's unmarshalling and marshalling contexts. Readers walk the XML in a fixed element
 * order: a container handler tests the next start tag with isAt, gets an object from a newinstance
 * method, steps past the start tag, fills the object through an unmarshal method and then steps
 * past the end tag. Writers mirror that walk, emitting start tags, child elements and end tags in
 * the order the readers expect. Every unmarshal and marshal handler pushes its target on the
 * context's object stack first and pops it before returning. The v02 and v03 groups share most
 * leaf handlers; the v03 group adds XCP devices, event channel numbers on signals and renamed CCP
 * list elements.
 */
package de.braveto.bpng.client.ccpxcp.model.measurement;

import de.braveto.bpng.client.app.util.HexBinarySerializer;
import de.braveto.bpng.client.config.model.globals.CanType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.WhitespaceConversions;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Has only static members and is abstract, so it can't be instantiated directly; every method
 * works only on the context and target passed in and keeps no state of its own.
 */
public abstract class JiBX_binding_v00MungeAdapter {

    /**
     * Returns the constant's xmlValue text; a null constant gives null, so an unset data type
     * produces no text instead of an exception.
     */
    public static String _de_braveto_bpng_client_ccpxcp_model_measurement_DataTypeT_jibx_serialize(final DataTypeT type) {
        if (type == null) {
            return null;
        }
        return type.xmlValue();
    }

    /**
     * Maps XML text back to a DataTypeT by exact, case-sensitive comparison with each constant's
     * xmlValue; null passes through as null. No trimming happens here, so callers trim the element
     * text first. If two constants ever shared one xmlValue, the later-declared one would win
     * because the scan runs backwards.
     */
    public static DataTypeT _de_braveto_bpng_client_ccpxcp_model_measurement_DataTypeT_jibx_deserialize(final String value)
            throws JiBXException {
        if (value == null) {
            return null;
        }
        // values() returns a new array on every call, so each test and each hit builds one; for an
        // enum of five constants the loop visits indexes 4, 3, 2, 1, 0 and stops after 0.
        for (int i = DataTypeT.values().length; --i >= 0;) {
            if (value.equals(DataTypeT.values()[i].xmlValue())) {
                return DataTypeT.values()[i];
            }
        }
        // Reached only when no constant matched: for input foo the message reads No match found
        // for value 'foo' in enum class ...DataTypeT, thrown as a checked JiBXException so the
        // whole parse aborts.
        final StringBuffer buff = new StringBuffer();
        buff.append("No match found for value '").append(value);
        buff.append("' in enum class de.braveto.bpng.client.ccpxcp.model.measurement.DataTypeT");
        throw new JiBXException(buff.toString());
    }

    /**
     * Same scheme as the DataTypeT pair, for EventT: the constant's xmlValue out, null for null.
     */
    public static String _de_braveto_bpng_client_ccpxcp_model_measurement_EventT_jibx_serialize(final EventT type) {
        if (type == null) {
            return null;
        }
        return type.xmlValue();
    }

    /**
     * Reverse lookup for EventT by exact xmlValue match, last constant first; unknown text raises
     * a JiBXException naming the EventT class, and null input returns null without searching.
     */
    public static EventT _de_braveto_bpng_client_ccpxcp_model_measurement_EventT_jibx_deserialize(final String value)
            throws JiBXException {
        if (value == null) {
            return null;
        }
        for (int i = EventT.values().length; --i >= 0;) {
            if (value.equals(EventT.values()[i].xmlValue())) {
                return EventT.values()[i];
            }
        }
        final StringBuffer buff = new StringBuffer();
        buff.append("No match found for value '").append(value);
        buff.append("' in enum class de.braveto.bpng.client.ccpxcp.model.measurement.EventT");
        throw new JiBXException(buff.toString());
    }

    /**
     * Writes a ModeT as its xmlValue, or null when the mode is null.
     */
    public static String _de_braveto_bpng_client_ccpxcp_model_measurement_ModeT_jibx_serialize(final ModeT type) {
        if (type == null) {
            return null;
        }
        return type.xmlValue();
    }

    /**
     * Turns untrimmed-by-itself text into a ModeT by xmlValue; text that matches nothing, such as
     * a wrong letter case, raises JiBXException.
     */
    public static ModeT _de_braveto_bpng_client_ccpxcp_model_measurement_ModeT_jibx_deserialize(final String value)
            throws JiBXException {
        if (value == null) {
            return null;
        }
        for (int i = ModeT.values().length; --i >= 0;) {
            if (value.equals(ModeT.values()[i].xmlValue())) {
                return ModeT.values()[i];
            }
        }
        final StringBuffer buff = new StringBuffer();
        buff.append("No match found for value '").append(value);
        buff.append("' in enum class de.braveto.bpng.client.ccpxcp.model.measurement.ModeT");
        throw new JiBXException(buff.toString());
    }

    /**
     * Writes a ShiftDirectionType as its xmlValue; null stays null.
     */
    public static String _de_braveto_bpng_client_ccpxcp_model_measurement_ShiftDirectionType_jibx_serialize(final ShiftDirectionType type) {
        if (type == null) {
            return null;
        }
        return type.xmlValue();
    }

    /**
     * Reads a ShiftDirectionType by xmlValue, scanning constants from last to first; no match
     * throws JiBXException naming ShiftDirectionType.
     */
    public static ShiftDirectionType _de_braveto_bpng_client_ccpxcp_model_measurement_ShiftDirectionType_jibx_deserialize(final String value)
            throws JiBXException {
        if (value == null) {
            return null;
        }
        for (int i = ShiftDirectionType.values().length; --i >= 0;) {
            if (value.equals(ShiftDirectionType.values()[i].xmlValue())) {
                return ShiftDirectionType.values()[i];
            }
        }
        final StringBuffer buff = new StringBuffer();
        buff.append("No match found for value '").append(value);
        buff.append("' in enum class de.braveto.bpng.client.ccpxcp.model.measurement.ShiftDirectionType");
        throw new JiBXException(buff.toString());
    }

    /**
     * Writes a TimeUnitT as its xmlValue; null gives null.
     */
    public static String _de_braveto_bpng_client_ccpxcp_model_measurement_TimeUnitT_jibx_serialize(final TimeUnitT type) {
        if (type == null) {
            return null;
        }
        return type.xmlValue();
    }

    /**
     * Reads a TimeUnitT by xmlValue; used for XCP event channel time units and the XCP device
     * timestamp unit, both of which trim the text before calling the enum's own deserializer.
     */
    public static TimeUnitT _de_braveto_bpng_client_ccpxcp_model_measurement_TimeUnitT_jibx_deserialize(final String value)
            throws JiBXException {
        if (value == null) {
            return null;
        }
        for (int i = TimeUnitT.values().length; --i >= 0;) {
            if (value.equals(TimeUnitT.values()[i].xmlValue())) {
                return TimeUnitT.values()[i];
            }
        }
        final StringBuffer buff = new StringBuffer();
        buff.append("No match found for value '").append(value);
        buff.append("' in enum class de.braveto.bpng.client.ccpxcp.model.measurement.TimeUnitT");
        throw new JiBXException(buff.toString());
    }

    /**
     * Supplies the root object: an instance already handed in by the caller is filled in place,
     * otherwise an empty CCPXCPMeasurement is built.
     */
    public static CCPXCPMeasurement JiBX_binding_v00_newinstance_1_0(final CCPXCPMeasurement existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new CCPXCPMeasurement();
        }
        return existing;
    }

    /**
     * Reads the XML Schema instance schemaLocation attribute from the root start tag; the null
     * default makes the attribute optional, so a missing one sets null rather than failing. It
     * must run while the parser still sits on the start tag, before any content handler moves past
     * it.
     */
    public static CCPXCPMeasurement JiBX_binding_v00_unmarshalAttr_1_0(final CCPXCPMeasurement target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        target.setSchemaLocation(ctx.attributeText(
                "http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", null));
        ctx.popObject();
        return target;
    }

    /**
     * Writes schemaLocation only when set, under namespace index 2, the index that element start
     * tags in this class pair with the xsi prefix; a null value leaves the attribute out and the
     * reader turns that back into null.
     */
    public static void JiBX_binding_v00_marshalAttr_1_0(final CCPXCPMeasurement target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        if (target.getSchemaLocation() != null) {
            ctx.attribute(2, "schemaLocation", target.getSchemaLocation());
        }
        ctx.popObject();
    }

    /**
     * Like the v00 attribute reader, plus an optional backupArchive attribute in the application's
     * own namespace; both default to null, so documents carrying neither attribute still load.
     */
    public static CCPXCPMeasurement JiBX_binding_v01_unmarshalAttr_1_0(final CCPXCPMeasurement target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        target.setSchemaLocation(ctx.attributeText(
                "http://www.w3.org/2001/XMLSchema-instance", "schemaLocation", null));
        target.setBackupArchive(ctx.attributeText(
                "http://www.braveto.de/bpng", "backupArchive", null));
        ctx.popObject();
        return target;
    }

    /**
     * Writes schemaLocation then backupArchive, each only when non-null; backupArchive goes under
     * namespace index 3, which start tags in this class pair with the tmng prefix.
     */
    public static void JiBX_binding_v01_marshalAttr_1_0(final CCPXCPMeasurement target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        MarshallingContext marshallingContext = ctx;
        if (target.getSchemaLocation() != null) {
            // attribute returns the context for the next write; when schemaLocation is null,
            // marshallingContext still holds ctx, so backupArchive is written on ctx directly.
            marshallingContext = marshallingContext.attribute(2, "schemaLocation", target.getSchemaLocation());
        }
        if (target.getBackupArchive() != null) {
            marshallingContext.attribute(3, "backupArchive", target.getBackupArchive());
        }
        ctx.popObject();
    }

    /**
     * True when the parser is at a CCPDevice start tag; both root readers use it to choose between
     * reading the device run and setting the CCP device list to null.
     */
    public static boolean JiBX_binding_v02_test_1_0(final UnmarshallingContext ctx)
            throws JiBXException {
        return ((IUnmarshallingContext)ctx).isAt(null, "CCPDevice");
    }

    /**
     * Shared list factory for every list-valued property: an existing list is returned and new
     * items are appended to it, otherwise an empty ArrayList is created. Because reuse appends,
     * unmarshalling a second document into the same object puts its items after the first
     * document's.
     */
    public static List JiBX_binding_v02_newinstance_1_0(final List existing,
            final UnmarshallingContext ctx) throws JiBXException {
        if (existing == null) {
            return new ArrayList();
        }
        return existing;
    }

    /**
     * Creates a CCPDeviceT when none is given; both CCPDevice loops pass null, so each CCPDevice
     * element gets a new object.
     */
    public static CCPDeviceT JiBX_binding_v02_newinstance_1_1(final CCPDeviceT existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new CCPDeviceT();
        }
        return existing;
    }

    /**
     * True at a daq start tag, which opens the optional CCP DAQ list in the v02 device layout.
     */
    public static boolean JiBX_binding_v02_test_1_1(final UnmarshallingContext ctx)
            throws JiBXException {
        return ((IUnmarshallingContext)ctx).isAt(null, "daq");
    }

    /**
     * CCPDaq factory shared by the v02 daq loop and the v03 ccpDaq loop; both pass null, so every
     * element gets a fresh object.
     */
    public static CCPDaq JiBX_binding_v02_newinstance_1_2(final CCPDaq existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new CCPDaq();
        }
        return existing;
    }

    /**
     * Fills a CCPDaq from its child elements, which must appear in exactly this order because each
     * parseElementText consumes the element at the current position. The two-argument form
     * requires the element and throws JiBXException if another tag comes next; the form with a
     * null default makes transportID, timeFactor and scaleUnit optional. Numeric text is trimmed
     * and given to new Integer, so ' 7 ' becomes 7 while 7.0 throws NumberFormatException.
     */
    public static CCPDaq JiBX_binding_v02_unmarshal_1_2(final CCPDaq target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        final String daqNo = WhitespaceConversions.trim(ctx.parseElementText(null, "daqNo"));
        target.setDaqNo(daqNo == null ? null : new Integer(daqNo));
        // name is stored untrimmed, so whitespace inside the element survives; only the numeric
        // and hex fields are trimmed before conversion.
        target.setName(ctx.parseElementText(null, "name"));
        final String transportID = WhitespaceConversions.trim(ctx.parseElementText(null, "transportID", null));
        target.setTransportID(transportID == null ? null : new Integer(transportID));
        final String daqLength = WhitespaceConversions.trim(ctx.parseElementText(null, "daqLength"));
        target.setMaxOdt(daqLength == null ? null : new Integer(daqLength));
        // firstPID is hex text converted to bytes by HexBinarySerializer; the writer reverses it
        // with serializeHexBinary.
        final String firstPID = WhitespaceConversions.trim(ctx.parseElementText(null, "firstPID"));
        target.setFirstPID(firstPID == null ? null : HexBinarySerializer.deserializeHexBinary(firstPID));
        final String eventChNo = WhitespaceConversions.trim(ctx.parseElementText(null, "eventChNo"));
        target.setEventChNo(eventChNo == null ? null : new Integer(eventChNo));
        // eventMutable is a required flag read into a primitive by Utility.parseBoolean, so there
        // is no unset state for it.
        target.setEventMutable(Utility.parseBoolean(
                WhitespaceConversions.trim(ctx.parseElementText(null, "eventMutable"))));
        final String prescaler = WhitespaceConversions.trim(ctx.parseElementText(null, "prescaler"));
        target.setPrescaler(prescaler == null ? null : new Integer(prescaler));
        final String timeFactor = WhitespaceConversions.trim(ctx.parseElementText(null, "timeFactor", null));
        target.setTimeFactor(timeFactor == null ? null : new Integer(timeFactor));
        final String scaleUnit = WhitespaceConversions.trim(ctx.parseElementText(null, "scaleUnit", null));
        target.setScaleUnit(scaleUnit == null ? null : new Integer(scaleUnit));
        ctx.popObject();
        return target;
    }

    /**
     * Collects consecutive daq elements: the loop runs while the next start tag is daq and stops
     * at the first other tag, leaving the parser there for the caller. For example, three daq
     * siblings followed by canDAQTransport give a list of three with the parser at
     * canDAQTransport.
     */
    public static List JiBX_binding_v02_unmarshal_1_3(final List target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        while (((IUnmarshallingContext)ctx).isAt(null,
                "daq")) {
            CCPDaq daq = null;
            daq = JiBX_binding_v02_newinstance_1_2(daq, ctx);
            // parsePastStartTag and parsePastCurrentEndTag bracket the item so the field reader
            // sees only its children; dropping either would leave the next isAt test looking at
            // the wrong tag.
            ctx.parsePastStartTag(null, "daq");
            daq = JiBX_binding_v02_unmarshal_1_2(daq, ctx);
            ctx.parsePastCurrentEndTag(null, "daq");
            target.add(daq);
        }
        ctx.popObject();
        return target;
    }

    /**
     * True at a canDAQTransport start tag; shared by the v02 CCP device reader and the v03 XCP
     * device reader.
     */
    public static boolean JiBX_binding_v02_test_1_3(final UnmarshallingContext ctx)
            throws JiBXException {
        return ((IUnmarshallingContext)ctx).isAt(null, "canDAQTransport");
    }

    /**
     * Creates a CCPDaqTransportT when none is given; the v02 canDAQTransport loop and the v03
     * ccpDAQTransport loop both use it.
     */
    public static CCPDaqTransportT JiBX_binding_v02_newinstance_1_3(final CCPDaqTransportT existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new CCPDaqTransportT();
        }
        return existing;
    }

    /**
     * Reads transportID, id and idType, all required and in this order. id goes through new Long,
     * so a CAN identifier above Integer.MAX_VALUE, such as 4294967295, still fits; idType text is
     * converted by CanType's own deserializer.
     */
    public static CCPDaqTransportT JiBX_binding_v02_unmarshal_1_4(final CCPDaqTransportT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        final String transportID = WhitespaceConversions.trim(ctx.parseElementText(null, "transportID"));
        target.setTransportID(transportID == null ? null : new Integer(transportID));
        final String id = WhitespaceConversions.trim(ctx.parseElementText(null, "id"));
        target.setId(id == null ? null : new Long(id));
        final String idType = WhitespaceConversions.trim(ctx.parseElementText(null, "idType"));
        target.setIdType(idType == null ? null : CanType._jibx_deserialize(idType));
        ctx.popObject();
        return target;
    }

    /**
     * Reads the run of canDAQTransport elements into CCPDaqTransportT items, appending each to the
     * list in document order.
     */
    public static List JiBX_binding_v02_unmarshal_1_5(final List target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        while (((IUnmarshallingContext)ctx).isAt(null,
                "canDAQTransport")) {
            CCPDaqTransportT transport = null;
            transport = JiBX_binding_v02_newinstance_1_3(transport, ctx);
            ctx.parsePastStartTag(null, "canDAQTransport");
            transport = JiBX_binding_v02_unmarshal_1_4(transport, ctx);
            ctx.parsePastCurrentEndTag(null, "canDAQTransport");
            target.add(transport);
        }
        ctx.popObject();
        return target;
    }

    /**
     * True at an eventChannel start tag, which opens the optional v02 CCP event channel list.
     */
    public static boolean JiBX_binding_v02_test_1_5(final UnmarshallingContext ctx)
            throws JiBXException {
        return ((IUnmarshallingContext)ctx).isAt(null, "eventChannel");
    }

    /**
     * Creates an EventChannelCCP when none is given; used for both v02 eventChannel and v03
     * ccpEventChannel items.
     */
    public static EventChannelCCP JiBX_binding_v02_newinstance_1_5(final EventChannelCCP existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new EventChannelCCP();
        }
        return existing;
    }

    /**
     * Fills a CCP event channel in the order eventChNo, name, timeFactor, scaleUnit; unlike in the
     * CCPDaq reader, timeFactor and scaleUnit are required here, so a channel missing either fails
     * with JiBXException.
     */
    public static EventChannelCCP JiBX_binding_v02_unmarshal_1_6(final EventChannelCCP target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        final String eventChNo = WhitespaceConversions.trim(ctx.parseElementText(null, "eventChNo"));
        target.setEventChNo(eventChNo == null ? null : new Integer(eventChNo));
        target.setName(ctx.parseElementText(null, "name"));
        final String timeFactor = WhitespaceConversions.trim(ctx.parseElementText(null, "timeFactor"));
        target.setTimeFactor(timeFactor == null ? null : new Integer(timeFactor));
        final String scaleUnit = WhitespaceConversions.trim(ctx.parseElementText(null, "scaleUnit"));
        target.setScaleUnit(scaleUnit == null ? null : new Integer(scaleUnit));
        ctx.popObject();
        return target;
    }

    /**
     * Reads consecutive eventChannel elements into EventChannelCCP objects until another tag
     * appears.
     */
    public static List JiBX_binding_v02_unmarshal_1_7(final List target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        while (((IUnmarshallingContext)ctx).isAt(null,
                "eventChannel")) {
            EventChannelCCP channel = null;
            channel = JiBX_binding_v02_newinstance_1_5(channel, ctx);
            ctx.parsePastStartTag(null, "eventChannel");
            channel = JiBX_binding_v02_unmarshal_1_6(channel, ctx);
            ctx.parsePastCurrentEndTag(null, "eventChannel");
            target.add(channel);
        }
        ctx.popObject();
        return target;
    }

    /**
     * Creates a ConditionT when none is given; device start and stop conditions and each signal's
     * startCondition all come through here, reusing an object already set on the parent.
     */
    public static ConditionT JiBX_binding_v02_newinstance_1_7(final ConditionT existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new ConditionT();
        }
        return existing;
    }

    /**
     * Reads condition then complexTriggerID, both required. Device start and stop conditions and
     * each signal's startCondition share this reader, so a change here alters all three.
     */
    public static ConditionT JiBX_binding_v02_unmarshal_1_8(final ConditionT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        final String condition = WhitespaceConversions.trim(ctx.parseElementText(null, "condition"));
        target.setCondition(condition == null ? null : EventT._jibx_deserialize(condition));
        final String complexTriggerID = WhitespaceConversions.trim(ctx.parseElementText(null, "complexTriggerID"));
        target.setComplexTriggerID(complexTriggerID == null ? null : new Integer(complexTriggerID));
        ctx.popObject();
        return target;
    }

    /**
     * Creates a MeasurementT when the device has none, otherwise reuses the device's current
     * measurement.
     */
    public static MeasurementT JiBX_binding_v02_newinstance_1_8(final MeasurementT existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new MeasurementT();
        }
        return existing;
    }

    /**
     * True at a signal start tag; the v02 and v03 measurement readers both use it to decide
     * whether any signals follow.
     */
    public static boolean JiBX_binding_v02_test_1_8(final UnmarshallingContext ctx)
            throws JiBXException {
        return ((IUnmarshallingContext)ctx).isAt(null, "signal");
    }

    /**
     * Creates a SignalT; both signal loops pass null, so each signal element gets a new object.
     */
    public static SignalT JiBX_binding_v02_newinstance_1_9(final SignalT existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new SignalT();
        }
        return existing;
    }

    /**
     * Creates an ExecutionT when the signal has none yet, otherwise the signal's existing
     * execution is refilled.
     */
    public static ExecutionT JiBX_binding_v02_newinstance_1_10(final ExecutionT existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new ExecutionT();
        }
        return existing;
    }

    /**
     * mode is required and goes through ModeT's deserializer; interval is optional and stays null
     * when absent, which the writer mirrors by skipping a null interval.
     */
    public static ExecutionT JiBX_binding_v02_unmarshal_1_10(final ExecutionT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        final String mode = WhitespaceConversions.trim(ctx.parseElementText(null, "mode"));
        target.setMode(mode == null ? null : ModeT._jibx_deserialize(mode));
        final String interval = WhitespaceConversions.trim(ctx.parseElementText(null, "interval", null));
        target.setInterval(interval == null ? null : new Integer(interval));
        ctx.popObject();
        return target;
    }

    /**
     * Creates an AddressT when the signal has none, otherwise reuses the existing one.
     */
    public static AddressT JiBX_binding_v02_newinstance_1_11(final AddressT existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new AddressT();
        }
        return existing;
    }

    /**
     * Both address parts are required hex-binary elements decoded to bytes, read in the order
     * addressU32 then extension that the address writer also uses.
     */
    public static AddressT JiBX_binding_v02_unmarshal_1_11(final AddressT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        final String addressU32 = WhitespaceConversions.trim(ctx.parseElementText(null, "addressU32"));
        target.setAddressU32(addressU32 == null ? null : HexBinarySerializer.deserializeHexBinary(addressU32));
        final String extension = WhitespaceConversions.trim(ctx.parseElementText(null, "extension"));
        target.setExtension(extension == null ? null : HexBinarySerializer.deserializeHexBinary(extension));
        ctx.popObject();
        return target;
    }

    /**
     * Creates a BitMaskT when the signal has none, otherwise reuses the existing one.
     */
    public static BitMaskT JiBX_binding_v02_newinstance_1_12(final BitMaskT existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new BitMaskT();
        }
        return existing;
    }

    /**
     * Creates a BitMaskT.Shift when the bit mask has none, otherwise reuses the current shift.
     */
    public static BitMaskT.Shift JiBX_binding_v02_newinstance_1_13(final BitMaskT.Shift existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new BitMaskT.Shift();
        }
        return existing;
    }

    /**
     * Reads the shift element's direction attribute while the parser sits on the start tag;
     * attributeText without a default makes the attribute required, so a shift with no direction
     * raises JiBXException.
     */
    public static BitMaskT.Shift JiBX_binding_v02_unmarshalAttr_1_13(final BitMaskT.Shift target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        final String direction = WhitespaceConversions.trim(ctx.attributeText(null, "direction"));
        target.setDirection(direction == null ? null : ShiftDirectionType._jibx_deserialize(direction));
        ctx.popObject();
        return target;
    }

    /**
     * Reads the shift element's text content as a short after the start tag has been passed; this
     * reader pushes with pushObject, unlike most readers in this class.
     */
    public static BitMaskT.Shift JiBX_binding_v02_unmarshal_1_13(final BitMaskT.Shift target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        target.setValue(Utility.parseShort(WhitespaceConversions.trim(ctx.parseContentText())));
        ctx.popObject();
        return target;
    }

    /**
     * Reads mask, an optional shift and signExtend in that order. When no shift element comes next
     * the shift is set to null explicitly, so reading into a reused BitMaskT clears an older shift
     * instead of keeping it.
     */
    public static BitMaskT JiBX_binding_v02_unmarshal_1_14(final BitMaskT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        final String mask = WhitespaceConversions.trim(ctx.parseElementText(null, "mask"));
        target.setMask(mask == null ? null : HexBinarySerializer.deserializeHexBinary(mask));
        if (((IUnmarshallingContext)ctx).isAt(null,
                "shift")) {
            // the shift element carries a direction attribute and a numeric content value
            ctx.parseToStartTag(null, "shift");
            // The factory reuses target.getShift() when present; the attribute reader fills
            // direction while the start tag is still current.
            target.setShift(JiBX_binding_v02_unmarshalAttr_1_13(
                    JiBX_binding_v02_newinstance_1_13(target.getShift(), ctx), ctx));
            // Only now is the start tag consumed, so the content reader sees the numeric text; the
            // shift set just above is fetched back through getShift to receive its value.
            ctx.parsePastStartTag(null, "shift");
            target.setShift(JiBX_binding_v02_unmarshal_1_13(target.getShift(), ctx));
            ctx.parsePastCurrentEndTag(null, "shift");
        }
        else {
            target.setShift((BitMaskT.Shift)null);
        }
        // signExtend is a required flag read after the optional shift, so it must follow shift in
        // the XML.
        target.setSignExtend(Utility.parseBoolean(
                WhitespaceConversions.trim(ctx.parseElementText(null, "signExtend"))));
        ctx.popObject();
        return target;
    }

    /**
     * Reads one v02 signal: identifying fields, three required nested blocks, a value range,
     * optional DAQ placement numbers, an optional bitMask and an optional compuMethodRef. Every
     * element must appear in this sequence; a comment element placed before maxValue, for example,
     * makes the maxValue read fail.
     */
    public static SignalT JiBX_binding_v02_unmarshal_1_15(final SignalT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        final String signalNo = WhitespaceConversions.trim(ctx.parseElementText(null, "signalNo"));
        target.setSignalNo(signalNo == null ? null : new Integer(signalNo));
        target.setShortName(ctx.parseElementText(null, "shortName"));
        target.setName(ctx.parseElementText(null, "name"));
        final String dataType = WhitespaceConversions.trim(ctx.parseElementText(null, "dataType"));
        target.setDataType(dataType == null ? null : DataTypeT._jibx_deserialize(dataType));
        // Each nested block reuses the signal's existing child object through its factory, so
        // reading into a populated SignalT overwrites the old start condition's fields in place.
        ctx.parsePastStartTag(null, "startCondition");
        target.setStartCondition(JiBX_binding_v02_unmarshal_1_8(
                JiBX_binding_v02_newinstance_1_7(target.getStartCondition(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "startCondition");
        ctx.parsePastStartTag(null, "execution");
        target.setExecution(JiBX_binding_v02_unmarshal_1_10(
                JiBX_binding_v02_newinstance_1_10(target.getExecution(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "execution");
        ctx.parsePastStartTag(null, "address");
        target.setAddress(JiBX_binding_v02_unmarshal_1_11(
                JiBX_binding_v02_newinstance_1_11(target.getAddress(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "address");
        // minValue and maxValue are required doubles, trimmed and parsed by Utility.parseDouble.
        target.setMinValue(Utility.parseDouble(WhitespaceConversions.trim(ctx.parseElementText(null, "minValue"))));
        target.setMaxValue(Utility.parseDouble(WhitespaceConversions.trim(ctx.parseElementText(null, "maxValue"))));
        // physUnit and comment are kept untrimmed; physUnit is optional and null when absent,
        // while comment is required, so an empty comment still needs an empty element.
        target.setPhysUnit(ctx.parseElementText(null, "physUnit", null));
        target.setComment(ctx.parseElementText(null, "comment"));
        // daqNo, odtNo and odtElementNo are optional, each null when missing and otherwise parsed
        // with new Integer after trimming.
        final String daqNo = WhitespaceConversions.trim(ctx.parseElementText(null, "daqNo", null));
        target.setDaqNo(daqNo == null ? null : new Integer(daqNo));
        final String odtNo = WhitespaceConversions.trim(ctx.parseElementText(null, "odtNo", null));
        target.setOdtNo(odtNo == null ? null : new Integer(odtNo));
        final String odtElementNo = WhitespaceConversions.trim(ctx.parseElementText(null, "odtElementNo", null));
        target.setOdtElementNo(odtElementNo == null ? null : new Integer(odtElementNo));
        // The optional bitMask is set to null when absent, which clears any bit mask on a reused
        // signal and matches the writer skipping a null one.
        if (((IUnmarshallingContext)ctx).isAt(null,
                "bitMask")) {
            ctx.parsePastStartTag(null, "bitMask");
            target.setBitMask(JiBX_binding_v02_unmarshal_1_14(
                    JiBX_binding_v02_newinstance_1_12(target.getBitMask(), ctx), ctx));
            ctx.parsePastCurrentEndTag(null, "bitMask");
        }
        else {
            target.setBitMask((BitMaskT) null);
        }
        target.setCompuMethodRef(ctx.parseElementText(null, "compuMethodRef", null));
        ctx.popObject();
        return target;
    }

    /**
     * Reads consecutive v02 signal elements with the v02 signal reader, appending each to the
     * list.
     */
    public static List JiBX_binding_v02_unmarshal_1_16(final List target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        while (((IUnmarshallingContext)ctx).isAt(null,
                "signal")) {
            SignalT signal = null;
            signal = JiBX_binding_v02_newinstance_1_9(signal, ctx);
            ctx.parsePastStartTag(null, "signal");
            signal = JiBX_binding_v02_unmarshal_1_15(signal, ctx);
            ctx.parsePastCurrentEndTag(null, "signal");
            target.add(signal);
        }
        ctx.popObject();
        return target;
    }

    /**
     * Reads the signals inside a measurement element. The list is set to null, not emptied, when
     * no signal follows, so an empty measurement element yields a null list; the writer emits
     * nothing for an empty list, so an empty list round-trips to null.
     */
    public static MeasurementT JiBX_binding_v02_unmarshal_1_17(final MeasurementT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        List signals = target.getSignal();
        if (JiBX_binding_v02_test_1_8(ctx)) {
            signals = JiBX_binding_v02_newinstance_1_0(signals, ctx);
            signals = JiBX_binding_v02_unmarshal_1_16(signals, ctx);
        }
        else {
            signals = null;
        }
        target.setSignal(signals);
        ctx.popObject();
        return target;
    }

    /**
     * Creates a ConversionT when the device has none, otherwise reuses the device's current
     * conversion.
     */
    public static ConversionT JiBX_binding_v02_newinstance_1_17(final ConversionT existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new ConversionT();
        }
        return existing;
    }

    /**
     * True when the parser is at any of the five compu method element names; the compuMethods loop
     * uses it to continue, since these elements follow each other with no per-item wrapper.
     */
    public static boolean JiBX_binding_v02_test_1_18(final UnmarshallingContext ctx)
            throws JiBXException {
        return ((IUnmarshallingContext)ctx).isAt(null,
                "compuMethodIdentical") || ((IUnmarshallingContext)ctx).isAt(
                null, "compuMethodLinear") ||
                ((IUnmarshallingContext)ctx).isAt(null,
                        "compuMethodRatFunc") || ((IUnmarshallingContext)ctx).isAt(
                null, "compuMethodForm") || ((IUnmarshallingContext)ctx).isAt(null,
                "compuMethodTab");
    }

    /**
     * Creates the wrapper that holds one compu method; the compuMethods loop passes null, so each
     * method element gets a new wrapper.
     */
    public static ConversionT.CompuMethods JiBX_binding_v02_newinstance_1_18(final ConversionT.CompuMethods existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new ConversionT.CompuMethods();
        }
        return existing;
    }

    /**
     * Creates a CompuMethodIdenticalT when the wrapper's current method is null, otherwise reuses
     * it.
     */
    public static CompuMethodIdenticalT JiBX_binding_v02_newinstance_1_19(final CompuMethodIdenticalT existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new CompuMethodIdenticalT();
        }
        return existing;
    }

    /**
     * Reads the fields every compu method shares: id, format and unit, all required and untrimmed.
     * Each subtype reader calls this first, so in XML these three always come before the subtype's
     * own elements.
     */
    public static CompuMethodT JiBX_binding_v02_unmarshal_1_19(final CompuMethodT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        target.setId(ctx.parseElementText(null, "id"));
        target.setFormat(ctx.parseElementText(null, "format"));
        target.setUnit(ctx.parseElementText(null, "unit"));
        ctx.popObject();
        return target;
    }

    /**
     * The identical method has no fields of its own: it pushes the subtype object and reads only
     * the shared id, format and unit.
     */
    public static CompuMethodIdenticalT JiBX_binding_v02_unmarshal_1_20(final CompuMethodIdenticalT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        JiBX_binding_v02_unmarshal_1_19(target, ctx);
        ctx.popObject();
        return target;
    }

    /**
     * Creates a CompuMethodLinearT when the wrapper's current method is null, otherwise reuses it.
     */
    public static CompuMethodLinearT JiBX_binding_v02_newinstance_1_20(final CompuMethodLinearT existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new CompuMethodLinearT();
        }
        return existing;
    }

    /**
     * Shared fields first, then factor and offset as required, trimmed doubles.
     */
    public static CompuMethodLinearT JiBX_binding_v02_unmarshal_1_21(final CompuMethodLinearT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        JiBX_binding_v02_unmarshal_1_19(target, ctx);
        target.setFactor(Utility.parseDouble(WhitespaceConversions.trim(ctx.parseElementText(null, "factor"))));
        target.setOffset(Utility.parseDouble(WhitespaceConversions.trim(ctx.parseElementText(null, "offset"))));
        ctx.popObject();
        return target;
    }

    /**
     * Creates a CompuMethodRatFuncT when the wrapper's current method is null, otherwise reuses
     * it.
     */
    public static CompuMethodRatFuncT JiBX_binding_v02_newinstance_1_21(final CompuMethodRatFuncT existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new CompuMethodRatFuncT();
        }
        return existing;
    }

    /**
     * Shared fields, then six required coefficients read in the fixed order coeffA through coeffF;
     * a missing or reordered coefficient stops the parse with JiBXException.
     */
    public static CompuMethodRatFuncT JiBX_binding_v02_unmarshal_1_22(final CompuMethodRatFuncT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        JiBX_binding_v02_unmarshal_1_19(target, ctx);
        target.setCoeffA(Utility.parseDouble(WhitespaceConversions.trim(ctx.parseElementText(null, "coeffA"))));
        target.setCoeffB(Utility.parseDouble(WhitespaceConversions.trim(ctx.parseElementText(null, "coeffB"))));
        target.setCoeffC(Utility.parseDouble(WhitespaceConversions.trim(ctx.parseElementText(null, "coeffC"))));
        target.setCoeffD(Utility.parseDouble(WhitespaceConversions.trim(ctx.parseElementText(null, "coeffD"))));
        target.setCoeffE(Utility.parseDouble(WhitespaceConversions.trim(ctx.parseElementText(null, "coeffE"))));
        target.setCoeffF(Utility.parseDouble(WhitespaceConversions.trim(ctx.parseElementText(null, "coeffF"))));
        ctx.popObject();
        return target;
    }

    /**
     * Creates a CompuMethodFormT when the wrapper's current method is null, otherwise reuses it.
     */
    public static CompuMethodFormT JiBX_binding_v02_newinstance_1_22(final CompuMethodFormT existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new CompuMethodFormT();
        }
        return existing;
    }

    /**
     * Shared fields, then the required formula text, stored untrimmed.
     */
    public static CompuMethodFormT JiBX_binding_v02_unmarshal_1_23(final CompuMethodFormT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        JiBX_binding_v02_unmarshal_1_19(target, ctx);
        target.setFormula(ctx.parseElementText(null, "formula"));
        ctx.popObject();
        return target;
    }

    /**
     * Creates a CompuMethodTabT when the wrapper's current method is null, otherwise reuses it.
     */
    public static CompuMethodTabT JiBX_binding_v02_newinstance_1_23(final CompuMethodTabT existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new CompuMethodTabT();
        }
        return existing;
    }

    /**
     * Shared fields, then the required compuTabRef text, kept as the referenced table's name
     * rather than resolved to a table object.
     */
    public static CompuMethodTabT JiBX_binding_v02_unmarshal_1_24(final CompuMethodTabT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        JiBX_binding_v02_unmarshal_1_19(target, ctx);
        target.setCompuTabRef(ctx.parseElementText(null, "compuTabRef"));
        ctx.popObject();
        return target;
    }

    /**
     * Picks the compu method subtype from the current element name and reads it into the wrapper.
     * Names are tried in the order Identical, Linear, RatFunc, Form, Tab; at compuMethodForm, for
     * example, the first three tests fail and a CompuMethodFormT is built and read. If no name
     * matches, compuMethod keeps whatever the wrapper already held.
     */
    public static ConversionT.CompuMethods JiBX_binding_v02_unmarshal_1_25(final ConversionT.CompuMethods target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        // The wrapper's current method is cast to the matched subtype before reaching the factory,
        // so it must be null or of that subtype; any other class makes the cast throw
        // ClassCastException.
        CompuMethodT compuMethod = target.getCompuMethod();
        if (((IUnmarshallingContext)ctx).isAt(null,
                "compuMethodIdentical")) {
            if (((IUnmarshallingContext)ctx).isAt(null,
                    "compuMethodIdentical")) {
                compuMethod = JiBX_binding_v02_newinstance_1_19(
                        (CompuMethodIdenticalT) compuMethod, ctx);
                ctx.parsePastStartTag(null, "compuMethodIdentical");
                compuMethod = JiBX_binding_v02_unmarshal_1_20((CompuMethodIdenticalT) compuMethod,
                        ctx);
                ctx.parsePastCurrentEndTag(null, "compuMethodIdentical");
            }
            else {
                compuMethod = null;
            }
        }
        else if (((IUnmarshallingContext)ctx).isAt(null,
                "compuMethodLinear")) {
            if (((IUnmarshallingContext)ctx).isAt(null,
                    "compuMethodLinear")) {
                compuMethod = JiBX_binding_v02_newinstance_1_20(
                        (CompuMethodLinearT) compuMethod, ctx);
                ctx.parsePastStartTag(null, "compuMethodLinear");
                compuMethod = JiBX_binding_v02_unmarshal_1_21((CompuMethodLinearT) compuMethod,
                        ctx);
                ctx.parsePastCurrentEndTag(null, "compuMethodLinear");
            }
            else {
                compuMethod = null;
            }
        }
        else if (((IUnmarshallingContext)ctx).isAt(null,
                "compuMethodRatFunc")) {
            if (((IUnmarshallingContext)ctx).isAt(null,
                    "compuMethodRatFunc")) {
                compuMethod = JiBX_binding_v02_newinstance_1_21(
                        (CompuMethodRatFuncT) compuMethod, ctx);
                ctx.parsePastStartTag(null, "compuMethodRatFunc");
                compuMethod = JiBX_binding_v02_unmarshal_1_22((CompuMethodRatFuncT) compuMethod,
                        ctx);
                ctx.parsePastCurrentEndTag(null, "compuMethodRatFunc");
            }
            else {
                compuMethod = null;
            }
        }
        else if (((IUnmarshallingContext)ctx).isAt(null,
                "compuMethodForm")) {
            if (((IUnmarshallingContext)ctx).isAt(null,
                    "compuMethodForm")) {
                compuMethod = JiBX_binding_v02_newinstance_1_22(
                        (CompuMethodFormT) compuMethod, ctx);
                ctx.parsePastStartTag(null, "compuMethodForm");
                compuMethod = JiBX_binding_v02_unmarshal_1_23((CompuMethodFormT) compuMethod,
                        ctx);
                ctx.parsePastCurrentEndTag(null, "compuMethodForm");
            }
            else {
                compuMethod = null;
            }
        }
        else if (((IUnmarshallingContext)ctx).isAt(null,
                "compuMethodTab")) {
            if (((IUnmarshallingContext)ctx).isAt(null,
                    "compuMethodTab")) {
                compuMethod = JiBX_binding_v02_newinstance_1_23(
                        (CompuMethodTabT) compuMethod, ctx);
                ctx.parsePastStartTag(null, "compuMethodTab");
                compuMethod = JiBX_binding_v02_unmarshal_1_24((CompuMethodTabT) compuMethod,
                        ctx);
                ctx.parsePastCurrentEndTag(null, "compuMethodTab");
            }
            else {
                compuMethod = null;
            }
        }
        // The chosen or kept method is stored back even when unchanged, so the wrapper ends
        // holding the method read from this element.
        target.setCompuMethod(compuMethod);
        ctx.popObject();
        return target;
    }

    /**
     * Builds one CompuMethods wrapper per compu method element until a non-method tag appears;
     * compuMethodLinear followed by compuMethodTab, for example, gives two wrappers, the first
     * holding a CompuMethodLinearT. No start or end tags are handled here, because the wrapper
     * reader consumes each method element itself.
     */
    public static List JiBX_binding_v02_unmarshal_1_26(final List target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        while (JiBX_binding_v02_test_1_18(ctx)) {
            ConversionT.CompuMethods compuMethods = null;
            compuMethods = JiBX_binding_v02_newinstance_1_18(compuMethods, ctx);
            compuMethods = JiBX_binding_v02_unmarshal_1_25(compuMethods, ctx);
            target.add(compuMethods);
        }
        ctx.popObject();
        return target;
    }

    /**
     * True when the parser is at any of the three compu tab element names; the compuTabs loop
     * continues while it holds.
     */
    public static boolean JiBX_binding_v02_test_1_26(final UnmarshallingContext ctx)
            throws JiBXException {
        return ((IUnmarshallingContext)ctx).isAt(null,
                "compuTabNum") || ((IUnmarshallingContext)ctx).isAt(
                null, "compuTabVerbal") ||
                ((IUnmarshallingContext)ctx).isAt(null,
                        "compuTabVerbalRange");
    }

    /**
     * Creates the wrapper that holds one compu tab; the compuTabs loop passes null for every item.
     */
    public static ConversionT.CompuTabs JiBX_binding_v02_newinstance_1_26(final ConversionT.CompuTabs existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new ConversionT.CompuTabs();
        }
        return existing;
    }

    /**
     * Creates a CompuTabNumT when the wrapper's current table is null, otherwise reuses it.
     */
    public static CompuTabNumT JiBX_binding_v02_newinstance_1_27(final CompuTabNumT existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new CompuTabNumT();
        }
        return existing;
    }

    /**
     * Reads the fields shared by all compu tabs: a required id and an optional defaultValue that
     * stays null when absent. Each table reader calls this first.
     */
    public static CompuTabT JiBX_binding_v02_unmarshal_1_27(final CompuTabT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        target.setId(ctx.parseElementText(null, "id"));
        target.setDefaultValue(ctx.parseElementText(null, "defaultValue", null));
        ctx.popObject();
        return target;
    }

    /**
     * True at a compuTabRow start tag; all three table readers use it to decide whether rows
     * exist, since every row kind uses this same element name.
     */
    public static boolean JiBX_binding_v02_test_1_27(final UnmarshallingContext ctx)
            throws JiBXException {
        return ((IUnmarshallingContext)ctx).isAt(null, "compuTabRow");
    }

    /**
     * Creates a numeric table row; the numeric row loop passes null for every item.
     */
    public static CompuTabNumT.CompuTabRow JiBX_binding_v02_newinstance_1_28(final CompuTabNumT.CompuTabRow existing,
            final UnmarshallingContext ctx) throws JiBXException {
        if (existing == null) {
            return new CompuTabNumT.CompuTabRow();
        }
        return existing;
    }

    /**
     * A numeric row holds two required doubles, inValue then outValue, both trimmed before
     * parsing.
     */
    public static CompuTabNumT.CompuTabRow JiBX_binding_v02_unmarshal_1_28(final CompuTabNumT.CompuTabRow target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        target.setInValue(Utility.parseDouble(WhitespaceConversions.trim(ctx.parseElementText(null, "inValue"))));
        target.setOutValue(Utility.parseDouble(WhitespaceConversions.trim(ctx.parseElementText(null, "outValue"))));
        ctx.popObject();
        return target;
    }

    /**
     * Reads consecutive compuTabRow elements as numeric rows; the enclosing numeric table
     * determines the row class, not the element name.
     */
    public static List JiBX_binding_v02_unmarshal_1_29(final List target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        while (((IUnmarshallingContext)ctx).isAt(null,
                "compuTabRow")) {
            CompuTabNumT.CompuTabRow row = null;
            row = JiBX_binding_v02_newinstance_1_28(row, ctx);
            ctx.parsePastStartTag(null, "compuTabRow");
            row = JiBX_binding_v02_unmarshal_1_28(row, ctx);
            ctx.parsePastCurrentEndTag(null, "compuTabRow");
            target.add(row);
        }
        ctx.popObject();
        return target;
    }

    /**
     * Reads a numeric table: shared fields, an optional defaultValueNumeric, a required
     * interpolation flag, then any rows. defaultValueNumeric goes through new Double, so 1e3
     * becomes 1000.0 and an empty element throws NumberFormatException.
     */
    public static CompuTabNumT JiBX_binding_v02_unmarshal_1_30(final CompuTabNumT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        JiBX_binding_v02_unmarshal_1_27(target, ctx);
        final String defaultValueNumeric = WhitespaceConversions.trim(
                ctx.parseElementText(null, "defaultValueNumeric", null));
        target.setDefaultValueNumeric(defaultValueNumeric == null ? null : new Double(defaultValueNumeric));
        target.setInterpolation(Utility.parseBoolean(
                WhitespaceConversions.trim(ctx.parseElementText(null, "interpolation"))));
        List rows;
        // Without a first compuTabRow the row list is set to null, as for every optional list in
        // this class.
        if (!JiBX_binding_v02_test_1_27(ctx)) {
            rows = null;
        }
        else {
            rows = target.getCompuTabRow();
            rows = JiBX_binding_v02_newinstance_1_0(rows, ctx);
            rows = JiBX_binding_v02_unmarshal_1_29(rows, ctx);
        }
        target.setCompuTabRow(rows);
        ctx.popObject();
        return target;
    }

    /**
     * Creates a CompuTabVerbalT when the wrapper's current table is null, otherwise reuses it.
     */
    public static CompuTabVerbalT JiBX_binding_v02_newinstance_1_30(final CompuTabVerbalT existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new CompuTabVerbalT();
        }
        return existing;
    }

    /**
     * Creates a verbal table row; the verbal row loop passes null for every item.
     */
    public static CompuTabVerbalT.CompuTabRow JiBX_binding_v02_newinstance_1_31(final CompuTabVerbalT.CompuTabRow existing,
            final UnmarshallingContext ctx) throws JiBXException {
        if (existing == null) {
            return new CompuTabVerbalT.CompuTabRow();
        }
        return existing;
    }

    /**
     * A verbal row maps a numeric inValue to an untrimmed outValue text, both required.
     */
    public static CompuTabVerbalT.CompuTabRow JiBX_binding_v02_unmarshal_1_31(final CompuTabVerbalT.CompuTabRow target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        target.setInValue(Utility.parseDouble(WhitespaceConversions.trim(ctx.parseElementText(null, "inValue"))));
        target.setOutValue(ctx.parseElementText(null, "outValue"));
        ctx.popObject();
        return target;
    }

    /**
     * Reads consecutive compuTabRow elements as verbal rows until another tag appears.
     */
    public static List JiBX_binding_v02_unmarshal_1_32(final List target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        while (((IUnmarshallingContext)ctx).isAt(null,
                "compuTabRow")) {
            CompuTabVerbalT.CompuTabRow row = null;
            row = JiBX_binding_v02_newinstance_1_31(row, ctx);
            ctx.parsePastStartTag(null, "compuTabRow");
            row = JiBX_binding_v02_unmarshal_1_31(row, ctx);
            ctx.parsePastCurrentEndTag(null, "compuTabRow");
            target.add(row);
        }
        ctx.popObject();
        return target;
    }

    /**
     * Reads a verbal table: shared id and defaultValue, then any rows; unlike the numeric table
     * there is no numeric default or interpolation flag between them.
     */
    public static CompuTabVerbalT JiBX_binding_v02_unmarshal_1_33(final CompuTabVerbalT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        JiBX_binding_v02_unmarshal_1_27(target, ctx);
        List rows;
        if (!JiBX_binding_v02_test_1_27(ctx)) {
            rows = null;
        }
        else {
            rows = target.getCompuTabRow();
            rows = JiBX_binding_v02_newinstance_1_0(rows, ctx);
            rows = JiBX_binding_v02_unmarshal_1_32(rows, ctx);
        }
        target.setCompuTabRow(rows);
        ctx.popObject();
        return target;
    }

    /**
     * Creates a CompuTabVerbalRangeT when the wrapper's current table is null, otherwise reuses
     * it.
     */
    public static CompuTabVerbalRangeT JiBX_binding_v02_newinstance_1_33(final CompuTabVerbalRangeT existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new CompuTabVerbalRangeT();
        }
        return existing;
    }

    /**
     * Creates a range table row; the range row loop passes null for every item.
     */
    public static CompuTabVerbalRangeT.CompuTabRow JiBX_binding_v02_newinstance_1_34(final CompuTabVerbalRangeT.CompuTabRow existing,
            final UnmarshallingContext ctx) throws JiBXException {
        if (existing == null) {
            return new CompuTabVerbalRangeT.CompuTabRow();
        }
        return existing;
    }

    /**
     * A range row reads inValueMin, inValueMax and the text outValue, all required and in that
     * order.
     */
    public static CompuTabVerbalRangeT.CompuTabRow JiBX_binding_v02_unmarshal_1_34(final CompuTabVerbalRangeT.CompuTabRow target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        target.setInValueMin(Utility.parseDouble(WhitespaceConversions.trim(ctx.parseElementText(null, "inValueMin"))));
        target.setInValueMax(Utility.parseDouble(WhitespaceConversions.trim(ctx.parseElementText(null, "inValueMax"))));
        target.setOutValue(ctx.parseElementText(null, "outValue"));
        ctx.popObject();
        return target;
    }

    /**
     * Reads consecutive compuTabRow elements as range rows until another tag appears.
     */
    public static List JiBX_binding_v02_unmarshal_1_35(final List target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        while (((IUnmarshallingContext)ctx).isAt(null,
                "compuTabRow")) {
            CompuTabVerbalRangeT.CompuTabRow row = null;
            row = JiBX_binding_v02_newinstance_1_34(row, ctx);
            ctx.parsePastStartTag(null, "compuTabRow");
            row = JiBX_binding_v02_unmarshal_1_34(row, ctx);
            ctx.parsePastCurrentEndTag(null, "compuTabRow");
            target.add(row);
        }
        ctx.popObject();
        return target;
    }

    /**
     * Reads a range table: shared fields, then rows, or null rows when no compuTabRow follows.
     */
    public static CompuTabVerbalRangeT JiBX_binding_v02_unmarshal_1_36(final CompuTabVerbalRangeT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        JiBX_binding_v02_unmarshal_1_27(target, ctx);
        List rows;
        if (!JiBX_binding_v02_test_1_27(ctx)) {
            rows = null;
        }
        else {
            rows = target.getCompuTabRow();
            rows = JiBX_binding_v02_newinstance_1_0(rows, ctx);
            rows = JiBX_binding_v02_unmarshal_1_35(rows, ctx);
        }
        target.setCompuTabRow(rows);
        ctx.popObject();
        return target;
    }

    /**
     * Picks the table subtype from the current element name in the order compuTabNum,
     * compuTabVerbal, compuTabVerbalRange, following the same scheme as the compu method chooser.
     * The wrapper's existing table is cast to the matched subtype, so it must be null or of that
     * class.
     */
    public static ConversionT.CompuTabs JiBX_binding_v02_unmarshal_1_37(final ConversionT.CompuTabs target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        CompuTabT compuTab = target.getCompuTab();
        if (((IUnmarshallingContext)ctx).isAt(null,
                "compuTabNum")) {
            if (((IUnmarshallingContext)ctx).isAt(null,
                    "compuTabNum")) {
                compuTab = JiBX_binding_v02_newinstance_1_27(
                        (CompuTabNumT) compuTab, ctx);
                ctx.parsePastStartTag(null, "compuTabNum");
                compuTab = JiBX_binding_v02_unmarshal_1_30((CompuTabNumT) compuTab, ctx);
                ctx.parsePastCurrentEndTag(null, "compuTabNum");
            }
            else {
                compuTab = null;
            }
        }
        else if (((IUnmarshallingContext)ctx).isAt(null,
                "compuTabVerbal")) {
            if (((IUnmarshallingContext)ctx).isAt(null,
                    "compuTabVerbal")) {
                compuTab = JiBX_binding_v02_newinstance_1_30(
                        (CompuTabVerbalT) compuTab, ctx);
                ctx.parsePastStartTag(null, "compuTabVerbal");
                compuTab = JiBX_binding_v02_unmarshal_1_33((CompuTabVerbalT) compuTab, ctx);
                ctx.parsePastCurrentEndTag(null, "compuTabVerbal");
            }
            else {
                compuTab = null;
            }
        }
        else if (((IUnmarshallingContext)ctx).isAt(null,
                "compuTabVerbalRange")) {
            if (((IUnmarshallingContext)ctx).isAt(null,
                    "compuTabVerbalRange")) {
                compuTab = JiBX_binding_v02_newinstance_1_33(
                        (CompuTabVerbalRangeT) compuTab, ctx);
                ctx.parsePastStartTag(null, "compuTabVerbalRange");
                compuTab = JiBX_binding_v02_unmarshal_1_36((CompuTabVerbalRangeT) compuTab,
                        ctx);
                ctx.parsePastCurrentEndTag(null, "compuTabVerbalRange");
            }
            else {
                compuTab = null;
            }
        }
        target.setCompuTab(compuTab);
        ctx.popObject();
        return target;
    }

    /**
     * Builds one CompuTabs wrapper per table element until a non-table tag appears; the table
     * chooser consumes each element's start and end tags itself.
     */
    public static List JiBX_binding_v02_unmarshal_1_38(final List target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        while (JiBX_binding_v02_test_1_26(ctx)) {
            ConversionT.CompuTabs compuTabs = null;
            compuTabs = JiBX_binding_v02_newinstance_1_26(compuTabs, ctx);
            compuTabs = JiBX_binding_v02_unmarshal_1_37(compuTabs, ctx);
            target.add(compuTabs);
        }
        ctx.popObject();
        return target;
    }

    /**
     * Reads a conversion element, whose compuMethods and compuTabs wrappers are both required and
     * in that order. The inner lists are created even when a wrapper is empty, so after reading
     * getCompuMethods and getCompuTabs return lists, possibly empty, never null.
     */
    public static ConversionT JiBX_binding_v02_unmarshal_1_39(final ConversionT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        ctx.parsePastStartTag(null, "compuMethods");
        target.setCompuMethods(JiBX_binding_v02_unmarshal_1_26(
                JiBX_binding_v02_newinstance_1_0(target.getCompuMethods(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "compuMethods");
        ctx.parsePastStartTag(null, "compuTabs");
        target.setCompuTabs(JiBX_binding_v02_unmarshal_1_38(
                JiBX_binding_v02_newinstance_1_0(target.getCompuTabs(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "compuTabs");
        ctx.popObject();
        return target;
    }

    /**
     * Reads one v02 CCP device: required deviceID, three optional lists introduced by daq,
     * canDAQTransport and eventChannel elements, then the required startCondition, stopCondition,
     * measurement and conversion blocks. Each optional list setter is always called, with null
     * when its first element is absent, so a reused device loses any older list.
     */
    public static CCPDeviceT JiBX_binding_v02_unmarshal_1_40(final CCPDeviceT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        final String deviceID = WhitespaceConversions.trim(ctx.parseElementText(null, "deviceID"));
        target.setDeviceID(deviceID == null ? null : new Integer(deviceID));
        // The test runs before the list is touched, so newinstance_1_0 and the loop only run when
        // at least one daq element follows.
        target.setCcpDaqList(!JiBX_binding_v02_test_1_1(ctx) ? null
                : JiBX_binding_v02_unmarshal_1_3(JiBX_binding_v02_newinstance_1_0(target.getCcpDaqList(), ctx), ctx));
        target.setCcpDaqTransportList(!JiBX_binding_v02_test_1_3(ctx) ? null
                : JiBX_binding_v02_unmarshal_1_5(
                        JiBX_binding_v02_newinstance_1_0(target.getCcpDaqTransportList(), ctx), ctx));
        target.setEventChannel(!JiBX_binding_v02_test_1_5(ctx) ? null
                : JiBX_binding_v02_unmarshal_1_7(JiBX_binding_v02_newinstance_1_0(target.getEventChannel(), ctx), ctx));
        // startCondition and stopCondition share the ConditionT reader; each reuses the device's
        // existing condition object if one is set.
        ctx.parsePastStartTag(null, "startCondition");
        target.setStartCondition(JiBX_binding_v02_unmarshal_1_8(
                JiBX_binding_v02_newinstance_1_7(target.getStartCondition(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "startCondition");
        ctx.parsePastStartTag(null, "stopCondition");
        target.setStopCondition(JiBX_binding_v02_unmarshal_1_8(
                JiBX_binding_v02_newinstance_1_7(target.getStopCondition(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "stopCondition");
        ctx.parsePastStartTag(null, "measurement");
        target.setMeasurement(JiBX_binding_v02_unmarshal_1_17(
                JiBX_binding_v02_newinstance_1_8(target.getMeasurement(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "measurement");
        ctx.parsePastStartTag(null, "conversion");
        target.setConversion(JiBX_binding_v02_unmarshal_1_39(
                JiBX_binding_v02_newinstance_1_17(target.getConversion(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "conversion");
        ctx.popObject();
        return target;
    }

    /**
     * Reads consecutive CCPDevice elements with the v02 device reader, appending each new device
     * to the list.
     */
    public static List JiBX_binding_v02_unmarshal_1_41(final List target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        while (((IUnmarshallingContext)ctx).isAt(null,
                "CCPDevice")) {
            CCPDeviceT device = null;
            device = JiBX_binding_v02_newinstance_1_1(device, ctx);
            ctx.parsePastStartTag(null, "CCPDevice");
            device = JiBX_binding_v02_unmarshal_1_40(device, ctx);
            ctx.parsePastCurrentEndTag(null, "CCPDevice");
            target.add(device);
        }
        ctx.popObject();
        return target;
    }

    /**
     * Reads the v02 root content: an optional run of CCPDevice elements, stored as null when the
     * first tag isn't CCPDevice. The root is pushed with pushObject here, while the attribute
     * readers push it with tracking.
     */
    public static CCPXCPMeasurement JiBX_binding_v02_unmarshal_1_42(final CCPXCPMeasurement target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        List devices = target.getCCPDevice();
        if (!JiBX_binding_v02_test_1_0(ctx)) {
            devices = null;
        }
        else {
            devices = JiBX_binding_v02_newinstance_1_0(devices, ctx);
            devices = JiBX_binding_v02_unmarshal_1_41(devices, ctx);
        }
        target.setCCPDevice(devices);
        ctx.popObject();
        return target;
    }

    /**
     * Writes a CCPDaq's children in the order the CCPDaq reader expects them. Required fields are
     * written unconditionally through toString, serializeHexBinary and serializeBoolean;
     * transportID, timeFactor and scaleUnit only appear when non-null, matching their optional
     * reads.
     */
    public static void JiBX_binding_v02_marshal_1_42(final CCPDaq target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        // Each element call returns the context used for the next write, so the chain carries on
        // through marshallingContext across the optional branches.
        MarshallingContext marshallingContext = ctx.element(0, "daqNo",
                target.getDaqNo().toString()).element(0, "name",
                target.getName());
        if (target.getTransportID() != null) {
            marshallingContext = marshallingContext.element(0, "transportID",
                    target.getTransportID().toString());
        }
        marshallingContext = marshallingContext.element(0, "daqLength",
                target.getMaxOdt().toString()).element(0,
                "firstPID", HexBinarySerializer.serializeHexBinary(
                target.getFirstPID())).element(0, "eventChNo",
                target.getEventChNo().toString()).element(0,
                "eventMutable",
                Utility.serializeBoolean(target.isEventMutable())).element(0,
                "prescaler", target.getPrescaler().toString());
        if (target.getTimeFactor() != null) {
            marshallingContext = marshallingContext.element(0, "timeFactor",
                    target.getTimeFactor().toString());
        }
        if (target.getScaleUnit() != null) {
            marshallingContext.element(0, "scaleUnit",
                    target.getScaleUnit().toString());
        }
        ctx.popObject();
    }

    /**
     * Writes each CCPDaq wrapped in a daq element. startTagNamespaces declares namespace indexes 3
     * and 2 with prefixes tmng and xsi on every item, and closeStartContent ends the start tag
     * before the children go out. An empty list writes nothing, and the reader then sets the list
     * to null.
     */
    public static void JiBX_binding_v02_marshal_1_43(final List list,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list);
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final CCPDaq daq = (CCPDaq) iterator.next();
            ctx.startTagNamespaces(0, "daq", new int[] { 3, 2 }, new String[] { "tmng", "xsi" }).closeStartContent();
            JiBX_binding_v02_marshal_1_42(daq, ctx);
            ctx.endTag(0, "daq");
        }
        ctx.popObject();
    }

    /**
     * Writes transportID, id and idType unconditionally, in the order the transport reader
     * consumes them; idType text comes from CanType's own serializer.
     */
    public static void JiBX_binding_v02_marshal_1_44(final CCPDaqTransportT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        ctx.element(0, "transportID",
                target.getTransportID().toString()).element(0, "id",
                target.getId().toString()).element(0, "idType",
                CanType._jibx_serialize(target.getIdType()));
        ctx.popObject();
    }

    /**
     * Writes each CCPDaqTransportT inside a canDAQTransport element carrying the tmng and xsi
     * namespace declarations.
     */
    public static void JiBX_binding_v02_marshal_1_45(final List list,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list);
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final CCPDaqTransportT transport = (CCPDaqTransportT) iterator.next();
            ctx.startTagNamespaces(0, "canDAQTransport", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                    .closeStartContent();
            JiBX_binding_v02_marshal_1_44(transport, ctx);
            ctx.endTag(0, "canDAQTransport");
        }
        ctx.popObject();
    }

    /**
     * Writes the four event channel fields unconditionally in reader order; all four are required
     * when read back.
     */
    public static void JiBX_binding_v02_marshal_1_46(final EventChannelCCP target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        ctx.element(0, "eventChNo",
                target.getEventChNo().toString()).element(0, "name",
                target.getName()).element(0, "timeFactor",
                target.getTimeFactor().toString()).element(0, "scaleUnit",
                target.getScaleUnit().toString());
        ctx.popObject();
    }

    /**
     * Writes each EventChannelCCP inside an eventChannel element.
     */
    public static void JiBX_binding_v02_marshal_1_47(final List list,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list);
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final EventChannelCCP channel = (EventChannelCCP) iterator.next();
            ctx.startTagNamespaces(0, "eventChannel", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                    .closeStartContent();
            JiBX_binding_v02_marshal_1_46(channel, ctx);
            ctx.endTag(0, "eventChannel");
        }
        ctx.popObject();
    }

    /**
     * Writes condition then complexTriggerID; shared by device start and stop conditions and by
     * signal start conditions.
     */
    public static void JiBX_binding_v02_marshal_1_48(final ConditionT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        ctx.element(0, "condition",
                EventT._jibx_serialize(target.getCondition())).element(0, "complexTriggerID",
                target.getComplexTriggerID().toString());
        ctx.popObject();
    }

    /**
     * Writes mode always and interval only when non-null, which the reader restores as null.
     */
    public static void JiBX_binding_v02_marshal_1_49(final ExecutionT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        final MarshallingContext marshallingContext = ctx.element(0,
                "mode",
                ModeT._jibx_serialize(target.getMode()));
        if (target.getInterval() != null) {
            marshallingContext.element(0, "interval",
                    target.getInterval().toString());
        }
        ctx.popObject();
    }

    /**
     * Writes both address parts as hex text in the order addressU32, extension.
     */
    public static void JiBX_binding_v02_marshal_1_50(final AddressT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        ctx.element(0, "addressU32",
                HexBinarySerializer.serializeHexBinary(target.getAddressU32())).element(0,
                "extension", HexBinarySerializer.serializeHexBinary(target.getExtension()));
        ctx.popObject();
    }

    /**
     * Adds only the direction attribute; it must run between startTagAttributes and
     * closeStartContent, while the shift start tag is still open.
     */
    public static void JiBX_binding_v02_marshalAttr_1_50(final BitMaskT.Shift target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        ctx.attribute(0, "direction",
                ShiftDirectionType._jibx_serialize(target.getDirection()));
        ctx.popObject();
    }

    /**
     * Writes the shift value as the element's text content after the start tag has been closed.
     */
    public static void JiBX_binding_v02_marshal_1_51(final BitMaskT.Shift target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        ctx.content(Utility.serializeShort(target.getValue()));
        ctx.popObject();
    }

    /**
     * Writes mask, then an optional shift element, then signExtend. A null shift writes nothing,
     * which the reader turns back into null.
     */
    public static void JiBX_binding_v02_marshal_1_52(final BitMaskT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        final MarshallingContext marshallingContext = ctx.element(0,
                "mask",
                HexBinarySerializer.serializeHexBinary(target.getMask()));
        if (target.getShift() != null) {
            final BitMaskT.Shift shift = target.getShift();
            // The shift element is built on ctx step by step: open tag, direction attribute,
            // close, content, end tag; moving the attribute call after closeStartContent would
            // leave it outside any start tag.
            ctx.startTagAttributes(0, "shift");
            JiBX_binding_v02_marshalAttr_1_50(shift, ctx);
            ctx.closeStartContent();
            JiBX_binding_v02_marshal_1_51(shift, ctx);
            ctx.endTag(0, "shift");
        }
        marshallingContext.element(0, "signExtend",
                Utility.serializeBoolean(target.isSignExtend()));
        ctx.popObject();
    }

    /**
     * Writes a v02 signal in the exact order the v02 signal reader consumes, skipping each
     * optional field when it is null.
     */
    public static void JiBX_binding_v02_marshal_1_53(final SignalT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        MarshallingContext marshallingContext = ctx.element(0,
                "signalNo",
                target.getSignalNo().toString()).element(0, "shortName",
                target.getShortName()).element(0, "name",
                target.getName()).element(0, "dataType",
                DataTypeT._jibx_serialize(target.getDataType()));
        // The nested blocks go straight onto ctx between the two chained writes, keeping the order
        // startCondition, execution, address that the reader requires.
        ctx.startTagNamespaces(0, "startCondition", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                .closeStartContent();
        JiBX_binding_v02_marshal_1_48(target.getStartCondition(), ctx);
        ctx.endTag(0, "startCondition");
        ctx.startTagNamespaces(0, "execution", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                .closeStartContent();
        JiBX_binding_v02_marshal_1_49(target.getExecution(), ctx);
        ctx.endTag(0, "execution");
        ctx.startTagNamespaces(0, "address", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                .closeStartContent();
        JiBX_binding_v02_marshal_1_50(target.getAddress(), ctx);
        ctx.endTag(0, "address");
        marshallingContext = marshallingContext.element(0, "minValue",
                Utility.serializeDouble(target.getMinValue())).element(0, "maxValue",
                Utility.serializeDouble(target.getMaxValue()));
        if (target.getPhysUnit() != null) {
            marshallingContext = marshallingContext.element(0, "physUnit",
                    target.getPhysUnit());
        }
        // comment is written even when physUnit was skipped, since the reader requires the comment
        // element.
        marshallingContext = marshallingContext.element(0, "comment",
                target.getComment());
        if (target.getDaqNo() != null) {
            marshallingContext = marshallingContext.element(0, "daqNo",
                    target.getDaqNo().toString());
        }
        if (target.getOdtNo() != null) {
            marshallingContext = marshallingContext.element(0, "odtNo",
                    target.getOdtNo().toString());
        }
        if (target.getOdtElementNo() != null) {
            marshallingContext = marshallingContext.element(0, "odtElementNo",
                    target.getOdtElementNo().toString());
        }
        // bitMask uses a plain startTag without namespace declarations, unlike the other nested
        // blocks written here.
        if (target.getBitMask() != null) {
            final BitMaskT bitMask = target.getBitMask();
            ctx.startTag(0, "bitMask");
            JiBX_binding_v02_marshal_1_52(bitMask, ctx);
            ctx.endTag(0, "bitMask");
        }
        if (target.getCompuMethodRef() != null) {
            marshallingContext.element(0, "compuMethodRef",
                    target.getCompuMethodRef());
        }
        ctx.popObject();
    }

    /**
     * Writes each SignalT inside a signal element using the v02 signal writer.
     */
    public static void JiBX_binding_v02_marshal_1_54(final List list,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list);
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final SignalT signal = (SignalT) iterator.next();
            ctx.startTagNamespaces(0, "signal", new int[] { 3, 2 }, new String[] { "tmng", "xsi" }).closeStartContent();
            JiBX_binding_v02_marshal_1_53(signal, ctx);
            ctx.endTag(0, "signal");
        }
        ctx.popObject();
    }

    /**
     * Writes a measurement's signals only when the list is non-null; a null or empty list leaves
     * the measurement element with no children.
     */
    public static void JiBX_binding_v02_marshal_1_55(final MeasurementT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        final List signals = target.getSignal();
        if (signals != null) {
            JiBX_binding_v02_marshal_1_54(signals, ctx);
        }
        ctx.popObject();
    }

    /**
     * Writes the shared compu method fields id, format and unit; each subtype writer calls it
     * first, matching the shared reader.
     */
    public static void JiBX_binding_v02_marshal_1_56(final CompuMethodT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        ctx.element(0, "id", target.getId()).element(0, "format",
                target.getFormat()).element(0, "unit", target.getUnit());
        ctx.popObject();
    }

    /**
     * The identical method writes only the shared fields, since it has none of its own.
     */
    public static void JiBX_binding_v02_marshal_1_57(final CompuMethodIdenticalT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        JiBX_binding_v02_marshal_1_56(target, ctx);
        ctx.popObject();
    }

    /**
     * Shared fields, then factor and offset through Utility.serializeDouble.
     */
    public static void JiBX_binding_v02_marshal_1_58(final CompuMethodLinearT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        JiBX_binding_v02_marshal_1_56(target, ctx);
        ctx.element(0, "factor",
                Utility.serializeDouble(target.getFactor())).element(0, "offset",
                Utility.serializeDouble(target.getOffset()));
        ctx.popObject();
    }

    /**
     * Shared fields, then coeffA through coeffF in the order the rational function reader
     * requires.
     */
    public static void JiBX_binding_v02_marshal_1_59(final CompuMethodRatFuncT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        JiBX_binding_v02_marshal_1_56(target, ctx);
        ctx.element(0, "coeffA",
                Utility.serializeDouble(target.getCoeffA())).element(0, "coeffB",
                Utility.serializeDouble(target.getCoeffB())).element(0, "coeffC",
                Utility.serializeDouble(target.getCoeffC())).element(0, "coeffD",
                Utility.serializeDouble(target.getCoeffD())).element(0, "coeffE",
                Utility.serializeDouble(target.getCoeffE())).element(0, "coeffF",
                Utility.serializeDouble(target.getCoeffF()));
        ctx.popObject();
    }

    /**
     * Shared fields, then the formula text.
     */
    public static void JiBX_binding_v02_marshal_1_60(final CompuMethodFormT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        JiBX_binding_v02_marshal_1_56(target, ctx);
        ctx.element(0, "formula", target.getFormula());
        ctx.popObject();
    }

    /**
     * Shared fields, then the compuTabRef text.
     */
    public static void JiBX_binding_v02_marshal_1_61(final CompuMethodTabT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        JiBX_binding_v02_marshal_1_56(target, ctx);
        ctx.element(0, "compuTabRef", target.getCompuTabRef());
        ctx.popObject();
    }

    /**
     * Writes the wrapper's method under the element name chosen by the isCompuMethod flags,
     * checked in the same order the reader tests names. Each true flag casts getCompuMethod to
     * that flag's subtype, so flag and stored class must agree or a ClassCastException follows.
     * The wrapper itself gets no element.
     */
    public static void JiBX_binding_v02_marshal_1_62(final ConversionT.CompuMethods target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        if (target.isCompuMethodIdentical()) {
            final CompuMethodT compuMethod = target.getCompuMethod();
            ctx.startTag(0, "compuMethodIdentical");
            JiBX_binding_v02_marshal_1_57((CompuMethodIdenticalT) compuMethod, ctx);
            ctx.endTag(0, "compuMethodIdentical");
        }
        if (target.isCompuMethodLinear()) {
            final CompuMethodT compuMethod = target.getCompuMethod();
            ctx.startTag(0, "compuMethodLinear");
            JiBX_binding_v02_marshal_1_58((CompuMethodLinearT) compuMethod, ctx);
            ctx.endTag(0, "compuMethodLinear");
        }
        if (target.isCompuMethodRatFunc()) {
            final CompuMethodT compuMethod = target.getCompuMethod();
            ctx.startTag(0, "compuMethodRatFunc");
            JiBX_binding_v02_marshal_1_59((CompuMethodRatFuncT) compuMethod, ctx);
            ctx.endTag(0, "compuMethodRatFunc");
        }
        if (target.isCompuMethodForm()) {
            final CompuMethodT compuMethod = target.getCompuMethod();
            ctx.startTag(0, "compuMethodForm");
            JiBX_binding_v02_marshal_1_60((CompuMethodFormT) compuMethod, ctx);
            ctx.endTag(0, "compuMethodForm");
        }
        if (target.isCompuMethodTab()) {
            final CompuMethodT compuMethod = target.getCompuMethod();
            ctx.startTag(0, "compuMethodTab");
            JiBX_binding_v02_marshal_1_61((CompuMethodTabT) compuMethod, ctx);
            ctx.endTag(0, "compuMethodTab");
        }
        ctx.popObject();
    }

    /**
     * Writes each wrapper's method element back to back with no per-item wrapper, which is the
     * shape the compuMethods loop reads.
     */
    public static void JiBX_binding_v02_marshal_1_63(final List list,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list);
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final ConversionT.CompuMethods compuMethods = (ConversionT.CompuMethods) iterator.next();
            JiBX_binding_v02_marshal_1_62(compuMethods, ctx);
        }
        ctx.popObject();
    }

    /**
     * Writes the shared table fields: id always, defaultValue only when non-null.
     */
    public static void JiBX_binding_v02_marshal_1_64(final CompuTabT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        final MarshallingContext marshallingContext = ctx.element(0,
                "id", target.getId());
        if (target.getDefaultValue() != null) {
            marshallingContext.element(0, "defaultValue",
                    target.getDefaultValue());
        }
        ctx.popObject();
    }

    /**
     * Writes a numeric row's inValue and outValue as doubles.
     */
    public static void JiBX_binding_v02_marshal_1_65(final CompuTabNumT.CompuTabRow target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        ctx.element(0, "inValue",
                Utility.serializeDouble(target.getInValue())).element(0, "outValue",
                Utility.serializeDouble(target.getOutValue()));
        ctx.popObject();
    }

    /**
     * Writes each numeric row inside a compuTabRow element.
     */
    public static void JiBX_binding_v02_marshal_1_66(final List list,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list);
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final CompuTabNumT.CompuTabRow row = (CompuTabNumT.CompuTabRow) iterator.next();
            ctx.startTagNamespaces(0, "compuTabRow", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                    .closeStartContent();
            JiBX_binding_v02_marshal_1_65(row, ctx);
            ctx.endTag(0, "compuTabRow");
        }
        ctx.popObject();
    }

    /**
     * Writes a numeric table: shared fields, an optional defaultValueNumeric through
     * Double.toString (a value read from 1e3 comes out as 1000.0), the interpolation flag always,
     * then any rows.
     */
    public static void JiBX_binding_v02_marshal_1_67(final CompuTabNumT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        MarshallingContext marshallingContext = ctx;
        // The shared fields go out on ctx before the chain starts from ctx, so defaultValueNumeric
        // follows id and defaultValue as the reader expects.
        JiBX_binding_v02_marshal_1_64(target, ctx);
        if (target.getDefaultValueNumeric() != null) {
            marshallingContext = marshallingContext.element(0, "defaultValueNumeric",
                    target.getDefaultValueNumeric().toString());
        }
        marshallingContext.element(0, "interpolation",
                Utility.serializeBoolean(target.isInterpolation()));
        final List rows = target.getCompuTabRow();
        if (rows != null) {
            JiBX_binding_v02_marshal_1_66(rows, ctx);
        }
        ctx.popObject();
    }

    /**
     * Writes a verbal row: inValue as a double, outValue as plain text.
     */
    public static void JiBX_binding_v02_marshal_1_68(final CompuTabVerbalT.CompuTabRow target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        ctx.element(0, "inValue",
                Utility.serializeDouble(target.getInValue())).element(0, "outValue",
                target.getOutValue());
        ctx.popObject();
    }

    /**
     * Writes each verbal row inside a compuTabRow element.
     */
    public static void JiBX_binding_v02_marshal_1_69(final List list,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list);
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final CompuTabVerbalT.CompuTabRow row = (CompuTabVerbalT.CompuTabRow) iterator.next();
            ctx.startTagNamespaces(0, "compuTabRow", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                    .closeStartContent();
            JiBX_binding_v02_marshal_1_68(row, ctx);
            ctx.endTag(0, "compuTabRow");
        }
        ctx.popObject();
    }

    /**
     * Writes a verbal table's shared fields, then its rows when the list is non-null.
     */
    public static void JiBX_binding_v02_marshal_1_70(final CompuTabVerbalT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        JiBX_binding_v02_marshal_1_64(target, ctx);
        final List rows = target.getCompuTabRow();
        if (rows != null) {
            JiBX_binding_v02_marshal_1_69(rows, ctx);
        }
        ctx.popObject();
    }

    /**
     * Writes a range row in the order inValueMin, inValueMax, outValue.
     */
    public static void JiBX_binding_v02_marshal_1_71(final CompuTabVerbalRangeT.CompuTabRow target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        ctx.element(0, "inValueMin",
                Utility.serializeDouble(target.getInValueMin())).element(0,
                "inValueMax", Utility.serializeDouble(
                target.getInValueMax())).element(0, "outValue",
                target.getOutValue());
        ctx.popObject();
    }

    /**
     * Writes each range row inside a compuTabRow element.
     */
    public static void JiBX_binding_v02_marshal_1_72(final List list,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list);
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final CompuTabVerbalRangeT.CompuTabRow row = (CompuTabVerbalRangeT.CompuTabRow) iterator.next();
            ctx.startTagNamespaces(0, "compuTabRow", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                    .closeStartContent();
            JiBX_binding_v02_marshal_1_71(row, ctx);
            ctx.endTag(0, "compuTabRow");
        }
        ctx.popObject();
    }

    /**
     * Writes a range table's shared fields, then its rows when the list is non-null.
     */
    public static void JiBX_binding_v02_marshal_1_73(final CompuTabVerbalRangeT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        JiBX_binding_v02_marshal_1_64(target, ctx);
        final List rows = target.getCompuTabRow();
        if (rows != null) {
            JiBX_binding_v02_marshal_1_72(rows, ctx);
        }
        ctx.popObject();
    }

    /**
     * Writes the wrapper's table under the element chosen by the isCompuTab flags, in the order
     * Num, Verbal, VerbalRange; the stored table is cast to the flag's subtype, so both must
     * agree.
     */
    public static void JiBX_binding_v02_marshal_1_74(final ConversionT.CompuTabs target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        if (target.isCompuTabNum()) {
            final CompuTabT compuTab = target.getCompuTab();
            ctx.startTag(0, "compuTabNum");
            JiBX_binding_v02_marshal_1_67((CompuTabNumT) compuTab, ctx);
            ctx.endTag(0, "compuTabNum");
        }
        if (target.isCompuTabVerbal()) {
            final CompuTabT compuTab = target.getCompuTab();
            ctx.startTag(0, "compuTabVerbal");
            JiBX_binding_v02_marshal_1_70((CompuTabVerbalT) compuTab, ctx);
            ctx.endTag(0, "compuTabVerbal");
        }
        if (target.isCompuTabVerbalRange()) {
            final CompuTabT compuTab = target.getCompuTab();
            ctx.startTag(0, "compuTabVerbalRange");
            JiBX_binding_v02_marshal_1_73((CompuTabVerbalRangeT) compuTab, ctx);
            ctx.endTag(0, "compuTabVerbalRange");
        }
        ctx.popObject();
    }

    /**
     * Writes each table wrapper's element back to back, with no per-item wrapper element.
     */
    public static void JiBX_binding_v02_marshal_1_75(final List list,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list);
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final ConversionT.CompuTabs compuTabs = (ConversionT.CompuTabs) iterator.next();
            JiBX_binding_v02_marshal_1_74(compuTabs, ctx);
        }
        ctx.popObject();
    }

    /**
     * Always writes both compuMethods and compuTabs wrappers, even around empty lists, because the
     * conversion reader requires both.
     */
    public static void JiBX_binding_v02_marshal_1_76(final ConversionT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        ctx.startTagNamespaces(0, "compuMethods", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                .closeStartContent();
        JiBX_binding_v02_marshal_1_63(target.getCompuMethods(), ctx);
        ctx.endTag(0, "compuMethods");
        ctx.startTagNamespaces(0, "compuTabs", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                .closeStartContent();
        JiBX_binding_v02_marshal_1_75(target.getCompuTabs(), ctx);
        ctx.endTag(0, "compuTabs");
        ctx.popObject();
    }

    /**
     * Writes a v02 CCP device in reader order: deviceID, the three optional lists under daq,
     * canDAQTransport and eventChannel, then the four required blocks.
     */
    public static void JiBX_binding_v02_marshal_1_77(final CCPDeviceT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        ctx.element(0, "deviceID", target.getDeviceID().toString());
        final List daqList = target.getCcpDaqList();
        if (daqList != null) {
            JiBX_binding_v02_marshal_1_43(daqList, ctx);
        }
        final List transportList = target.getCcpDaqTransportList();
        if (transportList != null) {
            JiBX_binding_v02_marshal_1_45(transportList, ctx);
        }
        final List eventChannels = target.getEventChannel();
        if (eventChannels != null) {
            JiBX_binding_v02_marshal_1_47(eventChannels, ctx);
        }
        ctx.startTagNamespaces(0, "startCondition", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                .closeStartContent();
        JiBX_binding_v02_marshal_1_48(target.getStartCondition(), ctx);
        ctx.endTag(0, "startCondition");
        ctx.startTagNamespaces(0, "stopCondition", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                .closeStartContent();
        JiBX_binding_v02_marshal_1_48(target.getStopCondition(), ctx);
        ctx.endTag(0, "stopCondition");
        ctx.startTagNamespaces(0, "measurement", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                .closeStartContent();
        JiBX_binding_v02_marshal_1_55(target.getMeasurement(), ctx);
        ctx.endTag(0, "measurement");
        ctx.startTagNamespaces(0, "conversion", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                .closeStartContent();
        JiBX_binding_v02_marshal_1_76(target.getConversion(), ctx);
        ctx.endTag(0, "conversion");
        ctx.popObject();
    }

    /**
     * Writes each CCPDeviceT inside a CCPDevice element using the v02 device writer.
     */
    public static void JiBX_binding_v02_marshal_1_78(final List list,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list);
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final CCPDeviceT device = (CCPDeviceT) iterator.next();
            ctx.startTagNamespaces(0, "CCPDevice", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                    .closeStartContent();
            JiBX_binding_v02_marshal_1_77(device, ctx);
            ctx.endTag(0, "CCPDevice");
        }
        ctx.popObject();
    }

    /**
     * Writes the v02 root content, the CCP device list only; root attributes are written
     * separately by the attribute writers.
     */
    public static void JiBX_binding_v02_marshal_1_79(final CCPXCPMeasurement target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        final List devices = target.getCCPDevice();
        if (devices != null) {
            JiBX_binding_v02_marshal_1_78(devices, ctx);
        }
        ctx.popObject();
    }

    /**
     * True when the parser is at any element the v02 CCP device reader consumes, including the
     * first element of each optional list.
     */
    public static boolean JiBX_binding_v02_test_1_79(final UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(null, "deviceID") || JiBX_binding_v02_test_1_1(ctx)
                || JiBX_binding_v02_test_1_3(ctx) || JiBX_binding_v02_test_1_5(ctx)
                || ctx.isAt(null, "startCondition") || ctx.isAt(null, "stopCondition")
                || ctx.isAt(null, "measurement") || ctx.isAt(null, "conversion");
    }

    /**
     * Same answer as the signal test: true at a signal start tag.
     */
    public static boolean JiBX_binding_v02_test_1_80(final UnmarshallingContext ctx)
            throws JiBXException {
        return JiBX_binding_v02_test_1_8(ctx);
    }

    /**
     * True when the parser is at any element name the v02 signal reader consumes.
     */
    public static boolean JiBX_binding_v02_test_1_81(final UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(null, "signalNo") || ctx.isAt(null, "shortName") || ctx.isAt(null, "name")
                || ctx.isAt(null, "dataType") || ctx.isAt(null, "startCondition")
                || ctx.isAt(null, "execution") || ctx.isAt(null, "address") || ctx.isAt(null, "minValue")
                || ctx.isAt(null, "maxValue") || ctx.isAt(null, "physUnit") || ctx.isAt(null, "comment")
                || ctx.isAt(null, "daqNo") || ctx.isAt(null, "odtNo") || ctx.isAt(null, "odtElementNo")
                || ctx.isAt(null, "bitMask") || ctx.isAt(null, "compuMethodRef");
    }

    /**
     * True at either of the two address elements, addressU32 or extension.
     */
    public static boolean JiBX_binding_v02_test_1_82(final UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(null, "addressU32") || ctx.isAt(null, "extension");
    }

    /**
     * True at any element name the CCPDaq reader consumes.
     */
    public static boolean JiBX_binding_v02_test_1_83(final UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(null, "daqNo") || ctx.isAt(null, "name") || ctx.isAt(null, "transportID")
                || ctx.isAt(null, "daqLength") || ctx.isAt(null, "firstPID") || ctx.isAt(null, "eventChNo")
                || ctx.isAt(null, "eventMutable") || ctx.isAt(null, "prescaler") || ctx.isAt(null, "timeFactor")
                || ctx.isAt(null, "scaleUnit");
    }

    /**
     * True at any of the three v02 transport field elements.
     */
    public static boolean JiBX_binding_v02_test_1_84(final UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(null, "transportID") || ctx.isAt(null, "id") || ctx.isAt(null, "idType");
    }

    /**
     * True at any of the four CCP event channel field elements.
     */
    public static boolean JiBX_binding_v02_test_1_85(final UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(null, "eventChNo") || ctx.isAt(null, "name") || ctx.isAt(null, "timeFactor")
                || ctx.isAt(null, "scaleUnit");
    }

    /**
     * True at condition or complexTriggerID, the two condition fields.
     */
    public static boolean JiBX_binding_v02_test_1_86(final UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(null, "condition") || ctx.isAt(null, "complexTriggerID");
    }

    /**
     * True at mode or interval, the two execution fields.
     */
    public static boolean JiBX_binding_v02_test_1_87(final UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(null, "mode") || ctx.isAt(null, "interval");
    }

    /**
     * True at mask, shift or signExtend, the bit mask's children.
     */
    public static boolean JiBX_binding_v02_test_1_88(final UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(null, "mask") || ctx.isAt(null, "shift") || ctx.isAt(null, "signExtend");
    }

    /**
     * True at either conversion wrapper, compuMethods or compuTabs.
     */
    public static boolean JiBX_binding_v02_test_1_89(final UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(null, "compuMethods") || ctx.isAt(null, "compuTabs");
    }

    /**
     * Factory for the abstract CompuMethodT: it can only pass an existing object through and
     * throws JiBXException when given null, since no instance can be created.
     */
    public static CompuMethodT JiBX_binding_v02_newinstance_1_89(final CompuMethodT existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            throw new JiBXException(
                    "Cannot create instance of interface or abstract class de.braveto.bpng.client.ccpxcp.model.measurement.CompuMethodT");
        }
        return existing;
    }

    /**
     * True at any of the shared compu method fields id, format or unit.
     */
    public static boolean JiBX_binding_v02_test_1_90(final UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(null, "id") || ctx.isAt(null, "format") || ctx.isAt(null, "unit");
    }

    /**
     * The identical method has only the shared fields, so this test equals the shared-field test.
     */
    public static boolean JiBX_binding_v02_test_1_91(final UnmarshallingContext ctx)
            throws JiBXException {
        return JiBX_binding_v02_test_1_90(ctx);
    }

    /**
     * Shared fields plus factor and offset, the names the linear reader consumes.
     */
    public static boolean JiBX_binding_v02_test_1_92(final UnmarshallingContext ctx)
            throws JiBXException {
        return JiBX_binding_v02_test_1_90(ctx) || ctx.isAt(null, "factor") || ctx.isAt(null, "offset");
    }

    /**
     * Shared fields plus the six coefficient names the rational function reader consumes.
     */
    public static boolean JiBX_binding_v02_test_1_93(final UnmarshallingContext ctx)
            throws JiBXException {
        return JiBX_binding_v02_test_1_90(ctx) || ctx.isAt(null, "coeffA") || ctx.isAt(null, "coeffB")
                || ctx.isAt(null, "coeffC") || ctx.isAt(null, "coeffD") || ctx.isAt(null, "coeffE")
                || ctx.isAt(null, "coeffF");
    }

    /**
     * Shared fields plus formula.
     */
    public static boolean JiBX_binding_v02_test_1_94(final UnmarshallingContext ctx)
            throws JiBXException {
        return JiBX_binding_v02_test_1_90(ctx) || ctx.isAt(null, "formula");
    }

    /**
     * Shared fields plus compuTabRef.
     */
    public static boolean JiBX_binding_v02_test_1_95(final UnmarshallingContext ctx)
            throws JiBXException {
        return JiBX_binding_v02_test_1_90(ctx) || ctx.isAt(null, "compuTabRef");
    }

    /**
     * Factory for the abstract CompuTabT: passes an existing table through and throws
     * JiBXException for null.
     */
    public static CompuTabT JiBX_binding_v02_newinstance_1_95(final CompuTabT existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            throw new JiBXException(
                    "Cannot create instance of interface or abstract class de.braveto.bpng.client.ccpxcp.model.measurement.CompuTabT");
        }
        return existing;
    }

    /**
     * True at the shared table fields id or defaultValue.
     */
    public static boolean JiBX_binding_v02_test_1_96(final UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(null, "id") || ctx.isAt(null, "defaultValue");
    }

    /**
     * Shared table fields or a compuTabRow, the names a verbal table reader consumes.
     */
    public static boolean JiBX_binding_v02_test_1_97(final UnmarshallingContext ctx)
            throws JiBXException {
        return JiBX_binding_v02_test_1_96(ctx) || JiBX_binding_v02_test_1_27(ctx);
    }

    /**
     * Shared table fields, the numeric table's own defaultValueNumeric and interpolation, or a
     * compuTabRow.
     */
    public static boolean JiBX_binding_v02_test_1_98(final UnmarshallingContext ctx)
            throws JiBXException {
        return JiBX_binding_v02_test_1_96(ctx) || ctx.isAt(null, "defaultValueNumeric")
                || ctx.isAt(null, "interpolation") || JiBX_binding_v02_test_1_27(ctx);
    }

    /**
     * True at a ccpDaq start tag, the v03 name for items of the CCP DAQ list.
     */
    public static boolean JiBX_binding_v03_test_1_99(final UnmarshallingContext ctx)
            throws JiBXException {
        return ((IUnmarshallingContext)ctx).isAt(null, "ccpDaq");
    }

    /**
     * v03 counterpart of the daq loop: each item is read by the same CCPDaq reader but is wrapped
     * in a ccpDaq element instead of daq.
     */
    public static List JiBX_binding_v03_unmarshal_1_99(final List target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        while (((IUnmarshallingContext)ctx).isAt(null,
                "ccpDaq")) {
            CCPDaq daq = null;
            daq = JiBX_binding_v02_newinstance_1_2(daq, ctx);
            ctx.parsePastStartTag(null, "ccpDaq");
            daq = JiBX_binding_v02_unmarshal_1_2(daq, ctx);
            ctx.parsePastCurrentEndTag(null, "ccpDaq");
            target.add(daq);
        }
        ctx.popObject();
        return target;
    }

    /**
     * True at a ccpDAQTransport start tag, the v03 name for CCP transport items.
     */
    public static boolean JiBX_binding_v03_test_1_100(final UnmarshallingContext ctx)
            throws JiBXException {
        return ((IUnmarshallingContext)ctx).isAt(null, "ccpDAQTransport");
    }

    /**
     * Reads ccpDAQTransport elements with the v02 transport reader, so the fields inside are
     * unchanged from the v02 layout.
     */
    public static List JiBX_binding_v03_unmarshal_1_100(final List target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        while (((IUnmarshallingContext)ctx).isAt(null,
                "ccpDAQTransport")) {
            CCPDaqTransportT transport = null;
            transport = JiBX_binding_v02_newinstance_1_3(transport, ctx);
            ctx.parsePastStartTag(null, "ccpDAQTransport");
            transport = JiBX_binding_v02_unmarshal_1_4(transport, ctx);
            ctx.parsePastCurrentEndTag(null, "ccpDAQTransport");
            target.add(transport);
        }
        ctx.popObject();
        return target;
    }

    /**
     * True at a ccpEventChannel start tag, the v03 name for CCP event channel items.
     */
    public static boolean JiBX_binding_v03_test_1_101(final UnmarshallingContext ctx)
            throws JiBXException {
        return ((IUnmarshallingContext)ctx).isAt(null, "ccpEventChannel");
    }

    /**
     * Reads ccpEventChannel elements with the v02 event channel reader, appending each to the
     * list.
     */
    public static List JiBX_binding_v03_unmarshal_1_101(final List target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        while (((IUnmarshallingContext)ctx).isAt(null,
                "ccpEventChannel")) {
            EventChannelCCP channel = null;
            channel = JiBX_binding_v02_newinstance_1_5(channel, ctx);
            ctx.parsePastStartTag(null, "ccpEventChannel");
            channel = JiBX_binding_v02_unmarshal_1_6(channel, ctx);
            ctx.parsePastCurrentEndTag(null, "ccpEventChannel");
            target.add(channel);
        }
        ctx.popObject();
        return target;
    }

    /**
     * True at an availEventChNo element; used by the v03 signal and XCP DAQ readers and by several
     * field tests.
     */
    public static boolean JiBX_binding_v03_test_1_102(final UnmarshallingContext ctx)
            throws JiBXException {
        return ((IUnmarshallingContext)ctx).isAt(null, "availEventChNo");
    }

    /**
     * Creates a TreeSet for event channel numbers when none exists, so numbers come back sorted
     * and duplicates collapse; availEventChNo elements 5, 2, 5, for example, give the set {2, 5}.
     */
    public static Set JiBX_binding_v03_newinstance_1_102(final Set existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new TreeSet();
        }
        return existing;
    }

    /**
     * Reads consecutive availEventChNo elements straight into the set as integers; there is no
     * wrapper element around them, so the loop ends at the first element with another name.
     */
    public static Set JiBX_binding_v03_unmarshal_1_102(final Set target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        while (((IUnmarshallingContext)ctx).isAt(null,
                "availEventChNo")) {
            // Each number is trimmed and parsed by new Integer, so non-decimal text throws
            // NumberFormatException rather than JiBXException.
            final String eventChNo = WhitespaceConversions.trim(ctx.parseElementText(null, "availEventChNo"));
            target.add(eventChNo == null ? null : new Integer(eventChNo));
        }
        ctx.popObject();
        return target;
    }

    /**
     * Reads a v03 signal: the same fields in the same order as the v02 signal reader, followed by
     * optional bitOffset, defEventChNo and a run of availEventChNo elements.
     */
    public static SignalT JiBX_binding_v03_unmarshal_1_103(final SignalT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        final String signalNo = WhitespaceConversions.trim(ctx.parseElementText(null, "signalNo"));
        target.setSignalNo(signalNo == null ? null : new Integer(signalNo));
        target.setShortName(ctx.parseElementText(null, "shortName"));
        target.setName(ctx.parseElementText(null, "name"));
        final String dataType = WhitespaceConversions.trim(ctx.parseElementText(null, "dataType"));
        target.setDataType(dataType == null ? null : DataTypeT._jibx_deserialize(dataType));
        ctx.parsePastStartTag(null, "startCondition");
        target.setStartCondition(JiBX_binding_v02_unmarshal_1_8(
                JiBX_binding_v02_newinstance_1_7(target.getStartCondition(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "startCondition");
        ctx.parsePastStartTag(null, "execution");
        target.setExecution(JiBX_binding_v02_unmarshal_1_10(
                JiBX_binding_v02_newinstance_1_10(target.getExecution(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "execution");
        ctx.parsePastStartTag(null, "address");
        target.setAddress(JiBX_binding_v02_unmarshal_1_11(
                JiBX_binding_v02_newinstance_1_11(target.getAddress(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "address");
        target.setMinValue(Utility.parseDouble(WhitespaceConversions.trim(ctx.parseElementText(null, "minValue"))));
        target.setMaxValue(Utility.parseDouble(WhitespaceConversions.trim(ctx.parseElementText(null, "maxValue"))));
        target.setPhysUnit(ctx.parseElementText(null, "physUnit", null));
        target.setComment(ctx.parseElementText(null, "comment"));
        final String daqNo = WhitespaceConversions.trim(ctx.parseElementText(null, "daqNo", null));
        target.setDaqNo(daqNo == null ? null : new Integer(daqNo));
        final String odtNo = WhitespaceConversions.trim(ctx.parseElementText(null, "odtNo", null));
        target.setOdtNo(odtNo == null ? null : new Integer(odtNo));
        final String odtElementNo = WhitespaceConversions.trim(ctx.parseElementText(null, "odtElementNo", null));
        target.setOdtElementNo(odtElementNo == null ? null : new Integer(odtElementNo));
        if (((IUnmarshallingContext)ctx).isAt(null,
                "bitMask")) {
            ctx.parsePastStartTag(null, "bitMask");
            target.setBitMask(JiBX_binding_v02_unmarshal_1_14(
                    JiBX_binding_v02_newinstance_1_12(target.getBitMask(), ctx), ctx));
            ctx.parsePastCurrentEndTag(null, "bitMask");
        }
        else {
            target.setBitMask((BitMaskT) null);
        }
        target.setCompuMethodRef(ctx.parseElementText(null, "compuMethodRef", null));
        // bitOffset and defEventChNo are optional and null when missing; they must come after
        // compuMethodRef.
        final String bitOffset = WhitespaceConversions.trim(ctx.parseElementText(null, "bitOffset", null));
        target.setBitOffset(bitOffset == null ? null : new Integer(bitOffset));
        final String defEventChNo = WhitespaceConversions.trim(ctx.parseElementText(null, "defEventChNo", null));
        target.setDefEventChNo(defEventChNo == null ? null : new Integer(defEventChNo));
        // The available channel set is null when no availEventChNo follows, otherwise the signal's
        // existing set is reused or a TreeSet created.
        Set availEventChNo = target.getAvailEventChNo();
        if (!JiBX_binding_v03_test_1_102(ctx)) {
            availEventChNo = null;
        }
        else {
            availEventChNo = JiBX_binding_v03_newinstance_1_102(availEventChNo, ctx);
            availEventChNo = JiBX_binding_v03_unmarshal_1_102(availEventChNo, ctx);
        }
        target.setAvailEventChNo(availEventChNo);
        ctx.popObject();
        return target;
    }

    /**
     * Reads consecutive signal elements with the v03 signal reader.
     */
    public static List JiBX_binding_v03_unmarshal_1_104(final List target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        while (((IUnmarshallingContext)ctx).isAt(null,
                "signal")) {
            SignalT signal = null;
            signal = JiBX_binding_v02_newinstance_1_9(signal, ctx);
            ctx.parsePastStartTag(null, "signal");
            signal = JiBX_binding_v03_unmarshal_1_103(signal, ctx);
            ctx.parsePastCurrentEndTag(null, "signal");
            target.add(signal);
        }
        ctx.popObject();
        return target;
    }

    /**
     * v03 measurement reader: same null-when-empty rule as the v02 one, but each signal is read
     * with the v03 signal reader.
     */
    public static MeasurementT JiBX_binding_v03_unmarshal_1_105(final MeasurementT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        List signals = target.getSignal();
        if (JiBX_binding_v02_test_1_8(ctx)) {
            signals = JiBX_binding_v02_newinstance_1_0(signals, ctx);
            signals = JiBX_binding_v03_unmarshal_1_104(signals, ctx);
        }
        else {
            signals = null;
        }
        target.setSignal(signals);
        ctx.popObject();
        return target;
    }

    /**
     * Reads a v03 CCP device: the same sequence as the v02 device reader, but the optional lists
     * start at ccpDaq, ccpDAQTransport and ccpEventChannel, and the measurement uses the v03
     * signal layout.
     */
    public static CCPDeviceT JiBX_binding_v03_unmarshal_1_106(final CCPDeviceT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        final String deviceID = WhitespaceConversions.trim(ctx.parseElementText(null, "deviceID"));
        target.setDeviceID(deviceID == null ? null : new Integer(deviceID));
        target.setCcpDaqList(!JiBX_binding_v03_test_1_99(ctx) ? null
                : JiBX_binding_v03_unmarshal_1_99(JiBX_binding_v02_newinstance_1_0(target.getCcpDaqList(), ctx), ctx));
        target.setCcpDaqTransportList(!JiBX_binding_v03_test_1_100(ctx) ? null
                : JiBX_binding_v03_unmarshal_1_100(
                        JiBX_binding_v02_newinstance_1_0(target.getCcpDaqTransportList(), ctx), ctx));
        target.setEventChannel(!JiBX_binding_v03_test_1_101(ctx) ? null
                : JiBX_binding_v03_unmarshal_1_101(
                        JiBX_binding_v02_newinstance_1_0(target.getEventChannel(), ctx), ctx));
        ctx.parsePastStartTag(null, "startCondition");
        target.setStartCondition(JiBX_binding_v02_unmarshal_1_8(
                JiBX_binding_v02_newinstance_1_7(target.getStartCondition(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "startCondition");
        ctx.parsePastStartTag(null, "stopCondition");
        target.setStopCondition(JiBX_binding_v02_unmarshal_1_8(
                JiBX_binding_v02_newinstance_1_7(target.getStopCondition(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "stopCondition");
        ctx.parsePastStartTag(null, "measurement");
        target.setMeasurement(JiBX_binding_v03_unmarshal_1_105(
                JiBX_binding_v02_newinstance_1_8(target.getMeasurement(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "measurement");
        ctx.parsePastStartTag(null, "conversion");
        target.setConversion(JiBX_binding_v02_unmarshal_1_39(
                JiBX_binding_v02_newinstance_1_17(target.getConversion(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "conversion");
        ctx.popObject();
        return target;
    }

    /**
     * Reads consecutive CCPDevice elements with the v03 device reader.
     */
    public static List JiBX_binding_v03_unmarshal_1_107(final List target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        while (((IUnmarshallingContext)ctx).isAt(null,
                "CCPDevice")) {
            CCPDeviceT device = null;
            device = JiBX_binding_v02_newinstance_1_1(device, ctx);
            ctx.parsePastStartTag(null, "CCPDevice");
            device = JiBX_binding_v03_unmarshal_1_106(device, ctx);
            ctx.parsePastCurrentEndTag(null, "CCPDevice");
            target.add(device);
        }
        ctx.popObject();
        return target;
    }

    /**
     * True at an XCPDevice start tag, which opens the optional XCP device run after the CCP
     * devices.
     */
    public static boolean JiBX_binding_v03_test_1_107(final UnmarshallingContext ctx)
            throws JiBXException {
        return ((IUnmarshallingContext)ctx).isAt(null, "XCPDevice");
    }

    /**
     * Creates an XCPDeviceT; the XCPDevice loop passes null for every item.
     */
    public static XCPDeviceT JiBX_binding_v03_newinstance_1_107(final XCPDeviceT existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new XCPDeviceT();
        }
        return existing;
    }

    /**
     * True at an xcpDaq start tag, which opens an XCP device's optional DAQ list.
     */
    public static boolean JiBX_binding_v03_test_1_108(final UnmarshallingContext ctx)
            throws JiBXException {
        return ((IUnmarshallingContext)ctx).isAt(null, "xcpDaq");
    }

    /**
     * Creates an XcpDaqT; the xcpDaq loop passes null for every item.
     */
    public static XcpDaqT JiBX_binding_v03_newinstance_1_108(final XcpDaqT existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new XcpDaqT();
        }
        return existing;
    }

    /**
     * Reads one XCP DAQ entry. daqNo, name, daqLength, eventChNo, direction, prescaler and
     * priority are required; every other field is optional and null when absent, including the
     * Boolean flags, which go through Utility.deserializeBoolean and so can be true, false or
     * unset.
     */
    public static XcpDaqT JiBX_binding_v03_unmarshal_1_109(final XcpDaqT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        final String daqNo = WhitespaceConversions.trim(ctx.parseElementText(null, "daqNo"));
        target.setDaqNo(daqNo == null ? null : new Integer(daqNo));
        target.setName(ctx.parseElementText(null, "name"));
        final String transportID = WhitespaceConversions.trim(ctx.parseElementText(null, "transportID", null));
        target.setTransportID(transportID == null ? null : new Integer(transportID));
        final String daqLength = WhitespaceConversions.trim(ctx.parseElementText(null, "daqLength"));
        target.setDaqLength(daqLength == null ? null : new Integer(daqLength));
        final String eventChNo = WhitespaceConversions.trim(ctx.parseElementText(null, "eventChNo"));
        target.setEventChNo(eventChNo == null ? null : new Integer(eventChNo));
        final String direction = WhitespaceConversions.trim(ctx.parseElementText(null, "direction"));
        // direction is matched by constant name with Enum.valueOf, not by an xmlValue, so the
        // trimmed text must equal a DirectionTypeT constant name exactly or
        // IllegalArgumentException is thrown; the writer uses name(), so the two agree.
        target.setDirection(direction == null ? null : DirectionTypeT.valueOf(direction));
        final String maxOdt = WhitespaceConversions.trim(ctx.parseElementText(null, "maxOdt", null));
        target.setMaxOdt(maxOdt == null ? null : new Integer(maxOdt));
        final String maxOdtEntry = WhitespaceConversions.trim(ctx.parseElementText(null, "maxOdtEntry", null));
        target.setMaxOdtEntry(maxOdtEntry == null ? null : new Integer(maxOdtEntry));
        final String firstPID = WhitespaceConversions.trim(ctx.parseElementText(null, "firstPID", null));
        target.setFirstPID(firstPID == null ? null : HexBinarySerializer.deserializeHexBinary(firstPID));
        final String eventFixed = WhitespaceConversions.trim(ctx.parseElementText(null, "eventFixed", null));
        target.setEventFixed(eventFixed == null ? null : Utility.deserializeBoolean(eventFixed));
        final String defEventChNo = WhitespaceConversions.trim(ctx.parseElementText(null, "defEventChNo", null));
        target.setDefEventChNo(defEventChNo == null ? null : new Integer(defEventChNo));
        // The available channel numbers sit between defEventChNo and predefined, and the writer
        // emits them at that same point.
        Set availEventChNo = target.getAvailEventChNo();
        if (!JiBX_binding_v03_test_1_102(ctx)) {
            availEventChNo = null;
        }
        else {
            availEventChNo = JiBX_binding_v03_newinstance_1_102(availEventChNo, ctx);
            availEventChNo = JiBX_binding_v03_unmarshal_1_102(availEventChNo, ctx);
        }
        target.setAvailEventChNo(availEventChNo);
        final String predefined = WhitespaceConversions.trim(ctx.parseElementText(null, "predefined", null));
        target.setPredefined(predefined == null ? null : Utility.deserializeBoolean(predefined));
        final String prescaler = WhitespaceConversions.trim(ctx.parseElementText(null, "prescaler"));
        target.setPrescaler(prescaler == null ? null : new Integer(prescaler));
        final String priority = WhitespaceConversions.trim(ctx.parseElementText(null, "priority"));
        target.setPriority(priority == null ? null : new Integer(priority));
        final String enableTimestamp = WhitespaceConversions.trim(ctx.parseElementText(null, "enableTimestamp", null));
        target.setEnableTimestamp(enableTimestamp == null ? null : Utility.deserializeBoolean(enableTimestamp));
        final String switchPidOff = WhitespaceConversions.trim(ctx.parseElementText(null, "switchPidOff", null));
        target.setSwitchPidOff(switchPidOff == null ? null : Utility.deserializeBoolean(switchPidOff));
        // The XML element is enableAlternatingMode while the property is alternatingModeEnabled;
        // the writer uses the same element name.
        final String alternatingMode = WhitespaceConversions.trim(
                ctx.parseElementText(null, "enableAlternatingMode", null));
        target.setAlternatingModeEnabled(alternatingMode == null ? null : Utility.deserializeBoolean(alternatingMode));
        final String startSync = WhitespaceConversions.trim(ctx.parseElementText(null, "startSynchronously", null));
        target.setStartSynchronously(startSync == null ? null : Utility.deserializeBoolean(startSync));
        ctx.popObject();
        return target;
    }

    /**
     * Reads consecutive xcpDaq elements into XcpDaqT objects until another tag appears.
     */
    public static List JiBX_binding_v03_unmarshal_1_110(final List target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        while (((IUnmarshallingContext)ctx).isAt(null,
                "xcpDaq")) {
            XcpDaqT daq = null;
            daq = JiBX_binding_v03_newinstance_1_108(daq, ctx);
            ctx.parsePastStartTag(null, "xcpDaq");
            daq = JiBX_binding_v03_unmarshal_1_109(daq, ctx);
            ctx.parsePastCurrentEndTag(null, "xcpDaq");
            target.add(daq);
        }
        ctx.popObject();
        return target;
    }

    /**
     * Creates a CanDaqTransportT; the v03 canDAQTransport loop passes null for every item.
     */
    public static CanDaqTransportT JiBX_binding_v03_newinstance_1_110(final CanDaqTransportT existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new CanDaqTransportT();
        }
        return existing;
    }

    /**
     * Reads transportID, id and idType like the v02 transport reader, then a required idFixed flag
     * as a primitive boolean.
     */
    public static CanDaqTransportT JiBX_binding_v03_unmarshal_1_111(final CanDaqTransportT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        final String transportId = WhitespaceConversions.trim(ctx.parseElementText(null, "transportID"));
        target.setTransportID(transportId == null ? null : new Integer(transportId));
        final String id = WhitespaceConversions.trim(ctx.parseElementText(null, "id"));
        target.setId(id == null ? null : new Long(id));
        final String idType = WhitespaceConversions.trim(ctx.parseElementText(null, "idType"));
        target.setIdType(idType == null ? null : CanType._jibx_deserialize(idType));
        target.setIdFixed(Utility.parseBoolean(WhitespaceConversions.trim(ctx.parseElementText(null, "idFixed"))));
        ctx.popObject();
        return target;
    }

    /**
     * Reuses the canDAQTransport element name from v02 but builds CanDaqTransportT objects that
     * also carry idFixed.
     */
    public static List JiBX_binding_v03_unmarshal_1_112(final List target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        while (((IUnmarshallingContext)ctx).isAt(null,
                "canDAQTransport")) {
            CanDaqTransportT transport = null;
            transport = JiBX_binding_v03_newinstance_1_110(transport, ctx);
            ctx.parsePastStartTag(null, "canDAQTransport");
            transport = JiBX_binding_v03_unmarshal_1_111(transport, ctx);
            ctx.parsePastCurrentEndTag(null, "canDAQTransport");
            target.add(transport);
        }
        ctx.popObject();
        return target;
    }

    /**
     * True at an xcpEventChannel start tag, which opens an XCP device's optional event channel
     * list.
     */
    public static boolean JiBX_binding_v03_test_1_112(final UnmarshallingContext ctx)
            throws JiBXException {
        return ((IUnmarshallingContext)ctx).isAt(null, "xcpEventChannel");
    }

    /**
     * Creates an XcpEventChannelT; the channel loop passes null for every item.
     */
    public static XcpEventChannelT JiBX_binding_v03_newinstance_1_112(final XcpEventChannelT existing,
            final UnmarshallingContext ctx)
            throws JiBXException {
        if (existing == null) {
            return new XcpEventChannelT();
        }
        return existing;
    }

    /**
     * Reads an XCP event channel; all nine fields are required and read in this order. timeUnit
     * goes through TimeUnitT's deserializer, while direction and consistency match constant names
     * via valueOf.
     */
    public static XcpEventChannelT JiBX_binding_v03_unmarshal_1_113(final XcpEventChannelT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        final String eventChNo = WhitespaceConversions.trim(ctx.parseElementText(null, "eventChNo"));
        target.setEventChNo(eventChNo == null ? null : new Integer(eventChNo));
        target.setName(ctx.parseElementText(null, "name"));
        target.setShortName(ctx.parseElementText(null, "shortName"));
        final String timeCycle = WhitespaceConversions.trim(ctx.parseElementText(null, "timeCycle"));
        target.setTimeCycle(timeCycle == null ? null : new Integer(timeCycle));
        final String timeUnit = WhitespaceConversions.trim(ctx.parseElementText(null, "timeUnit"));
        target.setTimeUnit(timeUnit == null ? null : TimeUnitT._jibx_deserialize(timeUnit));
        final String priority = WhitespaceConversions.trim(ctx.parseElementText(null, "priority"));
        target.setPriority(priority == null ? null : new Integer(priority));
        // maxDaqNo is a primitive int parsed by Utility.parseInt, which throws JiBXException on
        // text that isn't an integer.
        target.setMaxDaqNo(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "maxDaqNo"))));
        final String direction = WhitespaceConversions.trim(ctx.parseElementText(null, "direction"));
        target.setDirection(direction == null ? null : DirectionTypeT.valueOf(direction));
        final String consistency = WhitespaceConversions.trim(ctx.parseElementText(null, "consistency"));
        target.setConsistency(consistency == null ? null : ConsistencyT.valueOf(consistency));
        ctx.popObject();
        return target;
    }

    /**
     * Reads consecutive xcpEventChannel elements until another tag appears.
     */
    public static List JiBX_binding_v03_unmarshal_1_114(final List target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        while (((IUnmarshallingContext)ctx).isAt(null,
                "xcpEventChannel")) {
            XcpEventChannelT channel = null;
            channel = JiBX_binding_v03_newinstance_1_112(channel, ctx);
            ctx.parsePastStartTag(null, "xcpEventChannel");
            channel = JiBX_binding_v03_unmarshal_1_113(channel, ctx);
            ctx.parsePastCurrentEndTag(null, "xcpEventChannel");
            target.add(channel);
        }
        ctx.popObject();
        return target;
    }

    /**
     * Reads one XCP device: deviceID and a block of required configuration values, the optional
     * timestamp settings, pidOffSupported, three optional lists, then the same four required
     * blocks as a CCP device. The enum settings match constant names via valueOf, so their text
     * must equal a constant name exactly.
     */
    public static XCPDeviceT JiBX_binding_v03_unmarshal_1_115(final XCPDeviceT target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        final String deviceId = WhitespaceConversions.trim(ctx.parseElementText(null, "deviceID"));
        target.setDeviceID(deviceId == null ? null : new Integer(deviceId));
        final String daqConfigType = WhitespaceConversions.trim(ctx.parseElementText(null, "daqConfigType"));
        target.setDaqConfigType(daqConfigType == null ? null : DaqConfigTypeT.valueOf(daqConfigType));
        // maxDaq, maxEventChannel and minDaq are primitive ints read by Utility.parseInt, so they
        // have no unset state.
        target.setMaxDaq(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "maxDaq"))));
        target.setMaxEventChannel(Utility.parseInt(
                WhitespaceConversions.trim(ctx.parseElementText(null, "maxEventChannel"))));
        target.setMinDaq(Utility.parseInt(WhitespaceConversions.trim(ctx.parseElementText(null, "minDaq"))));
        final String odtOptType = WhitespaceConversions.trim(ctx.parseElementText(null, "odtOptimisationType"));
        target.setOptimizationType(odtOptType == null ? null : OptimizationTypeT.valueOf(odtOptType));
        final String addressExtensionType = WhitespaceConversions.trim(
                ctx.parseElementText(null, "daqAddressExtensionType"));
        target.setDaqAddressExtensionType(addressExtensionType == null ? null
                : AddressExtensionTypeT.valueOf(addressExtensionType));
        final String identificationFieldType = WhitespaceConversions.trim(
                ctx.parseElementText(null, "identificationFieldType"));
        target.setIdentificationFieldType(identificationFieldType == null ? null
                : IdentificationFieldTypeT.valueOf(identificationFieldType));
        final String granularity = WhitespaceConversions.trim(ctx.parseElementText(null, "odtEntrySizeGranularity"));
        target.setOdtEntrySizeGranularity(granularity == null ? null
                : OdtEntrySizeGranularityTypeT.valueOf(granularity));
        target.setMaxOdtEntrySizeDaq(Utility.parseInt(
                WhitespaceConversions.trim(ctx.parseElementText(null, "maxOdtEntrySizeDaq"))));
        final String overloadIndication = WhitespaceConversions.trim(ctx.parseElementText(null, "overloadIndication"));
        target.setOverloadIndication(overloadIndication == null ? null
                : OverloadIndicationTypeT.valueOf(overloadIndication));
        target.setDaqAlternatingSupported(Utility.parseBoolean(
                WhitespaceConversions.trim(ctx.parseElementText(null, "daqAlternatingSupported"))));
        target.setPrescalerSupported(Utility.parseBoolean(
                WhitespaceConversions.trim(ctx.parseElementText(null, "prescalerSupported"))));
        target.setResumeSupported(Utility.parseBoolean(
                WhitespaceConversions.trim(ctx.parseElementText(null, "resumeSupported"))));
        target.setStoreDaqSupported(Utility.parseBoolean(
                WhitespaceConversions.trim(ctx.parseElementText(null, "storeDaqSupported"))));
        target.setTimestampSupported(Utility.parseBoolean(
                WhitespaceConversions.trim(ctx.parseElementText(null, "timestampSupported"))));
        // A missing timestampTicks yields the default 0, which is also the value the writer omits,
        // so 0 round-trips through absence.
        target.setTimestampTicks(Utility.parseInt(
                WhitespaceConversions.trim(ctx.parseElementText(null, "timestampTicks", "0"))));
        final String timestampFieldType = WhitespaceConversions.trim(
                ctx.parseElementText(null, "timestampFieldType", null));
        target.setTimestampFieldType(timestampFieldType == null ? null
                : TimestampFieldTypeT.valueOf(timestampFieldType));
        final String timestampUnit = WhitespaceConversions.trim(ctx.parseElementText(null, "timestampUnit", null));
        target.setTimeUnit(timestampUnit == null ? null : TimeUnitT._jibx_deserialize(timestampUnit));
        // A missing timestampFixed yields false, matching the writer, which writes this element
        // only when it is true.
        target.setTimestampFixed(Utility.parseBoolean(
                WhitespaceConversions.trim(ctx.parseElementText(null, "timestampFixed", "false"))));
        target.setPidOffSupported(Utility.parseBoolean(
                WhitespaceConversions.trim(ctx.parseElementText(null, "pidOffSupported"))));
        // The three optional lists start at xcpDaq, canDAQTransport and xcpEventChannel; each is
        // set to null when its first element is missing.
        target.setXcpDaqList(!JiBX_binding_v03_test_1_108(ctx) ? null
                : JiBX_binding_v03_unmarshal_1_110(JiBX_binding_v02_newinstance_1_0(target.getXcpDaqList(), ctx), ctx));
        target.setCanDAQTransportList(!JiBX_binding_v02_test_1_3(ctx) ? null
                : JiBX_binding_v03_unmarshal_1_112(
                        JiBX_binding_v02_newinstance_1_0(target.getCanDAQTransportList(), ctx), ctx));
        target.setEventChannelList(!JiBX_binding_v03_test_1_112(ctx) ? null
                : JiBX_binding_v03_unmarshal_1_114(
                        JiBX_binding_v02_newinstance_1_0(target.getEventChannelList(), ctx), ctx));
        // The closing blocks follow the CCP device layout, with the measurement read by the v03
        // reader so signals carry their event channel fields.
        ctx.parsePastStartTag(null, "startCondition");
        target.setStartCondition(JiBX_binding_v02_unmarshal_1_8(
                JiBX_binding_v02_newinstance_1_7(target.getStartCondition(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "startCondition");
        ctx.parsePastStartTag(null, "stopCondition");
        target.setStopCondition(JiBX_binding_v02_unmarshal_1_8(
                JiBX_binding_v02_newinstance_1_7(target.getStopCondition(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "stopCondition");
        ctx.parsePastStartTag(null, "measurement");
        target.setMeasurement(JiBX_binding_v03_unmarshal_1_105(
                JiBX_binding_v02_newinstance_1_8(target.getMeasurement(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "measurement");
        ctx.parsePastStartTag(null, "conversion");
        target.setConversion(JiBX_binding_v02_unmarshal_1_39(
                JiBX_binding_v02_newinstance_1_17(target.getConversion(), ctx), ctx));
        ctx.parsePastCurrentEndTag(null, "conversion");
        ctx.popObject();
        return target;
    }

    /**
     * Reads consecutive XCPDevice elements with the XCP device reader.
     */
    public static List JiBX_binding_v03_unmarshal_1_116(final List target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushTrackedObject(target);
        while (((IUnmarshallingContext)ctx).isAt(null,
                "XCPDevice")) {
            XCPDeviceT device = null;
            device = JiBX_binding_v03_newinstance_1_107(device, ctx);
            ctx.parsePastStartTag(null, "XCPDevice");
            device = JiBX_binding_v03_unmarshal_1_115(device, ctx);
            ctx.parsePastCurrentEndTag(null, "XCPDevice");
            target.add(device);
        }
        ctx.popObject();
        return target;
    }

    /**
     * Reads the v03 root content: an optional CCPDevice run, then an optional XCPDevice run, each
     * set to null when absent. CCP devices must come first; an XCPDevice before a CCPDevice ends
     * the CCP test, and the CCP device after it is left unread.
     */
    public static CCPXCPMeasurement JiBX_binding_v03_unmarshal_1_117(final CCPXCPMeasurement target,
            final UnmarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        List ccpDevices = target.getCCPDevice();
        if (!JiBX_binding_v02_test_1_0(ctx)) {
            ccpDevices = null;
        }
        else {
            ccpDevices = JiBX_binding_v02_newinstance_1_0(ccpDevices, ctx);
            ccpDevices = JiBX_binding_v03_unmarshal_1_107(ccpDevices, ctx);
        }
        target.setCCPDevice(ccpDevices);
        List xcpDevices = target.getXCPDevice();
        if (!JiBX_binding_v03_test_1_107(ctx)) {
            xcpDevices = null;
        }
        else {
            xcpDevices = JiBX_binding_v02_newinstance_1_0(xcpDevices, ctx);
            xcpDevices = JiBX_binding_v03_unmarshal_1_116(xcpDevices, ctx);
        }
        target.setXCPDevice(xcpDevices);
        ctx.popObject();
        return target;
    }

    /**
     * Writes each CCPDaq inside a ccpDaq element, reusing the v02 CCPDaq field writer.
     */
    public static void JiBX_binding_v03_marshal_1_117(final List list,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list);
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final CCPDaq daq = (CCPDaq) iterator.next();
            ctx.startTagNamespaces(0, "ccpDaq", new int[] { 3, 2 }, new String[] { "tmng", "xsi" }).closeStartContent();
            JiBX_binding_v02_marshal_1_42(daq, ctx);
            ctx.endTag(0, "ccpDaq");
        }
        ctx.popObject();
    }

    /**
     * Writes each CCPDaqTransportT inside a ccpDAQTransport element with the v02 transport field
     * writer.
     */
    public static void JiBX_binding_v03_marshal_1_118(final List list,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list);
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final CCPDaqTransportT transport = (CCPDaqTransportT) iterator.next();
            ctx.startTagNamespaces(0, "ccpDAQTransport", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                    .closeStartContent();
            JiBX_binding_v02_marshal_1_44(transport, ctx);
            ctx.endTag(0, "ccpDAQTransport");
        }
        ctx.popObject();
    }

    /**
     * Writes each EventChannelCCP inside a ccpEventChannel element with the v02 channel field
     * writer.
     */
    public static void JiBX_binding_v03_marshal_1_119(final List list,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list);
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final EventChannelCCP channel = (EventChannelCCP) iterator.next();
            ctx.startTagNamespaces(0, "ccpEventChannel", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                    .closeStartContent();
            JiBX_binding_v02_marshal_1_46(channel, ctx);
            ctx.endTag(0, "ccpEventChannel");
        }
        ctx.popObject();
    }

    /**
     * Writes each set member as its own availEventChNo element in the set's iteration order; for a
     * TreeSet from newinstance_1_102 that is ascending, so {2, 5} writes 2 then 5. There is no
     * wrapper element, matching the reader's loop.
     */
    public static void JiBX_binding_v03_marshal_1_120(final Set set,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(set);
        MarshallingContext marshallingContext = ctx;
        final Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            final Integer eventChNo = (Integer) iterator.next();
            marshallingContext = marshallingContext.element(0, "availEventChNo",
                    eventChNo.toString());
        }
        ctx.popObject();
    }

    /**
     * Writes a v03 signal: the v02 signal sequence, then the optional bitOffset, defEventChNo and
     * available channel numbers in reader order.
     */
    public static void JiBX_binding_v03_marshal_1_121(final SignalT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        MarshallingContext marshallingContext = ctx.element(0,
                "signalNo",
                target.getSignalNo().toString()).element(0, "shortName",
                target.getShortName()).element(0, "name",
                target.getName()).element(0, "dataType",
                DataTypeT._jibx_serialize(target.getDataType()));
        ctx.startTagNamespaces(0, "startCondition", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                .closeStartContent();
        JiBX_binding_v02_marshal_1_48(target.getStartCondition(), ctx);
        ctx.endTag(0, "startCondition");
        ctx.startTagNamespaces(0, "execution", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                .closeStartContent();
        JiBX_binding_v02_marshal_1_49(target.getExecution(), ctx);
        ctx.endTag(0, "execution");
        ctx.startTagNamespaces(0, "address", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                .closeStartContent();
        JiBX_binding_v02_marshal_1_50(target.getAddress(), ctx);
        ctx.endTag(0, "address");
        marshallingContext = marshallingContext.element(0, "minValue",
                Utility.serializeDouble(target.getMinValue())).element(0, "maxValue",
                Utility.serializeDouble(target.getMaxValue()));
        if (target.getPhysUnit() != null) {
            marshallingContext = marshallingContext.element(0, "physUnit",
                    target.getPhysUnit());
        }
        marshallingContext = marshallingContext.element(0, "comment",
                target.getComment());
        if (target.getDaqNo() != null) {
            marshallingContext = marshallingContext.element(0, "daqNo",
                    target.getDaqNo().toString());
        }
        if (target.getOdtNo() != null) {
            marshallingContext = marshallingContext.element(0, "odtNo",
                    target.getOdtNo().toString());
        }
        if (target.getOdtElementNo() != null) {
            marshallingContext = marshallingContext.element(0, "odtElementNo",
                    target.getOdtElementNo().toString());
        }
        if (target.getBitMask() != null) {
            final BitMaskT bitMask = target.getBitMask();
            ctx.startTag(0, "bitMask");
            JiBX_binding_v02_marshal_1_52(bitMask, ctx);
            ctx.endTag(0, "bitMask");
        }
        if (target.getCompuMethodRef() != null) {
            marshallingContext = marshallingContext.element(0, "compuMethodRef",
                    target.getCompuMethodRef());
        }
        // bitOffset and defEventChNo appear only when non-null, and only after compuMethodRef, as
        // the v03 signal reader expects.
        if (target.getBitOffset() != null) {
            marshallingContext = marshallingContext.element(0, "bitOffset",
                    target.getBitOffset().toString());
        }
        if (target.getDefEventChNo() != null) {
            marshallingContext.element(0, "defEventChNo",
                    target.getDefEventChNo().toString());
        }
        // The channel numbers go last; a null set writes nothing, and the reader then sets null.
        final Set availEventChNo = target.getAvailEventChNo();
        if (availEventChNo != null) {
            JiBX_binding_v03_marshal_1_120(availEventChNo, ctx);
        }
        ctx.popObject();
    }

    /**
     * Writes each SignalT inside a signal element using the v03 signal writer.
     */
    public static void JiBX_binding_v03_marshal_1_122(final List list,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list);
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final SignalT signal = (SignalT) iterator.next();
            ctx.startTagNamespaces(0, "signal", new int[] { 3, 2 }, new String[] { "tmng", "xsi" }).closeStartContent();
            JiBX_binding_v03_marshal_1_121(signal, ctx);
            ctx.endTag(0, "signal");
        }
        ctx.popObject();
    }

    /**
     * v03 measurement writer; writes nothing inside the element for a null or empty signal list.
     */
    public static void JiBX_binding_v03_marshal_1_123(final MeasurementT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        final List signals = target.getSignal();
        if (signals != null) {
            JiBX_binding_v03_marshal_1_122(signals, ctx);
        }
        ctx.popObject();
    }

    /**
     * Writes a v03 CCP device: deviceID, the lists under ccpDaq, ccpDAQTransport and
     * ccpEventChannel, then the four required blocks, with the v03 measurement writer.
     */
    public static void JiBX_binding_v03_marshal_1_124(final CCPDeviceT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        ctx.element(0, "deviceID", target.getDeviceID().toString());
        final List daqList = target.getCcpDaqList();
        if (daqList != null) {
            JiBX_binding_v03_marshal_1_117(daqList, ctx);
        }
        final List transportList = target.getCcpDaqTransportList();
        if (transportList != null) {
            JiBX_binding_v03_marshal_1_118(transportList, ctx);
        }
        final List eventChannels = target.getEventChannel();
        if (eventChannels != null) {
            JiBX_binding_v03_marshal_1_119(eventChannels, ctx);
        }
        ctx.startTagNamespaces(0, "startCondition", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                .closeStartContent();
        JiBX_binding_v02_marshal_1_48(target.getStartCondition(), ctx);
        ctx.endTag(0, "startCondition");
        ctx.startTagNamespaces(0, "stopCondition", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                .closeStartContent();
        JiBX_binding_v02_marshal_1_48(target.getStopCondition(), ctx);
        ctx.endTag(0, "stopCondition");
        ctx.startTagNamespaces(0, "measurement", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                .closeStartContent();
        JiBX_binding_v03_marshal_1_123(target.getMeasurement(), ctx);
        ctx.endTag(0, "measurement");
        ctx.startTagNamespaces(0, "conversion", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                .closeStartContent();
        JiBX_binding_v02_marshal_1_76(target.getConversion(), ctx);
        ctx.endTag(0, "conversion");
        ctx.popObject();
    }

    /**
     * Writes each CCPDeviceT inside a CCPDevice element using the v03 device writer.
     */
    public static void JiBX_binding_v03_marshal_1_125(final List list,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list);
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final CCPDeviceT device = (CCPDeviceT) iterator.next();
            ctx.startTagNamespaces(0, "CCPDevice", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                    .closeStartContent();
            JiBX_binding_v03_marshal_1_124(device, ctx);
            ctx.endTag(0, "CCPDevice");
        }
        ctx.popObject();
    }

    /**
     * Writes an XCP DAQ entry in reader order: required fields unconditionally, optional ones only
     * when non-null. direction is written with name() so Enum.valueOf can read it back.
     */
    public static void JiBX_binding_v03_marshal_1_126(final XcpDaqT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        MarshallingContext marshallingContext = ctx.element(0,
                "daqNo",
                target.getDaqNo().toString()).element(0, "name", target.getName());
        if (target.getTransportID() != null) {
            marshallingContext = marshallingContext.element(0, "transportID",
                    target.getTransportID().toString());
        }
        marshallingContext = marshallingContext.element(0, "daqLength",
                target.getDaqLength().toString()).element(0, "eventChNo",
                target.getEventChNo().toString()).element(0,
                "direction", target.getDirection().name());
        if (target.getMaxOdt() != null) {
            marshallingContext = marshallingContext.element(0, "maxOdt",
                    target.getMaxOdt().toString());
        }
        if (target.getMaxOdtEntry() != null) {
            marshallingContext = marshallingContext.element(0, "maxOdtEntry",
                    target.getMaxOdtEntry().toString());
        }
        if (target.getFirstPID() != null) {
            marshallingContext = marshallingContext.element(0, "firstPID",
                    HexBinarySerializer.serializeHexBinary(target.getFirstPID()));
        }
        if (target.getEventFixed() != null) {
            marshallingContext = marshallingContext.element(0, "eventFixed",
                    Utility.serializeBoolean(target.getEventFixed()));
        }
        if (target.getDefEventChNo() != null) {
            marshallingContext = marshallingContext.element(0, "defEventChNo",
                    target.getDefEventChNo().toString());
        }
        // The channel numbers go out on ctx between defEventChNo and predefined, the position the
        // reader expects them.
        final Set availEventChNo = target.getAvailEventChNo();
        if (availEventChNo != null) {
            JiBX_binding_v03_marshal_1_120(availEventChNo, ctx);
        }
        if (target.getPredefined() != null) {
            marshallingContext = marshallingContext.element(0, "predefined",
                    Utility.serializeBoolean(target.getPredefined()));
        }
        marshallingContext = marshallingContext.element(0, "prescaler",
                target.getPrescaler().toString()).element(0, "priority",
                target.getPriority().toString());
        if (target.getEnableTimestamp() != null) {
            marshallingContext = marshallingContext.element(0, "enableTimestamp",
                    Utility.serializeBoolean(target.getEnableTimestamp()));
        }
        if (target.getSwitchPidOff() != null) {
            marshallingContext = marshallingContext.element(0, "switchPidOff",
                    Utility.serializeBoolean(target.getSwitchPidOff()));
        }
        if (target.isAlternatingModeEnabled() != null) {
            marshallingContext = marshallingContext.element(0, "enableAlternatingMode",
                    Utility.serializeBoolean(target.isAlternatingModeEnabled()));
        }
        if (target.getStartSynchronously() != null) {
            marshallingContext.element(0, "startSynchronously",
                    Utility.serializeBoolean(target.getStartSynchronously()));
        }
        ctx.popObject();
    }

    public static void JiBX_binding_v03_marshal_1_127(final List list,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list);
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final XcpDaqT daq = (XcpDaqT) iterator.next();
            ctx.startTagNamespaces(0, "xcpDaq", new int[] { 3, 2 }, new String[] { "tmng", "xsi" }).closeStartContent();
            JiBX_binding_v03_marshal_1_126(daq, ctx);
            ctx.endTag(0, "xcpDaq");
        }
        ctx.popObject();
    }

    /**
     * Writes the v03 transport fields, ending with the idFixed flag that the v03 transport reader
     * requires.
     */
    public static void JiBX_binding_v03_marshal_1_128(final CanDaqTransportT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        ctx.element(0, "transportID",
                target.getTransportID().toString()).element(0, "id",
                target.getId().toString()).element(0, "idType",
                CanType._jibx_serialize(target.getIdType())).element(0, "idFixed",
                Utility.serializeBoolean(target.isIdFixed()));
        ctx.popObject();
    }

    /**
     * Writes each CanDaqTransportT inside a canDAQTransport element.
     */
    public static void JiBX_binding_v03_marshal_1_129(final List list,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list);
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final CanDaqTransportT transport = (CanDaqTransportT) iterator.next();
            ctx.startTagNamespaces(0, "canDAQTransport", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                    .closeStartContent();
            JiBX_binding_v03_marshal_1_128(transport, ctx);
            ctx.endTag(0, "canDAQTransport");
        }
        ctx.popObject();
    }

    /**
     * Writes all nine XCP event channel fields unconditionally in reader order; the enum fields
     * use name() except timeUnit, which uses TimeUnitT's serializer.
     */
    public static void JiBX_binding_v03_marshal_1_130(final XcpEventChannelT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        ctx.element(0, "eventChNo",
                target.getEventChNo().toString()).element(0, "name",
                target.getName()).element(0, "shortName",
                target.getShortName()).element(0, "timeCycle",
                target.getTimeCycle().toString()).element(0, "timeUnit",
                TimeUnitT._jibx_serialize(target.getTimeUnit())).element(0, "priority",
                target.getPriority().toString()).element(0, "maxDaqNo",
                Utility.serializeInt(target.getMaxDaqNo())).element(0, "direction",
                target.getDirection().name()).element(0, "consistency",
                target.getConsistency().name());
        ctx.popObject();
    }

    /**
     * Writes each XcpEventChannelT inside an xcpEventChannel element.
     */
    public static void JiBX_binding_v03_marshal_1_131(final List list,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list);
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final XcpEventChannelT channel = (XcpEventChannelT) iterator.next();
            ctx.startTagNamespaces(0, "xcpEventChannel", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                    .closeStartContent();
            JiBX_binding_v03_marshal_1_130(channel, ctx);
            ctx.endTag(0, "xcpEventChannel");
        }
        ctx.popObject();
    }

    /**
     * Writes an XCP device in the order the XCP device reader consumes. The configuration enums
     * are written with name() to match valueOf on read, and the primitive ints and flags are
     * written unconditionally.
     */
    public static void JiBX_binding_v03_marshal_1_132(final XCPDeviceT target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        MarshallingContext marshallingContext = ctx.element(0,
                "deviceID",
                target.getDeviceID().toString()).element(0, "daqConfigType",
                target.getDaqConfigType().name()).element(0, "maxDaq",
                Utility.serializeInt(target.getMaxDaq())).element(0, "maxEventChannel",
                Utility.serializeInt(target.getMaxEventChannel())).element(0, "minDaq",
                Utility.serializeInt(target.getMinDaq())).element(0, "odtOptimisationType",
                target.getOptimizationType().name()).element(0, "daqAddressExtensionType",
                target.getDaqAddressExtensionType().name()).element(0, "identificationFieldType",
                target.getIdentificationFieldType().name()).element(0, "odtEntrySizeGranularity",
                target.getOdtEntrySizeGranularity().name()).element(0, "maxOdtEntrySizeDaq",
                Utility.serializeInt(target.getMaxOdtEntrySizeDaq())).element(0, "overloadIndication",
                target.getOverloadIndication().name()).element(0, "daqAlternatingSupported",
                Utility.serializeBoolean(target.isDaqAlternatingSupported())).element(0, "prescalerSupported",
                Utility.serializeBoolean(target.isPrescalerSupported())).element(0, "resumeSupported",
                Utility.serializeBoolean(target.isResumeSupported())).element(0, "storeDaqSupported",
                Utility.serializeBoolean(target.isStoreDaqSupported())).element(0, "timestampSupported",
                Utility.serializeBoolean(target.isTimestampSupported()));
        // default values ("0" ticks, not fixed) are left out of the output
        final int timestampTicks = target.getTimestampTicks();
        if (timestampTicks != 0) {
            marshallingContext = marshallingContext.element(0, "timestampTicks",
                    Utility.serializeInt(timestampTicks));
        }
        if (target.getTimestampFieldType() != null) {
            marshallingContext = marshallingContext.element(0, "timestampFieldType",
                    target.getTimestampFieldType().name());
        }
        if (target.getTimeUnit() != null) {
            marshallingContext = marshallingContext.element(0, "timestampUnit",
                    TimeUnitT._jibx_serialize(target.getTimeUnit()));
        }
        // With timestampFixed true, a timestampFixed element with text true is written; false
        // writes nothing, and the reader's false default restores it.
        final boolean timestampFixed = target.isTimestampFixed();
        if (timestampFixed) {
            marshallingContext = marshallingContext.element(0, "timestampFixed",
                    Utility.serializeBoolean(timestampFixed));
        }
        marshallingContext.element(0, "pidOffSupported",
                Utility.serializeBoolean(target.isPidOffSupported()));
        // The optional lists follow pidOffSupported in the order xcpDaq, canDAQTransport,
        // xcpEventChannel; a null list writes nothing.
        final List daqList = target.getXcpDaqList();
        if (daqList != null) {
            JiBX_binding_v03_marshal_1_127(daqList, ctx);
        }
        final List transportList = target.getCanDAQTransportList();
        if (transportList != null) {
            JiBX_binding_v03_marshal_1_129(transportList, ctx);
        }
        final List eventChannels = target.getEventChannelList();
        if (eventChannels != null) {
            JiBX_binding_v03_marshal_1_131(eventChannels, ctx);
        }
        ctx.startTagNamespaces(0, "startCondition", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                .closeStartContent();
        JiBX_binding_v02_marshal_1_48(target.getStartCondition(), ctx);
        ctx.endTag(0, "startCondition");
        ctx.startTagNamespaces(0, "stopCondition", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                .closeStartContent();
        JiBX_binding_v02_marshal_1_48(target.getStopCondition(), ctx);
        ctx.endTag(0, "stopCondition");
        ctx.startTagNamespaces(0, "measurement", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                .closeStartContent();
        JiBX_binding_v03_marshal_1_123(target.getMeasurement(), ctx);
        ctx.endTag(0, "measurement");
        ctx.startTagNamespaces(0, "conversion", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                .closeStartContent();
        JiBX_binding_v02_marshal_1_76(target.getConversion(), ctx);
        ctx.endTag(0, "conversion");
        ctx.popObject();
    }

    /**
     * Writes each XCPDeviceT inside an XCPDevice element.
     */
    public static void JiBX_binding_v03_marshal_1_133(final List list,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(list);
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final XCPDeviceT device = (XCPDeviceT) iterator.next();
            ctx.startTagNamespaces(0, "XCPDevice", new int[] { 3, 2 }, new String[] { "tmng", "xsi" })
                    .closeStartContent();
            JiBX_binding_v03_marshal_1_132(device, ctx);
            ctx.endTag(0, "XCPDevice");
        }
        ctx.popObject();
    }

    /**
     * Writes the v03 root content: all CCP devices first, then all XCP devices, the order the v03
     * root reader requires.
     */
    public static void JiBX_binding_v03_marshal_1_134(final CCPXCPMeasurement target,
            final MarshallingContext ctx) throws JiBXException {
        ctx.pushObject(target);
        final List ccpDevices = target.getCCPDevice();
        if (ccpDevices != null) {
            JiBX_binding_v03_marshal_1_125(ccpDevices, ctx);
        }
        final List xcpDevices = target.getXCPDevice();
        if (xcpDevices != null) {
            JiBX_binding_v03_marshal_1_133(xcpDevices, ctx);
        }
        ctx.popObject();
    }

    /**
     * True when the parser is at any element the v03 CCP device reader consumes, with the v03 list
     * element names.
     */
    public static boolean JiBX_binding_v03_test_1_134(final UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(null, "deviceID") || JiBX_binding_v03_test_1_99(ctx)
                || JiBX_binding_v03_test_1_100(ctx) || JiBX_binding_v03_test_1_101(ctx)
                || ctx.isAt(null, "startCondition") || ctx.isAt(null, "stopCondition")
                || ctx.isAt(null, "measurement") || ctx.isAt(null, "conversion");
    }

    /**
     * True at any element name the v03 signal reader consumes, including availEventChNo.
     */
    public static boolean JiBX_binding_v03_test_1_135(final UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(null, "signalNo") || ctx.isAt(null, "shortName") || ctx.isAt(null, "name")
                || ctx.isAt(null, "dataType") || ctx.isAt(null, "startCondition")
                || ctx.isAt(null, "execution") || ctx.isAt(null, "address") || ctx.isAt(null, "minValue")
                || ctx.isAt(null, "maxValue") || ctx.isAt(null, "physUnit") || ctx.isAt(null, "comment")
                || ctx.isAt(null, "daqNo") || ctx.isAt(null, "odtNo") || ctx.isAt(null, "odtElementNo")
                || ctx.isAt(null, "bitMask") || ctx.isAt(null, "compuMethodRef")
                || ctx.isAt(null, "bitOffset") || ctx.isAt(null, "defEventChNo") || JiBX_binding_v03_test_1_102(ctx);
    }

    /**
     * True at any v03 transport field, including idFixed.
     */
    public static boolean JiBX_binding_v03_test_1_136(final UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(null, "transportID") || ctx.isAt(null, "id") || ctx.isAt(null, "idType")
                || ctx.isAt(null, "idFixed");
    }

    /**
     * True at any element name the XCP device reader consumes, including the first element of each
     * optional list.
     */
    public static boolean JiBX_binding_v03_test_1_137(final UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(null, "deviceID") || ctx.isAt(null, "daqConfigType") || ctx.isAt(null, "maxDaq")
                || ctx.isAt(null, "maxEventChannel") || ctx.isAt(null, "minDaq")
                || ctx.isAt(null, "odtOptimisationType") || ctx.isAt(null, "daqAddressExtensionType")
                || ctx.isAt(null, "identificationFieldType") || ctx.isAt(null, "odtEntrySizeGranularity")
                || ctx.isAt(null, "maxOdtEntrySizeDaq") || ctx.isAt(null, "overloadIndication")
                || ctx.isAt(null, "daqAlternatingSupported") || ctx.isAt(null, "prescalerSupported")
                || ctx.isAt(null, "resumeSupported") || ctx.isAt(null, "storeDaqSupported")
                || ctx.isAt(null, "timestampSupported") || ctx.isAt(null, "timestampTicks")
                || ctx.isAt(null, "timestampFieldType") || ctx.isAt(null, "timestampUnit")
                || ctx.isAt(null, "timestampFixed") || ctx.isAt(null, "pidOffSupported")
                || JiBX_binding_v03_test_1_108(ctx) || JiBX_binding_v02_test_1_3(ctx)
                || JiBX_binding_v03_test_1_112(ctx) || ctx.isAt(null, "startCondition")
                || ctx.isAt(null, "stopCondition") || ctx.isAt(null, "measurement")
                || ctx.isAt(null, "conversion");
    }

    /**
     * True at any element name the XCP DAQ reader consumes.
     */
    public static boolean JiBX_binding_v03_test_1_138(final UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(null, "daqNo") || ctx.isAt(null, "name") || ctx.isAt(null, "transportID")
                || ctx.isAt(null, "daqLength") || ctx.isAt(null, "eventChNo") || ctx.isAt(null, "direction")
                || ctx.isAt(null, "maxOdt") || ctx.isAt(null, "maxOdtEntry") || ctx.isAt(null, "firstPID")
                || ctx.isAt(null, "eventFixed") || ctx.isAt(null, "defEventChNo") || JiBX_binding_v03_test_1_102(ctx)
                || ctx.isAt(null, "predefined") || ctx.isAt(null, "prescaler") || ctx.isAt(null, "priority")
                || ctx.isAt(null, "enableTimestamp") || ctx.isAt(null, "switchPidOff")
                || ctx.isAt(null, "enableAlternatingMode") || ctx.isAt(null, "startSynchronously");
    }

    /**
     * True at any of the nine XCP event channel field elements.
     */
    public static boolean JiBX_binding_v03_test_1_139(final UnmarshallingContext ctx)
            throws JiBXException {
        return ctx.isAt(null, "eventChNo") || ctx.isAt(null, "name") || ctx.isAt(null, "shortName")
                || ctx.isAt(null, "timeCycle") || ctx.isAt(null, "timeUnit") || ctx.isAt(null, "priority")
                || ctx.isAt(null, "maxDaqNo") || ctx.isAt(null, "direction") || ctx.isAt(null, "consistency");
    }
}
