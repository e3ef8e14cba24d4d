/*
 * Brings a config XML document from the source to the target client version when the target
 * package supports transformation, and otherwise returns the input bytes unchanged. The version
 * range between both versions and the package drive an XMLVersionTransformer that reads the
 * document and writes into a fresh byte array, which becomes the result.
 */
package de.braveto.bpng.client.configmanager;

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
	public byte[] transform(byte[] inputDocument, String configFileNameBase, TMVersionNumber sourceVersion, TMVersionNumber targetVersion, ConfigPackage configPackage) throws IOException {
		try {
			if (configPackage.supportsTransformation()) {
				NavigableSet<TMVersionNumber> versionRange = CommonFunctions.getVersionRange(sourceVersion, targetVersion);
				return this.transform(configFileNameBase, new XMLVersionTransformer(versionRange, configPackage), new InputStreamReader(new ByteArrayInputStream(inputDocument)));
			} else {
				LOG.info(String.format("XSLTs not found: No transformation."));
				return inputDocument;
			}
		} catch (TransformerException ex) {
			// Transformer failures surface as IOException, the only checked exception callers see.
			throw new IOException(ex);
		}
	}

	/**
	 * Collects the transformer's output for the given base name in memory and returns it as bytes.
	 */
	private byte[] transform(String configFileBaseName, XMLVersionTransformer transformer, InputStreamReader reader) throws TransformerException, IOException {
		ByteArrayOutputStream transformedOut = new ByteArrayOutputStream();
		transformer.transform(configFileBaseName, reader, new OutputStreamWriter(transformedOut));
		transformedOut.flush();
		return transformedOut.toByteArray();
	}
}
