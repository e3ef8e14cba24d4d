/*
 * Produces FlexRay database frames from a FIBEX file. It streams the file through the
 * FlexRay-configured FIBEXXmlReader, then converts the resulting database into frames. It logs the
 * start, and on success logs the file name and elapsed milliseconds.
 */
package de.braveto.bpng.client.fibex.parser;

import de.braveto.bpng.client.parser.FIBEXFlexRayDBFactory;
import de.braveto.bpng.client.parser.ParserReadingException;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBFrame;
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
    public List<FlexRayDBFrame> createFlexRayDBFrames(File fibexFile) throws IOException {
        LOG.log(Level.INFO, "Reading FIBEX {0} file for FlexRay", fibexFile.getName());
        long timeStart = System.currentTimeMillis();
        // The buffered stream is owned by this method and is closed automatically whether parsing
        // returns or throws.
        try (InputStream inStream = new BufferedInputStream(new FileInputStream(fibexFile))) {
            ParserResult parserResult = FIBEXXmlReader.createForFlexRay().readFIBEXXml(inStream);
            List<FlexRayDBFrame> result = parserResult.getDB().createFlexRayDBFrames();
            // Elapsed time is measured from before the file is opened, so slow disks and parsing
            // both count. For example, 3000 to 3420 ms logs 420.
            long elapsedTimeMS = System.currentTimeMillis() - timeStart;
            LOG.log(Level.INFO, "Finished reading file {0}. Elapsed time: {1} ms",
                    new Object[]{fibexFile.getName(), elapsedTimeMS});
            return result;
        } catch (ParserReadingException e) {
            // ParserReadingException is wrapped so the interface only declares IOException. The
            // localized message and the original exception stay reachable for diagnosis.
            throw new IOException(e.getLocalizedMessage(), e);
        }
    }

}
