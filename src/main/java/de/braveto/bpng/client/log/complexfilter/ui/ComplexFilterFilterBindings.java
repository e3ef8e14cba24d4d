/*
 * Wires one Filter model object to the Swing controls of its filter panel through a single
 * BeansBinding group, and adds plain listeners for actions that bindings cannot express. Callers
 * invoke the add methods to register bindings and listeners, then call bind() to activate every
 * collected binding at once. The filter's active flag is bound read-only onto the enabled or
 * visible state of most controls. Its format also gates the sample rate spinner, the signal tables
 * and their buttons, and every signal tab after the first. Add buttons open database or channel
 * chooser dialogs, and each approve event is wrapped in a config entry and added to the filter.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.app.util.TMVersionNumber;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CTEvent;
import de.braveto.bpng.client.configmanager.api.interfaces.ChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.baseapi.DBCChecker;
import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.DBSignalConfigEntry;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.ad.ui.AnalogDBPanelProvider;
import de.braveto.bpng.client.dbsignal.ad.ui.ChannelChooserEntry;
import de.braveto.bpng.client.dbsignal.ad.ui.DigitalDBPanel;
import de.braveto.bpng.client.dbsignal.ad.ui.DigitalDBPanelProvider;
import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.can.ui.CanDBPanel;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBChannelEntry;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.dbsignal.flexray.ui.FlexRayDBPanelProvider;
import de.braveto.bpng.client.dbsignal.lin.LinDBChannelEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBSignal;
import de.braveto.bpng.client.dbsignal.lin.ui.LinDBPanelProvider;
import de.braveto.bpng.client.log.complexfilter.model.ComplexFilter;
import de.braveto.bpng.client.log.complexfilter.model.FileFormat;
import de.braveto.bpng.client.log.complexfilter.model.Filter;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.EventPresenterContainer;
import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;
import de.braveto.bpng.client.log.ctevent.event.digitalIn.EventDigitalIn;
import de.braveto.bpng.client.log.ctevent.event.gps.EventReceiveGPSSignal;
import de.braveto.bpng.client.log.ctevent.event.logger.EventReceiveLoggerSignal;
import de.braveto.bpng.client.log.ctevent.event.predefined.EventPredefined;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.swingbinding.SwingBindings;
import org.netbeans.swing.outline.Outline;
import org.openide.explorer.ExplorerManager;
import org.openide.util.NbBundle;
import org.openide.util.actions.SystemAction;
import org.openide.windows.WindowManager;

/**
 * This class adds bindings to a {@link ComplexFilterFilterPanel} and its child components.
 */
public class ComplexFilterFilterBindings {

    /**
     * Passed to the database availability check that runs before a CAN, LIN or FlexRay chooser
     * opens; addEventPanelChangedEvent uses its own parameter of the same name instead.
     */
    private final ConfigurationUIService uiService;
    /**
     * Collects every binding created by the add methods. None of them takes effect until bind() is
     * called, so all of them are bound together in one step.
     */
    private final BindingGroup bindingGroup = new BindingGroup();

    /**
     * Maps the edge triggering information boolean to a string
     */
    public enum EDGE {
        /**
         * Level triggering
         */
        LEVEL,
        /**
         * Edge triggering
         */
        EDGE;

        /**
         * Returns the localized label for each constant from the message bundle of the enclosing
         * class. The combo box shows these labels while the model keeps only a Boolean.
         */
        @Override
        public String toString() {
            switch (this) {
            case EDGE:
                return NbBundle.getMessage(ComplexFilterFilterBindings.class,
                        "ComplexFilterFilterPanel.comboBox.signal.item");

            case LEVEL:
                return NbBundle.getMessage(ComplexFilterFilterBindings.class,
                        "ComplexFilterFilterPanel.comboBox.messageReceive.item");

            default:
                // cannot happen
                return "";
            }
        }
    }

    /**
     * Only stores the UI service; no binding or listener exists until an add method runs.
     */
    public ComplexFilterFilterBindings(ConfigurationUIService uiService) {
        this.uiService = uiService;
    }

