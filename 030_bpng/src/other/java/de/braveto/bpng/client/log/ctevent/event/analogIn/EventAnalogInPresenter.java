/*
 * Connects an analog-in event to its editing panel. The panel is created on the first request and
 * then bound in both directions to the event's value and channel. The combo items come from the
 * event's channel list, and the panel's validators are registered as switchable. Selecting or
 * deselecting the panel turns that validation on or off, and any change of the event's channel
 * runs validation again.
 */
package de.braveto.bpng.client.log.ctevent.event.analogIn;

import de.braveto.bpng.client.app.validation.ComboBoxNotNullValidator;
import de.braveto.bpng.client.app.validation.ValidationGroupWrapper;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.GoToComboBoxItemController;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.EventPresenterHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.swingbinding.SwingBindings;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

class EventAnalogInPresenter implements EventPresenter<EventAnalogIn> {

    private final EventAnalogIn triggerEvent;
    private EventAnalogInPanel analogInPanel;
    private final ValidationGroupWrapper valGroup;
    private final ConfigurationUIService uiService;

    public EventAnalogInPresenter(EventAnalogIn triggerEvent, CTUIContext context) {
        this.triggerEvent = triggerEvent;
        this.uiService = context.getUiService();
        this.valGroup = new ValidationGroupWrapper(context.getValidationGroup());
    }

    @Override
    public JPanel getEventPanel() {
        // Bindings, listeners and validators are set up only on the first call, so later calls
        // return the same panel without adding them again.
        if (analogInPanel == null) {
            analogInPanel = new EventAnalogInPanel();

            initBindings();

            // The combo box gets two checks: one that a channel is selected, and one for the state
            // of the selected channel.
            valGroup.addSwitchableValidators(analogInPanel.getChannelBox(),
                    new Validator[]{(Validator) new ComboBoxNotNullValidator(NbBundle.getMessage(EventAnalogInPresenter.class, "EventAnalogInPresenter.channelEmpty")),
                    new AnalogInChannelAsEventValidator(triggerEvent)});
        }
        return analogInPanel;
    }

    @Override
    public EventAnalogIn getEvent() {
        return triggerEvent;
    }

    private void initBindings() {
        BindingGroup group = new BindingGroup();

        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, triggerEvent, BeanProperty.create(EventAnalogIn.PROP_VALUE),
                analogInPanel.getValueField(), BeanProperty.create("text")); //NOI18N
        // Converts between the value and the text, for example 2 to "2.0" and back. Text that is
        // not a number makes parseDouble throw.
        binding.setConverter(new Converter<Double, String>() {

            @Override
            public String convertForward(Double value) {
                return Double.toString(value);
            }

            @Override
            public Double convertReverse(String text) {
                return Double.parseDouble(text);
            }

        });
        group.addBinding(binding);

        // The combo items are read one way from the event's channel list.
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ,
                triggerEvent.getAiChannels(), analogInPanel.getChannelBox()));

        // Changing the selection calls setAiChannel on the event, which also updates its common
        // block.
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, triggerEvent, BeanProperty.create(EventAnalogIn.PROP_AI_CHANNEL),
                analogInPanel.getChannelBox(), BeanProperty.create("selectedItem")));

        EventPresenterHelper.addNameChangeListeners((List) triggerEvent.getAiChannels(), analogInPanel.getChannelBox());

        analogInPanel.getGotoGeneralButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Opens the common block the event holds right now, which follows the selected
                // channel.
                uiService.selectNodeByLookupContent(triggerEvent.getAiCommon());
            }

        });
        analogInPanel.getGotoChannelButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                uiService.selectNodeByLookupContent(triggerEvent.getAiChannel());
            }

        });

        // The channel validator reads the event rather than the combo box, so it must run again
        // after the channel changes.
        triggerEvent.addPropertyChangeListener(new PropertyChangeListener() {

            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getPropertyName().equals(EventAnalogIn.PROP_AI_CHANNEL)) {
                    valGroup.performValidation();
                }
            }
        });

        // Binding starts only after all bindings are added, and it puts the event's value and
        // channel into the widgets.
        group.bind();

        GoToComboBoxItemController goTo = new GoToComboBoxItemController(uiService);
        goTo.initContextMenu(analogInPanel.getChannelBox());

        // This runs after binding, so the combo box already holds the channel items whose widths
        // it measures.
        analogInPanel.getChannelBox().updateWidthToWidestItem();
    }

    @Override
    public void onPanelSelected() {
        valGroup.setEnabled(true);
    }

    @Override
    public void onPanelDeselected() {
        valGroup.setEnabled(false);
    }
}
