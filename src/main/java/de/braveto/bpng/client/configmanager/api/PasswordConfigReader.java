/*
 * Lets password configuration be read from a config package. It also keeps a writer per package
 * id, registered through registerConfigWriter and fetched again with getWriter.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.configmanager.ConfigPackage;

import java.io.IOException;
import java.io.InputStream;

public interface PasswordConfigReader {

    public boolean isPasswordConfigSupported(ConfigPackage configPackage);

    public boolean shouldLoadImmediately();

    public InputStream getPasswordFile(ConfigPackage configPackage) throws IOException;

    /**
     * The package id is the key later passed to isPasswordConfigLoaded and getWriter.
     */
    public void registerConfigWriter(PasswordConfigWriter writer, int packageId);

    public boolean isPasswordConfigLoaded(int packageId);

    public PasswordConfigWriter getWriter(int packageId);
}
