/*
 * Swing panel that edits one trigger: its active flag, name, trigger mode, event and action. Beans
 * Binding links each widget to the shared TriggerProperties bean, mostly in both directions. When
 * a combobox selection changes, the panel asks TriggerPanelController for the sub-panel of the
 * chosen event or action, swaps it into eventPanel or actionPanel, and revalidates. The
 * constructor's order matters: the controller first, then the widgets, then the bindings (which
 * make the first selections), then the validators. Checks come from two places: validateConfigImpl
 * checks only the selected action, while the NetBeans validation group checks that an event is set
 * and checks the TSL id.
 */
package de.braveto.bpng.client.log.trigger;

import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.validation.ComboBoxNotNullValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidatorGroup;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.configmanager.baseapi.ConfigValidator;
import de.braveto.bpng.client.log.ctevent.CTContainer;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenterContainer;
import de.braveto.bpng.client.log.ctevent.TslIdValidator;
import de.braveto.bpng.client.log.ctevent.action.ActionDigitalOut;
import de.braveto.bpng.client.log.ctevent.action.ActionSendCAN;
import de.braveto.bpng.client.log.ctevent.action.CTActionBase;
import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.swingbinding.SwingBindings;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

/**
 * Shows the parameters of a trigger.
 */
class TriggerPanel extends ConfigPanelBase implements ConfigValidator {

    /**
     * Characters passed to the name field's ValidatorTextField as its exclude list; the static
     * block fills the list once, when the class loads.
     */
    private static final List<Character> TRIGGER_NAME_EXCLUDES = new ArrayList<Character>();

    static {
        TRIGGER_NAME_EXCLUDES.add('*');
        TRIGGER_NAME_EXCLUDES.add(':');
        TRIGGER_NAME_EXCLUDES.add('\\');
        TRIGGER_NAME_EXCLUDES.add('/');
        TRIGGER_NAME_EXCLUDES.add('?');
        TRIGGER_NAME_EXCLUDES.add('"');
        TRIGGER_NAME_EXCLUDES.add('<');
        TRIGGER_NAME_EXCLUDES.add('>');
        TRIGGER_NAME_EXCLUDES.add('|');
    }

    /**
     * Holds only the TSL id validator; initValidators fills and enables it.
     */
    private final SwitchableValidatorGroup switchableValidationGroup;
    /**
     * The bean that every binding reads from and most write to; its property-change events also
     * retitle the border and rerun validation.
     */
    private final TriggerProperties triggerProperties;
    /**
     * The container this trigger belongs to; the remove button asks it to drop triggerProperties.
     */
    private final CTContainer triggerContainer;
    private final TriggerPanelController controller;
    /**
     * One context object, shared by both presenter containers and passed on every select and
     * deselect call to the controller.
     */
    private final CTUIContext context;

    private JComboBox actionCombobox;
    private JLabel actionLabel;
    private JPanel actionPanel;
    private JComboBox eventCombobox;
    private JLabel eventLabel;
    /**
     * Holds the event sub-panel in its WEST slot; the combobox listener replaces it on each change
     * of event.
     */
    private JPanel eventPanel;
    private JLabel nameLabel;
    private JTextField nameTextField;
    private JButton removeButton;
    private JCheckBox triggerActiveChkBox;
    private ButtonGroup triggerModeGroup;
    private JLabel triggerModeLabel;
    private JRadioButton triggerOnMessageRcv;
    private JRadioButton triggerOnSignalChange;

    TriggerPanel(TriggerProperties properties, TriggerConfig triggerConfig, DBConfigFile dbCANConfigFile, ConfigurationUIService uiService) {
        super(uiService);
        triggerProperties = properties;
        triggerContainer = triggerConfig.getTriggerContainer();
        // The context gets a reference to this panel before any widget exists, so nothing may use
        // the panel's widgets while it is being built.
        context = new CTUIContext(dbCANConfigFile, this, triggerConfig, uiService, triggerProperties);
        switchableValidationGroup = new SwitchableValidatorGroup();

        // Must exist before initBindings, because binding the event and action selections fires
        // the item listeners, which call the controller.
        controller = new TriggerPanelController(new EventPresenterContainer(context),
                                                new ActionPresenterContainer(context, triggerProperties),
                                                triggerProperties);
        // Widgets are built first because initBindings binds to them; bind() then selects the
        // stored event and action, which inserts their sub-panels.
        initComponents();
        initBindings();

        // make sure nothing in the action combobox is preselected for SendCAN and DigitalOut actions with isTslLoggerReset set to true
        if ((properties.getAction() instanceof ActionSendCAN && ((ActionSendCAN) properties.getAction()).isTslLoggerReset())
                || (properties.getAction() instanceof ActionDigitalOut && ((ActionDigitalOut) properties.getAction()).isTslLoggerReset())) {
            // Index -1 clears the selection that the binding just made. A null selected action
            // also makes validateConfigImpl return NO_ERROR.
            actionCombobox.setSelectedIndex(-1);
        }

        // Runs last, so the first performValidation sees the final selections.
        initValidators();
    }

