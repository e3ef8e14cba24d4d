/*
 * Connects one analog-input trigger event to its Swing panel. The panel is built on the first
 * getEventPanel call. At that point its value fields and channel combo box are bound to the
 * event's properties, validators are registered, and two buttons are wired to select the channel
 * or its group in the configuration tree. Validation sits in a switchable group that is turned on
 * when the panel is selected and off when it is deselected.
 */
package de.braveto.bpng.client.log.ctevent.event.analogIn;

import de.braveto.bpng.client.app.validation.ComboBoxNotNullValidator;
import de.braveto.bpng.client.app.validation.ValidationGroupWrapper;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.GoToComboBoxItemController;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.EventPresenterHelper;
import de.braveto.bpng.client.log.ctevent.event.digitalIn.EventDigitalIn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.swingbinding.SwingBindings;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.openide.util.NbBundle;

class EventAnalogInPresenter implements EventPresenter<EventAnalogIn> {
    private final EventAnalogIn triggerEvent;
    /**
     * Null until getEventPanel first runs; initBindings relies on it being set.
     */
    private EventAnalogInPanel analogInPanel;
    private final ValidationGroupWrapper valGroup;
    private final ConfigurationUIService uiService;

    public EventAnalogInPresenter(EventAnalogIn triggerEvent, CTUIContext context) {
        this.triggerEvent = triggerEvent;
        this.uiService = context.getUiService();
        // Wrapped so the validators can be switched on and off together with the panel.
        this.valGroup = new ValidationGroupWrapper(context.getValidationGroup());
    }
    
    @Override
    public JPanel getEventPanel(){

        // The panel is created only once, so bindings and listeners are attached a single time,
        // and later calls return the same panel.
        if (analogInPanel == null) {
            
            // instantiate panel
            analogInPanel = new EventAnalogInPanel();
            
            // bindings and validations
            initBindings();

            // The channel box must have a selection, and the chosen channel is also checked by a
            // validator built from this event.
            valGroup.addSwitchableValidators(analogInPanel.getChannelBox(), 
                    new Validator[]{
                        new ComboBoxNotNullValidator(
                            NbBundle.getMessage(
                                    EventAnalogInPresenter.class, 
                                    "EventAnalogInPresenter.channelEmpty")),
                        new AnalogInChannelAsEventValidator(triggerEvent)});
            
            // The combined validator is given both fields but is registered on the start field
            // only, so its result shows there; both fields must also hold integers.
            EventAnalogInValidator validator = new EventAnalogInValidator(analogInPanel.getStartValueField(), analogInPanel.getEndValueField());
            valGroup.addSwitchableValidator(analogInPanel.getStartValueField(), validator);
            valGroup.addSwitchableValidator(analogInPanel.getStartValueField(), StringValidators.REQUIRE_VALID_INTEGER);
            valGroup.addSwitchableValidator(analogInPanel.getEndValueField(), StringValidators.REQUIRE_VALID_INTEGER);

        }
        return analogInPanel;
    }
    
    @Override
    public EventAnalogIn getEvent() {
        return triggerEvent;
    }

    private void initBindings() {

        // bind fields
        BindingGroup group = new BindingGroup();

        // value text field
        Converter<Double, String> doubleStringConverter = new Converter<Double, String>() {

            // Values are shown as integers. convertForward truncates, so a start value of 12.7
            // shows as "12", while typing "15" stores 15.0. convertReverse uses
            // Double.parseDouble, so text that is not a number cannot be converted.
            @Override
            public String convertForward(Double s) {
                return Integer.toString(s.intValue());
            }

            @Override
            public Double convertReverse(String t) {
                return Double.parseDouble(t);
            }
        };

        // With READ_WRITE the field starts with the event's start value, and edits write back
        // through setStartValue, which fires PROP_START_VALUE.
        Binding binding = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                triggerEvent,
                BeanProperty.create(EventAnalogIn.PROP_START_VALUE),
                analogInPanel.getStartValueField(),
                BeanProperty.create("text"));
        binding.setConverter(doubleStringConverter);
        group.addBinding(binding);

        binding = Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                triggerEvent,
                BeanProperty.create(EventAnalogIn.PROP_END_VALUE),
                analogInPanel.getEndValueField(),
                BeanProperty.create("text"));
        binding.setConverter(doubleStringConverter);
        group.addBinding(binding);
        
        // channel box
        group.addBinding(SwingBindings.createJComboBoxBinding(
                AutoBinding.UpdateStrategy.READ, triggerEvent.getAiChannels(), analogInPanel.getChannelBox()));
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                triggerEvent, BeanProperty.create(EventAnalogIn.PROP_AI_CHANNEL), analogInPanel.getChannelBox(), BeanProperty.create("selectedItem")));
        EventPresenterHelper.addNameChangeListeners((List) triggerEvent.getAiChannels(),analogInPanel.getChannelBox());

        // add button actions
        analogInPanel.getGotoGeneralButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Selects the tree node for the group covering the current channel; getAiCommon
                // can be null when no group covers it.
                uiService.selectNodeByLookupContent(triggerEvent.getAiCommon());
            }
        });

        analogInPanel.getGotoChannelButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                uiService.selectNodeByLookupContent(triggerEvent.getAiChannel());
            }
        });

        // revalidate when the channel property of the event changes
        triggerEvent.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getPropertyName().equals(EventDigitalIn.PROP_DI_CHANNEL)) {
                    valGroup.performValidation();
                }
            }
        });
        // Nothing is bound until this call, which comes after all bindings and listeners are
        // added; it fills the fields and the box from the event.
        group.bind();

        // add go to handler
        GoToComboBoxItemController goTo = new GoToComboBoxItemController(uiService);
        goTo.initContextMenu(analogInPanel.getChannelBox());
        
        /**
         * The comboboxes in the tab have a width which is big enough to show the
         * longest text. (Note that a comboboxes display width is normally 
         * determined by the prototype display value). In this panel we want
         * to save space and make the combobox smaller, as long as every 
         * textitem can be relized.
         */
        analogInPanel.getChannelBox().updateWidthToWidestItem();
        
        // The value has to be set again, if the end value changes
        analogInPanel.getEndValueField().getDocument().addDocumentListener(new DocumentListener() {

            @Override
            public void insertUpdate(DocumentEvent e) {
                analogInPanel.getStartValueField().setText(analogInPanel.getStartValueField().getText());
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                analogInPanel.getStartValueField().setText(analogInPanel.getStartValueField().getText());
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                analogInPanel.getStartValueField().setText(analogInPanel.getStartValueField().getText());
            }
            
        });
        
    }
    
    @Override
    public void onPanelSelected() {
        // Validators run only while this panel is the selected one.
        valGroup.setEnabled(true);
    }
    
    @Override
    public void onPanelDeselected() {
        valGroup.setEnabled(false);
    }
    
}
