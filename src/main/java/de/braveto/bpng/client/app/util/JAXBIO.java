package de.braveto.bpng.client.app.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.openide.util.Utilities;

/**
 * Class JAXBIO can save and load settings from file.
 */
public class JAXBIO<T> {
	private static final Logger LOG = Logger.getLogger(JAXBIO.class.getName());

	/**
	 * Method saveSettings converts a class to an XML-File.
	 * 
	 * @param instance object to save
	 * @param outputFile file to write to
	 * @return <code>true</code> on success, <code>false</code> otherwise
	 */
	public boolean saveSettings(T instance, File outputFile) {
		// Any JAXBException ends in a logged warning and a false return; the caller only gets the
		// boolean.
		try {
			// Create JAXB context and instantiate marshaller
			JAXBContext jaxbContext = JAXBContext.newInstance(instance.getClass());
			Marshaller m = jaxbContext.createMarshaller();
			// Output is indented for readability; loadSettings reads it either way.
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

			// Write to File
			m.marshal(instance, outputFile);

			return true;

		} catch (JAXBException je) {

			LOG.log(Level.WARNING, "{0}: JAXBIO save settings failed", instance.getClass().getName());
		}

		return false;
	}

	/**
	 * Method loadSettings converts a XML-File to an instance of class.
	 * 
	 * @param clazz class to load
	 * @param inputFile file to read from
	 * 
	 * @return an instance of clazz, or <code>null</code> on failure
	 */
	@SuppressWarnings("unchecked")
	public T loadSettings(Class clazz, File inputFile) {
		// Stays null if any step fails, so callers must check for null.
		T result = null;

		try {
			// Create JAXB Context and instantiate Unmarshaller
			JAXBContext jaxbContext = JAXBContext.newInstance(clazz);
			Unmarshaller um = jaxbContext.createUnmarshaller();

			// Parse without DTDs or external entities
			XMLInputFactory xif = XMLInputFactory.newFactory();
			// Disabling DTDs and external entities stops the document from pulling in external
			// content during parsing.
			xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
			xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
			// Going through a URI makes the file path a URL stream; try-with-resources closes the
			// stream even when unmarshalling fails.
			try (InputStream in = Utilities.toURI(inputFile).toURL().openStream()) {
				XMLStreamReader reader = xif.createXMLStreamReader(in);
				// Unchecked cast: if clazz is not T, no error occurs here, and a
				// ClassCastException appears later at the caller.
				result = (T) um.unmarshal(reader);
			}

		} catch (JAXBException | XMLStreamException | IOException e) {
			LOG.log(Level.WARNING, "{0}: JAXBIO load settings failed", clazz.getName());
		}

		return result;
	}
}