    /**
     * Two-way binding between the filter's active flag and the check box. Ticking the box sets
     * active, which in turn drives the many read-only bindings that enable or hide the other
     * controls.
     */
    public void addActiveBinding(final Filter filter, JCheckBox activeBox) {
        bindingGroup.
                addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, filter,
                        BeanProperty.create("active"), activeBox, BeanProperty.create("selected")));
    }

    public void addEdgeTriggerBinding(final Filter filter, JComboBox<EDGE> edgeTriggeringComboBox) {
        // READ_ONCE fills the combo box a single time, at bind, with both EDGE constants in
        // declaration order, so LEVEL is listed before EDGE.
        bindingGroup.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE,
                Arrays.asList(EDGE.values()), edgeTriggeringComboBox));

        // The model stores edge triggering as a Boolean while the combo box holds an EDGE
        // constant, so this two-way binding needs the converter set below.
        Binding<Filter, Boolean, JComboBox<EDGE>, EDGE> binding =
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, filter,
                        BeanProperty.create("edgeTriggering"), edgeTriggeringComboBox, BeanProperty.create("selectedItem"));
        binding.setConverter(new Converter<Boolean, EDGE>() {
            @Override
            public EDGE convertForward(Boolean s) {
                // Forward direction: true becomes EDGE.EDGE and false becomes EDGE.LEVEL, so a
                // filter with edgeTriggering false shows the level item.
                if (s) {
                    return EDGE.EDGE;
                } else {
                    return EDGE.LEVEL;
                }
            }

            @Override
            public Boolean convertReverse(EDGE t) {
                // Reverse direction: only EDGE maps to TRUE; both LEVEL and the default branch
                // yield FALSE.
                switch (t) {
                case EDGE:
                    return Boolean.TRUE;
                case LEVEL:
                default:
                    return Boolean.FALSE;
                }
            }

        });
        bindingGroup.addBinding(binding);

        // Disable the edge triggering combo box if the boolean about whether a filter is active is false.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, filter,
                BeanProperty.create("active"), edgeTriggeringComboBox, BeanProperty.create("enabled")));
    }

    @SuppressWarnings("unchecked")
    public void addEventFieldBinding(final Filter filter, JComboBox<CTEvent> eventComboBox, boolean withADEvent,
            ChannelProvider channelProvider) {

        // This list is pruned in place below before it is handed to the combo box, so events the
        // filter cannot use are never selectable.
        List<CTEvent> availEvents = filter.getEventList();

        /**
         * Not all CTEvents can be mapped to a filter.
         */
        for (int i = 0; i < availEvents.size(); i++) {
            // Predefined, GPS and logger signal events are never offered; digital in events only
            // if AD events are allowed and digital in channels exist.
            if (availEvents.get(i) instanceof EventPredefined
                    || availEvents.get(i) instanceof EventReceiveGPSSignal
                    || availEvents.get(i) instanceof EventReceiveLoggerSignal
                    || availEvents.get(i) instanceof EventDigitalIn
                    && (!withADEvent || channelProvider.getDigitalInChannels(filter.getPackageId()).isEmpty())) {
                // Because && binds tighter than ||, the AD condition applies only to
                // EventDigitalIn, and the other three types are removed regardless of withADEvent.
                // Example: an EventDigitalIn with withADEvent true and a nonempty digital in
                // channel list for the filter's package makes the parenthesized test false, so it
                // stays.
                availEvents.remove(i);
                // After a removal the next element shifts into index i, so i is stepped back to
                // examine that element on the next pass. Without this step, every element that
                // follows a removed one would be skipped.
                i--;
            }
        }

        // READ keeps the combo box items in step with the pruned list. The selected item is bound
        // separately and both ways, so the filter's event follows the user's choice and the user
        // sees the filter's event.
        bindingGroup.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ,
                availEvents, eventComboBox));
        bindingGroup.addBinding(
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, filter,
                        BeanProperty.create("event"), eventComboBox,
                        BeanProperty.create("selectedItem")));

        // Disable the event combo box if the boolean about whether a filter is active is false.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, filter,
                BeanProperty.create("active"), eventComboBox, BeanProperty.create("enabled")));
    }

    /**
     * Follows the same two-binding pattern as the name, pre and post fields: the value flows both
     * ways, and the enabled state follows active.
     */
    public void addFilenameInfixBinding(final Filter filter, JTextField filenameInfixField) {
        // Bind the filename infix to the text field.
        bindingGroup.
                addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, filter,
                        BeanProperty.create("filenameInfix"), filenameInfixField, BeanProperty.create("text")));

        // Disable the filename infix field if the boolean about whether a filter is active is false.
        bindingGroup.
                addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, filter,
                        BeanProperty.create("active"), filenameInfixField, BeanProperty.create("enabled")));
    }

    /**
     * The filter name typed here also feeds the titled border, through the listener in
     * addBorderTitlePropertyChangeListener.
     */
    public void addNameBinding(final Filter filter, JTextField nameField) {
        // Bind the filter name to the text field.
        bindingGroup.
                addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, filter,
                        BeanProperty.create("name"), nameField, BeanProperty.create("text")));

        // Disable the name field if the boolean about whether a filter is active is false.
        bindingGroup.
                addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, filter,
                        BeanProperty.create("active"), nameField, BeanProperty.create("enabled")));
    }

    /**
     * No converter is set, so the spinner value is passed to and from the filter's post property
     * as it is.
     */
    public void addPostBinding(final Filter filter, JSpinner postSpinner) {
        bindingGroup.addBinding(
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, filter,
                        BeanProperty.create("post"), postSpinner, BeanProperty.create("value")));

        // Disable the post spinner if the boolean about whether a filter is active is false.
        bindingGroup.
                addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, filter,
                        BeanProperty.create("active"), postSpinner, BeanProperty.create("enabled")));
    }

    /**
     * Same pattern as addPostBinding, applied to the pre property.
     */
    public void addPreBinding(final Filter filter, JSpinner preSpinner) {
        bindingGroup.
                addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, filter,
                        BeanProperty.create("pre"), preSpinner, BeanProperty.create("value")));

        // Disable the pre spinner if the boolean about whether a filter is active is false.
        bindingGroup.
                addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, filter,
                        BeanProperty.create("active"), preSpinner, BeanProperty.create("enabled")));

    }

    /**
     * Two bindings target the spinner: its value flows both ways, and its enabled state follows
     * active, filtered through the format selected in the combo box passed in.
     */
    public void addSampleRateBinding(final Filter filter, final JSpinner sampleRatespinner,
                                     final JComboBox<FileFormat> formatComboBox) {
        // Bind the sample rate to the sample rate spinner.
        bindingGroup.
                addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, filter,
                        BeanProperty.create("sampleRate"), sampleRatespinner, BeanProperty.create("value")));

        // Disable the sample rate spinner if the boolean about whether a filter is active is false.
        Binding<Filter, Boolean, JSpinner, Boolean> binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                filter, BeanProperty.create("active"), sampleRatespinner, BeanProperty.create("enabled"));
        binding.setConverter(new Converter<Boolean, Boolean>() {
            @Override
            public Boolean convertForward(Boolean s) {
                // The spinner is enabled only if the filter is active and the combo box's current
                // item is neither MDF nor RAW. The selection is read at conversion time, so this
                // binding recomputes only when active changes; format changes reach the spinner
                // through the binding in addFormatComboBoxBinding. Example: active with CSV
                // selected gives true, active with MDF gives false, and inactive always gives
                // false.
                return s && !formatComboBox.getSelectedItem().equals(FileFormat.MDF)
                        && !formatComboBox.getSelectedItem().equals(FileFormat.RAW);
            }

            @Override
            public Boolean convertReverse(Boolean t) {
                // Identity. The binding is READ, so values travel from the filter to the spinner
                // through convertForward.
                return t;
            }
        });
        bindingGroup.addBinding(binding);
    }

    /**
     * Fills the format combo box with the formats the configuration version allows, binds the
     * selection to the filter's format both ways, and lets the selection drive the sample rate
     * spinner.
     */
    public void addFormatComboBoxBinding(final Filter filter, JComboBox<FileFormat> formatComboBox,
                                         final JSpinner sampleRatespinner, final TMVersionNumber xsdVersion) {

        // Binding for the format combo box.
        bindingGroup.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ_ONCE,
                getFormatList(xsdVersion), formatComboBox));
        // Choosing a format writes filter.format. That write in turn fires the format-based
        // bindings and the tab listener registered by addInputPanelBinding.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, filter,
                BeanProperty.create("format"), formatComboBox, BeanProperty.create("selectedItem")));

        // Disable the format combo box if the boolean about whether a filter is active is false.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, filter,
                BeanProperty.create("active"), formatComboBox, BeanProperty.create("enabled")));

        // Disable and reset the sample rate spinner if the format is MDF, RAW or TMT.
        Binding<JComboBox<FileFormat>, FileFormat, JSpinner, Boolean> sampleRateSpinnerBinding =
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, formatComboBox,
                BeanProperty.create("selectedItem"), sampleRatespinner, BeanProperty.create("enabled"));
        sampleRateSpinnerBinding.setConverter(new Converter<FileFormat, Boolean>() {
            @Override
            public Boolean convertForward(FileFormat s) {
                // Runs whenever the selection changes. MDF, RAW or TMT disable the spinner and any
                // other format enables it. Example: switching from CSV to RAW zeroes the rate and
                // disables the spinner; switching back to CSV re-enables it with the rate still at
                // 0.
                if (s.equals(FileFormat.MDF) || s.equals(FileFormat.RAW) || s.equals(FileFormat.TMT)) {
                    // The reset happens inside the converter, so it also occurs when the group is
                    // first bound with one of these formats already selected.
                    sampleRatespinner.setValue(0);
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public FileFormat convertReverse(Boolean t) {
                // Maps disabled to MDF and enabled to MDF_SORTED. With the READ strategy, the
                // filter's format is set through the two-way selection binding, not through this
                // one.
                if (!t) {
                    return FileFormat.MDF;
                } else {
                    return FileFormat.MDF_SORTED;
                }
            }
        });
        bindingGroup.addBinding(sampleRateSpinnerBinding);
    }

    /**
     * Binds the CAN signal table and its buttons like the other signal panels, and also hides the
     * whole event panel while the filter is inactive. Among the five panel methods, only this one
     * controls that visibility.
     */
    public void addCanSignalPanelBinding(final Filter filter, final ComplexFilterFilterPanel panel) {
        addInputPanelBinding(filter, panel.getTabbedPane(), panel.getCanSignalOutlineView().getOutline(),
                panel.getAddCanSignalButton(), panel.getRemoveCanSignalsButton());

        // Hide the events panel (that holds the event combo box and its settings panel) if the boolean about
        // whether a filter is active is false.
        bindingGroup.
                addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, filter,
                        BeanProperty.create("active"), panel.getEventPanel(), BeanProperty.create("visible")));
    }

    /**
     * LIN variant: the same table and button bindings, without the event panel.
     */
    public void addLinSignalPanelBinding(final Filter filter, final ComplexFilterFilterPanel panel) {
        addInputPanelBinding(filter, panel.getTabbedPane(), panel.getLinSignalOutlineView().getOutline(),
                panel.getAddLinSignalButton(), panel.getRemoveLinSignalsButton());
    }

    public void addFlexRaySignalPanelBinding(final Filter filter, final ComplexFilterFilterPanel panel) {
        addInputPanelBinding(filter, panel.getTabbedPane(), panel.getFlexRaySignalOutlineView().getOutline(),
                panel.getAddFlexRaySignalButton(), panel.getRemoveFlexRaySignalsButton());
    }

    public void addAnalogInputPanelBinding(final Filter filter, final ComplexFilterFilterPanel panel) {
        addInputPanelBinding(filter, panel.getTabbedPane(), panel.getAnalogInputOutlineView().getOutline(),
                panel.getAddAInputButton(), panel.getRemoveAInputButton());
    }

    public void addDigitalInputPanelBinding(final Filter filter, final ComplexFilterFilterPanel panel) {
        addInputPanelBinding(filter, panel.getTabbedPane(), panel.getDigitalInputOutlineView().getOutline(),
                panel.getAddDInputButton(), panel.getRemoveDInputButton());
    }

    /**
     * Shared by the five signal panel methods. The table and both buttons each get two read-only
     * bindings to enabled, one driven by active and one by format. Both converters consult the
     * filter's other property, so whichever fires last yields the same result: enabled exactly
     * when the filter is active and its format is neither RAW nor TMT.
     */
    @SuppressWarnings("unchecked")
    private void addInputPanelBinding(final Filter filter, JTabbedPane tabbedPane, Outline outline,
            JButton addButton, JButton removeButton) {

        // Example: active true with format CSV enables the table. Setting the format to RAW fires
        // the format binding, which disables it. Turning active off and on again leaves it
        // disabled, because the active converter checks the format too.
        Binding<Filter, Boolean, JTable, Boolean> activeOutlineBinding =
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                        filter, BeanProperty.create("active"), outline, BeanProperty.create("enabled"));
        activeOutlineBinding.setConverter(new ActiveFilterToEnabledSignalPanelConverter(filter));
        bindingGroup.addBinding(activeOutlineBinding);

        // Disable signal panel buttons according to active filter.
        Binding<Filter, Boolean, JButton, Boolean> activeAddButtonBinding =
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                filter, BeanProperty.create("active"), addButton, BeanProperty.create("enabled"));
        activeAddButtonBinding.setConverter(new ActiveFilterToEnabledSignalPanelConverter(filter));
        bindingGroup.addBinding(activeAddButtonBinding);
        Binding<Filter, Boolean, JButton, Boolean> activeRemoveButtonBinding =
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                filter, BeanProperty.create("active"), removeButton, BeanProperty.create("enabled"));
        activeRemoveButtonBinding.setConverter(new ActiveFilterToEnabledSignalPanelConverter(filter));
        bindingGroup.addBinding(activeRemoveButtonBinding);

        // Disable signal panel and buttons according to format selection.
        Binding<Filter, FileFormat, JTable, Boolean> signalOutlineBinding =
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, filter, BeanProperty.create("format"),
                outline, BeanProperty.create("enabled"));
        signalOutlineBinding.setConverter(new FileFormatToEnabledSignalPanelConverter(filter));
        bindingGroup.addBinding(signalOutlineBinding);
        Binding<Filter, FileFormat, JButton, Boolean> formatAddButtonBinding =
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, filter, BeanProperty.create("format"),
                addButton, BeanProperty.create("enabled"));
        formatAddButtonBinding.setConverter(new FileFormatToEnabledSignalPanelConverter(filter));
        bindingGroup.addBinding(formatAddButtonBinding);
        Binding<Filter, FileFormat, JButton, Boolean> formatRemoveButtonBinding =
                Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ, filter, BeanProperty.create("format"),
                removeButton, BeanProperty.create("enabled"));
        formatRemoveButtonBinding.setConverter(new FileFormatToEnabledSignalPanelConverter(filter));
        bindingGroup.addBinding(formatRemoveButtonBinding);

        // Tab enabling uses a plain listener rather than a binding because it touches every tab
        // after the first. It is evaluated once now with the current format, then again on each
        // format change. Each call of this method registers one more such listener on the same
        // tabbed pane.
        filter.addPropertyChangeListener(new EnableSignalTabsByFormatListener(tabbedPane, filter.getFormat()));
    }

    public void addBorderTitlePropertyChangeListener(final Filter filter, final ComplexFilterFilterPanel panel) {
        // Sets the title right away, so the border is correct before any property changes.
        panel.setBorder(BorderFactory.createTitledBorder(getBorderTitle(filter)));
        filter.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent evt) {
                // The border is rebuilt on changes of active or name, while other property changes
                // leave it alone. A new titled border is created each time rather than editing the
                // old one.
                if (evt.getPropertyName().equals("active") || evt.getPropertyName().equals("name")) {
                    panel.setBorder(BorderFactory.createTitledBorder(getBorderTitle(filter)));
                }
            }
        });
    }

    private String getBorderTitle(final Filter filter) {
        // Example: a filter named Brake gets the bundle's title text followed by ": Brake".
        StringBuilder builder = new StringBuilder(NbBundle.getMessage(ComplexFilterFilterBindings.class,
                "ComplexFilterFilterPanel.border.title"));
        builder.append(": ").append(filter.getName());
        return builder.toString();
    }

    /**
     * Each click removes this filter from the complex filter; the panel itself is not touched
     * here.
     */
    void addDeleteActionEvent(final Filter filter, final ComplexFilterFilterPanel panel, final ComplexFilter file) {
        panel.getDeleteButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                file.removeFilter(filter);
            }
        });
    }

    void addEventPanelChangedEvent(final Filter filter, final ComplexFilter file,
                                   final ComplexFilterFilterPanel panel, final ComplexFilterFilterPanelPresenter presenter,
                                   DBConfigFile dbCANConfigFile, ConfigurationUIService uiService) {
        // The context and controller are created once per call and shared by every later selection
        // change, so all event panels for this combo box come from the same controller.
        final CTUIContext context = new CTUIContext(dbCANConfigFile, presenter, file, uiService, filter);
        final ComplexFilterFilterPanelController controller =
                new ComplexFilterFilterPanelController(new EventPresenterContainer(context), filter);

        panel.getEventComboBox().addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // JComboBox fires DESELECTED for the old item before SELECTED for the new one. As
                // a result, the old event panel is removed before its replacement is added at the
                // west position. Items that are not CTEventBase are ignored.
                if (e.getItem() instanceof CTEventBase) {
                    if (e.getStateChange() == ItemEvent.DESELECTED) {
                        panel.getEventPanel().remove(controller
                                .deselectEventPanel((CTEventBase) e.getItem(), context));
                    } else if (e.getStateChange() == ItemEvent.SELECTED) {
                        panel.getEventPanel().add("West", controller
                                .selectEventPanel((CTEventBase) e.getItem(), context));
                        // These three calls run only on selection: validate and updateUI lay out
                        // and repaint the panel after the child was swapped, and validateConfig
                        // rechecks the configuration with the newly selected event.
                        panel.validate();
                        panel.updateUI();
                        presenter.validateConfig();
                    }
                }
            }
        });
    }

    /**
     * Sets the sample rate spinner directly on every item event: a RAW item disables it and any
     * other FileFormat item enables it. The state change is not checked, so a switch from CSV to
     * RAW first enables the spinner for the deselected CSV, then disables it for the selected RAW;
     * the last event wins.
     */
    public void addFormatChangedEvent(final ComplexFilterFilterPanel panel) {
        panel.getFormatComboBox().addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getItem() instanceof FileFormat) {
                    if (((FileFormat) e.getItem()).equals(FileFormat.RAW)) {
                        panel.getSampleRateSpinner().setEnabled(false);
                    } else {
                        panel.getSampleRateSpinner().setEnabled(true);
                    }
                }
            }
        });
    }

    public void addRemoveSignalsButtonEvent(JButton button, final ExplorerManager manager, final Filter filter) {
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // SystemAction.get returns one shared instance per action class. For that reason,
                // the filter and explorer manager are set on it right before each invocation, so
                // it acts on this panel.
                DeleteBusSignalNode deleteNode = SystemAction.get(DeleteBusSignalNode.class);
                deleteNode.setFilter(filter);
                deleteNode.setExplorerManager(manager);
                deleteNode.actionPerformed(e);
            }
        });
    }

    public void addAddCanSignalButtonEvent(ComplexFilterFilterPanel panel,
        final BusDBController<CanDBChannelEntry> canController, final ComplexFilter file, final Filter filter) {
        panel.getAddCanSignalButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Stops before any dialog is created when showDBCAvailable reports false for the
                // CAN controller.
                if (!DBCChecker.showDBCAvailable(canController, uiService)) {
                    return;
                }

                final CanDBPanel dbPanel;
                dbPanel = new CanDBPanel(canController, true);
                dbPanel.setCloseDlgOnSignalSelection(false);
                // The listener is attached before showGUI, so approve presses in the shown dialog
                // reach it. It reacts only to the CanDBPanelApproveButtonPressed property.
                dbPanel.addPropertyChangeListener(new PropertyChangeListener() {
                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        if (evt.getPropertyName().equals("CanDBPanelApproveButtonPressed")) {
                            List<CanDBSignal> selectedSignals = dbPanel.getSelectionAsSignalList();
                            // An approve press with nothing selected adds nothing. Otherwise each
                            // selected signal is wrapped with its own channel ID and added, so
                            // selecting three signals adds three entries.
                            if (selectedSignals.isEmpty()) {
                                return;
                            }
                        for (CanDBSignal signal : selectedSignals) {
                            DBSignalConfigEntry<CanDBSignal> e =
                                    new DBSignalConfigEntry<CanDBSignal>(signal.getChannelID(), signal);
                            filter.addCanSignal(e);
                        }
                        }

                    }
                });
                // The approve and cancel texts use the same bundle keys as the LIN, FlexRay,
                // analog and digital dialogs.
                dbPanel.setApproveButtonText(NbBundle.getMessage(ComplexFilterFilterBindings.class,
                        "ComplexFilterFilterPanel.DBPanel.approveButton.text"));
                dbPanel.setCancelButtonText(NbBundle.getMessage(ComplexFilterFilterBindings.class,
                        "ComplexFilterFilterPanel.DBPanel.cancelButton.text"));
                dbPanel.showGUI(NbBundle.getMessage(ComplexFilterFilterBindings.class,
                        "ComplexFilterFilterPanel.canDBPanel.title"));
            }
        });
    }

    public void addAddLinSignalButtonEvent(ComplexFilterFilterPanel panel,
            final BusDBController<LinDBChannelEntry> linController, final ComplexFilter file, final Filter filter) {
        panel.getAddLinSignalButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!DBCChecker.showDBCAvailable(linController, uiService)) {
                    return;
                }

                // Unlike the CAN dialog, each approve event carries a single LinDBSignal as its
                // new value, which is wrapped with its channel ID and added to the filter.
                final PropertyChangeListener linDBPanelChangeListener = new PropertyChangeListener() {
                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        if (evt.getPropertyName().equals("LinDBPanelApproveButtonPressed")) {
                            LinDBSignal sig = (LinDBSignal) evt.getNewValue();
                            DBSignalConfigEntry<LinDBSignal> e =
                                    new DBSignalConfigEntry<LinDBSignal>(sig.getChannelID(), sig);
                            filter.addLinSignal(e);
                        }
                    }
                };

                // The dialog is parented to the main window and receives the controller and the
                // listener; the three trailing flags are passed as false.
                LinDBPanelProvider.createAndShowGUI(
                        NbBundle.getMessage(ComplexFilterFilterBindings.class,
                        "ComplexFilterFilterPanel.linDBPanel.title"),//title
                        NbBundle.getMessage(ComplexFilterFilterBindings.class,
                        "ComplexFilterFilterPanel.DBPanel.approveButton.text"),//approve
                        NbBundle.getMessage(ComplexFilterFilterBindings.class,
                        "ComplexFilterFilterPanel.DBPanel.cancelButton.text"),//cancel
                        WindowManager.getDefault().getMainWindow(),//propertyparent
                        linController,//controller
                        linDBPanelChangeListener,//propChangeListener
                        false,
                        false,
                        false);
            }
        }); // e add Lin Signal
    }

    public void addAddFlexRaySignalButtonEvent(ComplexFilterFilterPanel panel,
            final BusDBController<FlexRayDBChannelEntry> flexRayController, final ComplexFilter file,
            final Filter filter) {
        panel.getAddFlexRaySignalButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!DBCChecker.showDBCAvailable(flexRayController, uiService)) {
                    return;
                }

                // Same handling as for LIN: one FlexRayDBSignal per approve event, keyed by its
                // channel ID.
                final PropertyChangeListener flexRayDBPanelChangeListener = new PropertyChangeListener() {
                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        if (evt.getPropertyName().equals("FlexRayDBPanelApproveButtonPressed")) {
                            FlexRayDBSignal sig = (FlexRayDBSignal) evt.getNewValue();
                            DBSignalConfigEntry<FlexRayDBSignal> e =
                                    new DBSignalConfigEntry<FlexRayDBSignal>(sig.getChannelID(), sig);
                            filter.addFlexRaySignal(e);
                        }
                    }
                };

                FlexRayDBPanelProvider.createAndShowGUI(
                        NbBundle.getMessage(ComplexFilterFilterBindings.class,
                        "ComplexFilterFilterPanel.flexRayDBPanel.title"), // title
                        NbBundle.getMessage(ComplexFilterFilterBindings.class,
                        "ComplexFilterFilterPanel.DBPanel.approveButton.text"), // approve
                        NbBundle.getMessage(ComplexFilterFilterBindings.class,
                        "ComplexFilterFilterPanel.DBPanel.cancelButton.text"), // cancel
                        WindowManager.getDefault().getMainWindow(), // propertyparent
                        flexRayController, // controller
                        flexRayDBPanelChangeListener, // propChangeListener
                        false,
                        false,
                        false);
            }
        }); // e add FlexRay Signal
    }

    public void addAddAInputButtonEvent(ComplexFilterFilterPanel panel, final List<? extends AIChannel> aiChannels,
            final ComplexFilter file, final Filter filter) {
        panel.getAddAInputButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // No database check runs here. The chooser is fed from the analog input channels
                // passed to this method, converted afresh on each click.
                final PropertyChangeListener analogDBPanelChangeListener = new PropertyChangeListener() {
                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        if (evt.getPropertyName().equals("AnalogDBPanelApproveButtonPressed")) {
                            AnalogDBInput sig = (AnalogDBInput) evt.getNewValue();
                            DBSignalConfigEntry<AnalogDBInput> e =
                                    new DBSignalConfigEntry<AnalogDBInput>(sig.getChannelID(), sig);
                            filter.addAnalogInput(e);
                        }
                    }
                };
                // The title argument is an empty string. The approve event's new value is an
                // AnalogDBInput, which is added to the filter under its channel ID.
                AnalogDBPanelProvider.createAndShowGUI(
                        "", // TODO title
                        NbBundle.getMessage(ComplexFilterFilterBindings.class,
                                "ComplexFilterFilterPanel.DBPanel.approveButton.text"), // approve
                        NbBundle.getMessage(ComplexFilterFilterBindings.class,
                                "ComplexFilterFilterPanel.DBPanel.cancelButton.text"), // cancel
                        WindowManager.getDefault().getMainWindow(), // propertyparent
                        getAIChannelChooserEntries(aiChannels), // channelNumbers
                        analogDBPanelChangeListener, // propChangeListener
                        false,
                        false);
            }
        }); // e add Analog Input
    }

    public void addAddDInputButtonEvent(ComplexFilterFilterPanel panel, final List<? extends DIChannel> diChannels,
            final ComplexFilter file, final Filter filter) {
        panel.getAddDInputButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Matches the approve event through the DigitalDBPanel constant rather than a
                // literal, then adds the DigitalDBInput under its channel ID.
                final PropertyChangeListener analogDBPanelChangeListener = new PropertyChangeListener() {
                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        if (evt.getPropertyName().equals(DigitalDBPanel.APPROVE_BUTTON_PRESSED)) {
                            DigitalDBInput sig = (DigitalDBInput) evt.getNewValue();
                            DBSignalConfigEntry<DigitalDBInput> e =
                                    new DBSignalConfigEntry<DigitalDBInput>(sig.getChannelID(), sig);
                            filter.addDigitalInput(e);
                        }
                    }
                };
                DigitalDBPanelProvider.createAndShowGUI(
                        "", // TODO title
                        NbBundle.getMessage(ComplexFilterFilterBindings.class,
                                "ComplexFilterFilterPanel.DBPanel.approveButton.text"), // approve
                        NbBundle.getMessage(ComplexFilterFilterBindings.class,
                                "ComplexFilterFilterPanel.DBPanel.cancelButton.text"), // cancel
                        WindowManager.getDefault().getMainWindow(), // propertyparent
                        getDIChannelChooserEntries(diChannels), // channelNumbers
                        analogDBPanelChangeListener, // propChangeListener
                        false);
            }
        }); // e add Digital Input
    }

    /**
     * Call this after all add methods. Binding the group syncs each collected binding, so the
     * controls take their initial values, items and enabled states from the filter at this point.
     */
    public void bind() {
        bindingGroup.bind();
    }

    private List<FileFormat> getFormatList(TMVersionNumber xsdVersion) {
        // Configurations older than 8.6.0 offer only MDF, CSV, MDF_SORTED and RAW, in that order.
        // Newer ones offer every FileFormat constant, so TMT is selectable only from that version
        // on.
        if (xsdVersion.isLess(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0)) {
            List<FileFormat> retVal = new ArrayList<FileFormat>();
            retVal.add(FileFormat.MDF);
            retVal.add(FileFormat.CSV);
            retVal.add(FileFormat.MDF_SORTED);
            retVal.add(FileFormat.RAW);
            return retVal;
        } else {
            return Arrays.asList(FileFormat.values());
        }
    }

    /**
     * Converts the DI channel list to a list of {@link ChannelChooserEntry}
     * @param diChannels The DI channels
     * @return the list of {@link ChannelChooserEntry}
     */
    private List<ChannelChooserEntry> getDIChannelChooserEntries(List<? extends DIChannel> diChannels) {
        // Builds one entry per channel in list order, carrying the channel ID, mapping channel ID,
        // getTslOffset value and mapping flag. An empty channel list gives an empty chooser list.
        List<ChannelChooserEntry> retVal = new ArrayList<ChannelChooserEntry>();
        for (DIChannel channel : diChannels) {
            retVal.add(ChannelChooserEntry.getForDigital(channel.getChannelID(), channel.getMappingChannelID(),
                    channel.getTslOffset(), channel.isMappingActive()));
        }
        return retVal;
    }

    /**
     * Converts the AI channel list to a list of {@link ChannelChooserEntry}
     * @param aiChannels The AI channels
     * @return the list of {@link ChannelChooserEntry}
     */
    private List<ChannelChooserEntry> getAIChannelChooserEntries(List<? extends AIChannel> aiChannels) {
        // Same mapping as for the digital channels, using the analog factory method.
        List<ChannelChooserEntry> retVal = new ArrayList<ChannelChooserEntry>();
        for (AIChannel channel : aiChannels) {
            retVal.add(ChannelChooserEntry.getForAnalog(channel.getChannelID(), channel.getMappingChannelID(),
                    channel.getTslOffset(), channel.isMappingActive()));
        }
        return retVal;
    }

    /**
     * This is a converter that converts the active property of a Filter to the enabled property
     * of the signal panels of a Filter.
     *
     * This means that the signal panels are disabled whenever the Filter is inactive or its format is RAW or TMT.
     */
    private class ActiveFilterToEnabledSignalPanelConverter extends Converter<Boolean, Boolean> {
        /**
         * The filter is read at conversion time to combine the incoming active value with the
         * current format.
         */
        private final Filter filter;

        public ActiveFilterToEnabledSignalPanelConverter(Filter filter) {
            this.filter = filter;
        }

        @Override
        public Boolean convertForward(Boolean s) {
            // Example: active true with format CSV gives true, active true with RAW or TMT gives
            // false, and active false always gives false.
            if (s.booleanValue()) {
                return !filter.getFormat().equals(FileFormat.RAW) && !filter.getFormat().equals(FileFormat.TMT);
            } else {
                return false;
            }
        }

        @Override
        public Boolean convertReverse(Boolean t) {
            // Identity. The bindings that use this converter are READ, so this direction is not
            // what sets the filter.
            return t.booleanValue();
        }
    }

    /**
     * This is a converter that converts the Format property of a Filter to the enabled property
     * of the signal panels of a Filter.
     *
     * This means that the signal panels are disabled whenever the Filter is inactive or its format is RAW or TMT.
     */
    private class FileFormatToEnabledSignalPanelConverter extends Converter<FileFormat, Boolean> {
        /**
         * Held so that the format conversion can check the filter's current active flag.
         */
        private final Filter filter;

        public FileFormatToEnabledSignalPanelConverter(Filter filter) {
            this.filter = filter;
        }

        @Override
        public Boolean convertForward(FileFormat s) {
            // Example: an inactive filter gives false for any format; an active filter gives true
            // with MDF and false with TMT.
            if (filter.isActive()) {
                return !s.equals(FileFormat.RAW) && !s.equals(FileFormat.TMT);
            } else {
                return false;
            }
        }

        @Override
        public FileFormat convertReverse(Boolean t) {
            // A Boolean can only tell disabled from enabled, so false maps to MDF and true to
            // MDF_SORTED. The READ bindings do not use this direction to update the filter.
            if (!t) {
                return FileFormat.MDF;
            } else {
                return FileFormat.MDF_SORTED;
            }
        }
    }

    /**
     * This {@link PropertyChangeListener} listens to format changes of a filter and enables or disables
     * the signal tabs of the signal panel.
     */
    private class EnableSignalTabsByFormatListener implements PropertyChangeListener {
        /**
         * The pane whose tabs after index 0 follow the format.
         */
        private final JTabbedPane tabbedPane;

        public EnableSignalTabsByFormatListener(JTabbedPane tabbedPane, FileFormat initState) {
            this.tabbedPane = tabbedPane;
            // Evaluated in the constructor so that the tabs match the format at registration time,
            // before any change event arrives.
            evaluate(initState);
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getPropertyName().equals("format")) {
                // The new value is cast to FileFormat; events for other properties are ignored.
                evaluate((FileFormat) evt.getNewValue());
            }
        }

        private void evaluate(FileFormat format) {
            // MDF, CSV and MDF_SORTED enable the signal tabs, and RAW and TMT disable them; any
            // other format leaves the tabs as they were.
            switch (format) {
            case MDF:
            case CSV:
            case MDF_SORTED:
                enableSignalTabs(true);
                break;
            case RAW:
            case TMT:
                enableSignalTabs(false);
                break;
            default:
                // nothing to do
            }
        }

        private void enableSignalTabs(boolean enable) {
            // The first tab is left untouched.
            for (int i = 1; i < tabbedPane.getTabCount(); i++) {
                // Example: with four tabs, tabs 1, 2 and 3 change and tab 0 keeps whatever state
                // it had, whatever the format.
                tabbedPane.setEnabledAt(i, enable);
            }
        }
    }
}
