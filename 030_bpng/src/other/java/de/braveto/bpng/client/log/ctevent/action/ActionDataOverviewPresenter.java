/*
 * Presenter for an ActionDataOverviewEntry that lazily builds an AppendInfoToDataOverviewPanel and
 * registers its text pane with the context's validation group under a switchable validator.
 * Selecting the panel enables that validator and deselecting disables it, so the text is checked
 * only while the panel is shown.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.log.ctevent.ActionPresenterAbstract;
import de.braveto.bpng.client.log.ctevent.AppendInfoToDataOverviewPanel;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.ComplexDataOverviewTextPane;

import javax.swing.JPanel;

class ActionDataOverviewPresenter extends ActionPresenterAbstract<ActionDataOverviewEntry>{
    private AppendInfoToDataOverviewPanel panel;
    private final CTUIContext context;
    private final SwitchableValidator<ComplexDataOverviewTextPane> panelTextValidator;
    
    
    public ActionDataOverviewPresenter(ActionDataOverviewEntry triggerAction, CTUIContext context) {
        super(triggerAction);
        this.context = context;
        panelTextValidator = new SwitchableValidator<>(new ComplexDataOverviewTextValidator());
    }

    @Override
    public JPanel getActionPanel() {
        // Built once; the text pane joins the validation group only on this first call, so later
        // calls add no duplicate registration.
        if(panel == null){
            panel = new AppendInfoToDataOverviewPanel(context, getAction());
            context.getValidationGroup().add(panel.getComplexDataOverviewTextPane(), panelTextValidator);
        }
        return panel;
    }
    
    @Override
    public void onPanelSelected() {
        panelTextValidator.setEnabled(true);
    }

    @Override
    public void onPanelDeselected() {
        panelTextValidator.setEnabled(false);
    }
}
