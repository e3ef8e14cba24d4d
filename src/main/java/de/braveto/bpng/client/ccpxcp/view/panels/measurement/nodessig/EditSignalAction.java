/*
 * Context action that opens a non-modal dialog to edit the short name of one selected signal.
 * performAction reads the SignalT from the node's lookup, fills the panel, and attaches validators
 * whose result turns the dialog's OK validity on or off. The new short name is written to the
 * signal only when OK is pressed. setDeviceT must be called before the action runs, because the
 * uniqueness validator reads the measurement from that device.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodessig;

import de.braveto.bpng.client.app.validation.RequireCharsValidator;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationUI;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.NodeAction;

class EditSignalAction extends NodeAction {

    /**
     * Set by the node that offers this action. Since SystemAction.get hands out one shared
     * instance, the action holds whichever device was set last.
     */
    private AbstractDeviceT deviceT;

    @Override
    protected boolean asynchronous() {
        // Runs performAction synchronously on the calling event thread, where the dialog is built
        // and shown.
        return false;
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(EditSignalAction.class, "EditSignalAction.name");
    }

    @Override
    protected boolean enable(Node[] activatedNodes) {
        // Exactly one node must be selected, since performAction reads only the first.
        return activatedNodes.length == 1;
    }

    @Override
    protected void performAction(final Node[] activatedNodes) {
        final SignalT signal = activatedNodes[0].getLookup().lookup(SignalT.class);

        final EditSignalPanel editPanel = new EditSignalPanel();
        editPanel.getShortNameField().setText(signal.getShortName());
        editPanel.setSignalName(signal.getName());

        // Non-modal, as the third argument is false. The listener copies the field into the signal
        // only when the OK option is the event source, so Cancel or closing the dialog leaves the
        // signal unchanged.
        final DialogDescriptor desc = new DialogDescriptor(editPanel, getName(), false, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent ae) {
                if (DialogDescriptor.OK_OPTION.equals(ae.getSource())) {
                    signal.setShortName(editPanel.getShortNameField().getText());
                }
            }
        });

        // Rules checked on the short-name field: non-empty, at most 32 characters, not starting
        // with a digit, alphanumeric only, and not already used by another signal of the same
        // measurement.
        editPanel.getValidationGroup().add(editPanel.getShortNameField(),
                new Validator[]{
                    (Validator) StringValidators.REQUIRE_NON_EMPTY_STRING,
                    StringValidators.maxLength(32),
                    (Validator) StringValidators.MAY_NOT_START_WITH_DIGIT,
                    (Validator) RequireCharsValidator.requireAlphaNumeric(),
                    new SignalShortNameValidator(deviceT.getMeasurement(), signal)});

        // Re-runs the group validation on every edit of the field's text, so the OK state follows
        // the typing.
        editPanel.getShortNameField().getDocument().addDocumentListener(
                new ValidateDocumentListener(editPanel.getValidationGroup()));

        // Maps the validation result onto the dialog: any problem disables OK, and a cleared
        // problem enables it again.
        editPanel.getValidationGroup().addUI(new ValidationUI() {
            @Override
            public void clearProblem() {
                desc.setValid(true);
            }

            @Override
            public void showProblem(Problem problem) {
                desc.setValid(false);
            }
        });

        final Dialog dialog = DialogDisplayer.getDefault().createDialog(desc);
        dialog.pack();

        dialog.setVisible(true);
    }

    void setDeviceT(AbstractDeviceT deviceT) {
        this.deviceT = deviceT;
    }
}
