/*
 * Builds the measurement panel for one device and wires it to the device's measurement model. The
 * constructor resolves the device configuration, then calls initComponents to fill the start and
 * stop event choosers and create the signal tree and the DAQ tree. It then calls initBindings,
 * hooks up the add and delete buttons, registers the validators and restores persisted settings.
 * The order matters: the start/stop validators capture the combo box models, so the models must be
 * installed first, and the signal-count label depends on listeners on the shared measurement
 * object.
 */
package de.braveto.bpng.client.ccpxcp.view.panels.measurement;

import de.braveto.bpng.client.app.ui.TMExplorerManager;
import de.braveto.bpng.client.ccpxcp.model.CCPXCPModel;
import de.braveto.bpng.client.ccpxcp.model.configuration.DeviceConfig;
import de.braveto.bpng.client.ccpxcp.model.measurement.AbstractDeviceT;
import de.braveto.bpng.client.ccpxcp.model.measurement.Daq;
import de.braveto.bpng.client.ccpxcp.model.measurement.Event;
import de.braveto.bpng.client.ccpxcp.model.measurement.SignalT;
import de.braveto.bpng.client.ccpxcp.view.panels.common.Presenter;
import de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodesdaq.MeasurementRootNode;
import de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodesdaq.MeasurementSignalFactory;
import de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodessig.MeasurementSignalRootNode;
import de.braveto.bpng.client.ccpxcp.view.panels.measurement.nodessig.SignalViewFactory;
import de.braveto.bpng.client.ccpxcp.view.panels.measurement.signal.AddSignalWizardAction;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.GoToNodeAction;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.ValidationUI;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

class MeasurementPresenter implements Presenter {

    private final CCPXCPModel model;
    private final AbstractDeviceT deviceT;
    private final DeviceConfig deviceConfig;
    private final MeasurementPanel panel;
    private final ConfigurationUIService uiService;

