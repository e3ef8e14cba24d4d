/*
 * Builds and manages the editing panel for one e-mail action. The panel has a message text pane
 * and three recipient fields bound to the action's recipient list, and its input validators are
 * switched on only while the panel is selected. The panel is created on the first request, and
 * that step also wires the bindings and registers the validators with the shared validation group.
 * Until getActionPanel has run, no validators exist, and the selection callbacks have nothing to
 * switch.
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

public class ActionEMailPresenter extends ActionPresenterAbstract<ActionEMail> {

    private final CTUIContext context;
    private EMailPanel emailPanel;
    /**
     * Maps each validated component to its validators. initValidators fills it once, and
     * setValidationEnabled walks it, doing nothing while the map is still empty.
     */
    private final Map<JComponent, SwitchableValidator[]> validators = new HashMap<JComponent, SwitchableValidator[]>();

    public ActionEMailPresenter(ActionEMail action, CTUIContext context) {
        super(action);
        this.context = context;
    }

    @Override
    public JPanel getActionPanel() {
        // Lazy creation: later calls return the same panel, so the bindings and validators are set
        // up only once per presenter.
        if (emailPanel == null) {
            emailPanel = new EMailPanel();

            // The text pane is tied to the same signal text container that ActionEMail reads its
            // signals from.
            AppendTextActionPanelBuilder builder = new AppendTextActionPanelBuilder(emailPanel.getInsertElementButton(), emailPanel.getSyntaxErrorLabel(), context, getAction().getSignalTextContainer());
            builder.addPanel(emailPanel.getTextPane());

            BindingGroup group = new BindingGroup();
            // All three bindings watch the same recipients property. Each converter selects one
            // slot, index 0, 1 or 2, so the first field shows recipient 0, the second recipient 1
            // and the third recipient 2.
            AutoBinding firstBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                    getAction().getEMailProperties().getRecipientList(), BeanProperty.create("recipients"),
                    emailPanel.getFirstRecipientNumber(), BeanProperty.create("text"));
            firstBinding.setConverter(new RecipientConverter(0));

            AutoBinding secondBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                    getAction().getEMailProperties().getRecipientList(), BeanProperty.create("recipients"),
                    emailPanel.getSecondRecipientNumber(), BeanProperty.create("text"));
            secondBinding.setConverter(new RecipientConverter(1));

            AutoBinding thirdBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                    getAction().getEMailProperties().getRecipientList(), BeanProperty.create("recipients"),
                    emailPanel.getThirdRecipientNumber(), BeanProperty.create("text"));
            thirdBinding.setConverter(new RecipientConverter(2));

            group.addBinding(firstBinding);
            group.addBinding(secondBinding);
            group.addBinding(thirdBinding);
            // Binding the group copies the current recipients into the three fields and from then
            // on syncs edits in both directions.
            group.bind();

            //add listener
            emailPanel.getHelpButton().addActionListener(new OpenCellularNetworkHelpActionListener());

            //register input validators
            initValidators();
        }

        return emailPanel;
    }

    /**
     * Must run after emailPanel exists, because the map is keyed by the panel's components. Only
     * the first recipient validator is built with true; the second and third get false.
     */
    private void initValidators() {
        validators.put(emailPanel.getFirstRecipientNumber(), new SwitchableValidator[]{new SwitchableValidator(new EmailRecipientValidator(true, 1))});
        validators.put(emailPanel.getSecondRecipientNumber(), new SwitchableValidator[]{new SwitchableValidator(new EmailRecipientValidator(false, 2))});
        validators.put(emailPanel.getThirdRecipientNumber(), new SwitchableValidator[]{new SwitchableValidator(new EmailRecipientValidator(false, 3))});
        validators.put(emailPanel.getTextPane(), new SwitchableValidator[]{new SwitchableValidator(new ComplexDataOverviewTextValidator(true, 1500))});

        // Register validators
        for (JComponent valComponent : validators.keySet()) {
            context.getValidationGroup().add(valComponent, validators.get(valComponent));
        }
    }

    @Override
    public void onPanelDeselected() {
        // Inactivate input validation
        setValidationEnabled(false);
    }

    @Override
    public void onPanelSelected() {
        // Activate input validation
        setValidationEnabled(true);
    }

    /**
     * Switches every registered validator on or off instead of removing it from the group, so a
     * selection change needs no re-registration.
     */
    private void setValidationEnabled(boolean validationEnabled) {
        for (SwitchableValidator[] vals : validators.values()) {
            for (SwitchableValidator val : vals) {
                val.setEnabled(validationEnabled);
            }
        }
    }

    /**
     * An inner class rather than a static one, because it reaches the action through the enclosing
     * presenter.
     */
    class RecipientConverter extends Converter<List<String>, String> {

        private final int recipientIndex;

        public RecipientConverter(int recipientIndex) {
            this.recipientIndex = recipientIndex;
        }

        @Override
        public String convertForward(List<String> s) {
            // Ignores the incoming list and reads its slot directly from the action's recipient
            // list.
            return getAction().getEMailProperties().getRecipientList().getRecipient(recipientIndex);
        }

        @Override
        public List<String> convertReverse(String t) {
            // Writes the edited text into its slot and returns the whole list, which the binding
            // then assigns back as the recipients property.
            getAction().getEMailProperties().getRecipientList().setRecipient(recipientIndex, t);
            return getAction().getEMailProperties().getRecipientList().getRecipients();
        }
    }
}
