/*
 * Builds a Swing popup menu listing selectable trigger elements from a CTConfig, and reports the
 * user's choice as a string action command. generateMenu fills the menu according to the MenuType,
 * the config version and which channel lists are non-empty, using private JMenu subclasses that
 * each add one item per channel, key or event. Every leaf item carries a CustomAction whose action
 * command encodes the selection. When clicked, it fires TRIGGER_MENU_ELEMENT_SELECTED through the
 * menu's own PropertyChangeSupport, so callers must register through this class's
 * addPropertyChangeListener to receive selections.
 */
package de.braveto.bpng.client.log.ctevent.event.gui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.config.model.globals.BusID;
import de.braveto.bpng.client.configmanager.api.model.AIChannel;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.configmanager.api.model.DIChannel;
import de.braveto.bpng.client.configmanager.api.model.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.model.LINChannel;
import de.braveto.bpng.client.log.ctevent.CTConfig;
import de.braveto.bpng.client.log.ctevent.event.predefined.EventPredefined;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.openide.util.NbBundle;

/**
 * The type must be non-null, because the signal helper methods call equals on it during
 * construction.
 */
public class TriggerElementsPopupMenu extends JPopupMenu {

    /**
     * This is a separate support object, not the component's inherited one; it only ever carries
     * TRIGGER_MENU_ELEMENT_SELECTED events.
     */
    PropertyChangeSupport pss = new PropertyChangeSupport(this);

    /**
     * Property name of the events fired from CustomAction; the event's new value is the chosen
     * action command.
     */
    public static final String TRIGGER_MENU_ELEMENT_SELECTED = "TRIGGER_MENU_ELEMENT_SELECTED";

    /**
     * The bus prefixes are built from the BusID XML values. Channel submenus append the channel ID
     * with no separator, while ACTION_RC_MONITOR items use the bare prefix.
     */
    public static final String ACTION_COMMAND_CAN = BusID.CAN.xmlValue();
    public static final String ACTION_COMMAND_LIN = BusID.LIN.xmlValue();
    public static final String ACTION_COMMAND_FLEXRAY = BusID.FLEX_RAY.xmlValue();
    /**
     * Used for RC function-key items, which produce commands of the form "RC.F<n> == pressed" or
     * "RC.F<n> == released".
     */
    public static final String ACTION_COMMAND_RCF = "RC.F";
    public static final String ACTION_COMMAND_RCF_PRESSED = "pressed";
    public static final String ACTION_COMMAND_RCF_RELEASED = "released";
    /**
     * Predefined event commands are this value plus "_" plus the event name.
     */
    public static final String ACTION_COMMAND_PREDEFINED_EVENT = "PredefinedEvent";
    /**
     * The bare DI./AI. prefixes are sent alone by ACTION_RC_MONITOR items; DISubMenu and AISubMenu
     * build the per-channel forms with String.format.
     */
    public static final String ACTION_COMMAND_DIGITAL_IN = "DI.";
    public static final String ACTION_COMMAND_ANALOG_IN = "AI.";

    private final CTConfig config;
    /**
     * The initial EVENT_COMPLEX value is always replaced by the constructor argument.
     */
    private TriggerElementsPopupMenu.MenuType type = TriggerElementsPopupMenu.MenuType.EVENT_COMPLEX;

    public static enum MenuType {

        EVENT_COMPLEX, ACTION_DATA_OVERVIEW_ENTRY, ACTION_RC_ENTRY, ACTION_RC_MONITOR;
    }

    /**
     * Construction builds the whole menu at once, so config must already hold its channel lists
     * and version when this runs.
     */
    public TriggerElementsPopupMenu(TriggerElementsPopupMenu.MenuType type, CTConfig config) {
        super.setFocusable(false);
        this.type = type;
        this.config = config;
        generateMenu();
    }

