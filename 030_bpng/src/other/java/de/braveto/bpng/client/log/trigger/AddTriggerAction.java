/*
 * Node action that asks a TriggerConfig to add one new trigger. The config must be supplied
 * through setConfigFile, as AddNewTriggerNode does, before the action can do anything.
 */
package de.braveto.bpng.client.log.trigger;

import java.util.logging.Logger;

import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.NodeAction;

/**
 * Action to add a new trigger.
 */
public class AddTriggerAction extends NodeAction {

    private static final Logger LOG = Logger.getLogger(AddTriggerAction.class.getName());
    private TriggerConfig triggerConfig;

    public AddTriggerAction() {
    }

    public void setConfigFile(TriggerConfig triggerConfig) {
        this.triggerConfig = triggerConfig;
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(AddTriggerAction.class, "ACT_Add");
    }

    @Override
    public boolean enable(final Node[] arr) {
        //enable only if nodes are selected and the trigger limit is not reached
        if (arr == null || arr.length == 0) {
            return false;
        } else if ((this.triggerConfig != null) && (this.triggerConfig.getNumTriggers() == this.triggerConfig.getTotalNumTriggers())) {
            return false;
        } else {
            // Also reached when no config has been set; performAction then logs a warning and adds
            // nothing.
            return true;
        }
    }

    @Override
    protected boolean asynchronous() {
        // Returning false makes performAction run synchronously on the invoking thread instead of
        // in the background.
        return false;
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void performAction(final Node[] arr) {
        if (arr == null || arr.length == 0) {
            LOG.warning("performAction():  Could not perform action while node array size = 0");
            return;
        }
        if (this.triggerConfig == null) {
            LOG.warning("performAction():  Could not perform action while TriggerConfigFile = null");
            return;
        }
        // Only the first selected node decides; any other node type there makes the action do
        // nothing, without a message.
        if (arr[0] instanceof AddNewTriggerNode || arr[0] instanceof TriggerFolderNode) {
            this.triggerConfig.addNewTrigger();
        }
    }
}
