/*
 * Static helpers that map objects to and from XML with JiBX. Each call finds the binding factory
 * from a binding name and a class, creates a fresh marshalling or unmarshalling context, and logs
 * the binding at INFO. JiBXException is always rethrown as IOException.
 */
package de.braveto.bpng.client.configmanager.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

public class JiBXHelper {

	private final static Logger LOG = Logger.getLogger(JiBXHelper.class.getName());

	public static void marshall(OutputStream outStream, String bindingName, Object objContent) throws IOException {
		marshall(outStream, bindingName, objContent, null);
	}

	public static void marshall(OutputStream outStream, String bindingName, Object objContent, String docComment) throws IOException {
		try {
			LOG.log(Level.INFO, "Marshalling with binding \"{0}\" for class \"{1}\"",
					new Object[]{bindingName, objContent.getClass().getSimpleName()});
			// The factory is chosen from the object's runtime class, so a subclass must be covered
			// by the named binding.
			IBindingFactory bindFactory = BindingDirectory.getFactory(bindingName, objContent.getClass());
			IMarshallingContext context = bindFactory.createMarshallingContext();
			// Indents four spaces per level with "\n" line breaks. The XML declaration and newline
			// are written by hand before marshalDocument, so the optional comment sits between
			// them and the root element.
			context.setIndent(4, "\n", ' ');
			context.setOutput(outStream, null);
			context.getXmlWriter().writeXMLDecl("1.0", "UTF-8", "no");
			context.getXmlWriter().writeTextContent("\n");
			// A null or empty comment is skipped. The three-argument overload passes null, so it
			// never writes one.
			if ((docComment != null) && !docComment.isEmpty()) {
				context.getXmlWriter().writeComment(docComment);
			}
			context.marshalDocument(objContent);

		} catch (JiBXException ex) {
			throw new IOException(ex);
		}
	}

	public static <T> T unmarshall(InputStream inStream, String bindingName, Class<T> clazz) throws IOException {
		try {
			LOG.log(Level.INFO, "Unmarshalling with binding \"{0}\" for class \"{1}\"",
					new Object[]{bindingName, clazz.getSimpleName()});
			IBindingFactory bindFactory = BindingDirectory.getFactory(bindingName, clazz);
			IUnmarshallingContext uctx = bindFactory.createUnmarshallingContext();
			// The cast to T is unchecked because of erasure. A document whose root maps to another
			// type fails with ClassCastException at the caller's assignment, not here.
			return (T) uctx.unmarshalDocument(inStream, null);
		} catch (JiBXException ex) {
			throw new IOException(ex);
		}
	}

	/**
	 * Unlike the generic overload, the user context is set after setDocument and before
	 * unmarshalElement, so binding code can read it while the root element is built. The result is
	 * returned untyped.
	 */
	public static Object unmarshall(InputStream inStream, String bindingName, Class clazz, Object userContext) throws IOException {
		try {
			LOG.log(Level.INFO, "Unmarshalling with binding \"{0}\" for class \"{1}\"",
					new Object[]{bindingName, clazz.getSimpleName()});
			IBindingFactory bindFactory = BindingDirectory.getFactory(bindingName, clazz);
			IUnmarshallingContext uctx = bindFactory.createUnmarshallingContext();
			uctx.setDocument(inStream, null);
			uctx.setUserContext(userContext);
			return uctx.unmarshalElement();
		} catch (JiBXException ex) {
			throw new IOException(ex);
		}
	}
}
