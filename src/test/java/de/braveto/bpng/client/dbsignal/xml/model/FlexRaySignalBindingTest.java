/*
 * Tests reading and writing a FlexRay signal through the JiBX binding "binding_v07", and the
 * conversions from and into DB signal objects. The mapping cannot be unmarshalled on its own, so
 * named() looks up the adapter methods the factory lists for the flexRaySignal mapping, and read()
 * and write() call them in the order a containing element would. The round trip reads SIGNAL_XML,
 * checks its fields, writes it and reads the output again. The other tests cover a PduPosition
 * without pduID, indexing in a DBSignalMap, an Ethernet conversion and the default FlexRay channel
 * entry.
 */
package de.braveto.bpng.client.dbsignal.xml.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.ValueType;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.DBSignalMap;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBChannelEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPduPositionField;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayPositionField;
import de.braveto.bpng.client.dbsignal.flexray.RepetitionType;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;
import org.junit.Test;

/**
 * The v07 FlexRay signal mapping of the DB signal binding, which the signal lists of the complex
 * filter and web app configurations include: a signal element with an id attribute, the signal
 * group, plain and PDU FlexRay positions, a value table and the update bit flag. The mapping is
 * abstract, so the test calls the adapter methods the factory names for it, as an including
 * binding does.
 */
public class FlexRaySignalBindingTest {

    /**
     * Matched against the first row of getAbstractMappings(), which holds one mapping name per
     * column; the column found selects the entry in the other rows.
     */
    private static final String FLEXRAY_SIGNAL = "{http://www.braveto.de/bpng}:flexRaySignal";

    // rows of IBindingFactory.getAbstractMappings()
    private static final int NEW_INSTANCE = 2;
    /**
     * Each of these rows holds, in the mapping's column, a fully qualified "Class.method" name
     * that named() splits at its last dot.
     */
    private static final int UNMARSHAL_ATTR = 6;
    private static final int MARSHAL_ATTR = 7;
    private static final int UNMARSHAL = 9;
    private static final int MARSHAL = 10;

    /**
     * The plain position comes before the PduPosition, so the tests expect the frame position at
     * index 0 and the PDU position at index 1. The rejection test removes the exact text
     * "<pduID>4711</pduID>", so that part must stay as written.
     */
    private static final String SIGNAL_XML = "<signal id=\"7\">"
        + "<name>WheelSpeed</name><channel>1</channel><valueType>unsigned</valueType>"
        + "<bits>12</bits><unit>km/h</unit><scale>0.5</scale><offset>-10.0</offset>"
        + "<byteOrder>littleEndian</byteOrder>"
        + "<positions>"
        + "<position><startBit>4</startBit><message>Frame_A</message><baseCycle>0</baseCycle>"
        + "<cycleRepetition>4</cycleRepetition><slot>21</slot><flexRayType>static</flexRayType>"
        + "</position>"
        + "<PduPosition><startBit>8</startBit><message>PDU_B</message><senderName>ECU1</senderName>"
        + "<baseCycle>1</baseCycle><cycleRepetition>2</cycleRepetition><slot>300</slot>"
        + "<flexRayType>dynamic</flexRayType><updateBit>7</updateBit><pduID>4711</pduID>"
        + "</PduPosition>"
        + "</positions>"
        + "<valueDescriptionTable><entry><value>0</value><valueDescription>stop</valueDescription>"
        + "</entry></valueDescriptionTable>"
        + "<updateBitAvailable>true</updateBitAvailable>"
        + "</signal>";

    private static IBindingFactory factory() throws JiBXException {
        // One factory serves both directions; read() and write() create a fresh context from it on
        // each call.
        return BindingDirectory.getFactory("binding_v07", FlexRaySignal.class);
    }

