/*
 * Locates the BusSpec.xml file by checking three candidate paths in priority order and returning
 * the first that is an existing regular file. The first two candidates sit under the installation
 * directory reported by the native client library, directly and in its "Sonstiges" subfolder. The
 * third sits in the platform's configuration root. Each candidate checked is logged with its
 * canonical path.
 */
package de.braveto.bpng.client.configmanager.busspec;

import de.braveto.bpng.client.nativelib.BpngClientLibInterface;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;

/**
 * Determines the path to an <code>BusSpec.xml</code> using a client-lib.
 */
class BusSpecFinderClientLib implements BusSpecFinder {

    private static final BpngClientLibInterface.BpngClientLibrary BPNG = BpngClientLibInterface.BpngClientLibrary.INSTANCE;
    
    private static final Logger LOG = Logger.getLogger (BusSpecFinderClientLib.class.getName());

    private static final String BUSLIST_CONFIG_FILE_NAME = "BusSpec.xml";

    @Override
    public File findBusSpecFile() {
        File busspec = findBusSpecPath(
                findBusSpecPathInWinReg("."),
                findBusSpecPathInWinReg("Sonstiges"),
                findBusSpecPathInLocalUserDir()
        );
        return busspec;
    }

    /**
     * Null candidates, produced when the library reports no directory, are skipped without
     * logging. A path that exists but is a directory does not count as found. Returns null when no
     * candidate qualifies.
     */
    private File findBusSpecPath(File... possibleLocations) {
        for (File busspec: possibleLocations) {
            if (busspec != null) {
                if (busspec.isFile()) {
                    LOG.info(String.format("BusSpec found at \"%s\"", getPath(busspec)));
                    return busspec;
                }
                LOG.info(String.format("BusSpec not found at \"%s\"", getPath(busspec)));
            }
        }
        LOG.info("Found no BusSpec");
        return null;
    }

    private String getPath(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException ex) {
            LOG.log(Level.WARNING, String.format("Path not canonical: \"%s\"", file.getAbsolutePath()), ex);
            return file.getAbsolutePath();
        }
    }

    /**
     * Asks the library afresh on every call, so findBusSpecFile queries it twice. A null or empty
     * answer yields null, which findBusSpecPath then skips.
     */
    private File findBusSpecPathInWinReg(String subdir) {
        String busSpecRegistryPath = BPNG.getBusspecInstallationDir();
        if (null == busSpecRegistryPath || busSpecRegistryPath.isEmpty()) {
            LOG.log(Level.INFO, "Did not find BusSpec path in Windows Registry");
            return null;
        }
        return new File(busSpecRegistryPath, subdir + File.separator + BUSLIST_CONFIG_FILE_NAME);
    }
    
    private File findBusSpecPathInLocalUserDir() {
        FileObject rootF = FileUtil.getConfigRoot();
        return new File( FileUtil.toFile(rootF).getPath() + File.separator + "BusSpec.xml");
    }
}
