/*
 * Connects an ActionRemoteControlEntry to its editor panel, built once and bound to the action's
 * text model through AppendTextActionPanelBuilder. Four switchable validators, one per text pane,
 * are created with the presenter and joined to the UI context's validation group when the panel is
 * first built. Selecting or deselecting the panel turns all four validators on or off together.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.log.ctevent.ActionPresenterAbstract;
import de.braveto.bpng.client.log.ctevent.AppendTextActionPanelBuilder;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.DisplayMessageToRCPanel;
import de.braveto.bpng.client.log.ctevent.SignalTextPane;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

class ActionRemoteControlEntryPresenter extends ActionPresenterAbstract<ActionRemoteControlEntry> {
    private final CTUIContext context;
    private DisplayMessageToRCPanel panel;
    private final List<SwitchableValidator<SignalTextPane>> panelTextValidators;
    

    public ActionRemoteControlEntryPresenter(ActionRemoteControlEntry actionEvent,
                                                CTUIContext context) {
        super(actionEvent);
        this.context = context;
        panelTextValidators = new ArrayList<>();
        // One validator per pane, index-matched to the pane list; only the first is built with the
        // flag set to true, and all use the same limit of 20.
        panelTextValidators.add(new SwitchableValidator<>(new ComplexDataOverviewTextValidator(true, 20)));
        panelTextValidators.add(new SwitchableValidator<>(new ComplexDataOverviewTextValidator(false, 20)));
        panelTextValidators.add(new SwitchableValidator<>(new ComplexDataOverviewTextValidator(false, 20)));
        panelTextValidators.add(new SwitchableValidator<>(new ComplexDataOverviewTextValidator(false, 20)));
    }

    @Override
    public JPanel getActionPanel() {
        // Built lazily and cached, so the panes are bound and the validators registered with the
        // group just once, however often the panel is requested.
        if (panel == null) {
            panel = new DisplayMessageToRCPanel();
            AppendTextActionPanelBuilder builder = new AppendTextActionPanelBuilder(panel.getInsertElementButton(), panel.getSyntaxErrorMessage(), context, getAction().getSignalTextModel());
            for(SignalTextPane textPane : panel.getPaneList()) {
                builder.addPanel(textPane);
            }
            // Requires the panel to supply at least four panes, otherwise get throws
            // IndexOutOfBoundsException.
            context.getValidationGroup().add(panel.getPaneList().get(0), panelTextValidators.get(0));
            context.getValidationGroup().add(panel.getPaneList().get(1), panelTextValidators.get(1));
            context.getValidationGroup().add(panel.getPaneList().get(2), panelTextValidators.get(2));
            context.getValidationGroup().add(panel.getPaneList().get(3), panelTextValidators.get(3));
        }
        return panel;
    }
    
    @Override
    public void onPanelSelected() {
        // Validators stay in the group after deselection; only their enabled flag changes.
        for(SwitchableValidator s : panelTextValidators) {
            s.setEnabled(true);
        }
    }

    @Override
    public void onPanelDeselected() {
        for(SwitchableValidator s : panelTextValidators) {
            s.setEnabled(false);
        }
    }
}
