/*
 * Imports devices, groups and signal names from an ETAS experiment file in two passes. read first
 * streams the whole file byte by byte through an XMLFilter that cuts out every RecorderCollection
 * XML fragment. It then parses each fragment with StAX and appends the Devices it finds to the
 * list inherited from ETASReader. Start tags create the current Device, Group or signal element;
 * groups attach to the latest device, elements to the latest group, and a device joins the list
 * only at its closing tag.
 */
package de.braveto.bpng.client.ccpxcp.importer.etas;

import de.braveto.bpng.client.ccpxcp.importer.ImportSignalElement;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class ETASExperimentReader extends ETASReader {

    private static final Logger LOG = Logger.getLogger(ETASExperimentReader.class.getName());

    /**
     * ISO-8859-1 maps each byte 0 to 255 to the char of the same value, matching the (char) cast
     * in XMLFilter, so getBytes with it turns the fragments back into the original bytes.
     */
    private static final String ENCODING = "ISO-8859-1";
    private static final String START_ELEMENT = "RecorderCollection";
    private static final String DEVICE = "Device";
    private static final String GROUP = "Group";
    private static final String ELEMENT = "Element";
    private static final String NAME = "Name";

    public ETASExperimentReader(String filePath) {
        super(filePath);
    }

    @Override
    public void read() throws IOException {
        // A missing file returns quietly and leaves any devices from an earlier read in place.
        final File etasExperimetFile = new File(getFilePath());
        if (!etasExperimetFile.exists()) {
            return;
        }
        // Extraction runs before clear, so an IOException while reading the file keeps the
        // previous devices. After clearing, a parse failure leaves only the devices completed
        // before it.
        final List<String> docs = grabRecorderCollectionXMLFromExperimentFile(etasExperimetFile);
        getDevices().clear();
        for (String doc : docs) {
            parseXML(new ByteArrayInputStream(doc.getBytes(ENCODING)));
        }
    }

    private List<String> grabRecorderCollectionXMLFromExperimentFile(File file) throws IOException {
        try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(file))) {
            XMLFilter filter = new XMLFilter(START_ELEMENT, ENCODING);

            int next;
            // read returns -1 at end of stream; every other value is a byte 0 to 255 handed to the
            // filter one at a time.
            while ((next = in.read()) >= 0) {
                filter.addChar(next);
            }
            return filter.getXMLDocuments();
        }
    }

    private void parseXML(InputStream input) throws IOException {
        try {
            final XMLInputFactory inputFactory = XMLInputFactory.newInstance();
            // no DTDs or external entities in the extracted documents
            inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            XMLEventReader eventReader = inputFactory.createXMLEventReader(input, ENCODING);

            // These hold the latest started Device and Group and are not reset at end tags, so an
            // Element after a closed Group still lands in that Group.
            Device device = null;
            Group group = null;

            while (eventReader.hasNext()) {
                XMLEvent event = eventReader.nextEvent();

                if (event.isStartElement()) {
                    StartElement startElement = event.asStartElement();
                    if (startElement.getName().getLocalPart().equals(DEVICE)) {
                        device = new Device();
                        Iterator<Attribute> attributes = startElement.getAttributes();
                        while (attributes.hasNext()) {
                            Attribute attribute = attributes.next();
                            // Attributes are compared by their full qualified name with Name,
                            // while tags are compared by local part only.
                            if (attribute.getName().toString().equals(NAME)) {
                                device.setName(attribute.getValue());
                            }
                        }
                    }

                    if (event.asStartElement().getName().getLocalPart().equals(GROUP)) {
                        group = new Group();
                        Iterator<Attribute> attributes = startElement.getAttributes();
                        while (attributes.hasNext()) {
                            Attribute attribute = attributes.next();

                            switch (attribute.getName().toString()) {
                                case NAME:
                                    group.setName(attribute.getValue());
                                    break;
                            }
                        }
                        // A Group before any Device is filled but attached to nothing, so its
                        // elements are lost.
                        if (device != null) {
                            device.addGroup(group);
                        }
                    }

                    // Each Element becomes an ImportSignalElement whose import name is its Name
                    // attribute; without that attribute it is still added, with no import name
                    // set.
                    if (event.asStartElement().getName().getLocalPart().equals(ELEMENT)) {
                        ImportSignalElement element = new ImportSignalElement();
                        Iterator<Attribute> attributes = startElement.getAttributes();
                        while (attributes.hasNext()) {
                            Attribute attribute = attributes.next();

                            switch (attribute.getName().toString()) {
                                case NAME:
                                    element.setImportName(attribute.getValue());
                                    break;
                            }
                        }
                        if (group != null) {
                            group.getElements().add(element);
                        }
                    }
                }

                if (event.isEndElement()) {
                    EndElement endElement = event.asEndElement();
                    switch (endElement.getName().getLocalPart()) {
                        // Adding on the closing tag means a Device whose end tag never arrives is
                        // not listed.
                        case DEVICE:
                            getDevices().add(device);
                            break;
                    }
                }
            }
        } catch (FactoryConfigurationError | XMLStreamException ex) {
            LOG.log(Level.INFO, "Reading ETAS experiment failed", ex);
            throw new IOException(ex);
        }
    }

}
