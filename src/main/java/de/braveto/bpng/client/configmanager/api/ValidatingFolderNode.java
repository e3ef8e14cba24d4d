/*
 * A folder node that records which child nodes reported which severity and picks its icon from
 * that record. Children call notifiedForValidationChange, which files the child under one severity
 * and then fires an icon change. getIcon compares the record with the current children, from most
 * to least severe, and drops entries that are no longer children while it scans. The sets are
 * weak, so a child that has been discarded does not stay in memory through this map.
 */
package de.braveto.bpng.client.configmanager.api;

import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;

import org.netbeans.validation.api.Severity;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.WeakSet;

/**
 * A ValidatingFolderNode is a folder which contains other nodes.
 *
 * Upon receiving an error (which is already a ConfigError) it will update its own warning signs.
 */
public class ValidatingFolderNode extends AbstractNode {

    /**
     * Holds one weak set of children for every Severity value and never holds a null set.
     */
    private final Map<Severity, Set<Node>> errorMap;
    protected final ConfigurationUIService uiService;

    /**
     * Both constructors build the error map, so notifiedForValidationChange can index it straight
     * away.
     */
    public ValidatingFolderNode(Children children, Lookup lookup,
            ConfigurationUIService uiService) {
        super(children, lookup);
        this.uiService = uiService;
        this.errorMap = createErrorMap();
   }

    public ValidatingFolderNode(Children children, ConfigurationUIService uiService) {
        super(children);
        this.errorMap = createErrorMap();
        this.uiService = uiService;
    }

    /**
     * Each child ends up in the set for its error's severity and is removed from all the others,
     * so it is listed under at most one level. A null severity removes it from every set.
     */
    final void notifiedForValidationChange(ValidatingNode child, ConfigError error) {
        for (Severity level : Severity.values()) {
            if (level.equals(error.getSeverity())) {
                errorMap.get(level).add(child);
            } else {
                errorMap.get(level).remove(child);
            }
        }
        // Fired after the sets are updated so that getIcon sees the new state.
        fireIconChange();
    }

    @Override
    public final Image getIcon(int type) {
        // A snapshot of the current children, so only entries for nodes still under this folder
        // count.
        Set<Node> children = new HashSet<>(Arrays.asList(this.getChildren().getNodes()));
        // FATAL is checked first, then WARNING. An INFO match gives the same default icon as
        // having no entry at all.
        if (errorMapContainsAtLeastOneChild(Severity.FATAL, children)) {
            return this.errorIcon();
        } else if (errorMapContainsAtLeastOneChild(Severity.WARNING, children)) {
            return this.warningIcon();
        } else if (errorMapContainsAtLeastOneChild(Severity.INFO, children)) {
            return this.defaultIcon();
        } else {
            return this.defaultIcon();
        }
    }

    /**
     * This has a side effect: every entry checked before the first match, or all entries when
     * nothing matches, is removed from the set. Entries after a match are left for a later call.
     */
    private boolean errorMapContainsAtLeastOneChild(Severity severity, Set<Node> children) {
        Set<Node> errorSet = errorMap.get(severity);
        Iterator<Node> iterator = errorSet.iterator();

        while (iterator.hasNext()) {
            Node childInMap = iterator.next();
            if (children.contains(childInMap)) {
                return true;
            }

            // clear removed nodes from map
            iterator.remove();
        }

        return false;
    }

    /**
     * Always returns the plain folder icon, whatever errors the children have reported.
     */
    @Override
    public final Image getOpenedIcon(int type) {
        return this.defaultIcon();
    }

    protected Image errorIcon() {
        return ImageGetter.getScaledImage("folder_error.png", 16, 16);
    }

    protected Image defaultIcon() {
        return ImageGetter.getScaledImage("folder.png", 16, 16);
    }

    protected Image warningIcon() {
        return ImageGetter.getScaledImage("folder_warning.png", 16, 16);
    }

    /**
     * An EnumMap with one WeakSet per Severity, so errorMap.get never returns null for any level.
     */
    private Map<Severity, Set<Node>> createErrorMap() {
        Map<Severity, Set<Node>> result = new EnumMap<>(Severity.class);
        for (Severity severity : Severity.values()) {
            result.put(severity, new WeakSet<Node>());
        }
        return result;
    }

    @Override
    public Action[] getActions(boolean context) {
        return new Action[]{
        };
    }

}
