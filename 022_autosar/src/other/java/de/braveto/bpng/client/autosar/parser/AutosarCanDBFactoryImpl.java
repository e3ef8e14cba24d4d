/*
 * Reads an AUTOSAR XML file and fills a CAN channel entry with the messages built from it. The
 * stream goes through the CAN-specific reader to a ParserResult, whose database builds the
 * messages for the given entry. Only then are the messages stored on the entry, and the elapsed
 * time is logged.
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

    @Override
    public void createCanDBMessages(File autosarXmlFile, CanDBChannelEntry entry) throws IOException {
        LOG.log(Level.INFO, "Reading AUTOSAR {0} file for CAN", autosarXmlFile.getName());

        long timeStart = System.currentTimeMillis();
        // The try-with-resources block closes the file stream even when parsing throws.
        try (InputStream inStream = new BufferedInputStream(new FileInputStream(autosarXmlFile))) {
            ParserResult parserResult = AutosarXmlReader.createSystemTemplateForCan().readAutosarXml(inStream);

            List<CanDBMessage> result = parserResult.getDB().createCanDBMessages(entry);

            // The measured time covers parsing and message creation together, not only the file
            // read.
            long elapsedTimeMS = System.currentTimeMillis() - timeStart;

            LOG.log(Level.INFO, "Finished reading file {0}. Elapsed time: {1} ms", new Object[]{autosarXmlFile.getName(), elapsedTimeMS});

            // Frames are set only after parsing and message creation both succeed. On a parser
            // failure setFrames is never called.
            entry.setFrames(result);
        } catch (ParserReadingException ex) {
            // ParserReadingException is rethrown as IOException with the same localized message
            // and the original as cause, matching the interface's throws clause.
            throw new IOException(ex.getLocalizedMessage(), ex);
        }
    }
}