    /**
     * The method is final because the constructor calls it, so a subclass cannot change what runs
     * before its own fields are set.
     */
    public final void generateMenu() {
        // Clearing first lets the menu be rebuilt after config changes without duplicating
        // entries.
        this.removeAll();
        // CAN is added for every type and config version, even when there are no CAN channels; in
        // that case the submenu is simply empty.
        JMenuItem canItem = getCANSignalSubMenu("CAN-Signal");
        canItem.setFocusable(false);
        super.add(canItem);

        // LIN and FlexRay appear only from config version 8.5.0 on, and each one only if that
        // config has at least one channel of its kind.
        if (config.getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_5_0)) {
            if (!config.getLinChannels().isEmpty()) {
                JMenuItem linItem = getLINSignalSubMenu("LIN-Signal");
                linItem.setFocusable(false);
                super.add(linItem);
            }

            if (!config.getFlexRayChannels().isEmpty()) {
                JMenuItem flexRayItem = getFlexRaySignalSubMenu("FlexRay-Signal");
                flexRayItem.setFocusable(false);
                super.add(flexRayItem);
            }
        }
        // EVENT_COMPLEX adds RC keys, digital input states, predefined events and analog inputs.
        // ACTION_RC_MONITOR adds flat DI/AI items. ACTION_DATA_OVERVIEW_ENTRY and ACTION_RC_ENTRY
        // fall through to the final else branch.
        if (type == TriggerElementsPopupMenu.MenuType.EVENT_COMPLEX) {
            super.addSeparator();

            // Ten function keys, F1 to F10, are listed; true selects the "pressed" command form.
            JMenu rcfPress = new RCFSubMenu(NbBundle.getMessage(TriggerElementsPopupMenu.class, "STR_RCF_RRESSED"), 10, true);
            super.add(rcfPress);

            super.add(rcfPress);
            JMenu rcfRelease = new RCFSubMenu(NbBundle.getMessage(TriggerElementsPopupMenu.class, "STR_RCF_RELEASED"), 10, false);
            super.add(rcfRelease);
            super.addSeparator();

            // The same DI channels are listed twice, once with state 1 and once with state 0. For
            // example, channel 3 yields "DI.3 == 1" under active and "DI.3 == 0" under not active.
            if (!config.getDigitalInChannels().isEmpty()) {
                DISubMenu diActive = new DISubMenu(NbBundle.getMessage(TriggerElementsPopupMenu.class, "STR_DIG_IN_ACTIVE"),
                        config.getDigitalInChannels(), 1);
                DISubMenu diInactive = new DISubMenu(NbBundle.getMessage(TriggerElementsPopupMenu.class, "STR_DIG_IN_NOT_ACTIVE"),
                        config.getDigitalInChannels(), 0);
                super.add(diActive);
                super.add(diInactive);
            }

            // The null check guards configs without a predefined event container; an empty
            // container adds no separator or submenu.
            if (config.getPredefinedEventContainer() != null && config.getPredefinedEventContainer().size() > 0) {
                super.addSeparator();
                JMenu predefEventMenu = new PredefinedEventsSubMenu(NbBundle.getMessage(TriggerElementsPopupMenu.class, "STR_USER_DEFINED_EVENT"), config.getPredefinedEventContainer().getPredefinedEvents());
                super.add(predefEventMenu);
            }

            // In EVENT_COMPLEX, analog inputs need config version 8.6.0 or higher.
            if (config.getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0)) {
                if (!config.getAnalogInChannels().isEmpty()) {
                    super.addSeparator();
                    AISubMenu aiMenu = new AISubMenu("Analog-Inputs", config.getAnalogInChannels());
                    super.add(aiMenu);
                }
            }
        } else if (type == TriggerElementsPopupMenu.MenuType.ACTION_RC_MONITOR) {
            // The monitor variant offers one item per input kind carrying only the prefix, with no
            // channel choice, and only from version 8.6.0.
            if (config.getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0)) {
                if (!config.getDigitalInChannels().isEmpty()) {
                    super.add(new JMenuItem(new CustomAction("Digital-Input", ACTION_COMMAND_DIGITAL_IN)));
                }
            }

            if (config.getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0)) {
                if (!config.getAnalogInChannels().isEmpty()) {
                    super.add(new JMenuItem(new CustomAction("Analog-Input", ACTION_COMMAND_ANALOG_IN)));
                }
            }
        } else {
            // Here the DI submenu is version-gated but the AI submenu below is not, so analog
            // inputs appear for any config version that has AI channels.
            if (config.getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0)) {
                if (!config.getDigitalInChannels().isEmpty()) {
                    DISubMenu aiMenu = new DISubMenu("Digital-Inputs", config.getDigitalInChannels());
                    super.add(aiMenu);
                }
            }

            if (!config.getAnalogInChannels().isEmpty()) {
                AISubMenu aiMenu = new AISubMenu("Analog-Inputs", config.getAnalogInChannels());
                super.add(aiMenu);
            }
        }
    }

    // Private methods
    // CAN signals 
    private JMenuItem getCANSignalSubMenu(final String menuName) {
        // In monitor mode a single item sends just the bus prefix; otherwise a submenu lists each
        // configured channel.
        if (this.type.equals(TriggerElementsPopupMenu.MenuType.ACTION_RC_MONITOR)) {
            return new JMenuItem(new CustomAction(menuName, ACTION_COMMAND_CAN));
        } else {
            return new CANSignalSubMenu(menuName);
        }
    }

    /**
     * CAN signal sub menu
     */
    private class CANSignalSubMenu extends JMenu {

        public CANSignalSubMenu(Action action) {
            super(action);
        }

        public CANSignalSubMenu(String menuName) {

            String actionName;
            String actionCommand;
            JMenuItem signalChannelItem;

            this.setFocusable(false);
            this.setText(menuName);

            for (CANChannel channel : config.getCanChannels()) {
                actionName = channel.toString();
                // For example, channel ID 2 gives the CAN XML value directly followed by "2".
                actionCommand = ACTION_COMMAND_CAN + channel.getChannelID();
                signalChannelItem = new JMenuItem(new CustomAction(actionName, actionCommand));
                signalChannelItem.setFocusable(false);
                super.add(signalChannelItem);
            }
        }
    }

    // LIN signals 
    private JMenuItem getLINSignalSubMenu(final String menuName) {
        if (this.type.equals(TriggerElementsPopupMenu.MenuType.ACTION_RC_MONITOR)) {
            return new JMenuItem(new CustomAction(menuName, ACTION_COMMAND_LIN));
        } else {
            return new LINSignalSubMenu(menuName);
        }
    }

    /**
     * LIN signal sub menu
     */
    private class LINSignalSubMenu extends JMenu {

        public LINSignalSubMenu(Action action) {
            super(action);
        }

        public LINSignalSubMenu(String menuName) {
            String actionName;
            String actionCommand;
            JMenuItem signalChannelItem;

            this.setFocusable(false);
            this.setText(menuName);

            for (LINChannel channel : config.getLinChannels()) {
                actionName = channel.toString();
                // Same scheme as CAN: the LIN prefix is followed by the channel ID.
                actionCommand = ACTION_COMMAND_LIN + channel.getChannelID();
                signalChannelItem = new JMenuItem(new CustomAction(actionName, actionCommand));
                signalChannelItem.setFocusable(false);
                super.add(signalChannelItem);
            }
        }
    }

    // FlexRay Signals
    private JMenuItem getFlexRaySignalSubMenu(final String menuName) {
        if (this.type.equals(TriggerElementsPopupMenu.MenuType.ACTION_RC_MONITOR)) {
            return new JMenuItem(new CustomAction(menuName, ACTION_COMMAND_FLEXRAY));
        } else {
            return new FlexRaySignalSubMenu(menuName);
        }
    }

    /**
     * FlexRay signal sub menu
     */
    private class FlexRaySignalSubMenu extends JMenu {

        public FlexRaySignalSubMenu(Action action) {
            super(action);
        }

        public FlexRaySignalSubMenu(String menuName) {
            String actionName;
            String actionCommand;
            JMenuItem signalChannelItem;

            this.setFocusable(false);
            this.setText(menuName);

            for (FlexRayChannel channel : config.getFlexRayChannels()) {
                actionName = channel.toString();
                // Same scheme as CAN: the FlexRay prefix is followed by the channel ID.
                actionCommand = ACTION_COMMAND_FLEXRAY + channel.getChannelID();
                signalChannelItem = new JMenuItem(new CustomAction(actionName, actionCommand));
                signalChannelItem.setFocusable(false);
                super.add(signalChannelItem);
            }
        }
    }

    // RC.F pressed / released
    /**
     * RCF sub menu
     */
    private class RCFSubMenu extends JMenu {

        public RCFSubMenu(String menuName, int numFunctionKeys,
                boolean isKeyPressedMenu) {
            String actionName;
            String actionCommand = "";
            JMenuItem signalChannelItem;

            this.setFocusable(false);
            this.setText(menuName);
            // Labels are one-based: index 0 becomes "F1" and command "RC.F1 == pressed" or "RC.F1
            // == released".
            for (int numKey = 0; numKey < numFunctionKeys; ++numKey) {
                actionName = "F" + (numKey + 1);
                if (isKeyPressedMenu) {
                    actionCommand = "RC.F" + (numKey + 1) + " == " + ACTION_COMMAND_RCF_PRESSED;
                } else {
                    actionCommand = "RC.F" + (numKey + 1) + " == " + ACTION_COMMAND_RCF_RELEASED;
                }
                signalChannelItem = new JMenuItem(new CustomAction(actionName, actionCommand));
                signalChannelItem.setFocusable(false);
                super.add(signalChannelItem);
            }
        }
    }

    // DI
    private class DISubMenu extends JMenu {

        /**
         * diActiveState is written into the command as a number; generateMenu passes 1 for active
         * and 0 for not active.
         */
        public DISubMenu(String menuName, List<DIChannel> diChannels, int diActiveState) {
            String actionCommand;
            JMenuItem diChannelItem;

            this.setFocusable(false);
            this.setText(menuName);

            for (DIChannel channel : diChannels) {
                actionCommand = String.format("DI.%d == %d", channel.getChannelID(), diActiveState);
                diChannelItem = new JMenuItem(new CustomAction(channel.toString(), actionCommand));
                diChannelItem.setFocusable(false);
                super.add(diChannelItem);
            }
        }

        /**
         * This constructor omits the state comparison, so channel 5 yields just "DI.5".
         */
        public DISubMenu(String menuName, List<DIChannel> diChannels) {
            String actionCommand;
            JMenuItem diSubMenuItem;

            this.setFocusable(false);
            this.setText(menuName);

            for (DIChannel channel : diChannels) {
                actionCommand = String.format("DI.%d", channel.getChannelID());
                diSubMenuItem = new JMenuItem(new CustomAction(channel.toString(), actionCommand));
                diSubMenuItem.setFocusable(false);
                super.add(diSubMenuItem);
            }
        }
    }

    // AI
    private class AISubMenu extends JMenu {

        public AISubMenu(String menuName, List<AIChannel> aiChannels) {
            String actionCommand;
            JMenuItem analogSubMenuItem;

            this.setFocusable(false);
            this.setText(menuName);

            for (AIChannel channel : aiChannels) {
                // For example, channel ID 4 yields "AI.4"; the item label is the channel's
                // toString.
                actionCommand = String.format("AI.%d", channel.getChannelID());
                analogSubMenuItem = new JMenuItem(new CustomAction(channel.toString(), actionCommand));
                analogSubMenuItem.setFocusable(false);
                super.add(analogSubMenuItem);
            }
        }
    }

    // Predefined Events
    /**
     * Predefined Events sub menu
     */
    private class PredefinedEventsSubMenu extends JMenu {

        public PredefinedEventsSubMenu(final String menuName, final List<EventPredefined> eventList) {
            String actionCommand;
            JMenuItem eventMenuItem;

            this.setFocusable(false);
            this.setText(menuName);
            this.removeAll();

            for (final EventPredefined event : eventList) {
                // Both the label and the command use the event name, so two events with the same
                // name produce identical commands.
                actionCommand = ACTION_COMMAND_PREDEFINED_EVENT + "_" + event.getEventName();
                eventMenuItem = new JMenuItem(new CustomAction(event.getEventName(), actionCommand));
                eventMenuItem.setFocusable(false);
                super.add(eventMenuItem);
            }
        }
    }

    /**
     * custom action
     */
    private class CustomAction extends AbstractAction {

        /**
         * The action command is stored under ACTION_COMMAND_KEY so the menu item reports it as its
         * own action command when clicked.
         */
        public CustomAction(final String text, final String actionCommand) {
            super(text);
            super.putValue(AbstractAction.ACTION_COMMAND_KEY, actionCommand);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The old value is "", and PropertyChangeSupport suppresses only equal non-null old
            // and new values. As a result, a non-empty command fires on every click, even when it
            // is chosen twice in a row.
            TriggerElementsPopupMenu.this.pss.firePropertyChange(TRIGGER_MENU_ELEMENT_SELECTED, "", e.getActionCommand());
        }
    }

    /**
     * Listeners are redirected to pss, so they hear only selection events, not the component's
     * ordinary Swing property changes.
     */
    @Override
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        pss.removePropertyChangeListener(listener);
    }

    @Override
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        pss.addPropertyChangeListener(listener);
    }
}
