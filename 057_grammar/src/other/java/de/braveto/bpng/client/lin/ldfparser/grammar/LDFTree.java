/*
 * ANTLR syntax tree node whose text drops one pair of surrounding double quotes, so quoted and
 * bare tokens compare alike. Children can be looked up by that unquoted text.
 */
package de.braveto.bpng.client.lin.ldfparser.grammar;

import java.util.ArrayList;
import java.util.List;

import org.antlr.runtime.Token;
import org.antlr.runtime.tree.CommonTree;

/**
 * Class required to access the tree structure from the antlr parser
 */
public class LDFTree extends CommonTree {

    public LDFTree() {
        super();
    }

    LDFTree(Token payload) {
        super(payload);
    }

    @Override
    public String getText() {
        String origText = super.getText();
        // The length check keeps a lone quote character from counting as both opening and closing,
        // so "\"" comes back unchanged while "\"abc\"" becomes abc.
        if (origText != null && origText.length() >= 2 &&
                origText.startsWith("\"") && origText.endsWith("\"")) {
            return origText.substring(1, origText.length() - 1);
        } else {
            return origText;
        }
    }

    @Override
    public String toString() {
        return getText();
    }

    public List<LDFTree> getChildContainer(final String containerName) {
        final List<LDFTree> result = new ArrayList<>();
        List<LDFTree> children = getChildren();
        // leaf nodes have no child list
        if (children == null) {
            return result;
        }
        for (LDFTree child : children) {
            // Only direct children are searched, and they are matched on their unquoted text.
            if (child.getText().equals(containerName)) {
                result.add(child);
            }
        }
        return result;
    }

    public boolean childExists(final String containerName) {
        // A leaf node yields false, because getChildContainer returns an empty list for it.
        return !getChildContainer(containerName).isEmpty();
    }

    @Override
    public List<LDFTree> getChildren() {
        // The cast is unchecked, so elements are type-checked only when read as LDFTree, as in the
        // loop of getChildContainer.
        return (List<LDFTree>) super.getChildren();
    }


}
