/*
 * Reads an LDF file into LIN frames. It first parses the whole file with LDFParserFactory, then
 * rereads it as plain text to find the protocol version. A version outside a fixed list is
 * rejected before any frames are built. Parse errors and unsupported versions both reach the
 * caller as IOException.
 */
package de.braveto.bpng.client.lin.ldfparser;

import de.braveto.bpng.client.lin.ldfparser.grammar.LDFTree;
import de.braveto.bpng.client.lin.model.LDFParserFactory;
import de.braveto.bpng.client.dbsignal.lin.LDFLinDBFactory;
import de.braveto.bpng.client.dbsignal.lin.LinDBFrame;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.antlr.runtime.RecognitionException;
import org.openide.util.NbBundle;

/**
 * A LIN DB factory capable of parsing LDF files.
 *
 */
public class LDFLinDBFactoryImpl implements LDFLinDBFactory {

    /**
     * Filled once in the static block below and only read afterwards.
     */
    private static final List<String> SUPPORTED_VERSIONS = new ArrayList<String>();

    private static final Logger LOG = Logger.getLogger(LDFLinDBFactoryImpl.class.getName());

    static {
        SUPPORTED_VERSIONS.add("2.0");
        SUPPORTED_VERSIONS.add("2.1");
        SUPPORTED_VERSIONS.add("2.2");
    }

    @Override
    public List<LinDBFrame> createLinDBFrames(File ldfFile) throws IOException {
        LOG.log(Level.INFO, "Reading LDF {0} file for LIN", ldfFile.getName());
        long timeStart = System.currentTimeMillis();
        try {
            final LDFParserFactory ldfPfac = new LDFParserFactory(ldfFile.getAbsolutePath());
            final String version = getVersion(ldfFile);
            // The check runs after the full parse, so a syntax error is reported before an
            // unsupported version.
            if (!SUPPORTED_VERSIONS.contains(version)) {
                throw new IOException(NbBundle.getMessage(LDFLinDBFactoryImpl.class, "Parser.unsupportedLINVersion", version));
            }
            final LDFTree tree = ldfPfac.getTree();
            ldfPfac.dbMessagesFrameBuilder(tree);
            final List<LinDBFrame> result = ldfPfac.getDBFrames();
            long elapsedTimeMS = System.currentTimeMillis() - timeStart;
            LOG.log(Level.INFO, "Finished reading file {0}. Elapsed time: {1} ms", new Object[]{ldfFile.getName(), elapsedTimeMS});
            return result;
        } catch (RecognitionException ex) {
            // Wrapped so callers only have to handle IOException.
            throw new IOException(ex.getLocalizedMessage(), ex);
        }
    }

    private String getVersion(File ldfFile) throws IOException {
        try (BufferedReader br = new BufferedReader(new FileReader(ldfFile))) {
            for (String line; (line = br.readLine()) != null;) {
                if (line.contains("LIN_protocol_version")) {
                    // Takes the text between the first = and the first ; on the first line that
                    // mentions the key, then trims it and drops the quotes. Example:
                    // LIN_protocol_version = "2.1"; gives 2.1.
                    return line.substring(line.indexOf("=") + 1, line.indexOf(";")).trim()
                            .replace("\"", "");
                }
            }
            // This value is not in the supported list, so a file without a version line is
            // rejected.
            return "";
        }
    }
}
