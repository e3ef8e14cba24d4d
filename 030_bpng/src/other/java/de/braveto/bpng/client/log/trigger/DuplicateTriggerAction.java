/*
 * Copies one trigger, set beforehand through setTriggerProperty, into the complex trigger
 * container. If the trigger has an RC monitor action and the container's RC limit is reached, the
 * action is taken off the source while addCTCopy runs and is restored afterwards.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.log.ctevent.ComplexTriggerContainer;
import de.braveto.bpng.client.log.ctevent.action.ActionRCMonitor;

import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;

class DuplicateTriggerAction extends SystemAction {

    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
            DeleteIndividualTriggerAction.class
            .getPackage()
            .getName()
            .replace(".", "/")
            .concat("/Bundle"));

    private ComplexTriggerContainer complexTriggerContainer;
    private TriggerProperties triggerProperties;

    /**
     * Both values must be set before actionPerformed. The container supplies the RC limit check
     * and addCTCopy, and the properties are the trigger being copied.
     */
    void setTriggerProperty(ComplexTriggerContainer trigContainer, TriggerProperties prop) {
        this.complexTriggerContainer = trigContainer;
        this.triggerProperties = prop;
    }

    @Override
    public String getName() {
        return BUNDLE.getString("CopyTriggerAction.contextMenu.copy.item");
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void actionPerformed(ActionEvent ev) {
        // Stays null unless the monitor action was cleared, which tells the finally block whether
        // anything needs restoring. An action of any other type stays in place during the copy.
        ActionRCMonitor removedAction = null;
        if (triggerProperties.getAction() instanceof ActionRCMonitor && complexTriggerContainer.isRCLimitReached()) {
            // The action is cleared on the source trigger only while it is copied, then put back.
            removedAction = (ActionRCMonitor) triggerProperties.getAction();
            triggerProperties.setAction(null);
        }
        try {
            complexTriggerContainer.addCTCopy(triggerProperties);
        } finally {
            if (removedAction != null) {
                triggerProperties.setAction(removedAction);
            }
        }
    }

}
