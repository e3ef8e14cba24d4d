/*
 * Static helpers that marshal objects to XML and unmarshal XML back into objects through JiBX
 * bindings chosen by binding name and class. Each call logs the binding and class at INFO level,
 * looks up a binding factory and creates a fresh context. Any JiBXException is rethrown as an
 * IOException with the original as its cause, so callers handle a single checked exception type.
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

/**
 * Generic helper class for JiBX marshalling and unmarshalling
 *
 */
public class JiBXHelper {

    private static final Logger LOG = Logger.getLogger(JiBXHelper.class.getName());

    public static void marshall(OutputStream outStream, String bindingName, Object objContent)
        throws IOException {

        // Passes no document comment, so no leading XML comment is written.
        marshall(outStream, bindingName, objContent, null);
    }

    public static void marshall(OutputStream outStream, String bindingName, Object objContent,
        String docComment)
        throws IOException {

        try {
            // objContent must not be null, because its runtime class both labels the log entry and
            // selects the binding.
            LOG.log(Level.INFO, "Marshalling with binding \"{0}\" for class \"{1}\"", new Object[] {
                bindingName, objContent.getClass().getSimpleName()
            });
            IBindingFactory bindFactory = BindingDirectory.getFactory(bindingName, objContent.
                getClass());   // selects the defined binding
            IMarshallingContext context = bindFactory.createMarshallingContext();
            context.setIndent(4);  // marshalled format with 4 spaces indentation
            // Passing null for the encoding lets JiBX use its default encoding.
            context.setOutput(outStream, null);
            // The comment must be written after setOutput and before marshalDocument so that it
            // comes before the root element; an empty string writes nothing.
            if (docComment != null && !docComment.isEmpty()) {
                context.getXmlWriter().writeComment(docComment);
            }
            context.marshalDocument(objContent);
        } catch (JiBXException ex) {
            throw new IOException(ex);   // rethrow as general IO exception
        }
    }

    /**
     * The cast to T is unchecked because of erasure, so a mismatched result only fails with
     * ClassCastException where the caller uses it.
     */
    @SuppressWarnings("unchecked")
    public static <T> T unmarshall(InputStream inStream, String bindingName, Class<T> clazz)
        throws IOException {

        try {
            LOG.log(Level.INFO, "Unmarshalling with binding \"{0}\" for class \"{1}\"", new Object[] {
                bindingName, clazz.getSimpleName()
            });
            IBindingFactory bindFactory = BindingDirectory.getFactory(bindingName, clazz);
            IUnmarshallingContext uctx = bindFactory.createUnmarshallingContext();
            return (T) uctx.unmarshalDocument(inStream, null);
        } catch (JiBXException ex) {
            throw new IOException(ex);   // rethrow as general IO exception
        }
    }

    /**
     * Unlike the generic variant, this one installs a user context that the binding's code can
     * read during unmarshalling, and it reads the root via unmarshalElement instead of
     * unmarshalDocument.
     */
    public static Object unmarshall(InputStream inStream, String bindingName, Class clazz,
        Object userContext)
        throws IOException {

        try {
            LOG.log(Level.INFO, "Unmarshalling with binding \"{0}\" for class \"{1}\"", new Object[] {
                bindingName, clazz.getSimpleName()
            });
            IBindingFactory bindFactory = BindingDirectory.getFactory(bindingName, clazz);
            IUnmarshallingContext uctx = bindFactory.createUnmarshallingContext();
            // The document and the user context must both be set before unmarshalElement runs;
            // otherwise there is no input, or the binding hooks see no context.
            uctx.setDocument(inStream, null);
            uctx.setUserContext(userContext);
            return uctx.unmarshalElement();
        } catch (JiBXException ex) {
            throw new IOException(ex);   // rethrow as general IO exception
        }

    }

}
