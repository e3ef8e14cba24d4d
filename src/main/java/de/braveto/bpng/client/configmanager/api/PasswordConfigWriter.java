package de.braveto.bpng.client.configmanager.api;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Writes and checks the password configuration XML inside a config package.
 */
public interface PasswordConfigWriter {

    /**
     * Directly write the new configuration to the stream, which should relate
     * to the "...PasswordConfig.xml"-file within the config package.
     * @param outputStream an open OutputStream which contains the XML-data
     * for the "...PasswordConfig.xml"-file, which is meant to be written
     * to that file inside the config package.
     * @throws IOException Thrown if any IO-errors happen. Messages show reason.
     */
    void writePasswordConfig(OutputStream outputStream) throws IOException;


    /**
     * Compare the current configuration and settings with the ...PasswordConfig.xml-
     * file for correctness.
     *
     * @param inputStream an open InputStream, which should represent the current
     * xml file which was last written.
     */
    List<String> compareOnWrite(InputStream inputStream) throws IOException;

    public boolean checkMatchingWithExtMemDeviceConfig(ExtMemDeviceInterface oldDevice);
    
}
