/*
 * Provides a Swing panel where a user builds a complex trigger expression, shown and held in a
 * ComplexViewTextPane, by adding elements picked from a popup menu or from bus-database, GPS and
 * logger dialogs. Control runs through property-change events. The panel registers itself as
 * listener on the CAN controller, the popup menu, the text pane and the dialogs it opens, and
 * propertyChange dispatches on the event's property name. A database signal is chosen in two
 * steps: the menu command fixes the bus and channel and stores the channel in
 * currentlySelectedChannelIndex, then the dialog's approve event adds the signal at that stored
 * channel. setEventComplex swaps the whole expression and fires PROP_EVENT_COMPLEX, and
 * removeAllListeners detaches the panel from the controller, menu and text pane.
 */
package de.braveto.bpng.client.log.ctevent.event.gui;

import de.braveto.bpng.client.app.ui.SelectionMode;
import de.braveto.bpng.client.app.util.CompareOperator;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.baseapi.DBCChecker;
import de.braveto.bpng.client.dbsignal.DBChannelEntryBase;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.can.ui.CanDBPanel;
import de.braveto.bpng.client.dbsignal.ethernet.ui.EthernetDBPanelProvider;
import de.braveto.bpng.client.dbsignal.flexray.ui.FlexRayDBPanelProvider;
import de.braveto.bpng.client.dbsignal.gps.ui.ReceiveGPSSignalDialogBuilder;
import de.braveto.bpng.client.dbsignal.lin.ui.LinDBPanelProvider;
import de.braveto.bpng.client.dbsignal.logger.ui.ReceiveLoggerSignalDialogBuilder;
import de.braveto.bpng.client.dbsignal.xml.model.BusID;
import de.braveto.bpng.client.dbsignal.xml.model.LoggerSignalNames;
import de.braveto.bpng.client.log.ctevent.CTConfig;
import de.braveto.bpng.client.log.ctevent.CTUIContext;
import de.braveto.bpng.client.log.ctevent.event.complex.EventComplex;
import de.braveto.bpng.client.log.dbcanconfig.DBConfigFile;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.xml.ws.Holder;

import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

/**
 * One propertyChange callback serves every source this panel is registered on, while the inherited
 * JPanel property support is used to announce expression replacement to outside listeners.
 */
public class ComplexTriggerExpressionPanel extends JPanel implements PropertyChangeListener {

    /**
     * Used only to warn when openDatabaseDialog receives channel -1.
     */
    private static final Logger LOG = Logger.getLogger("config.logtrigger.ComplexTriggerExpressionPanel");

    /**
     * The complex expression ({@link EventComplex}) has been changed.
     */
    static public final String PROP_EVENT_COMPLEX = "eventComplex";

    /**
     * -1 means no bus channel has been chosen yet. onDBSignalElementSelected sets it before
     * opening a database dialog, and addNewSignalElementToPanel reads it when that dialog's
     * approve event arrives later. The value is kept after use, so a menu command containing
     * "LIN2" leaves it at 2 until another bus command arrives.
     */
    private int currentlySelectedChannelIndex = -1;

    /**
     * Created lazily on the first click of the insert button and reused afterwards. A non-null
     * value also means this panel is registered on it, which removeAllListeners relies on.
     */
    private TriggerElementsPopupMenu elementsPopupMenu = null;

    /**
     * Handed to the popup menu, and its config variant's version is passed to the logger-signal
     * dialog.
     */
    private final CTConfig config;

    /**
     * Supplies the per-bus database controllers. The CAN controller may be null, which the
     * constructor and removeAllListeners check before registering or removing this listener.
     */
    private final DBConfigFile dbConfigFile;

    private final ConfigurationUIService uiService;

    private JButton applyButtonLoggerStatus;

    private JButton cancelButtonLoggerStatus;

    private JLabel complexExpressionLabel;

    private ComplexViewTextPane complexViewTextPane1;

    private JButton insertElementButton;

    private JLabel loggerStatusLabel;

    private JComboBox<String> operatorComboboxLoggerStatus;

