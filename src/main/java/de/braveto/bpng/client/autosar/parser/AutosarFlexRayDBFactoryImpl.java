/*
 * Reads a FlexRay description from an AUTOSAR XML file and sets the resulting FlexRayDBFrame list
 * on a channel entry. The file is parsed by an AutosarXmlReader built with the FlexRay root
 * parsers. The resulting database converts its content into frames for that entry. Any
 * ParserReadingException is rethrown as IOException with the same message. The logged elapsed time
 * covers both parsing and frame conversion.
 */
package de.braveto.bpng.client.autosar.parser;

import de.braveto.bpng.client.dbsignal.flexray.AutosarFlexRayDBFactory;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBChannelEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBFrame;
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

public class AutosarFlexRayDBFactoryImpl implements AutosarFlexRayDBFactory {

    private static final Logger LOG = Logger.getLogger(AutosarFlexRayDBFactory.class.getName());

    /**
     * Reads the AUTOSAR XML file and sets the resulting FlexRayDBFrames on the channel entry.
     *
     * @param autosarXmlFile AUTOSAR description file.
     */
    @Override
    public void createFlexRayDBFrames(File autosarXmlFile, FlexRayDBChannelEntry channelEntry) throws IOException {
        LOG.log(Level.INFO, "Reading AUTOSAR {0} file for FlexRay", autosarXmlFile.getName());
        final long timeStart = System.currentTimeMillis();
        // The stream is opened inside try-with-resources, so it is closed even when the parser
        // throws.
        try (InputStream inStream = new BufferedInputStream(new FileInputStream(autosarXmlFile))) {
            final ParserResult parserResult = AutosarXmlReader.createSystemTemplateForFlexRay().readAutosarXml(inStream);
            // The entry is passed into the conversion so the frames are built for that particular
            // channel.
            final List<FlexRayDBFrame> result = parserResult.getDB().createFlexRayDBFrames(channelEntry);
            final long elapsedTimeMS = System.currentTimeMillis() - timeStart;
            LOG.log(Level.INFO, "Finished reading file {0}. Elapsed time: {1} ms", new Object[]{autosarXmlFile.getName(), elapsedTimeMS});
            // Only reached on success; a failure in either step leaves setFrames uncalled.
            channelEntry.setFrames(result);
        } catch (ParserReadingException ex) {
            // Converts the parser-specific exception into the IOException declared by the
            // interface method, preserving message and cause.
            throw new IOException(ex.getLocalizedMessage(), ex);
        }
    }
}
