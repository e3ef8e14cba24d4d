package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.app.common.ConfigFileType;
import de.braveto.bpng.client.configmanager.ConfigPackage;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A file of a configuration: it holds the root of its content and writes itself into a config
 * package.
 *
 * @param <T> the type of the root of the file's content
 * @see ConfigFileDOM
 * @see ConfigFileJiBX
 */
public interface ConfigFile<T extends ConfigRoot> {

    /**
     * @return the root of the content of this file
     */
    T getConfigRoot();

    /**
     * @return the type of this file, which also names its schema
     */
    ConfigFileType getConfigClass();

    /**
     * Writes the file for the target package.
     *
     * @param outStream the stream the file is written to
     * @param sourcePackage the package the content was read from
     * @param targetPackage the package the file is written for
     * @throws IOException if the file cannot be written
     */
    void export(OutputStream outStream, ConfigPackage sourcePackage, ConfigPackage targetPackage) throws IOException;
}
