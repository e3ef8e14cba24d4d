/*
 * Connects one EventRCF to an EventRCFPanel through Beans Binding and adds validation for the key
 * choice. The panel is created lazily on the first getEventPanel call, which also binds it and
 * registers the key combo box with the shared validation group. The pressed button writes the key
 * condition back to the event, while the released button only mirrors it. The ButtonGroup
 * therefore routes a click on released through pressed becoming false. Panel selection switches
 * the key validator on and off.
 */
package de.braveto.bpng.client.log.ctevent.event.rcf;

import de.braveto.bpng.client.app.validation.ComboBoxNotNullValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;

import javax.swing.ComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.swingbinding.SwingBindings;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.openide.util.NbBundle;

class EventRCFPresenter implements EventPresenter<EventRCF> {

    private final EventRCF triggerEvent;
    private EventRCFPanel eventPanel;
    /**
     * Wraps a not-null check on the combo box selection, so its output can be switched with panel
     * selection.
     */
    private final SwitchableValidator<ComboBoxModel> keyValidator;
    private final ValidationGroup valGroup;

    public EventRCFPresenter(final EventRCF triggerEvent, final CTUIContext uiContext) {
        this.triggerEvent = triggerEvent;
        this.valGroup = uiContext.getValidationGroup();
        keyValidator = new SwitchableValidator<>(new ComboBoxNotNullValidator(
                NbBundle.getMessage(EventRCFPresenter.class, "EventRCFPresenter.keyEmpty")));
    }

    @Override
    public JPanel getEventPanel() {
        // Building and binding only on the first call keeps one panel per presenter, so bindings
        // and validator registration are never duplicated.
        if (eventPanel == null) {
            eventPanel = new EventRCFPanel();
            initBindings();
            valGroup.add(eventPanel.getKeyBox(), keyValidator);
        }
        return eventPanel;
    }

    @Override
    public EventRCF getEvent() {
        return triggerEvent;
    }

    private void initBindings() {
        final BindingGroup group = new BindingGroup();

        // READ_WRITE: clicking either button changes pressed's "selected" state, and that value is
        // written to the event through the converter.
        final AutoBinding<EventRCF, CTEventBase.KeyCondition, JRadioButton, Boolean> keyPressedBinding =
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                triggerEvent, BeanProperty.create(EventRCF.PROP_KEY_CONDITION),
                eventPanel.getPressedRadioButton(), BeanProperty.create("selected"));
        // With (PRESSED, RELEASED), the event value PRESSED shows as true and RELEASED as false.
        // Selecting released makes the ButtonGroup clear pressed, and false converts back to
        // RELEASED.
        keyPressedBinding.setConverter(new KeyPressedConverter(CTEventBase.KeyCondition.PRESSED, CTEventBase.KeyCondition.RELEASED));
        group.addBinding(keyPressedBinding);

        // READ only, so the released button never writes and cannot conflict with the pressed
        // binding's write.
        final AutoBinding<EventRCF, CTEventBase.KeyCondition, JRadioButton, Boolean> keyReleaseBinding =
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                triggerEvent, BeanProperty.create(EventRCF.PROP_KEY_CONDITION),
                eventPanel.getReleasedRadioButton(), BeanProperty.create("selected"));
        // The swapped pair shows RELEASED as true. NONE matches neither converter's true value, so
        // both buttons stay unselected.
        keyReleaseBinding.setConverter(new KeyPressedConverter(CTEventBase.KeyCondition.RELEASED, CTEventBase.KeyCondition.PRESSED));
        group.addBinding(keyReleaseBinding);

        // Fills the combo box elements from RCKey.getKeys().
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ,
                RCKey.getKeys(), eventPanel.getKeyBox()));

        // BeanProperty follows the event through its addPropertyChangeListener. A setKey call from
        // anywhere updates the box, and a choice in the box calls setKey.
        final Binding rcKeyBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                triggerEvent, BeanProperty.create(EventRCF.PROP_KEY),
                eventPanel.getKeyBox(), BeanProperty.create("selectedItem"));

        group.addBinding(rcKeyBinding);

        group.bind();

    }

    /**
     * Called when this event presenter's event panel is selected.
     * Used to activate the key combo box validator output.
     */
    @Override
    public void onPanelSelected() {
        keyValidator.setEnabled(true);
    }

    /**
     * Called when this event presenter's event panel is deselected.
     * Used to deactivate the key combo box validator output.
     */
    @Override
    public void onPanelDeselected() {
        keyValidator.setEnabled(false);
    }

    /**
     * Value converter used to ensure the user selects only exactly one of two
     * bound radio buttons.
     *
     */
    private static class KeyPressedConverter extends Converter<CTEventBase.KeyCondition, Boolean> {

        private final CTEventBase.KeyCondition trueCondition;
        private final CTEventBase.KeyCondition falseCondition;

        public KeyPressedConverter(final CTEventBase.KeyCondition trueCondition, final CTEventBase.KeyCondition falseCondition) {
            this.trueCondition = trueCondition;
            this.falseCondition = falseCondition;
        }

        @Override
        public Boolean convertForward(CTEventBase.KeyCondition s) {
            // Selection is true only when the condition equals this converter's true value.
            return s.equals(trueCondition);
        }

        @Override
        public CTEventBase.KeyCondition convertReverse(Boolean t) {
            // Any value except TRUE, including null, maps to falseCondition.
            if (Boolean.TRUE.equals(t)) {
                return trueCondition;
            }
            return falseCondition;
        }
    }
}
