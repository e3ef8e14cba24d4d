/*
 * Reads a FIBEX file into FlexRay frames for one channel: a FlexRay-configured reader parses the
 * file, the parsed database creates the frames for the given entry, and the list is set on that
 * entry.
 */
package de.braveto.bpng.client.fibex.parser;

import de.braveto.bpng.client.dbsignal.flexray.FIBEXFlexRayDBFactory;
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

public class FIBEXFlexRayDBFactoryImpl implements FIBEXFlexRayDBFactory {

    private static final Logger LOG = Logger.getLogger(FIBEXFlexRayDBFactoryImpl.class.getName());

    @Override
    public void createFlexRayDBFrames(File fibexFile, FlexRayDBChannelEntry entry) throws IOException {

        LOG.log(Level.INFO, "Reading FIBEX {0} file for FlexRay", fibexFile.getName());
        long timeStart = System.currentTimeMillis();
        // The buffered stream is closed automatically, including when the reader throws.
        try (InputStream inStream = new BufferedInputStream(new FileInputStream(fibexFile))) {
            ParserResult parserResult = FIBEXXmlReader.createForFlexRay().readFIBEXXml(inStream);
            List<FlexRayDBFrame> result = parserResult.getDB().createFlexRayDBFrames(entry);
            // Timing starts before the file is opened, so the logged time covers opening, parsing
            // and frame creation.
            long elapsedTimeMS = System.currentTimeMillis() - timeStart;
            LOG.log(Level.INFO, "Finished reading file {0}. Elapsed time: {1} ms", new Object[]{fibexFile.getName(), elapsedTimeMS});
            entry.setFrames(result);
        } catch (ParserReadingException ex) {
            // Wrapping ParserReadingException in IOException keeps its message and cause while
            // matching the declared throws clause; setFrames is skipped in that case.
            throw new IOException(ex.getLocalizedMessage(), ex);

        }
    }
}
