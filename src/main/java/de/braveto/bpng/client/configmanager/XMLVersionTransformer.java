/*
 * Converts an XML config across versions by chaining XSLT steps, one per pair of neighbouring
 * versions that the XSLTProvider picks from the given range. A recursive worker runs one step,
 * buffers its output in memory as the next input, and recurses on the list minus its head.
 * Declined steps pass their input through unchanged. Only applied steps are returned, and the
 * final text goes to the caller's writer.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.XSLTProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Transforms XML config files step by step from one version to the next using XSLT.
 */
class XMLVersionTransformer {

    private static final Logger LOG = Logger.getLogger(XMLVersionTransformer.class.getName());
    /**
     * Versions chosen by the provider from the constructor's range; neighbouring entries form the
     * transformation steps in list order.
     */
    private final List<TMVersionNumber> transformingVersions;

    private final XSLTProvider xsltProvider;

    public XMLVersionTransformer(SortedSet<TMVersionNumber> transformingVersionRange, XSLTProvider xsltProvider) {
        // Null arguments fail with IllegalArgumentException before the provider is asked for
        // versions.
        assertNotNull(transformingVersionRange);
        assertNotNull(xsltProvider);
        this.transformingVersions = xsltProvider.getTransformingVersions(transformingVersionRange);
        this.xsltProvider = xsltProvider;
    }

    public Transformation[] transform(final String fileNameBase,
            InputStreamReader reader,
            final OutputStreamWriter writer)
            throws TransformerException, IOException {

        List<Transformation> result = new LinkedList<>();
        // A copy is passed because the worker removes entries as it goes; passing the field itself
        // would shrink it, and a second call would then only copy the input.
        transform(new LinkedList<>(transformingVersions), fileNameBase, reader, writer, result);

        return result.toArray(new Transformation[result.size()]);
    }

    /**
     * This function does the real work and is invoked for every step to be performed.
     *
     * @param versionRange Remaining versions; the first two form the current step.
     * @param fileNameBase Base name of the transformed file.
     * @param reader Input of the current step.
     * @param writer Receives the final result.
     * @param transformings Collects the applied transformations.
     */
    private void transform(List<TMVersionNumber> versionRange,
            final String fileNameBase,
            InputStreamReader reader,
            final OutputStreamWriter writer,
            List<Transformation> transformings)
            throws TransformerException, IOException {

        // End of recursion: with fewer than two versions left there is no step, so the current
        // input is copied unchanged to the final writer.
        if (versionRange.size() < 2) {
            LOG.log(Level.INFO, "Nothing to transform");
            writeStream(reader, writer);
            return;
        }

        // Versions 1.0, 1.1, 1.2 give the calls 1.0 to 1.1, then 1.1 to 1.2, then a plain copy of
        // the result once only 1.2 is left.
        TMVersionNumber sourceVersion = versionRange.get(0);
        TMVersionNumber targetVersion = versionRange.get(1);

        LOG.log(Level.INFO, String.format("%s: Transforming version '%s' to '%s'", fileNameBase,
                sourceVersion.toString(),
                targetVersion.toString()));

        Transformation transformation = new Transformation(fileNameBase,
                sourceVersion,
                targetVersion
        );

        InputStreamReader currentReader;
        if (xsltProvider.shouldTransformCurrentVersion(transformation)) {
            ByteArrayOutputStream tempOut = new ByteArrayOutputStream();
            OutputStreamWriter tempWriter = new OutputStreamWriter(tempOut);
            transformStep(fileNameBase, sourceVersion, targetVersion, reader, tempWriter);
            // Flushing pushes the writer's buffered characters into tempOut; without it
            // toByteArray could miss the end of the step's output.
            tempWriter.flush();
            // The temporary writer and this reader both use the platform default charset, so the
            // bytes decode as they were encoded.
            currentReader = new InputStreamReader(new ByteArrayInputStream(tempOut.toByteArray()));
            transformings.add(transformation);
        } else {
            LOG.log(Level.INFO, "Nothing to transform");
            // A skipped step hands the same reader to the next step and is not added to the
            // returned transformations.
            currentReader = reader;
        }

        // Dropping the head makes this step's target version the source of the next step.
        versionRange.remove(0);
        transform(versionRange, fileNameBase, currentReader, writer, transformings);
    }

    private void writeStream(InputStreamReader reader, final OutputStreamWriter writer) throws IOException {
        // Copies character by character until end of stream, then flushes but does not close the
        // writer, which stays with the caller.
        int token = reader.read();
        while (token != -1) {
            writer.write(token);
            token = reader.read();
        }
        writer.flush();
    }

    private void transformStep(final String fileNameBase,
            final TMVersionNumber sourceVersion,
            final TMVersionNumber targetVersion,
            InputStreamReader reader,
            final OutputStreamWriter writer)
            throws TransformerException, IOException {

        Transformation transformation = new Transformation(fileNameBase, sourceVersion, targetVersion);
        InputStream inStream = xsltProvider.getXSLTFileAsStream(transformation);

        LOG.log(Level.INFO, String.format("Applying XSLT \"%s\"", transformation.getXSLTFileName()));

        Transformer transformer = createTransformer(inStream);

        transformer.transform(new StreamSource(reader), new StreamResult(writer));
    }

    private Transformer createTransformer(InputStream inStream) throws IllegalArgumentException, TransformerFactoryConfigurationError, TransformerConfigurationException {
        // A fresh factory and transformer are made for each step, compiled from the given
        // stylesheet stream.
        Transformer transformer
                = TransformerFactory.newInstance().newTransformer(new StreamSource(inStream));
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        // Use an undocumented feature of the XALAN package
        transformer.setOutputProperty("{http://xml.apache.org/xalan}indent-amount", "2");
        return transformer;
    }

    private void assertNotNull(Object obj) {
        if (obj == null) {
            throw new IllegalArgumentException("Argument may not be null");
        }
    }

    private void assertDirExists(File xsltDir) throws IllegalArgumentException {
        if (!xsltDir.isDirectory()) {
            throw new IllegalArgumentException(
                    String.format("XSLT directory '%s' does not exist or is not a directory.", xsltDir.getAbsolutePath()));
        }
    }
}
