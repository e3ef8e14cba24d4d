package de.braveto.bpng.client.configmanager;

import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.config.gui.ConfigPackageMatchingPair;

/**
 * Information needed for any write operation: the source and target {@link ConfigPackage} and their versions.
 */
public interface WritingSetup {

    ConfigPackage getTargetPackage();

    ConfigPackage getSourcePackage();

    TMVersionNumber getSourceVersion();

    TMVersionNumber getTargetVersion();

    ConfigPackageMatchingPair getPackagePair();
}
