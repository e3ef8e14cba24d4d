/*
 * Builds the panel for a digital-input trigger event the first time it is asked for, and binds the
 * panel's condition and channel combo box two-way to the event bean. It wires the go-to buttons to
 * the configuration UI service and adds validators that require a channel and check it against the
 * event. Validation runs again when the event's channel or the panel's condition changes. The
 * validation group is turned on and off as the panel is selected and deselected.
 */
package de.braveto.bpng.client.log.ctevent.event.digitalIn;

import de.braveto.bpng.client.app.validation.ComboBoxNotNullValidator;
import de.braveto.bpng.client.app.validation.ValidationGroupWrapper;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.GoToComboBoxItemController;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenter;
import de.braveto.bpng.client.log.ctevent.EventPresenterHelper;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.swingbinding.SwingBindings;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Ui-Controller for the Digital_In event.
 * 
 */
@SuppressWarnings("PMD.VariableNamingConventions")
class EventDigitalInPresenter implements EventPresenter<EventDigitalIn> {

    private final CTProperties properties;
    private final EventDigitalIn triggerEvent;
    /**
     * Stays null until the first getEventPanel call creates it. No binding or listener exists
     * before then.
     */
    private EventDigitalInPanel digitalInPanel;
    /**
     * Wraps the context's validation group. The validators added in getEventPanel only count while
     * it is enabled.
     */
    private final ValidationGroupWrapper valGroup;
    private final ConfigurationUIService uiService;

    public EventDigitalInPresenter(EventDigitalIn triggerEvent, CTUIContext context) {
        this.triggerEvent = triggerEvent;
        this.uiService = context.getUiService();
        this.valGroup = new ValidationGroupWrapper(context.getValidationGroup());
        this.properties = context.getProperties();
    }

    @Override
    public JPanel getEventPanel() {
        // Builds the panel only once. Later calls return the same instance, so bindings, listeners
        // and validators are never attached twice.
        if (digitalInPanel == null) {

            digitalInPanel = new EventDigitalInPanel();
            // Must run after the field is assigned, because initBindings reads the panel's
            // components through it.
            initBindings();

            // add validators
            valGroup.addSwitchableValidators(digitalInPanel.getChannelBox(),
                    new Validator[]{(Validator) new ComboBoxNotNullValidator(NbBundle.getMessage(EventDigitalInPresenter.class, "EventDigitalInPresenter.channelEmpty")),
                    new DigitalInChannelAsEventValidator(triggerEvent, properties)});
        }
        return digitalInPanel;
    }

    @Override
    public EventDigitalIn getEvent() {
        return triggerEvent;
    }

    private void initBindings() {
        BindingGroup group = new BindingGroup();

        // bind combo box for condition selection
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, triggerEvent,
                BeanProperty.<EventDigitalIn, String>create("condition"), digitalInPanel, BeanProperty.<EventDigitalInPanel, String>create("condition")));

        // combo box for channel selection
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, triggerEvent.getDiChannels(), digitalInPanel.getChannelBox()));
        // The combo box was filled one-way (READ) from this same channel list just above. The
        // helper gets the list as a raw List together with the box.
        EventPresenterHelper.addNameChangeListeners((List) triggerEvent.getDiChannels(), digitalInPanel.getChannelBox());

        // bind the selected item from combobox
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, triggerEvent, BeanProperty.create(EventDigitalIn.PROP_DI_CHANNEL),
                digitalInPanel.getChannelBox(), BeanProperty.create("selectedItem")));

        // hide Goto General button if no general configured
        if (triggerEvent.getDiCommon() != null) {
            // GoTo General button
            digitalInPanel.getGotoGeneralButton().addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    uiService.selectNodeByLookupContent(triggerEvent.getDiCommon());
                }
            });
        } else {
            // Without a common digital-input configuration there is no target to jump to, so the
            // button is hidden rather than wired.
            digitalInPanel.getGotoGeneralButton().setVisible(false);
        }

        // GoTo Channel button
        digitalInPanel.getGotoChannelButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Reads the channel at click time, so the button always follows the current
                // selection.
                uiService.selectNodeByLookupContent(triggerEvent.getDiChannel());
            }
        });

        // revalidate when the selected channel changes
        triggerEvent.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Only channel changes revalidate. Other event properties are ignored here.
                if (evt.getPropertyName().equals(EventDigitalIn.PROP_DI_CHANNEL)) {
                    valGroup.performValidation();
                }
            }
        });

        // listener to validate for not-null condition
        digitalInPanel.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(final PropertyChangeEvent pce) {
                // Deferring to the event queue lets the current event finish first, so validation
                // sees the state left after it.
                EventQueue.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        if ("condition".equals(pce.getPropertyName())) {
                            valGroup.performValidation();
                        }
                    }
                });
            }
        });

        // Nothing syncs until bind(). Because bind() runs after the listeners are attached, the
        // initial sync can already trigger validation.
        group.bind();

        GoToComboBoxItemController goTo = new GoToComboBoxItemController(uiService);
        goTo.initContextMenu(digitalInPanel.getChannelBox());
        // Runs after binding, when the combo box already holds the channel items whose width it
        // measures.
        digitalInPanel.getChannelBox().updateWidthToWidestItem();
    }

    @Override
    public void onPanelSelected() {
        // Validators take effect only while this panel is the selected one.
        valGroup.setEnabled(true);
    }

    @Override
    public void onPanelDeselected() {
        // Switching the group off keeps the hidden panel's problems from being reported.
        valGroup.setEnabled(false);
    }
}
