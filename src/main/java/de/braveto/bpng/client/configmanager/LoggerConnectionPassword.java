/*
 * Extends LoggerConnection with reading and replacing a password file for each ConfigPackage, and
 * with asking whether a package supports password protection.
 */
package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.configmanager.api.LoggerConnection;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface LoggerConnectionPassword extends LoggerConnection {

    InputStream getPasswordFile(ConfigPackage configPackage) throws IOException;

    void setPasswordFile(File passwordFile, ConfigPackage configPackage) throws IOException;

    boolean isPasswordProtectionSupported(ConfigPackage configPackage);

}
