/*
 * Builds the editing panel for a digital-out action once, binds the action's status, channel and
 * trigger-logger id to it, registers validators and restores the stored logger and channel. A
 * logger-selection listener swaps the channel combo box's list to that logger's channels.
 * onPanelSelected uses the panel without a null check, so getActionPanel must run first.
 */
package de.braveto.bpng.client.log.ctevent.action;

import de.braveto.bpng.client.app.validation.ComboBoxNotEmptyValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.app.validation.ValidateItemListener;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.DigitalOutChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.TriggerLogger;
import de.braveto.bpng.client.configmanager.baseapi.GoToComboBoxItemController;
import de.braveto.bpng.client.log.ctevent.ActionPresenterAbstract;
import de.braveto.bpng.client.log.ctevent.CTProperties;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.TriggerLoggerValidator;

import java.awt.event.ItemEvent;
import java.util.Collections;

import javax.swing.ComboBoxModel;
import javax.swing.JPanel;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.swingbinding.SwingBindings;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.ui.ValidationGroup;

/**
 * Presenter for editing a {@link ActionDigitalOut}
 */
public class ActionDigitalOutPresenter extends ActionPresenterAbstract<ActionDigitalOut> {

    protected final BindingGroup group;
    private ActionDigitalOutPanel panel;
    private final ValidationGroup valGroup;
    /**
     * Enabled only while the panel is selected, so an empty channel box fails validation only
     * then.
     */
    private final SwitchableValidator<ComboBoxModel> channelValidator;
    private final ConfigurationUIService uiService;
    private final ActionDigitalOut action;
    private final CTUIContext context;
    /**
     * Null until initBindings runs, then replaced each time a non-null trigger logger is selected.
     */
    private Binding channelsBinding = null;
    private final CTProperties ct;

    public ActionDigitalOutPresenter(ActionDigitalOut action, CTUIContext context, CTProperties ct) {
        super(action);
        this.action = action;
        this.context = context;
        this.ct = ct;
        valGroup = context.getValidationGroup();
        channelValidator = new SwitchableValidator((Validator) new ComboBoxNotEmptyValidator());
        uiService = context.getUiService();
        group = new BindingGroup();
        // Refreshes the action's trigger loggers before any panel is built, so bindings and
        // setTriggerLogger see the current list.
        ct.updateTriggerLoggers(action);
    }

    @Override
    public JPanel getActionPanel() {
        if (panel == null) {
            panel = new ActionDigitalOutPanel();

            // Read before initBindings because its READ_WRITE bindings can write combo-box
            // selections back into the action.
            DigitalOutChannel currentChannel = action.getChannelByTslId();
            int currentTslId = action.getTslId();

            initBindings(panel, getAction());

            valGroup.add(panel.getChannelComboBox(), channelValidator);
            valGroup.add(panel.getTslComboBox(), new TriggerLoggerValidator(panel.getTslComboBox(), context.getProperties()));

            // Revalidates whenever a trigger logger is picked, so the logger check follows the new
            // choice.
            panel.getTslComboBox().addItemListener(new ValidateItemListener(valGroup));

            // Runs after the listeners exist, so selecting a logger swaps in its channel list
            // before the saved channel is reselected.
            setTriggerLogger(currentTslId);
            panel.getChannelComboBox().setSelectedItem(currentChannel);
        }

        return panel;
    }

    @Override
    public void onPanelSelected() {
        ct.updateTriggerLoggers(action);
        panel.getTslComboBox().updateUI();
        channelValidator.setEnabled(true);
    }

    @Override
    public void onPanelDeselected() {
        // Keeps the hidden panel's channel box out of the shared validation group's result.
        channelValidator.setEnabled(false);
    }

    /**
     * Sorts the action's channel list in place by ascending final channel ID (4, 1, 3 becomes 1,
     * 3, 4), then binds the panel and installs the selection listeners.
     */
    private void initBindings(final ActionDigitalOutPanel panel, final ActionDigitalOut action) {
        // Sort channels by channel ID
        Collections.sort(action.getChannels(), (c1, c2) -> Integer.compare(c1.getFinalChannelID(), c2.getFinalChannelID()));
        channelsBinding = SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_WRITE, action.getChannels(), panel.getChannelComboBox());
        this.group.addBinding(channelsBinding);

