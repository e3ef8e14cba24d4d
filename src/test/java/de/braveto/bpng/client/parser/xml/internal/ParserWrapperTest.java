/*
 * Reads an in-memory AUTOSAR-like document through StreamReader into a ParserWrapper rooted at
 * PackageParser, then looks the built objects up in the ParserResult's DB. PackageParser answers
 * to AR-PACKAGE and names FrameParser as its child, so FRAME elements inside a package become
 * Frame objects whose FRAME-LENGTH text FrameParser stores. The test expects each frame to be
 * handed to its enclosing Package through the @ParserXmlAdd method, in document order. TestDB
 * exists only so a DB can be built; its bus lists are all empty.
 */
package de.braveto.bpng.client.parser.xml.internal;

import de.braveto.bpng.client.app.util.BusDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBFrame;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBFrame;
import de.braveto.bpng.client.dbsignal.lin.LinDBFrame;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.DB;
import de.braveto.bpng.client.parser.xml.model.ParserResult;
import de.braveto.bpng.client.parser.xml.model.Referrable;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/**
 * Reads a small ARXML-like file with the stream reader and parser wrappers the AUTOSAR and FIBEX
 * readers are built on: elements become objects named by their SHORT-NAME path or ID attribute,
 * nested elements are handed to their parent through its {@link ParserXmlAdd} method.
 */
public class ParserWrapperTest {

    /**
     * Two frames in package Body: the first has no ID, so it is expected under its path
     * /Body/DoorStatus; the second carries ID frame-light and a hexadecimal length.
     */
    private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<AUTOSAR xmlns=\"http://autosar.org/schema/r4.0\">\n"
            + "  <AR-PACKAGES>\n"
            + "    <AR-PACKAGE>\n"
            + "      <SHORT-NAME>Body</SHORT-NAME>\n"
            + "      <ELEMENTS>\n"
            + "        <FRAME>\n"
            + "          <SHORT-NAME>DoorStatus</SHORT-NAME>\n"
            + "          <FRAME-LENGTH>8</FRAME-LENGTH>\n"
            + "        </FRAME>\n"
            + "        <FRAME ID=\"frame-light\">\n"
            + "          <SHORT-NAME>Light</SHORT-NAME>\n"
            + "          <FRAME-LENGTH>0x10</FRAME-LENGTH>\n"
            + "        </FRAME>\n"
            + "      </ELEMENTS>\n"
            + "    </AR-PACKAGE>\n"
            + "  </AR-PACKAGES>\n"
            + "</AUTOSAR>\n";

    @Test
    public void readsElementsIntoReferrablesByShortNamePathOrId() throws ParserReadingException {
        // The same result is given to the reader and to read, so objects built while reading land
        // in this DB.
        ParserResult result = new ParserResult(new TestDB());
        // The bytes are encoded as UTF-8 to match the encoding the XML declaration states.
        StreamReader reader = StreamReader.createFromStream(
                new ByteArrayInputStream(XML.getBytes(StandardCharsets.UTF_8)), result);
        ParserWrapper root = new ParserWrapper(new PackageParser());
        // Elements other than AR-PACKAGE, such as AUTOSAR and AR-PACKAGES, only advance the
        // reader; the root parser starts at its own start element.
        while (reader.nextElement()) {
            if (root.isParserFor(reader.getLocalName())) {
                root.read(result, reader);
            }
        }

        // The key joins the package and frame short names with slashes: Body and DoorStatus give
        // /Body/DoorStatus.
        Frame door = result.getDB().get("/Body/DoorStatus", Frame.class);
        assertNotNull(door);
        assertEquals("DoorStatus", door.getShortName());
        assertEquals(8, door.length);
        // the ID attribute names the element, the SHORT-NAME path is not used then
        Frame light = result.getDB().get("frame-light", Frame.class);
        assertNotNull(light);
        // 0x10 is expected to read as 16, so the length text may be hexadecimal.
        assertEquals(16, light.length);

        Package body = result.getDB().get("/Body", Package.class);
        assertNotNull(body);
        assertEquals(2, body.frames.size());
        // assertSame checks the package holds the very instances the DB returns.
        assertSame(door, body.frames.get(0));
        assertSame(light, body.frames.get(1));
    }

    public static class PackageParser implements Parser<Package> {

        @Override
        public Parser[] createChildren() {
            // A new child parser is made on each call.
            return new Parser[]{new FrameParser()};
        }

        @Override
        public Class<Package> getResultClass() {
            return Package.class;
        }

        @Override
        public String getStartElement() {
            return "AR-PACKAGE";
        }

        /**
         * Left empty because a package here has no content of its own besides its frames.
         */
        @Override
        public void handleStreamElement(StreamElement reader, Path startElementPath, Package resultObject) {
        }
    }

    public static class FrameParser implements Parser<Frame> {

        @Override
        public Parser[] createChildren() {
            return new Parser[0];
        }

        @Override
        public Class<Frame> getResultClass() {
            return Frame.class;
        }

        @Override
        public String getStartElement() {
            return "FRAME";
        }

        @Override
        public void handleStreamElement(StreamElement reader, Path startElementPath, Frame resultObject) {
            // Only text of a FRAME-LENGTH element under the current FRAME's path is taken.
            if (reader.containsTextForPath(startElementPath, "FRAME-LENGTH")) {
                resultObject.length = reader.getCurrentTextAsInt(0);
            }
        }
    }

    /**
     * Holds the name fields that Referrable requires; isValid is true only when both the short
     * name and the identifier are set.
     */
    public static class Element implements Referrable {

        private String shortName;
        private String identifier;

        @Override
        public String getShortName() {
            return shortName;
        }

        @Override
        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        @Override
        public String getIdentifier() {
            return identifier;
        }

        @Override
        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        @Override
        public boolean isValid() {
            return shortName != null && identifier != null;
        }
    }

    public static class Package extends Element {

        /**
         * Filled by addFrame, so the list order is the order of the calls.
         */
        final List<Frame> frames = new ArrayList<>();

        @ParserXmlAdd
        public void addFrame(Frame frame) {
            frames.add(frame);
        }
    }

    public static class Frame extends Element {

        /**
         * Stays 0 for a frame with no FRAME-LENGTH.
         */
        int length;
    }

    /**
     * Each create method returns an empty list; the test only uses the DB's lookup by name and
     * type.
     */
    private static class TestDB extends DB {

        @Override
        public List<CanDBMessage> createCanDBMessages(BusDBChannelEntry channel) {
            return Collections.emptyList();
        }

        @Override
        public List<FlexRayDBFrame> createFlexRayDBFrames(BusDBChannelEntry channel) {
            return Collections.emptyList();
        }

        @Override
        public List<LinDBFrame> createLinDBFrames(BusDBChannelEntry channel) {
            return Collections.emptyList();
        }

        @Override
        public List<EthernetDBFrame> createEthernetDBFrames(BusDBChannelEntry channel) {
            return Collections.emptyList();
        }
    }
}
