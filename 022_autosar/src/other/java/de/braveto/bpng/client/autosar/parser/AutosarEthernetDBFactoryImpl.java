/*
 * Builds Ethernet frames for a channel entry from an AUTOSAR XML file. The file is buffered and
 * parsed with the Ethernet system template reader, and the resulting database creates frames for
 * the entry. The frames are stored on the entry after logging how long the whole run took. Parser
 * errors reach the caller as IOException.
 */
package de.braveto.bpng.client.autosar.parser;

import de.braveto.bpng.client.dbsignal.ethernet.AutosarEthernetDBFactory;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBChannelEntry;
import de.braveto.bpng.client.dbsignal.ethernet.EthernetDBFrame;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.xml.model.ParserResult;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AutosarEthernetDBFactoryImpl implements AutosarEthernetDBFactory {

    private static final Logger LOG = Logger.getLogger(AutosarEthernetDBFactoryImpl.class.getName());

    @Override
    public void createEthernetDBFrames(File autosarXmlFile, EthernetDBChannelEntry entry) throws IOException {
        LOG.log(Level.INFO, "Reading AUTOSAR {0} file for Ethernet-Spy", autosarXmlFile.getName());

        long timeStart = System.currentTimeMillis();

        // The stream is closed automatically whether reading succeeds, fails with an I/O error, or
        // fails in the parser.
        try (InputStream inStream = new BufferedInputStream(new FileInputStream(autosarXmlFile))) {
            ParserResult parserResult = AutosarXmlReader.createSystemTemplateForEthernet().readAutosarXml(inStream);

            // The entry is passed to the database, so frame creation can depend on the channel it
            // describes.
            List<EthernetDBFrame> result = parserResult.getDB().createEthernetDBFrames(entry);

            // This duration includes both the XML parse and the frame creation.
            long elapsedTimeMS = System.currentTimeMillis() - timeStart;

            LOG.log(Level.INFO, "Finished reading file {0}. Elapsed time: {1} ms", new Object[]{autosarXmlFile.getName(), elapsedTimeMS});

            // Assigning frames last means a failure anywhere earlier never reaches setFrames.
            entry.setFrames(result);
        } catch (ParserReadingException ex) {
            // The parser exception is wrapped, keeping its message and cause, so callers only need
            // to handle IOException.
            throw new IOException(ex.getLocalizedMessage(), ex);
        }
    }
}
