/*
 * Context action that deletes a trigger from a trigger container when it is invoked on selected
 * tree nodes. setConfigFile must be called before performAction, which reads the container stored
 * here.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;

import java.util.logging.Logger;

import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.NodeAction;

public class RemoveTriggerAction extends NodeAction {

    private static final Logger log = Logger.getLogger("config.logtrigger.RemoveTriggerAction");
    /**
     * Holds the target of removals; it stays null until setConfigFile is called.
     */
    private ComplexTriggerContainer triggerContainer;

    public void setConfigFile(TriggerConfig triggerConfig) {
        triggerContainer = triggerConfig.getTriggerContainer();
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(RemoveTriggerAction.class, "ACT_Remove");
    }

    @Override
    public boolean enable(Node[] arr) {
        return ((arr != null) && (arr.length != 0));
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void performAction(Node[] arr) {
        // An empty or null selection is logged and ignored instead of throwing.
        if ((arr == null) || (arr.length == 0)) {
            log.warning("performAction():  Could not perform action while node array size = 0");
            return;
        }

        // delete selected Trigger
        if (arr[0] instanceof TriggerChildNode) {
            //Remove trigger with the index
            triggerContainer.removeTrigger(((TriggerChildNode) arr[0]).getIndex());
        }
    }

    /**
     * Returning false makes the removal run on the thread that invoked the action rather than in
     * the background.
     */
    @Override
    protected boolean asynchronous() {
        return false;
    }
}
