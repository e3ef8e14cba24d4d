package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.util.TMVersionNumber;

interface WritingSetup {
    /**
     * Gets the version of the source package.
     *
     * @return The version of the source package.
     */
    TMVersionNumber getSourceVersion();

    /**
     * Gets the version of the target package.
     */
    TMVersionNumber getTargetVersion();

    /**
     * Returns the writing package registered at last setup
     * @return The Config- or FillConfigPackage to write config files to
     */
    ConfigPackage getTargetPackage();

    /**
     * Returns the reading package registered at last setup
     * @return The Config- or FillConfigPackage to read config files from
     */
    ConfigPackage getSourcePackage();
}