    private void initComponents() {

        triggerModeGroup = new ButtonGroup();
        triggerActiveChkBox = new JCheckBox();
        eventLabel = new JLabel();
        eventCombobox = new JComboBox();
        nameLabel = new JLabel();
        removeButton = new JButton();
        // The field is built with a limit of 100 and the exclude list above.
        nameTextField = new ValidatorTextField(100, TRIGGER_NAME_EXCLUDES);
        actionLabel = new JLabel();
        actionCombobox = new JComboBox();
        eventPanel = new JPanel();
        actionPanel = new JPanel();
        triggerModeLabel = new JLabel();
        triggerOnSignalChange = new JRadioButton();
        triggerOnMessageRcv = new JRadioButton();

        // A placeholder title from the bundle; the name listener in initBindings replaces it with
        // the trigger name each time the name changes.
        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(TriggerPanel.class, "STR_TRIGGER_TITLE")));

        triggerActiveChkBox.setText(NbBundle.getMessage(TriggerPanel.class, "TriggerPanel.triggerActiveChkBox.text")); // NOI18N

        eventLabel.setText(NbBundle.getMessage(TriggerPanel.class, "TriggerPanel.eventLabel.text")); // NOI18N

        // Up to 15 rows show before the popup scrolls.
        eventCombobox.setMaximumRowCount(15);
        // Forwards both DESELECTED and SELECTED events, so the handler sees the old item leave and
        // then the new one arrive.
        eventCombobox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                eventComboboxItemStateChanged(evt);
            }
        });

        nameLabel.setText(NbBundle.getMessage(TriggerPanel.class, "TriggerPanel.nameLabel.text")); // NOI18N

        removeButton.setText(NbBundle.getMessage(TriggerPanel.class, "TriggerPanel.removeButton.text")); // NOI18N
        removeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });

        nameTextField.setText(NbBundle.getMessage(TriggerPanel.class, "TriggerPanel.nameTextField.text")); // NOI18N
        nameTextField.setMinimumSize(new Dimension(28, 20));
        nameTextField.setPreferredSize(new Dimension(28, 20));

        actionLabel.setText(NbBundle.getMessage(TriggerPanel.class, "TriggerPanel.actionLabel.text")); // NOI18N

        actionCombobox.setMaximumRowCount(15);
        actionCombobox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                actionComboboxItemStateChanged(evt);
            }
        });
        // Only the opening of the popup is handled, so the action list is rebuilt just before the
        // user sees it.
        actionCombobox.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuCanceled(PopupMenuEvent evt) {
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent evt) {
            }

            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent evt) {
                actionComboboxPopupMenuWillBecomeVisible(evt);
            }
        });

        eventPanel.setLayout(new BorderLayout());

        actionPanel.setLayout(new BorderLayout());

        triggerModeLabel.setText(NbBundle.getMessage(TriggerPanel.class, "TriggerPanel.triggerModeLabel.text")); // NOI18N

        // The ButtonGroup keeps exactly one mode selected. Choosing message receive deselects
        // signal change, whose READ_WRITE binding writes false to edgeTriggeringActive.
        triggerModeGroup.add(triggerOnSignalChange);
        triggerOnSignalChange.setText(NbBundle.getMessage(TriggerPanel.class, "TriggerPanel.triggerOnSignalChange.text")); // NOI18N

        triggerModeGroup.add(triggerOnMessageRcv);
        triggerOnMessageRcv.setText(NbBundle.getMessage(TriggerPanel.class, "TriggerPanel.triggerOnMessageRcv.text")); // NOI18N

        // Horizontal layout. The top row puts the active checkbox on the left and pushes the
        // remove button to the right with a stretchable gap. The mode radio buttons are indented
        // 10 px under their label. A label column sits beside a column holding the name field, the
        // event combobox (minimum 0, preferred 257) and the action combobox, with the two
        // sub-panels below them.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                .addComponent(triggerActiveChkBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(removeButton))
                .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                .addGap(4, 4, 4)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(triggerModeLabel)
                .addGroup(layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(triggerOnMessageRcv)
                .addComponent(triggerOnSignalChange))))
                .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(nameLabel)
                .addGap(20, 20, 20))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(eventLabel)
                .addComponent(actionLabel))
                .addGap(18, 18, 18)))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(eventPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(actionPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, Short.MAX_VALUE))
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(nameTextField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(eventCombobox, 0, 257, Short.MAX_VALUE)
                .addComponent(actionCombobox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))));
        // Vertical order: the checkbox and remove row, the mode label and its two radio buttons,
        // the name row, the event row with eventPanel directly beneath it (zero gap), then the
        // action row and actionPanel.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(triggerActiveChkBox)
                .addComponent(removeButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(triggerModeLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(triggerOnSignalChange)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(triggerOnMessageRcv)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(nameLabel)
                .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(eventLabel)
                .addComponent(eventCombobox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(eventPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(actionCombobox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(actionLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(actionPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap()));
    }

    /**
     * JComboBox fires DESELECTED for the old item before SELECTED for the new one. Each call asks
     * the controller for that item's sub-panel, which is removed from or added to eventPanel.
     * Validation runs only after a selection, not after a deselection alone.
     */
    private void eventComboboxItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_eventComboboxItemStateChanged
        if (evt.getStateChange() == ItemEvent.DESELECTED) {
            // Removal works only if the controller returns the same component it handed out when
            // this item was selected.
            eventPanel.remove(controller.deselectEventPanel((CTEventBase) evt.getItem(), context));
        }
        else if (evt.getStateChange() == ItemEvent.SELECTED) {
            eventPanel.add(BorderLayout.WEST, controller.selectEventPanel((CTEventBase) evt.getItem(), context));
            // Refreshes the panel so the new sub-panel shows; validateConfig then checks the new
            // state.
            updateUI();
            validateConfig();
        }
    }//GEN-LAST:event_eventComboboxItemStateChanged

    /**
     * Works like the event handler but acts on actionPanel. On a selection it also updates the
     * trigger loggers from the new action before validating.
     */
    private void actionComboboxItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_actionComboboxItemStateChanged
        if (evt.getStateChange() == ItemEvent.DESELECTED) {
            actionPanel.remove(controller.deselectActionPanel((CTActionBase) evt.getItem(), context));
        }

        // A separate if rather than else-if; the result is the same, since an event carries only
        // one state change.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            actionPanel.add(BorderLayout.WEST, controller.selectActionPanel((CTActionBase) evt.getItem(), context));
            // Called before validateConfig so that validation sees the loggers of the newly chosen
            // action.
            triggerProperties.updateTriggerLoggers((CTActionBase) evt.getItem());
            updateUI();
            validateConfig();
        }
    }//GEN-LAST:event_actionComboboxItemStateChanged

    private void removeButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_removeButtonActionPerformed
        // Only removes the properties from the container; the panel does not remove itself here.
        triggerContainer.removeCT(triggerProperties);
    }//GEN-LAST:event_removeButtonActionPerformed

    private void actionComboboxPopupMenuWillBecomeVisible(PopupMenuEvent evt) {//GEN-FIRST:event_actionComboboxPopupMenuWillBecomeVisible
        // Refreshed on every popup opening, so the READ-bound action list shows the current
        // choices.
        triggerProperties.refreshTriggerActions();
    }//GEN-LAST:event_actionComboboxPopupMenuWillBecomeVisible

    /**
     * Left empty because the READ_WRITE bindings already copy values both ways.
     */
    @Override
    public void updatePanelFromProp() {
    }

    @Override
    public void updatePropFromPanel() {
    }

    @Override
    public ConfigError validateConfigImpl() {
        // Only the action is checked here. With no selection (as after the constructor clears the
        // index) the result is NO_ERROR without asking the controller.
        CTActionBase selectedItem = (CTActionBase) actionCombobox.getSelectedItem();
        if (selectedItem != null) {
            return controller.validateAction(selectedItem, context);
        }
        return ConfigError.NO_ERROR;
    }

    @Override
    protected void setDisplayedLabels() {
        // nothing to do here
    }

    private void initBindings() {
        BindingGroup bindingGroup = new BindingGroup();

        // active
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                                                           triggerProperties, BeanProperty.create("active"),
                                                           triggerActiveChkBox, BeanProperty.create("selected")));

        // trigger name
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                                                           triggerProperties, BeanProperty.create("name"),
                                                           nameTextField, BeanProperty.create("text")));

        // selected edge trigger property
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                                                           triggerProperties, BeanProperty.create("edgeTriggeringActive"),
                                                           triggerOnSignalChange, BeanProperty.create("selected")));

        // selected message rcv trigger property
        AutoBinding triggerOnMsgBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                                                                     triggerProperties, BeanProperty.create("edgeTriggeringActive"),
                                                                     triggerOnMessageRcv, BeanProperty.create("selected"));
        // The converter negates the value, so when edgeTriggeringActive is true, signal change is
        // selected and message receive gets !true = false. This binding is READ only; the
        // ButtonGroup writes back through the signal change binding.
        triggerOnMsgBinding.setConverter(new TrueFalseConverter());
        bindingGroup.addBinding(triggerOnMsgBinding);

        // event combobox
        bindingGroup.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ,
                                                                     triggerProperties.getTriggerEventList(), eventCombobox));
        // Added after the list binding, so the items are present when the stored event is
        // selected; a non-editable JComboBox ignores a selection that is not in its list.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, triggerProperties,
                                                           BeanProperty.create("event"),
                                                           eventCombobox, BeanProperty.create("selectedItem")));

        // action combobox
        bindingGroup.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ,
                                                                     triggerProperties.getTriggerActionList(), actionCombobox));
        // Same order as for the event: the action list is bound before the selected action.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, triggerProperties,
                                                           BeanProperty.create("action"),
                                                           actionCombobox, BeanProperty.create("selectedItem")));

        // Pushes the current property values into the widgets; the combobox selections fire the
        // item listeners and insert the first sub-panels.
        bindingGroup.bind();

        // add listeners to update border title and validation after properties are changed
        triggerProperties.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // Once the name changes, the border shows the new name in place of the bundle
                // title.
                if ("name".equals(evt.getPropertyName())) {
                    TriggerPanel.this.setBorder(BorderFactory.createTitledBorder((String) evt.getNewValue()));
                }

                // A change of mode or event reruns the group validation; a change of action is
                // validated by its combobox listener instead.
                if ("edgeTriggeringActive".equals(evt.getPropertyName()) || "event".equals(evt.getPropertyName())) {
                    getValGroup().performValidation();
                }
            }
        });
    }

    /// NETBEANS VALIDATION ////////////////////////////////////////////////////////////////////////

    @SuppressWarnings("unchecked")
    private void initValidators() {
        // Flags the event combobox while no event is selected, using the bundle message.
        getValGroup().add(eventCombobox,
        		(Validator) new ComboBoxNotNullValidator(NbBundle.getMessage(TriggerPanel.class, "ModularTriggerPanel.event.noEventSelected")));
        // The last argument is computed once, from whether the trigger loggers were empty when the
        // panel was built.
        SwitchableValidator<String> tslIdValidator =
                new SwitchableValidator(new TslIdValidator(actionCombobox,
                                                           triggerProperties,
                                                           !triggerProperties.isTriggerLoggersEmpty()));
        // The TSL id validator goes into the switchable group, the group is enabled, and the same
        // validator is attached to the action combobox.
        switchableValidationGroup.addValidator(tslIdValidator);
        switchableValidationGroup.setEnabled(true);
        getValGroup().add(actionCombobox, tslIdValidator);

        // Runs once at start-up so problems show before the user edits anything.
        getValGroup().performValidation();
    }

    /**
     * Negates a Boolean in both directions for the message receive radio button.
     */
    private static class TrueFalseConverter extends Converter<Boolean, Boolean> {

        @Override
        public Boolean convertForward(Boolean s) {
            return revert(s);
        }

        @Override
        public Boolean convertReverse(Boolean t) {
            return revert(t);
        }

        private boolean revert(Boolean s) {
            // Only Boolean.TRUE counts as true, so null becomes true: null is not TRUE, giving
            // !false = true.
            return !(Boolean.TRUE.equals(s));
        }
    }
}
