/*
 * Builds the Swing panel for an SMS action once and keeps it, binds three recipient text fields to
 * the action's recipient list, and registers validators with the shared validation group.
 * getActionPanel does the setup in order: it wires a text-append builder to the message pane,
 * binds each recipient field through a converter for one slot of the recipient list, hooks the
 * help button, and only then registers validators, because they are keyed by the panel's
 * components. onPanelSelected and onPanelDeselected switch every registered validator on or off
 * together.
 */
package de.braveto.bpng.client.log.ctevent.action.cellphone;

import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.log.ctevent.ActionPresenterAbstract;
import de.braveto.bpng.client.log.ctevent.AppendTextActionPanelBuilder;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.action.ComplexDataOverviewTextValidator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;

public class ActionSMSPresenter extends ActionPresenterAbstract<ActionSMS> {

    private final CTUIContext context;
    private SMSPanel smsPanel;
    /**
     * Each component maps to SwitchableValidator wrappers so its checks can be toggled as a group
     * when the panel is selected or deselected.
     */
    private final Map<JComponent, SwitchableValidator[]> validators = new HashMap<>();

    public ActionSMSPresenter(ActionSMS action, CTUIContext context) {
        super(action);
        this.context = context;
    }

    @Override
    public JPanel getActionPanel() {
        // The panel and its bindings and validators are built only on the first call; later calls
        // return the same instance, so nothing is registered twice.
        if (smsPanel == null) {

            smsPanel = new SMSPanel();

            AppendTextActionPanelBuilder builder = new AppendTextActionPanelBuilder(smsPanel.getInsertElementButton(),
                    smsPanel.getSyntaxErrorLabel(), context, getAction().getSignalTextContainer());
            builder.addPanel(smsPanel.getTextPane());

            BindingGroup group = new BindingGroup();
            // All three bindings target the whole recipients property; the converter's index picks
            // the slot, so the first field shows slot 0, the second slot 1 and the third slot 2.
            AutoBinding firstBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                    getAction().getSMSProperties().getRecipientList(),
                    BeanProperty.create(RecipientList.PROP_RECIPIENTS),
                    smsPanel.getFirstRecipientNumber(),
                    BeanProperty.create("text"));
            firstBinding.setConverter(new RecipientConverter(0));
            AutoBinding secondBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                    getAction().getSMSProperties().getRecipientList(),
                    BeanProperty.create(RecipientList.PROP_RECIPIENTS),
                    smsPanel.getSecondRecipientNumber(),
                    BeanProperty.create("text"));
            secondBinding.setConverter(new RecipientConverter(1));
            AutoBinding thirdBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                    getAction().getSMSProperties().getRecipientList(),
                    BeanProperty.create(RecipientList.PROP_RECIPIENTS),
                    smsPanel.getThirdRecipientNumber(),
                    BeanProperty.create("text"));
            thirdBinding.setConverter(new RecipientConverter(2));
            group.addBinding(firstBinding);
            group.addBinding(secondBinding);
            group.addBinding(thirdBinding);

            // Binding reads the current recipients into the three fields and keeps both sides in
            // sync from then on.
            group.bind();

            smsPanel.getHelpButton().addActionListener(new OpenCellularNetworkHelpActionListener());

            // Must run after smsPanel is created, since the validator map is keyed by its
            // components.
            initValidators();
        }

        return smsPanel;
    }

    private void initValidators() {

        // Only the first recipient is required; the indexes given here start at 1 and feed the
        // error messages, while the converters use slots starting at 0.
        validators.put(smsPanel.getFirstRecipientNumber(),
                new SwitchableValidator[]{new SwitchableValidator(new SMSRecipientValidator(true, 1))});
        validators.put(smsPanel.getSecondRecipientNumber(),
                new SwitchableValidator[]{new SwitchableValidator(new SMSRecipientValidator(false, 2))});
        validators.put(smsPanel.getThirdRecipientNumber(),
                new SwitchableValidator[]{new SwitchableValidator(new SMSRecipientValidator(false, 3))});
        validators.put(smsPanel.getTextPane(),
                new SwitchableValidator[]{new SwitchableValidator(new ComplexDataOverviewTextValidator(true, 1500))});

        // Each component is added with its wrapper array to the context's shared validation group.
        for (JComponent valComponent : validators.keySet()) {
            context.getValidationGroup().add(valComponent, validators.get(valComponent));
        }
    }

    @Override
    public void onPanelDeselected() {
        setValidationEnabled(false);
    }

    @Override
    public void onPanelSelected() {
        setValidationEnabled(true);
    }

    /**
     * Before getActionPanel has run the map is empty, so this does nothing.
     */
    private void setValidationEnabled(boolean validationEnabled) {
        for (SwitchableValidator[] vals : validators.values()) {
            for (SwitchableValidator val : vals) {
                val.setEnabled(validationEnabled);
            }
        }
    }

    /**
     * Inner, non-static class because it reaches the action through the enclosing presenter's
     * getAction.
     */
    class RecipientConverter extends Converter<List<String>, String> {

        private final int recipientIndex;

        public RecipientConverter(int recipientIndex) {
            this.recipientIndex = recipientIndex;
        }

        @Override
        public String convertForward(List<String> s) {
            // The incoming list is ignored and the slot is read straight from the recipient list;
            // an unfilled slot yields null.
            return getAction().getSMSProperties().getRecipientList().getRecipient(recipientIndex);
        }

        @Override
        public List<String> convertReverse(String t) {
            // setRecipient fires no event; the returned list is written back by the binding
            // through setRecipients, which renumbers entries from 0 in list order.
            getAction().getSMSProperties().getRecipientList().setRecipient(recipientIndex, t);
            return getAction().getSMSProperties().getRecipientList().getRecipients();
        }
    };
}