        // This local group shadows the field and is bound at the end of this method;
        // channelsBinding above goes into the field group instead.
        BindingGroup group = new BindingGroup();
        group.addBinding(Bindings.createAutoBinding(
                AutoBinding.UpdateStrategy.READ_WRITE,
                action,
                BeanProperty.create("status"),
                panel,
                BeanProperty.create("status")));
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, action.getChannels(), panel.getChannelComboBox()));
        group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                action, BeanProperty.create("channel"),
                panel.getChannelComboBox(), BeanProperty.create("selectedItem")));

        GoToComboBoxItemController goTo = new GoToComboBoxItemController(uiService);
        goTo.initContextMenu(panel.getChannelComboBox());

        if (panel.getChannelComboBox() != null) {
            // Binding for the TriggerLogger ComboBox
            group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, action.getTriggerLoggers(), panel.getTslComboBox()));
            group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                    action, BeanProperty.create("tslid"), panel.getTslComboBox(), BeanProperty.create("selectedItem")));

            // Copies a newly selected channel into the action; deselection events are ignored.
            panel.getChannelComboBox().addItemListener(evt -> {
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    action.setChannel((DigitalOutChannel) panel.getChannelComboBox().getSelectedItem());
                }
            });
            initTslComboBoxBinding();
        }

        group.bind();
    }

    /**
     * Picks the logger matching the stored id; with no loggers it selects the first channel and
     * clears the logger selection.
     */
    private void setTriggerLogger(int currentTslId) {
        if (!action.getTriggerLoggers().isEmpty()) {
            if (!action.isTslLoggerReset() && action.isTslTriggerVersion()) {

                boolean setAction = false;

                for (TriggerLogger triggerLogger : action.getTriggerLoggers()) {
                    // With stored id 0 the logger from ct's package is chosen, otherwise one whose
                    // mapping id equals the stored id unless the mapping was reset. The loop never
                    // stops early, so the last match wins: stored id 0, loggers of packages 3 and
                    // 5, ct package 5 selects the second.
                    if (currentTslId == 0 && triggerLogger.getPackageId() == ct.getPackageId()) {
                        panel.getTslComboBox().setSelectedItem(triggerLogger);
                        panel.getTslComboBox().updateUI();
                        setAction = true;
                    } else if (triggerLogger.getMappingId() == currentTslId && !action.getMappingReset()) {
                        panel.getTslComboBox().setSelectedItem(triggerLogger);
                        action.setTslId(triggerLogger.getMappingId());
                        panel.getTslComboBox().updateUI();
                        setAction = true;
                    }

                }

                // Falls back to the logger's plain id, e.g. stored id 7 with no mapping id 7 but a
                // logger id 7 selects that logger.
                if (!setAction) {
                    for (TriggerLogger triggerLogger : action.getTriggerLoggers()) {
                        if (triggerLogger.getId() == currentTslId) {
                            panel.getTslComboBox().setSelectedItem(triggerLogger);
                            panel.getTslComboBox().updateUI();
                        }
                    }
                }
            } else {
                // After a logger reset, or when the action is not a tsl trigger version, the
                // stored id is ignored and ct's package logger is used.
                panel.getTslComboBox().setSelectedItem(action.getTriggerLogger(ct.getPackageId()));
                panel.getTslComboBox().updateUI();
            }
        } else {
            panel.getChannelComboBox().setSelectedIndex(0);
            panel.removeLoggerSelection();
        }
    }

    private void initTslComboBoxBinding() {
        // Without trigger loggers no listener is added, so the channel list stays the action's own
        // sorted list.
        if (!action.getTriggerLoggers().isEmpty()) {

            panel.getTslComboBox().addItemListener(evt -> {
                if (evt.getStateChange() == ItemEvent.SELECTED) {
                    final TriggerLogger triggerLogger = (TriggerLogger) panel.getTslComboBox().getSelectedItem();
                    // Also called with a null selection; only a non-null logger changes the
                    // channel list.
                    action.setTriggerLogger(triggerLogger);

                    if (triggerLogger != null) {
                        if (channelsBinding != null) {
                            // The old binding is removed first so only one binding fills the
                            // channel box from the field group.
                            group.removeBinding(channelsBinding);
                        }
                        this.channelsBinding = SwingBindings.createJComboBoxBinding(
                                AutoBinding.UpdateStrategy.READ_WRITE,
                                triggerLogger.getDigitalOutChannels(),
                                panel.getChannelComboBox());
                        group.addBinding(channelsBinding);
                        group.bind();
                    }
                }
            });
        }
    }

}
