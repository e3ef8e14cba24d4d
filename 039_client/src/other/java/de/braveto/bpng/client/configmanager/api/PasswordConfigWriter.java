/*
 * Contract to write the password configuration to a stream, and to compare an input stream,
 * returning strings.
 */
package de.braveto.bpng.client.configmanager.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public interface PasswordConfigWriter {

    void writePasswordConfig(OutputStream os) throws IOException;

    List<String> compareOnWrite(InputStream is) throws IOException;

}
