/*
 * Folder node whose icon shows the worst validation severity among its current children. Child
 * ValidatingNodes report changes through notifiedForValidationChange, which files the child under
 * exactly one severity and fires an icon change. getIcon then checks FATAL before WARNING against
 * the children the folder holds right now.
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

import org.netbeans.validation.api.Severity;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.WeakSet;

/**
 * Folder node that watches the state of its children and changes its icon depending on their states.
 *
 */
public class ValidatingFolderNode extends AbstractNode {

    public ValidatingFolderNode(Children children, Lookup lookup) {
        super(children, lookup);
    }

    public ValidatingFolderNode(Children children) {
        super(children);
    }
    /**
     * One WeakSet per Severity, so children that are garbage collected drop out without explicit
     * removal.
     */
    private final Map<Severity, Set<Node>> errorMap = createErrorMap();

    /**
     * error must be non-null. The child moves into its new severity's set and out of every other
     * one: a child reported as WARNING and then FATAL ends up only in FATAL.
     */
    final void notifiedForValidationChange(ValidatingNode childNode, ConfigError error) {
        for (Severity severity : Severity.values()) {
            if (severity.equals(error.getSeverity())) {
                errorMap.get(severity).add(childNode);
            } else {
                errorMap.get(severity).remove(childNode);
            }

        }
        fireIconChange();
    }

    @Override
    public final Image getIcon(int type) {
        Set<Node> childNodes = new HashSet<Node>(Arrays.asList(getChildren().getNodes()));
        if (errorMapContainsAtLeastOneChild(Severity.FATAL, childNodes)) {
            return errorIcon();
        } else if (errorMapContainsAtLeastOneChild(Severity.WARNING, childNodes)) {
            return warningIcon();
        } else if (errorMapContainsAtLeastOneChild(Severity.INFO, childNodes)) {
            // A child with only INFO still gets the default icon, the same as no reports, but the
            // INFO check also prunes stale INFO entries.
            return defaultIcon();
        }
        return defaultIcon();
    }

    private boolean errorMapContainsAtLeastOneChild(Severity severity, Set<Node> childNodes) {
        // Entries that are no longer children are removed during the scan, so moved or deleted
        // nodes stop affecting the icon. The scan stops at the first match, which leaves later
        // entries unpruned.
        for (Iterator<Node> iterator = errorMap.get(severity).iterator(); iterator.hasNext();) {
            Node nodeInMap = iterator.next();
            if (childNodes.contains(nodeInMap)) {
                return true;
            }
            iterator.remove();
        }
        return false;
    }

    @Override
    public final Image getOpenedIcon(int type) {
        // The opened folder always shows the plain icon, whatever its children report.
        return defaultIcon();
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

    private Map<Severity, Set<Node>> createErrorMap() {
        EnumMap<Severity, Set<Node>> result = new EnumMap<Severity, Set<Node>>(Severity.class);
        for (Severity severity : Severity.values()) {
            result.put(severity, new WeakSet<Node>());
        }
        return result;
    }
}