    /**
     * Modal dialog built in initComponents with an operator combo and a value combo; its apply
     * button adds a logger-status element and both buttons dispose it.
     */
    private JDialog showLoggerStatusPopup;

    private JComboBox<String> valueComboboxLoggerStatus;

    /**
     * initComponents must run first because it creates complexViewTextPane1, which is registered
     * on right after. The CAN controller is registered only when present, so its database-change
     * events reach propertyChange. A non-focusable button cannot take keyboard focus when clicked.
     */
    public ComplexTriggerExpressionPanel(CTConfig config, DBConfigFile dbConfigFile, ConfigurationUIService uiService) {
        this.config = config;
        this.dbConfigFile = dbConfigFile;
        this.uiService = uiService;
        initComponents();
        if (dbConfigFile.getCanDBController() != null) {
            dbConfigFile.getCanDBController().addPropertyChangeListener(this);
        }
        complexViewTextPane1.addPropertyChangeListener(this);
        insertElementButton.setFocusable(false);
    }

    /**
     * Takes the configuration, database file and UI service from the context and delegates to the
     * main constructor.
     */
    public ComplexTriggerExpressionPanel(CTUIContext uiContext) {
        this(uiContext.getCTConfig(), uiContext.getDbConfigFile(), uiContext.getUiService());
        elementsPopupMenu = null;
        currentlySelectedChannelIndex = -1;
    }