    /**
     * Creates a new MeasurementPresenter.
     *
     * @param model Data model instance.
     * @param deviceTModel Device model instance.
     * @param view View instance
     * @param uiService Configuration UI service
     */
    public MeasurementPresenter(CCPXCPModel model, AbstractDeviceT deviceTModel, MeasurementPanel view, ConfigurationUIService uiService) {
        this.model = model;
        this.deviceT = deviceTModel;
        this.panel = view;
        this.uiService = uiService;
        // The configuration is matched by device ID. A device without a configuration aborts
        // construction with an IllegalStateException, so every later step can rely on deviceConfig
        // being non-null.
        this.deviceConfig = model.getConfiguration().findDeviceConfig(deviceT.getDeviceID());
        if (deviceConfig == null) {
            throw new IllegalStateException(String.format("Found no DeviceConfig with ID %d", deviceT.getDeviceID()));
        }
        initComponents();
        initBindings();

        // add listener to add-signal-button
        AddSignalWizardAction addSignalWizardAction = new AddSignalWizardAction(model, deviceT);
        // The add action receives its own TMExplorerManager wrapper around the panel's explorer
        // manager, separate from the one created in initComponents.
        addSignalWizardAction.setExplorerManager(new TMExplorerManager(panel.getExplorerManager()));
        panel.getAddSignalsButton().addActionListener(addSignalWizardAction);
        // Each selected node's SignalT is removed from the Daq found through its DAQ number, one
        // by one with removeSignalSilently. removeFinished is then called once, after the loop.
        panel.getDeleteSignals().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                Node[] nodes = panel.getExplorerManager().getSelectedNodes();
                for (Node node : nodes) {
                    SignalT signal = node.getLookup().lookup(SignalT.class);
                    Daq daq = deviceT.findDaq(signal.getDaqNo());
                    deviceT.getMeasurement().removeSignalSilently(signal, daq);
                }
                deviceT.getMeasurement().removeFinished();
            }
        });
        // set up validation

        // don't have a component yet to represent the signals list. So pass in
        // a dummy component.
        final JTextField dummyField = new JTextField();
        // Every validator added here uses the panel's single validation group, so validateView
        // reports the combined result of all of them.
        MeasurementValidator validator = new MeasurementValidator(deviceT);
        validator.addStartStopValidator(panel.getStartEventChooser(), panel.getStopEventChooser(), panel.getValidationGroup());
        validator.addPollingModeValidator(panel.getInfoLabel(), deviceConfig);
        validator.addDoubleEntriesValidator(dummyField, panel.getValidationGroup());
        validator.addSignalTriggerValidator(dummyField, panel.getValidationGroup());
        validator.addSignalShortNameValidator(dummyField, panel.getValidationGroup(), model.getConfiguration().getCanDBC());

        // fill panel with persisted values
        panel.readUserSettings(deviceT.getDeviceID().toString());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initComponents() {
        // Each chooser gets a fresh model built from the device's event list, and the device's
        // current event is preselected.
        initEvent(panel.getStartEventChooser(),
                deviceT.getStartEvents().getEventList().toArray(),
                deviceT.getStartEvent());

        initEvent(panel.getStopEventChooser(),
                deviceT.getStopEvents().getEventList().toArray(),
                deviceT.getStopEvent());

        // One explorer manager wrapper is shared by both trees, so both see the same selection
        // context.
        final TMExplorerManager explorerManager = new TMExplorerManager(panel.getExplorerManager());
        // Passing false to Children.create builds the child nodes synchronously rather than in the
        // background.
        panel.initSignalsViewRoot(
                new MeasurementSignalRootNode(
                        Children.create(new SignalViewFactory(deviceT, model,
                                panel.getValidationGroup(), deviceConfig), false),
                        model, deviceT, explorerManager));
        panel.initDAQViewRoot(
                new MeasurementRootNode(
                        Children.create(new MeasurementSignalFactory(deviceT, model,
                                panel.getValidationGroup(), deviceConfig, explorerManager), false),
                        model, deviceT, explorerManager));
    }

    /**
     *
     * @param box
     * @param model
     * @param selectedItem null if no selection is required
     */
    @SuppressWarnings("unchecked")
    private void initEvent(final JComboBox box, Object[] model, Event selectedItem) {
        // A null selectedItem leaves the box with no selection, which the validators treat as
        // valid.
        box.setModel(new DefaultComboBoxModel<>(model));
        box.setSelectedItem(selectedItem);
    }

    @Override
    public Problem validateView() {
        return panel.getValidationGroup().performValidation();
    }

    @Override
    public Component getView() {
        return panel;
    }

    @Override
    public void addValidationUI(ValidationUI validationUI) {
        panel.getValidationGroup().addUI(validationUI);
    }

    @Override
    public String getDisplayName() {
        // The display name is the panel component's name, not a fixed string.
        return getView().getName();
    }

    private void initBindings() {
        MeasurementBindings bindings = new MeasurementBindings();
        // Every binding is registered first, and bindings.bind() then activates all of them
        // together.
        bindings.bindNodeSelection(panel);

        bindings.addStartEvent(deviceT, panel, deviceT.getStartEvents().getEventList());
        bindings.addStopEvent(deviceT, panel, deviceT.getStopEvents().getEventList());

        // binding for signal-count
        initSignalCountBinding();

        bindings.bind();
        initContextMenu(panel.getStartEventChooser());
        initContextMenu(panel.getStopEventChooser());
    }

    private void initContextMenu(final JComboBox combobox) {
        // A popup appears only on a popup-trigger release while an Event is selected, and only if
        // that event has a trigger. The menu holds a GoToNodeAction for the trigger and opens at
        // the mouse position.
        final MouseAdapter handler = new MouseAdapter() {
            @Override
            public void mouseReleased(final MouseEvent e) {
                if (e.isPopupTrigger()
                        && combobox.getSelectedItem() != null) {
                    Object selectedItem = combobox.getSelectedItem();
                    if (selectedItem instanceof Event) {
                        Event event = (Event) selectedItem;
                        showPopup(event, e);
                    }
                }
            }

            private void showPopup(Event event, MouseEvent e) {
                if (event.getTrigger() != null) {
                    final JPopupMenu popup = new JPopupMenu();
                    popup.add(new GoToNodeAction(uiService, event.getTrigger()));
                    popup.show(combobox, e.getX(), e.getY());
                }
            }
        };
        combobox.addMouseListener(handler);
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public ValidationGroup getValidationGroup() {
        return panel.getValidationGroup();
    }

    private void initSignalCountBinding() {
        // The count is set once right away, because the listeners below only react to later
        // additions and removals.
        panel.setSignalCount(deviceT.getMeasurement().getSignal().size());
        ChangeListener changeListener = new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent ce) {
                // The label update is posted to the event dispatch thread, whatever thread fires
                // the change. The signal list size is read only when the task runs, so it reflects
                // the latest state.
                EventQueue.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        panel.setSignalCount(deviceT.getMeasurement().getSignal().size());
                    }
                });
            }
        };
        deviceT.getMeasurement().addSignalAddedListener(changeListener);
        deviceT.getMeasurement().addSignalRemovedListener(changeListener);
    }

}
