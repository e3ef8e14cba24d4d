package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.logging.Logger;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * List of config packages to write (from loaded ini) and existing config
 * packages.
 */
public class ConfigPackageMatchingList implements Iterable<ConfigPackageMatchingPair> {

    private static final Logger LOG = Logger.getLogger(ConfigPackageMatchingList.class.getName());

    private final Config toWriteConfigContent, onTargetConfigContent;
    private final HashSet<ConfigPackageMatchingPair> internal = new HashSet<>();

    /**
     * Constructor, detects matching config pairs and stores them
     *
     * @param toWrite
     * @param onTarget
     * @param newConnection true if the logger was not known before, e.g. for
     * new connection from detector
     * @throws java.io.IOException
     */
    public ConfigPackageMatchingList(Config toWrite, Config onTarget, boolean newConnection) throws IOException {
        this.toWriteConfigContent = toWrite;
        this.onTargetConfigContent = onTarget;
        
        init(newConnection);
    }

    public Lookup getToWriteConfigLookup() {
        return toWriteConfigContent.getLookup();
    }

    public Lookup getOnTargetConfigLookup() {
        return onTargetConfigContent.getLookup();
    }

    public Config getConfigToWrite() {
        return toWriteConfigContent;
    }

    public Config getConfigOnTarget() {
        return onTargetConfigContent;
    }

    @Override
    public Iterator<ConfigPackageMatchingPair> iterator() {
        return internal.iterator();
    }

    public void add(ConfigPackageMatchingPair pair) {
        internal.add(pair);
    }

    private void init(boolean newConnection) throws IOException {
        if (newConnection) {
            initForNewConnection();
        } else {
            init();
        }
    }

    /**
     * Pairs by package id; the target package may be absent, in which case the pair gets whatever
     * getReadingPackage returns for that id.
     */
    private void init() throws IOException {
        for (ConfigPackage pack : toWriteConfigContent.getReadingPackages()) {
            ConfigPackage targetConfigPack = onTargetConfigContent.getReadingPackage(pack.getPackageId());
            add(new ConfigPackageMatchingPair(targetConfigPack, pack));
        }
    }

    /**
     * Detects from a connection detect dialog selected logger, if it is fitting
     * to our package descriptions, propose this connection.
     *
     * @throws java.io.IOException
     */
    private void initForNewConnection() throws IOException {
        // if the config to write has only one config package, we just accept it. so we accept the fact that an loaded SLM ini will be assigned to a TSL logger
        if (toWriteConfigContent.getReadingPackages().size() <= 1) {
            if (toWriteConfigContent.getReadingPackages().isEmpty()
                    || onTargetConfigContent.getReadingPackages().isEmpty()) {
                throw new IOException("No reading packages to match");
            }
            initNewSingleConnection();
        } else {
            initNewTSLConnnection();
        }
    }

    /**
     * Trivial connection check - the first package on the target is paired
     * with the first package to write as the one and only match.
     */
    private void initNewSingleConnection() {
        // Both configs hold at least one package here, as initForNewConnection checks. Extra
        // target packages are ignored, so a single-package config can go to a TSL logger.
        add(new ConfigPackageMatchingPair(onTargetConfigContent.getReadingPackages().get(0),
                toWriteConfigContent.getReadingPackages().get(0)));
    }

    /**
     * Checks all packages from the local config against all packages of the new
     * config. We want to establish package connections to this target config,
     * which matches best locally. Packages without a match are paired with the
     * remaining target packages in list order.
     *
     * @throws IOException
     */
    private void initNewTSLConnnection() throws IOException {

        /**
         * sanity check
         */
        if (onTargetConfigContent.getReadingPackages().size() != toWriteConfigContent.getReadingPackages().size()) {
            LOG.warning("[ERROR]: TSL: configs on target mismatch configs to write");
            String errorMessage = NbBundle.getMessage(ConfigPackageMatchingList.class,
                    "ERROR_CONFG_PACKAGES_SIZE_MISMATCH_TSL_MEMBER_SIZE",
                    toWriteConfigContent.getReadingPackages().size(),
                    onTargetConfigContent.getReadingPackages().size());
            throw new IOException(errorMessage);
        }

        Set<ConfigPackage> unmatchedLocals = new LinkedHashSet<>();
        Set<ConfigPackage> matchedTargets = new HashSet<>();

        for (ConfigPackage toWrite : toWriteConfigContent.getReadingPackages()) {

            boolean matched = false;
            for (ConfigPackage onTarget : onTargetConfigContent.getReadingPackages()) {

                // Each target package is claimed at most once, so two local packages can never
                // pair with the same target.
                if (matchedTargets.contains(onTarget)) {
                    continue;
                }

                if (onTarget.isConfigMatching(toWrite)) {
                    matched = true;
                    matchedTargets.add(onTarget);
                    add(new ConfigPackageMatchingPair(onTarget, toWrite));
                    break;
                }
            }
            if (!matched) {
                unmatchedLocals.add(toWrite);
            }
            // if no match is found yet, lets add the local package to the unmatched set
        }

        // all unmatched locals will now be with all unmatched target configs, so simply assign in order of the list
        for (ConfigPackage toWrite : unmatchedLocals) {
            for (ConfigPackage onTarget : onTargetConfigContent.getReadingPackages()) {
                if (!matchedTargets.contains(onTarget)) {
                    add(new ConfigPackageMatchingPair(onTarget, toWrite));
                    matchedTargets.add(onTarget);
                    break;
                }
            }
        }
    }
    
    
}
