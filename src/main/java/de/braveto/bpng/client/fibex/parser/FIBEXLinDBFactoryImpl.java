/*
 * Turns a FIBEX file into LIN frames for one channel entry: a LIN-configured reader parses the
 * file, the parsed database creates the frames for that entry, and the entry receives them.
 */
package de.braveto.bpng.client.fibex.parser;

import de.braveto.bpng.client.dbsignal.lin.FIBEXLinDBFactory;
import de.braveto.bpng.client.dbsignal.lin.LinDBChannelEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBFrame;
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

public class FIBEXLinDBFactoryImpl implements FIBEXLinDBFactory {

    private static final Logger LOG = Logger.getLogger(FIBEXFlexRayDBFactoryImpl.class.getName());

    @Override
    public void createLinDBFrames(File fibexFile, LinDBChannelEntry entry) throws IOException {

        LOG.log(Level.INFO, "Reading FIBEX {0} file for LIN", fibexFile.getName());
        long timeStart = System.currentTimeMillis();
        // Opening a missing file throws an IOException straight to the caller; otherwise the
        // stream is closed on every exit from the block.
        try (InputStream inStream = new BufferedInputStream(new FileInputStream(fibexFile))) {
            ParserResult parserResult = FIBEXXmlReader.createForLIN().readFIBEXXml(inStream);
            List<LinDBFrame> result = parserResult.getDB().createLinDBFrames(entry);
            long elapsedTimeMS = System.currentTimeMillis() - timeStart;
            LOG.log(Level.INFO, "Finished reading file {0}. Elapsed time: {1} ms", new Object[]{fibexFile.getName(), elapsedTimeMS});
            // Reached only when parsing and frame creation both succeed.
            entry.setFrames(result);
        } catch (ParserReadingException ex) {
            // Parse failures become IOException with the original message and cause attached.
            throw new IOException(ex.getLocalizedMessage(), ex);

        }
    }
}
