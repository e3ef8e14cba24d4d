/*
 * NetBeans node action that removes the trigger of the first selected node from a trigger
 * container. setConfigFile must be called before the action runs, since the container field is
 * null until then. Only the first node is used, and a node that is not a TriggerChildNode is
 * ignored.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;

import java.util.logging.Logger;

import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.NodeAction;

public class RemoveTriggerAction extends NodeAction {

    private static final Logger log = Logger.getLogger("config.logtrigger." + RemoveTriggerAction.class.getSimpleName());
    private ComplexTriggerContainer<TriggerProperties> triggerContainer;

    public void setConfigFile(TriggerConfig tigFile) {
        triggerContainer = tigFile.getTriggerContainer();
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(RemoveTriggerAction.class, "ACT_Remove");
    }

    @Override
    public boolean enable(Node[] arr) {
        // Enabled for any non-empty selection, whatever the node type; performAction does the type
        // check.
        return (arr != null && arr.length != 0);
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void performAction(Node[] arr) {

        // Repeats the enable check because performAction can be invoked directly.
        if ((arr == null) || (arr.length == 0)) {
            log.warning("performAction():  Could not perform action while node array size = 0");
            return;
        }

        if (arr[0] instanceof TriggerChildNode) {
            triggerContainer.removeCT(((TriggerChildNode) arr[0]).getTriggerProperties());
        }
    }

    @Override
    protected boolean asynchronous() {
        // False makes performAction run synchronously instead of on a background thread.
        return false;
    }
}
