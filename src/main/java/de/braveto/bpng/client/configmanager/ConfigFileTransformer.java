/*
 * Converts an exported config XML document from a source to a target version, using the
 * transformations a ConfigPackage provides. When the package supports transformation, the versions
 * between source and target, as computed by CommonFunctions.getVersionRange, drive an
 * XMLVersionTransformer that reads the input bytes and produces new ones. Otherwise the input
 * array is returned unchanged. A TransformerException is rethrown wrapped in IOException, so
 * callers handle a single exception type.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.io.LineBreakAwareOutputStream;
import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.NavigableSet;
import java.util.logging.Logger;

import javax.xml.transform.TransformerException;

class ConfigFileTransformer {

    private static final Logger LOG = Logger.getLogger(ConfigFileTransformer.class.getName());

    public byte[] transform(final byte[] inputDocument, final String configFileNameBase, final TMVersionNumber sourceVersion, final TMVersionNumber targetVersion, ConfigPackage configPackage) throws IOException {
        try {
            if (configPackage.supportsTransformation()) {
                NavigableSet<TMVersionNumber> versionRange = CommonFunctions.getVersionRange(sourceVersion, targetVersion);
                // The input bytes are decoded with the platform default charset, since
                // InputStreamReader is given none.
                return transform(configFileNameBase, new XMLVersionTransformer(versionRange, configPackage), new InputStreamReader(new ByteArrayInputStream(inputDocument)));
            }
            LOG.info(String.format("XSLTs not found: No transformation."));
            // Returns the very same array instance, so the caller's cached bytes stay as they
            // were.
            return inputDocument;
        } catch (TransformerException ex) {
            throw new IOException(ex);
        }
    }

    private byte[] transform(final String configFileBaseName, final XMLVersionTransformer transformer, final InputStreamReader reader) throws TransformerException, IOException {
        final ByteArrayOutputStream transformedOut = new ByteArrayOutputStream();
        // Output goes through an OutputStreamWriter with the default charset into a
        // LineBreakAwareOutputStream given "\n" as its line break, and is collected in memory.
        transformer.transform(configFileBaseName, reader, new OutputStreamWriter(new LineBreakAwareOutputStream(transformedOut, "\n")));
        transformedOut.flush();
        return transformedOut.toByteArray();
    }
}
