/*
 * Node action that adds a trigger to the configuration last passed to setConfigFile. It is enabled
 * for any non-empty selection unless the count equals the variant maximum. It only acts when the
 * first selected node is the add node or a trigger folder node.
 */
package de.braveto.bpng.client.log.trigger;

import java.util.logging.Logger;

import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.NodeAction;

/**
 * Action of the context menu which should create a new individual trigger
 */
public class AddTriggerAction extends NodeAction {

    private static final Logger LOG = Logger.getLogger(AddTriggerAction.class.getName());
    /**
     * Set from outside before use. While it is null, enable skips the limit check and
     * performAction only logs a warning.
     */
    private TriggerConfig triggerConfig;

    public void setConfigFile(TriggerConfig triggerConfig) {
        this.triggerConfig = triggerConfig;
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(AddTriggerAction.class, "ACT_Add");
    }

    @Override
    public boolean enable(Node[] nodes) {
        if ((nodes == null) || (nodes.length == 0)) {
            return false;
        }
        if (triggerConfig != null) {
            // Only exact equality disables, for example 20 triggers with a maximum of 20.
            if (triggerConfig.getNumTriggers() == triggerConfig.getVariantTriggerMax()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void performAction(Node[] nodes) {
        if ((nodes == null) || (nodes.length == 0)) {
            LOG.warning("performAction():  Could not perform action while node array size = 0");
            return;
        }
        if (triggerConfig == null) {
            LOG.warning("performAction():  Could not perform action while TriggerConfigFile = null");
            return;
        }
        // Other node types are ignored without a message.
        if ((nodes[0] instanceof AddNewTriggerNode) || (nodes[0] instanceof TriggerFolderNode)) {
            triggerConfig.addNewTrigger();
        }
    }

    @Override
    protected boolean asynchronous() {
        // Returns false, so performAction runs on the calling thread instead of a request
        // processor thread.
        return false;
    }
}