    /** The adapter method the factory names in the given row of the flexRaySignal mapping. */
    private static Method named(IBindingFactory factory, int row) throws Exception {
        // The method's name is resolved by reflection on each call, so a binding that renames an
        // adapter fails here with a clear message instead of a NoSuchMethodError.
        String[][] mappings = factory.getAbstractMappings();
        for (int i = 0; i < mappings[0].length; i++) {
            if (FLEXRAY_SIGNAL.equals(mappings[0][i])) {
                String full = mappings[row][i];
                int dot = full.lastIndexOf('.');
                Class<?> adapter = Class.forName(full.substring(0, dot));
                // Only public methods are searched, and the first one with the name is returned,
                // so overloads would not be told apart.
                for (Method m : adapter.getMethods()) {
                    if (m.getName().equals(full.substring(dot + 1))) {
                        return m;
                    }
                }
                // fail throws an AssertionError, so the outer loop never goes on to another column
                // after a match.
                fail("no method " + full);
            }
        }
        fail("no mapping " + FLEXRAY_SIGNAL);
        // Unreachable, since fail above throws; it only satisfies the compiler.
        return null;
    }

    private static FlexRaySignal read(IBindingFactory factory, String xml) throws Exception {
        UnmarshallingContext ctx = (UnmarshallingContext) factory.createUnmarshallingContext();
        ctx.setDocument(new StringReader(xml));
        // The cursor must sit on the start tag while the attribute adapter runs, because
        // attributes such as id can only be read there; content is unmarshalled only after
        // parsePastStartTag.
        ctx.parseToStartTag(null, "signal");
        // The adapters are static, so the receiver is null; the new-instance adapter gets null as
        // the existing object and returns the signal that each later adapter takes and returns
        // again.
        Object signal = named(factory, NEW_INSTANCE).invoke(null, null, ctx);
        signal = named(factory, UNMARSHAL_ATTR).invoke(null, signal, ctx);
        ctx.parsePastStartTag(null, "signal");
        signal = named(factory, UNMARSHAL).invoke(null, signal, ctx);
        // Consumes </signal>, so the context ends after the element as an including binding would
        // expect.
        ctx.parsePastCurrentEndTag(null, "signal");
        return (FlexRaySignal) signal;
    }

    private static String write(IBindingFactory factory, FlexRaySignal signal) throws Exception {
        StringWriter out = new StringWriter();
        MarshallingContext ctx = (MarshallingContext) factory.createMarshallingContext();
        ctx.setOutput(out);
        // Namespace index 0 opens the start tag; the attribute adapter writes id before
        // closeStartContent ends the tag and the content adapter writes the children.
        ctx.startTagAttributes(0, "signal");
        named(factory, MARSHAL_ATTR).invoke(null, signal, ctx);
        ctx.closeStartContent();
        named(factory, MARSHAL).invoke(null, signal, ctx);
        ctx.endTag(0, "signal");
        // Flushes the output so the StringWriter holds the whole document.
        ctx.endDocument();
        return out.toString();
    }

    @Test
    public void flexRaySignalWithPduPositionRoundTrips() throws Exception {
        IBindingFactory factory = factory();
        FlexRaySignal signal = read(factory, SIGNAL_XML);

        assertEquals(7, signal.getId());
        assertEquals("WheelSpeed", signal.getSignal().getName());
        assertEquals(1, signal.getChannel());
        assertEquals(SignalByteOrder.LITTLE_ENDIAN, signal.getSignal().getByteOrder());
        List<FlexRayPositionField> positions = signal.getPositionList();
        assertEquals(2, positions.size());
        FlexRayPositionField frame = positions.get(0);
        assertFalse(frame instanceof FlexRayPduPositionField);
        assertEquals(21, frame.getSlot());
        // The cycleRepetition value 4 maps to the enum constant RepetitionType._4.
        assertEquals(RepetitionType._4, frame.getCycleRepetition());
        assertEquals(FlexRayType.STATIC, frame.getFlexRayType());
        FlexRayPduPositionField pdu = (FlexRayPduPositionField) positions.get(1);
        assertEquals(4711L, pdu.getPduID());
        assertEquals(300, pdu.getSlot());
        assertEquals(1, pdu.getBaseCycle());
        assertEquals(FlexRayType.DYNAMIC, pdu.getFlexRayType());
        assertEquals(Integer.valueOf(7), pdu.getUpdateBit());
        assertEquals("ECU1", pdu.getSenderName());
        assertEquals("stop", signal.getValueDescriptionTable().getEntryList().get(0).getValueDescription());
        assertTrue(signal.isUpdateBitAvailable());

        String xml = write(factory, signal);
        // The PduPosition subclass must be written under its own element name, not as a plain
        // position, or the second read would lose pduID and senderName.
        assertTrue(xml, xml.contains("<PduPosition>"));
        assertTrue(xml, xml.contains("<pduID>4711</pduID>"));

        FlexRaySignal again = read(factory, xml);
        assertEquals(signal.getId(), again.getId());
        assertEquals(signal.getSignal().getName(), again.getSignal().getName());
        assertEquals(signal.getSignal().getScale(), again.getSignal().getScale());
        // Compares the whole lists with the position fields' equals, so any field dropped in the
        // round trip fails here.
        assertEquals(positions, again.getPositionList());
        assertTrue(again.getPositionList().get(1) instanceof FlexRayPduPositionField);
        assertEquals(1, again.getValueDescriptionTable().getEntryList().size());
        assertTrue(again.isUpdateBitAvailable());
    }

