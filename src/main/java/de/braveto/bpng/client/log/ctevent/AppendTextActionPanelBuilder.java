/*
 * Connects a set of SignalTextPane editors to an insert button, a trigger-element popup menu and
 * several signal-database dialogs, so that a chosen signal is inserted into the pane that last had
 * focus. When a registered pane gains focus, its index is stored and the button is enabled.
 * Clicking the button shows the popup menu, and its selection is parsed into a bus type and
 * channel number, which decides the dialog to open. Because this object listens to the menu and to
 * every dialog, each approval comes back through propertyChange and is added to the stored pane.
 * All panes share one SignalTextModel, and updateFromCanDatabase rewrites their text from it.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.app.ui.SelectionMode;
import de.braveto.bpng.client.configmanager.baseapi.DBCChecker;
import de.braveto.bpng.client.dbsignal.DBChannelEntryBase;
import de.braveto.bpng.client.dbsignal.DBSignal;
import de.braveto.bpng.client.dbsignal.ad.AnalogDBInput;
import de.braveto.bpng.client.dbsignal.ad.DigitalDBInput;
import de.braveto.bpng.client.dbsignal.ad.ui.AnalogDBPanelProvider;
import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.can.ui.CanDBPanel;
import de.braveto.bpng.client.dbsignal.ethernet.ui.EthernetDBPanelProvider;
import de.braveto.bpng.client.dbsignal.flexray.ui.FlexRayDBPanelProvider;
import de.braveto.bpng.client.dbsignal.gps.GpsDBSignal;
import de.braveto.bpng.client.dbsignal.gps.ui.GpsSignalPanelProvider;
import de.braveto.bpng.client.dbsignal.lin.ui.LinDBPanelProvider;
import de.braveto.bpng.client.dbsignal.logger.LoggerDBSignal;
import de.braveto.bpng.client.dbsignal.logger.ui.LoggerDBPanelProvider;
import de.braveto.bpng.client.dbsignal.xml.model.BusID;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.log.ctevent.action.SignalTextModel;
import de.braveto.bpng.client.log.ctevent.event.gui.TriggerElementsPopupMenu;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.openide.util.NbBundle;
import org.openide.windows.WindowManager;

public class AppendTextActionPanelBuilder implements PropertyChangeListener, FocusListener {

    private static final Logger LOG = Logger.getLogger(AppendTextActionPanelBuilder.class.getName());

    /**
     * Shared by all panes: addPanel hands it to each one, and updateFromCanDatabase reloads it and
     * reads each pane's text back from it.
     */
    private final SignalTextModel signalTextModel;
    /**
     * Position in paneList of the pane that last gained focus, or -1 before any has. focusLost
     * does not reset it, so a dialog approved after focus has moved still inserts into that pane.
     */
    private int currentlyFocusedTextPaneIndex;
    /**
     * Channel number taken from the last bus, AI or DI menu command, or -1 before one is chosen.
     * It keeps its value across later selections and is only read by handleBusDBPanelApproved.
     */
    private int currentlySelectedChannelIndex;

    private final JButton insertElementButton;
    private final CTUIContext context;
    private final List<SignalTextPane> paneList = new ArrayList<>();
    /**
     * Created on the first enabled click and reused after that.
     */
    private TriggerElementsPopupMenu elementsPopupMenu;
    private final JLabel syntaxErrorMessage;

    /**
     * The button starts disabled and non-focusable. It is non-focusable so that clicking it does
     * not take focus from the text pane, which would fire focusLost and disable the button again.
     */
    public AppendTextActionPanelBuilder(JButton actionButton, JLabel syntaxErrorMessage, CTUIContext context, SignalTextModel complexAction){
        currentlySelectedChannelIndex = -1;
        currentlyFocusedTextPaneIndex = -1;
        this.insertElementButton = actionButton;
        this.syntaxErrorMessage = syntaxErrorMessage;
        this.context = context;
        this.signalTextModel = complexAction;
        insertElementButton.setFocusable(false);
        insertElementButton.setEnabled(false);

        insertElementButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // A mouse listener is still called for clicks on a disabled button, so this check
                // keeps the menu closed while no pane has focus.
                if (insertElementButton.isEnabled()) {
                    if (elementsPopupMenu == null) {
                        elementsPopupMenu = new TriggerElementsPopupMenu(TriggerElementsPopupMenu.MenuType.ACTION_RC_ENTRY, context.getCTConfig());
                        elementsPopupMenu.addPropertyChangeListener(AppendTextActionPanelBuilder.this);
                        elementsPopupMenu.setFocusable(false);
                    } else {
                        // A reused menu has its entries rebuilt before it is shown again.
                        elementsPopupMenu.generateMenu();
                    }
                    elementsPopupMenu.show(evt.getComponent(), evt.getX(), evt.getY());
                }
            }
        });
    }

    /**
     * The index given is the list size before adding, so the panes get 0, 1, 2 and so on. That is
     * why paneList.get(index) elsewhere finds the same pane. Panes are only ever added, never
     * removed.
     */
    public void addPanel(SignalTextPane textPane){
        textPane.setPaneIndex(paneList.size());
        textPane.setActionComplex(signalTextModel);
        textPane.addPropertyChangeListener(this);
        textPane.getTextComponent().addFocusListener(this);
        paneList.add(textPane);
    }

    @Override
    public void focusGained(FocusEvent e){
        for(SignalTextPane textPane: paneList){
            if(textPane.isTextPaneFocused()){
                currentlyFocusedTextPaneIndex = textPane.getPaneIndex();
                insertElementButton.setEnabled(true);
            }
        }
    }

    @Override
    public void focusLost(FocusEvent e){
        insertElementButton.setEnabled(false);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {

        // Events arrive from the text panes, the popup menu and the database dialogs, since each
        // registers this object as a listener.
        switch (evt.getPropertyName()) {
            case "TRIGGER_MENU_ELEMENT_SELECTED":
                handleTriggerMenuElementSelected(evt);
                break;
            case "SyntaxErrorMessage":
                // An empty message clears the warning icon; any other text shows a 16x16 warning
                // icon next to it.
                syntaxErrorMessage.setText((String)evt.getNewValue());
                if(((String) evt.getNewValue()).isEmpty()) {
                    syntaxErrorMessage.setIcon(null);
                }else {
                    syntaxErrorMessage.setIcon(ImageGetter.getScaledIcon("warning.png", 16, 16));
                }
                break;

            case "CanDBPanelApproveButtonPressed":
                // The CAN dialog gives its selection through the source panel rather than the
                // event value. Only the first signal is used, which matches the single-item mode
                // set in showCANDBPanel. An empty selection inserts nothing.
                final CanDBPanel panel = (CanDBPanel) evt.getSource();
                final List<CanDBSignal> selectedSignals = panel.getSelectedSignals();
                if (selectedSignals.isEmpty()) {
                    return;
                }

                handleBusDBPanelApproved(selectedSignals.get(0));
                break;

            case "LinDBPanelApproveButtonPressed":
            case "FlexRayDBPanelApproveButtonPressed":
            case "EthernetDBPanelApproveButtonPressed":{

                // These dialogs pass the chosen signal directly as the event's new value.
                final DBSignal signal = (DBSignal) evt.getNewValue();
                handleBusDBPanelApproved(signal);
                break;
            }

            case "AnalogDBPanelApproveButtonPressed":
                // Analog signals are inserted with their own channel ID rather than
                // currentlySelectedChannelIndex, and only when a pane has had focus.
                final AnalogDBInput signal = (AnalogDBInput) evt.getNewValue();

                if(currentlyFocusedTextPaneIndex != -1) {
                    paneList.get(currentlyFocusedTextPaneIndex).addAnalogInElement(signal, signal.getChannelID());
                }
                break;

            case "dbChangedEvent":
                updateFromCanDatabase();
                return;

            case "GpsSignalPanelApproveButtonPressed":{
                // GPS and logger signals are added one by one, each with channel 0, because their
                // dialogs are opened without a channel.
                for(GpsDBSignal dbSig: (List<GpsDBSignal>) evt.getNewValue()) {
                    paneList.get(currentlyFocusedTextPaneIndex).addSignalElement(dbSig, 0);
                }
                break;
            }

            case "LoggerSignalPanelApproveButtonPressed":{
                for(LoggerDBSignal dbSig: (List<LoggerDBSignal>) evt.getNewValue()) {
                    paneList.get(currentlyFocusedTextPaneIndex).addSignalElement(dbSig, 0);
                }
                break;
            }

            default:  break;
        }
    }

    /**
     * Inserts nothing unless both a channel has been chosen from the menu and a pane has had
     * focus.
     */
    private void handleBusDBPanelApproved(DBSignal signal) {
        if(currentlySelectedChannelIndex != -1 && currentlyFocusedTextPaneIndex != -1){
            paneList.get(currentlyFocusedTextPaneIndex).addSignalElement(signal, currentlySelectedChannelIndex);
        }
    }

    private void handleTriggerMenuElementSelected(PropertyChangeEvent evt){

        String event = (String) evt.getNewValue();
        if(event.startsWith(TriggerElementsPopupMenu.ACTION_COMMAND_CAN)
                || event.startsWith(TriggerElementsPopupMenu.ACTION_COMMAND_LIN)
                || event.startsWith(TriggerElementsPopupMenu.ACTION_COMMAND_FLEXRAY)
                || event.startsWith(TriggerElementsPopupMenu.ACTION_COMMAND_ETHERNET_SPY)) {

            final String command = (String) evt.getNewValue();
            // find() accepts the first bus name followed by digits anywhere in the command. For
            // example, text containing "LIN3" gives group 1 "LIN", which is passed to
            // BusID.convert, and group 2 "3", which becomes channel 3.
            final String channelString = "(CAN|FlexRay|LIN|MII)(\\d+)";
            final Pattern channelPattern = Pattern.compile(channelString);
            final Matcher channelMatcher = channelPattern.matcher(command);
            if (channelMatcher.find()) {
                final BusID bus = BusID.convert(channelMatcher.group(1));
                final String channel = channelMatcher.group(2);
                if (channel != null) {
                    try {
                        int channelIndex = Integer.parseInt(channel);
                        // The channel is stored before the dialog opens, so the later approval
                        // event can tag the inserted signal with it.
                        currentlySelectedChannelIndex = channelIndex;
                        openDatabaseDialog(channelIndex, bus);
                    } catch (NumberFormatException e) {
                        // channel numbers out of int range are ignored
                    }
                }
            }

        }else if(event.startsWith("AI.") || event.startsWith("DI.")){

            final String command = (String) evt.getNewValue();
            // The dot matches any one character, so "AI.4" gives BusID.ANALOG with channel 4, and
            // "DI.0" gives BusID.GPIO with channel 0.
            final String channelString = "(AI|DI).(\\d+)";
            final Pattern channelPattern = Pattern.compile(channelString);
            final Matcher channelMatcher = channelPattern.matcher(command);
            if (channelMatcher.find()) {
                final BusID bus;
                switch (channelMatcher.group(1)){
                    case "AI":
                        bus = BusID.ANALOG;
                        break;
                    case "DI":
                        bus = BusID.GPIO;
                        break;
                    default:
                        return;
                }
                final String channel = channelMatcher.group(2);
                if (channel != null) {
                    try {
                        int channelIndex = Integer.parseInt(channel);
                        currentlySelectedChannelIndex = channelIndex;
                        openDatabaseDialog(channelIndex, bus);
                    } catch (NumberFormatException e) {
                        // channel numbers out of int range are ignored
                    }
                }
            }

        }else if(event.startsWith(TriggerElementsPopupMenu.ACTION_COMMAND_GPS_SIGNAL)) {

            // GPS and logger dialogs get no channel and leave currentlySelectedChannelIndex
            // unchanged; their approvals add signals with channel 0. The logger dialog also
            // receives the configuration's config version.
            GpsSignalPanelProvider.createAndShowGUI(
                    "",
                    NbBundle.getMessage(AppendTextActionPanel.class,"CTEvent.dbPanel.approveButton.text"),
                    NbBundle.getMessage(AppendTextActionPanel.class,"CTEvent.dbPanel.cancelButton.text"),
                    WindowManager.getDefault().getMainWindow(),
                    this);

        }else if(event.startsWith("Logger.")) {

            LoggerDBPanelProvider.createAndShowGUI(
                    "",
                    NbBundle.getMessage(AppendTextActionPanel.class,"CTEvent.dbPanel.approveButton.text"),
                    NbBundle.getMessage(AppendTextActionPanel.class,"CTEvent.dbPanel.cancelButton.text"),
                    WindowManager.getDefault().getMainWindow(),
                    this,
                    context.getCTConfig().getConfigVariant().getConfigVersion());

        }

    }

    /**
     * Reloads the shared model from the context's database config file, then replaces each pane's
     * text with the model's view text for that pane's index. This runs on a dbChangedEvent and can
     * also be called from outside.
     */
    public void updateFromCanDatabase() {
        signalTextModel.updateFromDatabase(context.getDbConfigFile());
        for(SignalTextPane textPane : paneList){
          textPane.refreshGuiText(signalTextModel.getCompleteViewText(textPane.getPaneIndex()));
        }
    }

    private void openDatabaseDialog(final int channel, final BusID type) {

        // A -1 channel only logs a warning and opens nothing.
        if (channel == -1) {
            LOG.log(Level.WARNING, "Wrong selected channel index: {0}", channel);
        } else {
            switch (type) {
                case ANALOG: {
                    showAnalogDBPanel(channel);
                    break;
                }
                // These bus types open no dialog, so choosing them from the menu inserts nothing.
                case CAMERA:
                case CCP_XCP:
                case ETHERNET:
                case MOST_25:
                case MOST_150:
                case SERIAL: {
                    break;
                }
                case CAN: {
                    showCANDBPanel(channel);
                    break;
                }
                case FLEX_RAY: {
                    showFlexRayDBPanel(channel);
                    break;
                }
                // Digital inputs need no database dialog. A DigitalDBInput is built for the
                // channel and inserted straight into the pane that last had focus.
                case GPIO: {
                    // Creating a new DIO-Signal...
                    final DigitalDBInput input = new DigitalDBInput();
                    input.setChannelID(channel);

                    paneList.get(currentlyFocusedTextPaneIndex).addDigitalInElement(input, input.getChannelID());
                    break;
                }
                case LIN: {
                    showLINDBPanel(channel);
                    break;
                }
                case MII: {
                    showEthernetSpyDBPanel(channel);
                    break;
                }
                default: {
                    // Any BusID value not listed above ends here with an AssertionError carrying
                    // the enum name.
                    throw new AssertionError(type.name());
                }
            }
        }
    }

    private void showCANDBPanel(int channelIndex) {
        // When DBCChecker reports no database for this CAN channel, the method returns and no
        // dialog opens.
        if (!DBCChecker.showDBCAvailable(context.getCanController(), context.getCanController().getDBChannelEntry(channelIndex), context.getUiService())) {
            return;
        }
        // The panel is set to single-item selection, closes when a signal is selected, hides the
        // channel chooser so the channel stays fixed, and is pre-filled with the channel's
        // database path. This object is registered on it so its approve event comes back to
        // propertyChange.
        CanDBPanel canDBPanel = new CanDBPanel(context.getCanController(), true, channelIndex);

        canDBPanel.setExtendedSignalConfig(true);
        canDBPanel.setCloseDlgOnSignalSelection(true);
        canDBPanel.setSelectionMode(SelectionMode.SINGLE_ITEM);
        canDBPanel.addPropertyChangeListener(this);
        canDBPanel.setApproveButtonText(NbBundle.getMessage(AppendTextActionPanel.class, "CTEvent.dbPanel.approveButton.text"));
        canDBPanel.setCancelButtonText(NbBundle.getMessage(AppendTextActionPanel.class, "CTEvent.dbPanel.cancelButton.text"));
        canDBPanel.showChannelChooserPanel(false);
        canDBPanel.setDBCPathInTextField(context.getCanController().getDBChannelEntry(channelIndex).getDBPath());
        canDBPanel.showGUI(NbBundle.getMessage(AppendTextActionPanel.class, "CTEvent.canDBPanel.title"));
    }

    private void showLINDBPanel(int channelIndex) {
        // LIN, FlexRay and Ethernet spy dialogs follow the same pattern: check the database for
        // the channel through the bus controller, then open the provider's dialog with this object
        // as listener and the channel index.
        if (!DBCChecker.showDBCAvailable(context.getLinController(), context.getLinController().getDBChannelEntry(channelIndex), context.getUiService())) {
            return;
        }
        LinDBPanelProvider.createAndShowGUI(
                NbBundle.getMessage(AppendTextActionPanel.class,"CTEvent.linDBPanel.title"),
                NbBundle.getMessage(AppendTextActionPanel.class,"CTEvent.dbPanel.approveButton.text"),
                NbBundle.getMessage(AppendTextActionPanel.class,"CTEvent.dbPanel.cancelButton.text"),
                WindowManager.getDefault().getMainWindow(),
                context.getLinController(),
                this,
                true, true, true, channelIndex);
    }

    private void showFlexRayDBPanel(int channelIndex) {
        if (!DBCChecker.showDBCAvailable(context.getFlexRayController(), context.getFlexRayController().getDBChannelEntry(channelIndex), context.getUiService())) {
            return;
        }
        FlexRayDBPanelProvider.createAndShowGUI(
                NbBundle.getMessage(AppendTextActionPanel.class,"CTEvent.flexRayDBPanel.title"),
                NbBundle.getMessage(AppendTextActionPanel.class,"CTEvent.dbPanel.approveButton.text"),
                NbBundle.getMessage(AppendTextActionPanel.class,"CTEvent.dbPanel.cancelButton.text"),
                WindowManager.getDefault().getMainWindow(),
                context.getFlexRayController(),
                this,
                true, true, true, channelIndex);
    }

    /**
     * Unlike the bus dialogs, the analog dialog makes no database check; it is given the context's
     * AI channel chooser entries and the channel index.
     */
    private void showAnalogDBPanel(int channelIndex) {

        AnalogDBPanelProvider.createAndShowGUI(
                "",
                NbBundle.getMessage(AppendTextActionPanel.class,"CTEvent.dbPanel.approveButton.text"),
                NbBundle.getMessage(AppendTextActionPanel.class,"CTEvent.dbPanel.cancelButton.text"),
                WindowManager.getDefault().getMainWindow(),
                context.getAIChannelChooserEntries(),
                this,
                true, true, channelIndex);
    }

    /**
     * MII menu commands end here and use the Ethernet spy controller.
     */
    private void showEthernetSpyDBPanel(int channelIndex) {
        if (!DBCChecker.showDBCAvailable(context.getEthernetSpyController(), context.getEthernetSpyController().getDBChannelEntry(channelIndex), context.getUiService())) {
            return;
        }
        EthernetDBPanelProvider.createAndShowGUI(
                NbBundle.getMessage(AppendTextActionPanel.class,"CTEvent.ethernetDBPanel.title"),
                NbBundle.getMessage(AppendTextActionPanel.class,"CTEvent.dbPanel.approveButton.text"),
                NbBundle.getMessage(AppendTextActionPanel.class,"CTEvent.dbPanel.cancelButton.text"),
                WindowManager.getDefault().getMainWindow(),
                context.getEthernetSpyController(),
                this,
                true, true, true, channelIndex);
    }

}
