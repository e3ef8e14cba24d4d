/*
 * Checks paths before reading or writing them, and throws IOException with a localized message at
 * the first check that fails.
 */
package de.braveto.bpng.client.ccpxcp.model.io;

import java.io.File;
import java.io.IOException;

import org.openide.util.NbBundle;

public class FileStructureValidator {
    public void checkFolderExisting(File folder) throws IOException {
        // Existence is checked first, so a missing path gets the does-not-exist message and not
        // the not-a-directory message.
        if (!folder.exists()) {
            throw new IOException(NbBundle.getMessage(FileStructureValidator.class,
                    "FileStructureValidator.dirDoesNotExist", folder.getPath()));
        }
        if (!folder.isDirectory()) {
            throw new IOException(NbBundle.getMessage(FileStructureValidator.class,
                    "FileStructureValidator.notADir", folder.getPath()));
        }
    }

    public void checkFile(File file) throws IOException {
        if (!file.exists()) {
            throw new IOException(NbBundle.getMessage(FileStructureValidator.class,
                    "FileStructureValidator.fileDoesNotExist", file.getPath()));
        }
        if (!file.isFile()) {
            throw new IOException(NbBundle.getMessage(FileStructureValidator.class,
                    "FileStructureValidator.notAFile", file.getPath()));
        }
        // Readability is tested only after the path is known to exist and to be a regular file.
        if (!file.canRead()) {
            throw new IOException(NbBundle.getMessage(FileStructureValidator.class,
                    "FileStructureValidator.fileNotReadable", file.getPath()));
        }
    }

    public void checkFolderWriteable(File folder) throws IOException {
        // Unlike the other checks, this message is fixed English text and not taken from the
        // bundle.
        if (!folder.canWrite()) {
            throw new IOException(String.format("Cannot write to directory \"%s\".", folder.getPath()));
        }
    }
}
