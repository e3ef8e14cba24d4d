/*
 * Memoizes name lookups on a root tree. Each of the three lookup kinds has its own map from a name
 * to the result fetched from rootTree, and later calls with the same name return the stored
 * result. getChildren is passed straight through without caching. Stored results are never
 * refreshed, so changes made to the tree after a lookup are not seen for that name.
 */
package de.braveto.bpng.client.ccpxcp.a2l.v16;

import de.braveto.bpng.client.ccpxcp.a2l.api.A2LTreeFinder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class A2LCachedTree implements A2LTreeFinder {

    private static final Logger LOG = Logger.getLogger(A2LCachedTree.class.getName());

    private final A2Lv16Tree rootTree;

    private final Map<String, A2Lv16Tree> childContainers = new HashMap<>();
    private final Map<String, A2Lv16Tree> recursiveChildContainers = new HashMap<>();
    private final Map<String, List<A2Lv16Tree>> childContainerListed = new HashMap<>();

    public A2LCachedTree(A2Lv16Tree rootTree) {
        this.rootTree = rootTree;
    }

    @Override
    public A2Lv16Tree findChildContainer(String name) {
        // A stored null counts as absent, so a name that is not found is looked up again, and
        // warned about again by the root, on every call.
        if (childContainers.get(name) == null) {
            A2Lv16Tree child = rootTree.findChildContainer(name);
            childContainers.put(name, child);
        }
        return childContainers.get(name);
    }

    @Override
    public A2Lv16Tree findChildContainerRecursive(String name) {
        if (recursiveChildContainers.get(name) == null) {
            A2Lv16Tree child = rootTree.findChildContainerRecursive(name);
            recursiveChildContainers.put(name, child);
            // Logged only when the lookup really runs, not on cache hits.
            logContainer(child, name);
        }
        return recursiveChildContainers.get(name);
    }

    @Override
    public List<A2Lv16Tree> getChildContainer(String name) {
        // The root returns an empty list rather than null when nothing matches, so even a miss is
        // stored after one lookup; every caller gets the same stored list object.
        if (childContainerListed.get(name) == null) {
            List<A2Lv16Tree> child = rootTree.getChildContainer(name);
            childContainerListed.put(name, child);
        }
        return childContainerListed.get(name);
    }

    @Override
    public List<A2Lv16Tree> getChildren() {
        return rootTree.getChildren();
    }

    private void logContainer(A2Lv16Tree a2lTree, String name) {
        if (a2lTree == null) {
            LOG.log(Level.INFO, "Did not find {0}", name);
        } else {
            LOG.log(Level.INFO, "Found {0} at path {1}", new Object[] { name, a2lTree.getDocumentPath()});
        }

    }
}
