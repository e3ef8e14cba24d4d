/*
 * Loads a CAN description from an AUTOSAR XML file and attaches the resulting messages to a
 * channel entry. The file is opened as a buffered stream and read by an AutosarXmlReader set up
 * with the CAN root parsers. The parsed database then turns its content into CanDBMessage objects
 * for the given entry, which are stored on that entry. Parser errors reach callers as IOException,
 * so file and parsing failures are handled the same way.
 */
package de.braveto.bpng.client.autosar.parser;

import de.braveto.bpng.client.dbsignal.can.AutosarCanDBFactory;
import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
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

public class AutosarCanDBFactoryImpl implements AutosarCanDBFactory {

    private static final Logger LOG = Logger.getLogger(AutosarCanDBFactoryImpl.class.getName());

    /**
     * Reads the AUTOSAR XML file and sets the resulting CanDBMessages on the channel entry.
     *
     * @param autosarXmlFile AUTOSAR description file.
     */
    @Override
    public void createCanDBMessages(File autosarXmlFile, CanDBChannelEntry channelEntry) throws IOException {
        LOG.log(Level.INFO, "Reading AUTOSAR {0} file for CAN", autosarXmlFile.getName());
        final long timeStart = System.currentTimeMillis();
        // try-with-resources closes the file stream on every exit path, including when parsing or
        // conversion throws.
        try (InputStream inStream = new BufferedInputStream(new FileInputStream(autosarXmlFile))) {
            final ParserResult parserResult = AutosarXmlReader.createSystemTemplateForCan().readAutosarXml(inStream);
            // The conversion receives the channel entry itself, so the messages are built for that
            // specific channel.
            final List<CanDBMessage> result = parserResult.getDB().createCanDBMessages(channelEntry);
            final long elapsedTimeMS = System.currentTimeMillis() - timeStart;
            LOG.log(Level.INFO, "Finished reading file {0}. Elapsed time: {1} ms", new Object[]{autosarXmlFile.getName(), elapsedTimeMS});
            // setFrames is reached only after parsing and conversion have both succeeded; any
            // exception skips it.
            channelEntry.setFrames(result);
        } catch (ParserReadingException ex) {
            // Rewraps the parser error as IOException, keeping its localized message and the
            // original exception as the cause.
            throw new IOException(ex.getLocalizedMessage(), ex);
        }
    }
}
