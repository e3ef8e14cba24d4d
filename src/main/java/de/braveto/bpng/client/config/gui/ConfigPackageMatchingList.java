package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.configmanager.ConfigPackage;
import de.braveto.bpng.client.configmanager.api.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * List of config matching pairs<br>
 *
 * Special iterator providing matching pairs with one element but from different
 * sources.<br>
 *
 */
public class ConfigPackageMatchingList implements Iterable<ConfigPackageMatchingPair> {

    private static final Logger LOG = Logger.getLogger(ConfigPackageMatchingList.class.getName());
    private final Config toWriteConfigContent;
    private final Config onTargetConfigContent;
    private final HashSet<ConfigPackageMatchingPair> internal = new HashSet<>();

    /**
     * Constructor.
     *
     * @param toWriteConfigContent the config to write
     * @param onTargetConfigContent the config on the target device
     * @param newConnection whether the pairs are built for a new connection
     * @throws IOException if the packages cannot be matched
     */
    public ConfigPackageMatchingList(Config toWriteConfigContent, Config onTargetConfigContent, boolean newConnection)
            throws IOException {

        this.toWriteConfigContent = toWriteConfigContent;
        this.onTargetConfigContent = onTargetConfigContent;

        init(newConnection);
    }

    /**
     * Provides the lookup of the config to write
     *
     * @return the lookup of the config to write
     */
    public Lookup getToWriteConfigLookup() {
        return toWriteConfigContent.getLookup();
    }

    /**
     * Provides the lookup of the config on target
     *
     * @return the lookup of the config on target
     */
    public Lookup getOnTargetConfigLookup() {
        return onTargetConfigContent.getLookup();
    }

    /**
     * Provides the config to write
     *
     * @return config to write
     */
    public Config getConfigToWrite() {
        return toWriteConfigContent;
    }

    /**
     * Provides the config on the target device
     *
     * @return config on the target device
     */
    public Config getConfigOnTarget() {
        return onTargetConfigContent;
    }

    @Override
    public Iterator<ConfigPackageMatchingPair> iterator() {
        return internal.iterator();
    }

    /**
     * Adds a pair to the internal set
     *
     * @param pair to add
     */
    public void add(ConfigPackageMatchingPair pair) {
        // Duplicates, as judged by the pair's equals and hashCode, are dropped by the set.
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
     * Match all packages.<p> Requires matching readingPackageIds at source and
     * target.
     */
    private void init() throws IOException {

        // Pairs by package id. If the target has no package with that id, the pair holds whatever
        // getReadingPackage returns for a missing id.
        for (ConfigPackage pack : toWriteConfigContent.getReadingPackages()) {
            ConfigPackage targetConfigPack = onTargetConfigContent.getReadingPackage(pack.getPackageId());
            add(new ConfigPackageMatchingPair(targetConfigPack, pack));
        }
    }

    private void initForNewConnection() throws IOException {

        // With zero or one package to write, the single-connection path is used. With zero
        // packages on either side, an IOException is thrown instead.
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
     * Match first toWriteConfigContent and onTargetConfigContent reading
     * package.
     */
    private void initNewSingleConnection() {

        // Only the first package on each side is paired; any further target packages are ignored.
        add(new ConfigPackageMatchingPair(onTargetConfigContent.getReadingPackages().get(0),
                toWriteConfigContent.getReadingPackages().get(0)));
    }

    /**
     * Match all packages for target and source, when both have the same nr
     * reading packages. Otherwise an IOException is thrown.
     */
    private void initNewTSLConnnection() throws IOException {

        // Equal counts are required, so every package to write can end up with its own target
        // package.
        if (onTargetConfigContent.getReadingPackages().size() != toWriteConfigContent.getReadingPackages().size()) {
            LOG.warning("[ERROR]: TSL: configs on target mismatch configs to write");
            String errorMessage = NbBundle.getMessage(ConfigPackageMatchingList.class,
                    "TSLConfiguration.packagesSizeMismatchMemberSize.error",
                    toWriteConfigContent.getReadingPackages().size(),
                    onTargetConfigContent.getReadingPackages().size());
            throw new IOException(errorMessage);
        }

        // Two passes: first, each package to write takes the first still-free target whose config
        // matches. Then packages left unmatched take the remaining free targets in target order.
        // For example, with writes A,B and targets X,Y where only Y matches A, the first pass
        // gives A–Y and the second B–X.
        Set<ConfigPackage> unmatchedLocals = new LinkedHashSet<>();
        Set<ConfigPackage> matchedTargets = new HashSet<>();

        for (ConfigPackage toWrite : toWriteConfigContent.getReadingPackages()) {

            boolean matched = false;
            for (ConfigPackage onTarget : onTargetConfigContent.getReadingPackages()) {

                // Because matched targets are tracked, two packages to write never share one
                // target, even if both match it.
                if (!matchedTargets.contains(onTarget)
                        && onTarget.isConfigMatching(toWrite)) {
                    matched = true;
                    matchedTargets.add(onTarget);
                    add(new ConfigPackageMatchingPair(onTarget, toWrite));
                    break;
                }
            }
            if (!matched) {
                unmatchedLocals.add(toWrite);
            }
        }

        //handle totally mismatch roles of single configs to each other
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

    /**
     * Checks whether at least one pair of config packages do not match.
     *
     * @return true, when at least on config package pair do not match. False:
     * Fail to check for it or all config packages matches.
     * @see
     * ConfigPackage#isConfigMatching(de.braveto.bpng.client.configmanager.ConfigPackage)
     */
    public boolean containsMismatch() {

        // Stops at the first pair that does not match.
        for (ConfigPackageMatchingPair pair : this) {

            if (!pair.getOnTargetConfigPackage()
                    .isConfigMatching(pair.getToWriteConfigPackage())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects all target packages whose config matches the given package.
     *
     * @param writePack the package to write
     * @return the matching target packages
     */
    public List<ConfigPackage> getAllMatchingTargets(ConfigPackage writePack) {

        // Looks only at targets already paired, so a matching target left out of every pair is not
        // returned.
        List<ConfigPackage> matchingTargets = new ArrayList<>();
        for (ConfigPackageMatchingPair pair : this) {

            ConfigPackage targetPack = pair.getOnTargetConfigPackage();

            if (targetPack.isConfigMatching(writePack)) {
                matchingTargets.add(targetPack);
            }
        }

        return matchingTargets;
    }
}
