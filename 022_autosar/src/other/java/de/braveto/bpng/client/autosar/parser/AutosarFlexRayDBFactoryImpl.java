/*
 * Parses an AUTOSAR XML file with the FlexRay system template reader and fills a FlexRay channel
 * entry with the frames its database creates for that entry. The start time is taken before the
 * file is opened, and the elapsed time is logged once the frames exist. The frames are then set on
 * the entry.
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
   

    @Override
    public void createFlexRayDBFrames(File autosarXmlFile, FlexRayDBChannelEntry entry) throws IOException {
        LOG.log(Level.INFO, "Reading AUTOSAR {0} file for FlexRay", autosarXmlFile.getName());

        long timeStart = System.currentTimeMillis();
        // The buffered stream is released by try-with-resources on every exit path, including
        // parser exceptions.
        try (InputStream inStream = new BufferedInputStream(new FileInputStream(autosarXmlFile))) {
            ParserResult parserResult = AutosarXmlReader.createSystemTemplateForFlexRay().readAutosarXml(inStream);

            // Frame creation uses the entry, so the frames returned belong to that channel.
            List<FlexRayDBFrame> result = parserResult.getDB().createFlexRayDBFrames(entry);

            long elapsedTimeMS = System.currentTimeMillis() - timeStart;

            LOG.log(Level.INFO, "Finished reading file {0}. Elapsed time: {1} ms", new Object[]{autosarXmlFile.getName(), elapsedTimeMS});

            // setFrames runs only when parsing and frame creation both succeeded.
            entry.setFrames(result);
        } catch (ParserReadingException ex) {
            // ParserReadingException becomes IOException with the same localized message, and the
            // cause is kept for diagnosis.
            throw new IOException(ex.getLocalizedMessage(), ex);
        }
    }

}
