/*
 * Node action that opens the data behind selected OfflineDataNode entries by running the default
 * handler for each node's file type. enable and performAction test the nodes differently. The
 * action is enabled when any selected node has one of seven loadable types. performAction,
 * however, runs the handler for every OfflineDataNode with a non-null type and only logs the rest.
 */
package de.braveto.bpng.client.imageexplorer;

import de.braveto.bpng.client.nativelib.TMFileTypes;
import de.braveto.bpng.client.nativelib.TMFileTypes.FILETYPE;

import java.io.File;
import java.util.logging.Logger;

import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.NodeAction;

public class ActionLoad extends NodeAction {

    private final static Logger log = Logger.getLogger(ActionLoad.class.getName());

    private final static ActionLoad instance = new ActionLoad();

    public static ActionLoad getDefault() {
        return instance;
    }

    protected ActionLoad() {
    }

    public String getName() {
        return NbBundle.getMessage(ActionLoad.class, "ACT_Load");
    }

    @Override
    protected void performAction(Node[] activatedNodes) {
        for (Node activatedNode : activatedNodes) {
            // Other node kinds in the selection are ignored.
            if (activatedNode instanceof OfflineDataNode) {
                OfflineDataNode fn = (OfflineDataNode) activatedNode;
                FILETYPE type = fn.getFileType();
                File f = OfflineDataNode.fileForNode(fn);
                if (type != null) {
                    TMFileTypes.doDefaultActionForType(type, f);
                } else {
                    // A node without a detected type is only logged; no dialog is shown to the
                    // user.
                    String info = "No special file type for selected node ("
                            + f.getName()
                            + ") (require abtract.txt)";
                    log.info(info);
                }
            }
        }
    }

    @Override
    protected boolean enable(Node[] nodes) {
        if ((nodes == null) || (nodes.length == 0)) {
            return false;
        }

        for (Node node : nodes) {
            if (node instanceof OfflineDataNode) {
                OfflineDataNode fn = (OfflineDataNode) node;
                FILETYPE type = fn.getFileType();
                // One matching node is enough to enable the action, even in a mixed selection.
                if (type == FILETYPE.DATA
                        || type == FILETYPE.CONFIG
                        || type == FILETYPE.CONFIG_TSL
                        || type == FILETYPE.BUGREPORT
                        || type == FILETYPE.BUGREPORT_WITH_DATA
                        || type == FILETYPE.TMT
                        || type == FILETYPE.BUGREPORT_TSL) {
                    return true;
                }
            }
        }
        return false;
    }

    public HelpCtx getHelpCtx() {
        return new HelpCtx("de.braveto.bpng.client.imageexplorer.ActionLoad");
    }

    /**
     * false keeps performAction on the calling thread instead of a background thread.
     */
    protected boolean asynchronous() {
        return false;
    }
}