    /**
     * Builds the hidden logger-status dialog and this panel's layout, with every visible text
     * loaded from the NbBundle resource bundle.
     */
    private void initComponents() {
        //GEN-BEGIN:initComponents
        showLoggerStatusPopup = new JDialog();
        loggerStatusLabel = new JLabel();
        operatorComboboxLoggerStatus = new JComboBox<String>();
        valueComboboxLoggerStatus = new JComboBox<String>();
        applyButtonLoggerStatus = new JButton();
        cancelButtonLoggerStatus = new JButton();
        insertElementButton = new JButton();
        complexExpressionLabel = new JLabel();
        complexViewTextPane1 = new ComplexViewTextPane();

        showLoggerStatusPopup.setResizable(false);

        loggerStatusLabel.setText(NbBundle.getMessage(ComplexTriggerExpressionPanel.class,
                "ComplexTriggerExpressionPanel.loggerStatusLabel.text")); // NOI18N

        // The first entry, "==", is what the combo shows selected until the user changes it.
        operatorComboboxLoggerStatus.setModel(new DefaultComboBoxModel<String>(new String[] { "==", "!=", ">=", "<=",
                ">", "<" }));

        // The first entry, "ok", is the initial selection.
        valueComboboxLoggerStatus.setModel(new DefaultComboBoxModel<String>(new String[] { "ok", "warning", "mem",
                "ring", "error" }));

        applyButtonLoggerStatus.setText(NbBundle.getMessage(ComplexTriggerExpressionPanel.class,
                "ComplexTriggerExpressionPanel.applyButtonLoggerStatus.text")); // NOI18N
        // Both dialog buttons forward to private handlers below, which dispose the dialog.
        applyButtonLoggerStatus.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                applyButtonLoggerStatusActionPerformed(evt);
            }
        });

        cancelButtonLoggerStatus.setText(NbBundle.getMessage(ComplexTriggerExpressionPanel.class,
                "ComplexTriggerExpressionPanel.cancelButtonLoggerStatus.text")); // NOI18N
        cancelButtonLoggerStatus.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                cancelButtonLoggerStatusActionPerformed(evt);
            }
        });

        GroupLayout showLoggerStatusPopupLayout;
        showLoggerStatusPopupLayout = new GroupLayout(
                showLoggerStatusPopup.getContentPane());
        showLoggerStatusPopup.getContentPane().setLayout(showLoggerStatusPopupLayout);
        // Row one holds the label, the operator combo and the value combo fixed at 64 pixels wide;
        // row two holds apply and cancel, pushed apart by a stretchable gap.
        showLoggerStatusPopupLayout
                .setHorizontalGroup(showLoggerStatusPopupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(showLoggerStatusPopupLayout.createSequentialGroup().addContainerGap()
                        .addGroup(showLoggerStatusPopupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(showLoggerStatusPopupLayout.createSequentialGroup().addComponent(loggerStatusLabel)
                        .addGap(18, 18, 18)
                        .addComponent(operatorComboboxLoggerStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
                        GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 18, Short.MAX_VALUE).addComponent(
                        valueComboboxLoggerStatus, GroupLayout.PREFERRED_SIZE, 64, GroupLayout.PREFERRED_SIZE))
                        .addGroup(showLoggerStatusPopupLayout.createSequentialGroup().addComponent(applyButtonLoggerStatus)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE).addComponent(
                        cancelButtonLoggerStatus)))
                        .addContainerGap(-1, Short.MAX_VALUE)));
        showLoggerStatusPopupLayout.setVerticalGroup(showLoggerStatusPopupLayout.createParallelGroup(
                GroupLayout.Alignment.LEADING).addGroup(
                showLoggerStatusPopupLayout.createSequentialGroup().addContainerGap().addGroup(
                        showLoggerStatusPopupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                        loggerStatusLabel).addComponent(operatorComboboxLoggerStatus, GroupLayout.PREFERRED_SIZE,
                        GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(valueComboboxLoggerStatus,
                        GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addGap(18, 18, 18).addGroup(
                showLoggerStatusPopupLayout
                        .createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(applyButtonLoggerStatus).addComponent(cancelButtonLoggerStatus))
                        .addContainerGap(-1, Short.MAX_VALUE)));

        // An empty title gives the panel a bordered frame without caption text.
        setBorder(BorderFactory.createTitledBorder(""));
        setVerifyInputWhenFocusTarget(false);

        insertElementButton.setText(NbBundle.getMessage(ComplexTriggerExpressionPanel.class,
                "ComplexTriggerExpressionPanel.insertElementButton.text")); // NOI18N
        // A mouse listener is used instead of an action listener because the handler needs the
        // click coordinates to place the popup menu at the pointer.
        insertElementButton.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                insertElementButtonMouseClicked(evt);
            }
        });

        complexExpressionLabel.setText(NbBundle.getMessage(ComplexTriggerExpressionPanel.class,
                "ComplexTriggerExpressionPanel.complexExpressionLabel.text")); // NOI18N

        // Preferred size only; the horizontal group below lets the text pane stretch with the
        // panel.
        complexViewTextPane1.setPreferredSize(new Dimension(300, 36));

        GroupLayout layout;
        layout = new GroupLayout(this);
        setLayout(layout);
        // The label sits on the left; the text pane and, under it, the insert button share the
        // right column, where the text pane takes the spare width.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                GroupLayout.Alignment.TRAILING,
                layout.createSequentialGroup().addContainerGap().addComponent(complexExpressionLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                        layout.createSequentialGroup().addComponent(insertElementButton).addGap(0, 0, Short.MAX_VALUE))
                        .addComponent(complexViewTextPane1, GroupLayout.DEFAULT_SIZE, 442, Short.MAX_VALUE))));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
                layout.createSequentialGroup().addContainerGap().addGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(
                        complexExpressionLabel, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE).addComponent(
                        complexViewTextPane1, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(insertElementButton).addContainerGap()));
    }//GEN-END:initComponents

    /**
     * On the first click the menu is created, registered on and made non-focusable. Later clicks
     * call generateMenu on the existing menu instead. In both cases it opens at the click point
     * relative to the button.
     */
    private void insertElementButtonMouseClicked(MouseEvent evt) {//GEN-FIRST:event_insertElementButtonMouseClicked
        if (elementsPopupMenu == null) {
            elementsPopupMenu = new TriggerElementsPopupMenu(TriggerElementsPopupMenu.MenuType.EVENT_COMPLEX, this.config);
            elementsPopupMenu.addPropertyChangeListener(this);
            elementsPopupMenu.setFocusable(false);
        } else
            elementsPopupMenu.generateMenu();
        elementsPopupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
    }//GEN-LAST:event_insertElementButtonMouseClicked

    /**
     * Closes the dialog without touching the expression.
     */
    private void cancelButtonLoggerStatusActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelButtonLoggerStatusActionPerformed
        showLoggerStatusPopup.dispose();
    }//GEN-LAST:event_cancelButtonLoggerStatusActionPerformed

    /**
     * Disposes the modal dialog, then adds a logger-status element. The selected value serves as
     * both value and view text, so choosing ">=" and "warning" adds status, ">=", "warning",
     * "warning".
     */
    private void applyButtonLoggerStatusActionPerformed(ActionEvent evt) {//GEN-FIRST:event_applyButtonLoggerStatusActionPerformed
        showLoggerStatusPopup.dispose();
        complexViewTextPane1.addLoggerElement(LoggerSignalNames.LOGGER_STATUS.toString(),
                (String) operatorComboboxLoggerStatus.getSelectedItem(),
                (String) valueComboboxLoggerStatus.getSelectedItem(),
                (String) valueComboboxLoggerStatus.getSelectedItem());
    }// GEN-LAST:event_applyButtonLoggerStatusActionPerformed

    /**
     * The propertyChange method receives all changes from menus, dbpanels, ...
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Each case matches one event name. The CAN case reads the selection from the source panel
        // and uses only its first signal, which matches the single-item mode set in
        // showCANDBPanel; an empty selection returns at once. The LIN, FlexRay and Ethernet cases
        // expect the chosen DBSignal as the event's new value.
        switch (evt.getPropertyName()) {
            case "TRIGGER_MENU_ELEMENT_SELECTED":
                onTriggerElementSelected((String) evt.getNewValue());
                break;

            // Selected element in DBCPanel
            case "CanDBPanelApproveButtonPressed":
                CanDBPanel panel = (CanDBPanel) evt.getSource();
                List<CanDBSignal> selectedSignals = panel.getSelectedSignals();
                if (selectedSignals.isEmpty())
                    return;
                addNewSignalElementToPanel(selectedSignals.get(0));
                break;
            case "LinDBPanelApproveButtonPressed":
            case "FlexRayDBPanelApproveButtonPressed":
            case "EthernetDBPanelApproveButtonPressed":
                addNewSignalElementToPanel((DBSignal) evt.getNewValue());
                break;
            // Selected element in ReceiveGPSSignalDialogPanel
            case "ReceiveGPSSignalDialogBuilderOkButtonPressed":
                addNewGPSSignal((ReceiveGPSSignalDialogBuilder) evt.getSource());
                break;

            // Selected element in ReceiveLoggerSignalDialogPanel
            case "ReceiveLoggerSignalDialogBuilderOkButtonPressed":
                addNewLoggerSignal((ReceiveLoggerSignalDialogBuilder) evt.getSource());
                break;
            default:
                break;
        }
        // "dbChangedEvent" has no case above, so it falls through the default branch and is
        // handled here.
        if ("dbChangedEvent".equals(evt.getPropertyName()))
            updateFromDatabase();

    }

    /**
     * ************************************************** DBCPanel reaction
     * ****************************************************
     */

    private void addNewSignalElementToPanel(DBSignal signal) {
        // Ignored until a database menu command has set a channel, since there is no channel to
        // attach the signal to.
        if (currentlySelectedChannelIndex != -1)
            complexViewTextPane1.addSignalElement(signal, currentlySelectedChannelIndex);
    }

    /**
     * Method for updating the GUI after db changes
     */
    private void updateFromDatabase() {
        // Nothing to refresh while no expression is set. Otherwise the element container re-reads
        // its elements from dbConfigFile, and the pane's text is rebuilt from the updated
        // expression.
        if (complexViewTextPane1.getEventComplex() == null)
            return;
        complexViewTextPane1.getEventComplex().getElementContainer().updateFromDatabase(dbConfigFile);
        complexViewTextPane1.refreshGuiText(complexViewTextPane1.getEventComplex().getCompleteViewText());
    }

    /**
     * Opens the database dialog matching the bus type for the given channel.
     */
    private void openDatabaseDialog(final int channel, final BusID type) {
        // Channel -1 only logs a warning. Bus types listed without a dialog do nothing. MII opens
        // the Ethernet spy dialog while ETHERNET does nothing. Any BusID constant not listed
        // throws AssertionError, so adding a constant requires a case here.
        if (channel != -1)
            switch (type) {
                case ANALOG:
                case CAMERA:
                case CCP_XCP:
                case ETHERNET:
                case GPIO:
                case MOST_25:
                case MOST_150:
                case SERIAL:
                    break;
                case CAN:
                    showCANDBPanel(channel);
                    break;
                case FLEX_RAY:
                    showFlexRayDBPanel(channel);
                    break;
                case LIN:
                    showLINDBPanel(channel);
                    break;
                case MII:
                    showEthernetSpyDBPanel(channel);
                    break;
                default:
                    throw new AssertionError(type.name());
            }
        else
            LOG.log(Level.WARNING, "Wrong selected channel index: {0}", channel);
    }

    /**
     * Returns when DBCChecker reports no usable database for the channel. Otherwise it opens a CAN
     * panel fixed to this channel: the channel chooser is hidden, the database path is shown, only
     * one item can be picked and the dialog closes on selection. The choice comes back as
     * "CanDBPanelApproveButtonPressed".
     */
    private void showCANDBPanel(int channelIndex) {
        if (!DBCChecker.showDBCAvailable(dbConfigFile.getCanDBController(),
                dbConfigFile.getCanDBController().getDBChannelEntry(channelIndex), uiService))
            return;
        final CanDBPanel canDBPanel = new CanDBPanel(dbConfigFile.getCanDBController(), true, channelIndex);
        canDBPanel.setCloseDlgOnSignalSelection(true);
        canDBPanel.addPropertyChangeListener(this);
        canDBPanel.setApproveButtonText(NbBundle.getMessage(ComplexTriggerExpressionPanel.class,
                "ComplexTriggerExpressionPanel.dbPanel.approveButton.text"));
        canDBPanel.setCancelButtonText(NbBundle.getMessage(ComplexTriggerExpressionPanel.class,
                "ComplexTriggerExpressionPanel.dbPanel.cancelButton.text"));
        canDBPanel.showChannelChooserPanel(false);
        canDBPanel.setDBCPathInTextField(dbConfigFile.getCanDBController().getDBChannelEntry(channelIndex).getDBPath());
        canDBPanel.setSelectionMode(SelectionMode.SINGLE_ITEM);
        canDBPanel.showGUI(NbBundle.getMessage(ComplexTriggerExpressionPanel.class,
                "ComplexTriggerExpressionPanel.can.dbPanel.title"));
    }

    /**
     * Same availability check against the LIN controller. The provider receives this panel as
     * listener, and propertyChange expects its approve event to carry the DBSignal as new value.
     */
    private void showLINDBPanel(int channelIndex) {
        if (!DBCChecker.showDBCAvailable(dbConfigFile.getLinDBController(),
                dbConfigFile.getLinDBController().getDBChannelEntry(channelIndex), uiService))
            return;
        LinDBPanelProvider.createAndShowGUI(
                NbBundle.getMessage(ComplexTriggerExpressionPanel.class,
                "ComplexTriggerExpressionPanel.lin.dbPanel.title"),
                NbBundle.getMessage(ComplexTriggerExpressionPanel.class,
                "ComplexTriggerExpressionPanel.dbPanel.approveButton.text"),
                NbBundle.getMessage(ComplexTriggerExpressionPanel.class,
                "ComplexTriggerExpressionPanel.dbPanel.cancelButton.text"),
                WindowManager.getDefault().getMainWindow(), dbConfigFile.getLinDBController(), this, true, true, false,
                channelIndex);
    }

    /**
     * FlexRay counterpart of showLINDBPanel, with its own controller and title; its approve event
     * is handled by the same branch of propertyChange.
     */
    private void showFlexRayDBPanel(int channelIndex) {
        if (!DBCChecker.showDBCAvailable(dbConfigFile.getFlexRayDBController(),
                dbConfigFile.getFlexRayDBController().getDBChannelEntry(channelIndex), uiService))
            return;
        FlexRayDBPanelProvider.createAndShowGUI(
                NbBundle.getMessage(ComplexTriggerExpressionPanel.class,
                "ComplexTriggerExpressionPanel.flexRay.dbPanel.title"),
                NbBundle.getMessage(ComplexTriggerExpressionPanel.class,
                "ComplexTriggerExpressionPanel.dbPanel.approveButton.text"),
                NbBundle.getMessage(ComplexTriggerExpressionPanel.class,
                "ComplexTriggerExpressionPanel.dbPanel.cancelButton.text"),
                WindowManager.getDefault().getMainWindow(), dbConfigFile.getFlexRayDBController(), this, true, true,
                false, channelIndex);
    }

    /**
     * Opened for the MII bus type, using the Ethernet spy controller; its approve event also
     * carries the DBSignal as new value.
     */
    private void showEthernetSpyDBPanel(int channelIndex) {
        if (!DBCChecker.showDBCAvailable(dbConfigFile.getEthernetSpyDBController(),
                dbConfigFile.getEthernetSpyDBController().getDBChannelEntry(channelIndex), uiService))
            return;
        EthernetDBPanelProvider.createAndShowGUI(
                NbBundle.getMessage(ComplexTriggerExpressionPanel.class,
                "ComplexTriggerExpressionPanel.ethernet.dbPanel.title"),
                NbBundle.getMessage(ComplexTriggerExpressionPanel.class,
                "ComplexTriggerExpressionPanel.dbPanel.approveButton.text"),
                NbBundle.getMessage(ComplexTriggerExpressionPanel.class,
                "ComplexTriggerExpressionPanel.dbPanel.cancelButton.text"),
                WindowManager.getDefault().getMainWindow(), dbConfigFile.getEthernetSpyDBController(), this, true, true,
                false, channelIndex);
    }

    /**
     * The old expression is read before it is replaced so listeners receive both values.
     * Component.firePropertyChange sends nothing when both values are non-null and equal.
     */
    public void setEventComplex(EventComplex complexEvent) {
        EventComplex oldValue = complexViewTextPane1.getEventComplex();
        complexViewTextPane1.setEventComplex(complexEvent);
        firePropertyChange(PROP_EVENT_COMPLEX, oldValue, complexEvent);
    }

    /**
     * The expression lives only in the text pane; this panel keeps no copy.
     */
    public EventComplex getEventComplex() {
        return complexViewTextPane1.getEventComplex();
    }

    /**
     * Only the text pane and insert button change state. super.setEnabled is not called, so the
     * panel's own enabled flag stays as it was.
     */
    @Override
    public void setEnabled(boolean enable) {
        complexViewTextPane1.setEnabled(enable);
        insertElementButton.setEnabled(enable);
    }

    /**
     * Undoes the registrations made in the constructor and on the first menu click, using the same
     * null checks. It also has the text pane drop its own listeners. Call this before the panel is
     * discarded.
     */
    public void removeAllListeners() {
        if (dbConfigFile.getCanDBController() != null)
            dbConfigFile.getCanDBController().removePropertyChangeListener(this);
        if (elementsPopupMenu != null)
            elementsPopupMenu.removePropertyChangeListener(this);
        if (complexViewTextPane1 != null) {
            complexViewTextPane1.removePropertyChangeListener(this);
            complexViewTextPane1.deregisterAllListeners();
        }
    }

    /**
     * Exposes the pane itself, so callers can act on it directly and not only through this panel.
     */
    public ComplexViewTextPane getComplexViewTextPane() {
        return complexViewTextPane1;
    }

    /**
     * A user has selected an item in the popup menu.
     *
     * @param command Text of the menu item selected.
     */
    private void onTriggerElementSelected(String command) {
        // Prefixes are tested in order and the first match wins; commands matching none are
        // ignored. "Logger." and GPS commands open dialogs whose results return later through
        // propertyChange. For a predefined event the name is the text after the first underscore,
        // so "PredefinedEvent_Start" gives "Start"; with no underscore indexOf gives -1, so the
        // whole command is used.
        if (command.startsWith(TriggerElementsPopupMenu.ACTION_COMMAND_CAN)
                || command.startsWith(TriggerElementsPopupMenu.ACTION_COMMAND_LIN)
                || command.startsWith(TriggerElementsPopupMenu.ACTION_COMMAND_FLEXRAY)
                || command.startsWith(TriggerElementsPopupMenu.ACTION_COMMAND_ETHERNET_SPY)) {
            onDBSignalElementSelected(command);
        } else if (command.startsWith("Logger.")) {
            ReceiveLoggerSignalDialogBuilder.create(this, config.getConfigVariant().getConfigVersion()).showGUI("", WindowManager.getDefault().getMainWindow());
        } else if (command.startsWith("RC.F")) {
            onRCFunctionKeySelected(command);
        } else if (command.startsWith("AI.")) {
            onAnalogInSelected(command);
        } else if (command.startsWith("DI.")) {
            onDigitalInSelected(command);
        } else if (command.startsWith("PredefinedEvent")) {
            String predefinedEventName = command.substring(command.indexOf("_") + 1);
            complexViewTextPane1.addPredfinedElement(predefinedEventName);
        } else if (command.startsWith(TriggerElementsPopupMenu.ACTION_COMMAND_GPS_SIGNAL)) {
            ReceiveGPSSignalDialogBuilder.create(this).showGUI("", WindowManager.getDefault().getMainWindow());
        }
    }

    private void onDBSignalElementSelected(String command) {
        // find looks for the first bus name followed by digits anywhere in the command, so a
        // command containing "CAN3" gives bus "CAN" and channel 3. The channel is stored before
        // the dialog opens and stays set even when DBCChecker declines. A digit run too long for
        // an int makes parseInt throw, and the command is then ignored.
        String channelString = "(CAN|FlexRay|LIN|MII)(\\d+)";
        Pattern channelPattern = Pattern.compile(channelString);
        Matcher channelMatcher = channelPattern.matcher(command);
        if (channelMatcher.find()) {
            BusID bus = BusID.convert(channelMatcher.group(1));
            String channel = channelMatcher.group(2);
            if (channel != null)
                try {
                    int channelIndex = Integer.parseInt(channel);
                    currentlySelectedChannelIndex = channelIndex;
                    openDatabaseDialog(channelIndex, bus);
                } catch (NumberFormatException e) {
                }
        }
    }

    private void onRCFunctionKeySelected(String command) {
        // The unescaped dots match any single character. "RC.F2 == pressed" gives key 2 and status
        // "pressed"; any other status word makes the match fail, and the command is dropped.
        String RCFPattern = "RC.F(\\d+) == ((pressed|released))";
        Pattern rcfPattern = Pattern.compile(RCFPattern);
        Matcher rcfMatcher = rcfPattern.matcher(command);
        if (rcfMatcher.find()) {
            String keyIndex = rcfMatcher.group(1);
            String keyStatus = rcfMatcher.group(2);
            if ((keyIndex != null) && (keyStatus != null))
                try {
                    complexViewTextPane1.addRCFElement(Integer.parseInt(keyIndex), keyStatus);
                } catch (NumberFormatException e) {
                }
        }
    }

    private void onAnalogInSelected(String command) {
        // "AI.3" gives analog input 3. Only the digits directly after "AI" and one more character
        // are read; anything after them is ignored.
        String AnaInPattern = "AI.(\\d+)";
        Pattern anaInPattern = Pattern.compile(AnaInPattern);
        Matcher anaInMatcher = anaInPattern.matcher(command);
        if (anaInMatcher.find()) {
            String index = anaInMatcher.group(1);
            if (index != null)
                try {
                    int anaIndex = Integer.parseInt(index);
                    complexViewTextPane1.addAnalogInElement(anaIndex);
                } catch (NumberFormatException e) {
                }
        }
    }

    private void onDigitalInSelected(String command) {
        // "DI.1 == 0" gives input 1 with active status 0. Both numbers must be digits, and an int
        // overflow in either drops the command.
        String DigInPattern = "DI.(\\d+) == (\\d+)";
        Pattern digInPattern = Pattern.compile(DigInPattern);
        Matcher digInMatcher = digInPattern.matcher(command);
        if (digInMatcher.find()) {
            String index = digInMatcher.group(1);
            String activeStatus = digInMatcher.group(2);
            if ((index != null) && (activeStatus != null))
                try {
                    int digIndex = Integer.parseInt(index);
                    int activeStat = Integer.parseInt(activeStatus);
                    complexViewTextPane1.addDigitalInElement(digIndex, activeStat);
                } catch (NumberFormatException e) {
                }
        }
    }

    /**
     * Splits a command of the form signal, operator, value by stripping prefixes. In each loop the
     * first enum constant whose text is a prefix wins, so the order of values() decides between
     * overlapping texts. A command with no known signal prefix returns, a missing operator leaves
     * comparator null, and an empty remainder leaves value null. Status and external-memory
     * signals go to their own popups; all others are added at once with the value doubling as view
     * text.
     */
    private void onLoggerSignalSelected(String command) {
        String signal = null;
        for (LoggerSignalNames sn : LoggerSignalNames.values())
            if (command.startsWith(sn.toString())) {
                signal = sn.toString();
                command = command.substring(signal.length());
                break;
            }
        if (signal == null)
            return;

        // parse the comparator
        String comparator = null;
        for (CompareOperator co : CompareOperator.values())
            if (command.startsWith(co.toString())) {
                comparator = co.toString();
                command = command.substring(comparator.length());
                break;
            }

        String value = null;
        if (!command.isEmpty())
            value = command;

        if (signal.equals(LoggerSignalNames.LOGGER_STATUS.toString()))
            showLoggerStatusPopup();
        else if (signal.equals(LoggerSignalNames.LOGGER_EXT_MEMORY.toString()))
            showLoggerMemPopup();
        else
            complexViewTextPane1.addLoggerElement(signal, comparator, value, value);
    }

    /**
     * pack sizes the dialog before it is placed. Because it is modal, setVisible blocks until
     * apply or cancel disposes it. It is placed 5 pixels right of the insert button's right edge
     * at the button's screen height, and getLocationOnScreen needs the button to be showing.
     */
    private void showLoggerStatusPopup() {
        showLoggerStatusPopup.pack();
        showLoggerStatusPopup.setModal(true);
        showLoggerStatusPopup.setLocation(insertElementButton.getLocationOnScreen().x + insertElementButton.getWidth()
                + 5, insertElementButton.getLocationOnScreen().y);
        showLoggerStatusPopup.setVisible(true);
    }

    private void showLoggerMemPopup() {
        throw new UnsupportedOperationException("Not supported yet.");

    }

    /**
     * The holders act as out parameters filled by getSelection. The GPS element is added only when
     * getSelection returns true.
     */
    private void addNewGPSSignal(ReceiveGPSSignalDialogBuilder receiveGPSSignalDialogBuilder) {
        Holder<String> signal = new Holder<>();
        Holder<String> comparator = new Holder<>();
        Holder<String> value = new Holder<>();
        Holder<String> viewText = new Holder<>();
        if (receiveGPSSignalDialogBuilder.getSelection(signal, comparator, value, viewText))
            complexViewTextPane1.addGPSElement(signal.value, comparator.value, value.value, viewText.value);
    }

    /**
     * Same out-parameter pattern for the logger dialog opened from the "Logger." menu command.
     * Unlike the status popup, it supplies its own view text.
     */
    private void addNewLoggerSignal(ReceiveLoggerSignalDialogBuilder receiveLoggerSignalDialogBuilder) {
        Holder<String> signal = new Holder<>();
        Holder<String> comparator = new Holder<>();
        Holder<String> value = new Holder<>();
        Holder<String> viewText = new Holder<>();
        if (receiveLoggerSignalDialogBuilder.getSelection(signal, comparator, value, viewText))
            complexViewTextPane1.addLoggerElement(signal.value, comparator.value, value.value, viewText.value);
    }


}
