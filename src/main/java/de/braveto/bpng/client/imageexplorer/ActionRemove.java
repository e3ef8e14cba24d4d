/*
 * getDefault hands out a single shared instance. enable accepts a selection only when it is
 * non-empty and every node has a DataShadow in its lookup. performAction then deletes each shadow
 * that is still valid, and a failing delete is logged so the loop goes on with the remaining
 * nodes.
 */
package de.braveto.bpng.client.imageexplorer;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.loaders.DataShadow;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.NodeAction;

/**
 * Node action that removes the selected favorites. Only the shadows in the favorites folder are
 * deleted, the original files stay.
 */
public class ActionRemove extends NodeAction {

    /**
     * This is the instance that getDefault returns; the protected constructor still lets
     * subclasses create others.
     */
    private final static ActionRemove instance = new ActionRemove();

    private final static Logger log = Logger.getLogger(ActionRemove.class.getName());

    public static ActionRemove getDefault() {
        return instance;
    }

    protected ActionRemove() {
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(ActionRemove.class, "ACT_Remove");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return new HelpCtx("de.braveto.bpng.client.imageexplorer.ActionRemove");
    }

    @Override
    protected boolean asynchronous() {
        // Returning false runs performAction on the invoking thread instead of a background
        // thread.
        return false;
    }

    @Override
    protected boolean enable(Node[] nodes) {
        if ((nodes == null) || (nodes.length == 0)) {
            return false;
        }
        for (Node node : nodes) {
            // A single node without a shadow disables the action for the whole selection.
            if (node.getLookup().lookup(DataShadow.class) == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void performAction(Node[] activatedNodes) {
        for (Node node : activatedNodes) {
            DataShadow shadow = node.getLookup().lookup(DataShadow.class);
            // This skips shadows that are no longer valid, such as one already deleted.
            if (shadow != null && shadow.isValid()) {
                try {
                    shadow.delete();
                } catch (IOException ex) {
                    log.log(Level.WARNING, null, ex);
                }
            }
        }
    }
}
