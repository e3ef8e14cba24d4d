/*
 * Loads an Ethernet description from an AUTOSAR XML file and stores the resulting EthernetDBFrame
 * list on a channel entry. The file is streamed through an AutosarXmlReader configured with the
 * Ethernet root parsers. The parsed database then converts its content into frames for that entry.
 * ParserReadingException is turned into IOException, so callers handle one exception type for both
 * file access and malformed content.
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

    /**
     * Reads the AUTOSAR XML file and sets the resulting EthernetDBFrames on the channel entry.
     *
     * @param autosarXmlFile AUTOSAR description file.
     */
    @Override
    public void createEthernetDBFrames(File autosarXmlFile, EthernetDBChannelEntry channelEntry) throws IOException {
        LOG.log(Level.INFO, "Reading AUTOSAR {0} file for Ethernet-Spy", autosarXmlFile.getName());
        final long timeStart = System.currentTimeMillis();
        // The buffered stream is closed by try-with-resources whether reading succeeds or throws.
        try (InputStream inStream = new BufferedInputStream(new FileInputStream(autosarXmlFile))) {
            final ParserResult parserResult = AutosarXmlReader.createSystemTemplateForEthernet().readAutosarXml(inStream);
            // Frames are derived from the parsed database for the given entry, so the same file
            // can produce different frames for different channel entries.
            final List<EthernetDBFrame> result = parserResult.getDB().createEthernetDBFrames(channelEntry);
            final long elapsedTimeMS = System.currentTimeMillis() - timeStart;
            LOG.log(Level.INFO, "Finished reading file {0}. Elapsed time: {1} ms", new Object[]{autosarXmlFile.getName(), elapsedTimeMS});
            // Assignment happens last, after timing and logging, so a parse or conversion failure
            // never calls setFrames.
            channelEntry.setFrames(result);
        } catch (ParserReadingException ex) {
            // The parser exception is kept as the cause so its stack trace stays available to
            // whoever catches the IOException.
            throw new IOException(ex.getLocalizedMessage(), ex);
        }
    }
}
