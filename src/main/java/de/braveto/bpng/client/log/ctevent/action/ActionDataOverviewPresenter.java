/*
 * Shows an ActionDataOverviewEntry in a panel built on first request, whose text pane is wired to
 * the action's signal text model and registered with the UI context's validation group. The
 * validator is switched on when the panel is selected and off when it is deselected.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.log.ctevent.ActionPresenterAbstract;
import de.braveto.bpng.client.log.ctevent.AppendTextActionPanel;
import de.braveto.bpng.client.log.ctevent.AppendTextActionPanelBuilder;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.SignalTextPane;

import javax.swing.JPanel;

/**
 * Panel presenter for the {@link ActionDataOverviewEntry}.
 */
class ActionDataOverviewPresenter extends ActionPresenterAbstract<ActionDataOverviewEntry> {
    /** a panel for this event */
    private AppendTextActionPanel panel;
    private final CTUIContext context;

    private final SwitchableValidator<SignalTextPane> panelTextValidator; 
    
    /**
     * Creates a new data overview presenter.
     * @param triggerAction the trigger action
     * @param context context
     */
    public ActionDataOverviewPresenter(ActionDataOverviewEntry triggerAction, CTUIContext context) {
        super(triggerAction);
        this.context = context;
        // Wrapping the text validator in a SwitchableValidator lets selection changes turn
        // checking on and off without removing it from the validation group.
        panelTextValidator = new SwitchableValidator(new ComplexDataOverviewTextValidator(true, 255));
    }

    @Override
    public JPanel getActionPanel() {

        // The panel is built only once; later calls return the same instance, so the text pane is
        // registered with the validation group a single time.
        if (panel == null) {
            panel = new AppendTextActionPanel();

            AppendTextActionPanelBuilder builder = new AppendTextActionPanelBuilder(
                    panel.getInsertElementButton(),
                    panel.getSyntaxErrorMessage(),
                    context,
                    getAction().getSignalTextModel());
            
            // The builder links the insert button and syntax error label to this text pane and the
            // action's model.
            builder.addPanel(panel.getComplexDataOverviewTextPane());            
            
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