    /** A read signal whose frame position names no sender is indexed for the picker's tree. */
    @Test
    public void positionWithoutSenderIsIndexed() throws Exception {
        DBSignalMap<FlexRayDBSignal> map = new DBSignalMap<>();
        // Converts the read signal into a FlexRayDBSignal before indexing it.
        map.addSignal(FlexRaySignal.createFromFlexRaySignal(read(factory(), SIGNAL_XML)).getDBSignal());
        // The frame position has no sender, so it is looked up with a null sender; the PDU
        // position is found under its sender "ECU1".
        assertEquals(1, map.getSignalList(null, "Frame_A").size());
        assertEquals(1, map.getSignalList("ECU1", "PDU_B").size());
    }

    @Test
    public void pduPositionWithoutPduIdIsRejected() throws Exception {
        // Removing pduID leaves the PduPosition otherwise complete, so only the missing id can
        // cause the failure.
        String xml = SIGNAL_XML.replace("<pduID>4711</pduID>", "");
        try {
            read(factory(), xml);
            fail("a PduPosition needs a pduID");
        } catch (InvocationTargetException ex) {
            assertNotNull(ex.getCause());
            assertTrue(ex.getCause().toString(), ex.getCause() instanceof JiBXException);
        }
    }

    @Test
    public void ethernetSignalKeepsByteOrderAndValueTypeOnConversion() {
        EthernetDBSignal dbSignal = new EthernetDBSignal();
        dbSignal.setName("Speed");
        dbSignal.setByteOrderLE(true);
        dbSignal.setValueType(ValueType.IEEE_FLOAT);
        // Goes from the DB signal to the XML model and back, checking that little-endian order and
        // the IEEE float type survive both steps.
        EthernetSignal signal = EthernetSignal.createFromDBSignalEntry(new DBSignalConfigEntry<>(0, dbSignal));

        EthernetDBSignal back = EthernetSignal.createFromEthernetSignal(signal).getDBSignal();
        assertTrue(back.isByteOrderLE());
        assertEquals(ValueType.IEEE_FLOAT, back.getValueType());
    }

    /** Without a database, the default FlexRay entry finds its placeholder frames by slot. */
    @Test
    public void defaultEntryFramesFoundBySlot() {
        // No database is given, so the entry holds only generated frames.
        FlexRayDBChannelEntry entry = FlexRayDBChannelEntry.createDefaultEntry(0, CommonFunctions.CLIENT_CONFIG_VERSION_9_1_0);
        // Slot 42 is 0x2A, written with three hex digits as the frame's message name.
        assertEquals("0x02A", entry.getFrameWithId(42).getMessage());
        // Exactly one frame is listed for slot 42.
        assertEquals(1, entry.getFrameList(42).size());
    }
}
