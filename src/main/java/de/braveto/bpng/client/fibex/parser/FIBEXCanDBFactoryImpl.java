/*
 * Loads a FIBEX file for one CAN channel: a CAN-configured reader parses it, the parsed database
 * builds CAN messages for the channel entry, and those messages are stored on that entry.
 */
package de.braveto.bpng.client.fibex.parser;

import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.dbsignal.can.FIBEXCanDBFactory;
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

public class FIBEXCanDBFactoryImpl implements FIBEXCanDBFactory {
    private static final Logger LOG = Logger.getLogger(FIBEXFlexRayDBFactoryImpl.class.getName());

    @Override
    public void createCanDBMessages(File fibexFile, CanDBChannelEntry entry) throws IOException {
        LOG.log(Level.INFO, "Reading FIBEX {0} file for CAN", fibexFile.getName());
        long timeStart = System.currentTimeMillis();
        // Try-with-resources closes the stream whether parsing succeeds or throws.
        try (InputStream inStream = new BufferedInputStream(new FileInputStream(fibexFile))) {
            ParserResult parserResult = FIBEXXmlReader.createForCan().readFIBEXXml(inStream);
            List<CanDBMessage> result = parserResult.getDB().createCanDBMessages(entry);
            long elapsedTimeMS = System.currentTimeMillis() - timeStart;
            LOG.log(Level.INFO, "Finished reading file {0}. Elapsed time: {1} ms", new Object[]{fibexFile.getName(), elapsedTimeMS});
            // Frames are stored only after parsing and conversion both finish, so a failure leaves
            // the entry untouched by this call.
            entry.setFrames(result);
        } catch (ParserReadingException ex) {
            // Parser errors are rethrown as IOException, keeping message and cause, so callers
            // handle one exception type.
            throw new IOException(ex.getLocalizedMessage(), ex);

        }
    }

}
