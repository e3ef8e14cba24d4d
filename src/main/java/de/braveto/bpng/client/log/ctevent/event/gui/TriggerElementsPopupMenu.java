/*
 * Builds a Swing popup menu that lets the user pick a trigger element from what the given CTConfig
 * offers, such as a bus signal, an input channel, a remote-control function key or a predefined
 * event. generateMenu reads the config's version and channel lists and adds an entry or submenu
 * for each available source, and the MenuType decides which entries appear. Each leaf item wraps a
 * CustomAction that carries a string action command. Choosing an item fires a
 * TRIGGER_MENU_ELEMENT_SELECTED property change through the menu's own PropertyChangeSupport, with
 * that command as the new value. Listeners must be registered through this menu's
 * addPropertyChangeListener to receive these events.
 */
package de.braveto.bpng.client.log.ctevent.event.gui;

import de.braveto.bpng.client.app.util.CommonFunctions;
import de.braveto.bpng.client.configmanager.api.interfaces.AIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.CANChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.DIChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;
import de.braveto.bpng.client.configmanager.api.interfaces.LINChannel;
import de.braveto.bpng.client.dbsignal.xml.model.BusID;
import de.braveto.bpng.client.log.ctevent.CTConfig;
import de.braveto.bpng.client.log.ctevent.event.predefined.EventPredefined;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.openide.util.NbBundle;

public class TriggerElementsPopupMenu extends JPopupMenu {
    /**
     * Property name fired on each selection; the new value is the chosen item's action command.
     */
    public static final String TRIGGER_MENU_ELEMENT_SELECTED = "TRIGGER_MENU_ELEMENT_SELECTED";
    // CAN related action commands
    public static final String ACTION_COMMAND_CAN = BusID.CAN.xmlValue();
    // LIN related action commands
    public static final String ACTION_COMMAND_LIN = BusID.LIN.xmlValue();
    // FLEXRAY related action commands
    public static final String ACTION_COMMAND_FLEXRAY = BusID.FLEX_RAY.xmlValue();
    /**
     * Ethernet Spy entries use the MII bus value as their command prefix.
     */
    public static final String ACTION_COMMAND_ETHERNET_SPY = BusID.MII.xmlValue();
    // GPS related action commands
    public static final String ACTION_COMMAND_GPS_SIGNAL = BusID.GPS.xmlValue();
    // Remote control function key related action commands
    public static final String ACTION_COMMAND_RCF = "RC.F";
    /**
     * Suffixes placed after " == " in function-key commands; see RCFSubMenu for the full form.
     */
    public static final String ACTION_COMMAND_RCF_PRESSED = "pressed";
    public static final String ACTION_COMMAND_RCF_RELEASED = "released";

    // PredefinedEvent related action commands
    public static final String ACTION_COMMAND_PREDEFINED_EVENT = "PredefinedEvent";
    // DigitalIn related action commands
    public static final String ACTION_COMMAND_DIGITAL_IN = "DI.";
    // AnalogIn related action commands
    public static final String ACTION_COMMAND_ANALOG_IN = "AI.";
    // Logger related action commands
    public static final String ACTION_COMMAND_LOGGER_SIGNAL = "Logger.";
    /**
     * Kept apart from the listener support that JComponent holds, so the add and remove overrides
     * below route listeners here; transient, so it is skipped when the menu is serialized.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private final CTConfig config;
    /**
     * May be null; generateMenu checks for null before switching on the value and gives null its
     * own branch.
     */
    private final MenuType type;

    /**
     * Builds the entries at once, so config must be non-null and filled in before construction.
     */
    public TriggerElementsPopupMenu(MenuType type, CTConfig config) {
        // Keeps the popup from taking keyboard focus; the items and submenus below are set the
        // same way.
        super.setFocusable(false);
        this.type = type;
        this.config = config;
        generateMenu();
    }

    /**
     * Rebuilds the entries from the current config; final, so the constructor's call cannot reach
     * a subclass override, and it can be called again later to refresh the menu.
     */
    public final void generateMenu() {

        // Without this, a second call would append a duplicate set of entries.
        removeAll();
        // CAN is added with no version or channel check; if the config has no CAN channels, the
        // submenu has no items.
        JMenuItem canMenu = getCANSignalSubMenu("CAN-Signal");
        canMenu.setFocusable(false);
        super.add(canMenu);
        //if lowest common version higher-equal than 8.5.0 - FlexRay, LIN is supported
        if (this.config.getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_5_0)) {
            // Only reached when the config version is at or above CLIENT_CONFIG_VERSION_8_5_0;
            // each bus is skipped if the config has no channels of that kind.
            if (!config.getLinChannels().isEmpty()) {
                JMenuItem linMenu = getLINSignalSubMenu("LIN-Signal");
                linMenu.setFocusable(false);
                super.add(linMenu);
            }
            if (!config.getFlexRayChannels().isEmpty()) {
                JMenuItem flexRayMenu = getFlexRaySignalSubMenu("FlexRay-Signal");
                flexRayMenu.setFocusable(false);
                super.add(flexRayMenu);
            }
        }

        // GPS depends on the reading package for the config's package id, not on a channel list;
        // the Logger entry is added for any config at or above this version.
        if (this.config.getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_9_0)) {
            if (this.config.getConfig().getReadingPackage(this.config.getPackageId()).hasGPS()) {
                JMenuItem gpsMenuItem = getGPSSignalSubMenu("GPS-Signal");
                gpsMenuItem.setFocusable(false);
                super.add(gpsMenuItem);
            }
            JMenuItem loggerMenuItem = getLoggerSignalSubMenu("Logger-Signal");
            loggerMenuItem.setFocusable(false);
            super.add(loggerMenuItem);
        }

        // if lowest common version higher-equal than 9.0.0 -  Ethernet Spy is supported
        if (this.config.getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_9_0_0)) {
            // Ethernet Spy needs both a version at or above CLIENT_CONFIG_VERSION_9_0_0 and at
            // least one channel.
            if (!config.getEthernetSpyChannels().isEmpty()) {
                JMenuItem ethSpyMenu = getEthernetSpySignalSubMenu("Ethernet-Spy-Signal");
                ethSpyMenu.setFocusable(false);
                super.add(ethSpyMenu);
            }
        }

        // With no type, digital inputs need CLIENT_CONFIG_VERSION_8_6_0, but analog inputs are
        // added whenever channels exist, the same as in the default branch below.
        if (null == this.type) {
            // Add DigitalIn related entry to Trigger-Conditions
            if (this.config.getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0)
                    && !config.getDigitalInChannels().isEmpty()) {
                DISubMenu aiMenu = new DISubMenu("Digital-Inputs", this.config.getDigitalInChannels());
                super.add(aiMenu);
            }

            // Add AnalogIn related entry to Trigger-Conditions
            if (!config.getAnalogInChannels().isEmpty()) {
                AISubMenu aiMenu = new AISubMenu("Analog-Inputs", this.config.getAnalogInChannels());
                super.add(aiMenu);
            }
        } else {
            // Switching on a null enum throws NullPointerException, which the null check above
            // avoids.
            switch (this.type) {
                // Complex events get function-key submenus, active and inactive digital-input
                // submenus, user-defined events and analog inputs, split into groups by
                // separators.
                case EVENT_COMPLEX:
                    super.addSeparator();
                    // Ten keys per submenu, F1 to F10; the boolean picks pressed or released
                    // commands.
                    super.add(new RCFSubMenu(NbBundle.getMessage(TriggerElementsPopupMenu.class, "TriggerElementsPopupMenu.remoteControlFunctionKeys.pressed.text"), 10, true));
                    super.add(new RCFSubMenu(NbBundle.getMessage(TriggerElementsPopupMenu.class, "TriggerElementsPopupMenu.remoteControlFunctionKeys.released.text"), 10, false));

                    super.addSeparator();
                    // Add DigitalIn related entries to complex-Event
                    if (!config.getDigitalInChannels().isEmpty()) {
                        // States 1 and 0 become " == 1" and " == 0" in each command; in this
                        // branch digital inputs need no version check, unlike the other branches.
                        DISubMenu digInActive = new DISubMenu(NbBundle.getMessage(TriggerElementsPopupMenu.class, "TriggerElementsPopupMenu.digitalIn.active.text"), this.config.getDigitalInChannels(), 1);
                        DISubMenu digInInactive = new DISubMenu(NbBundle.getMessage(TriggerElementsPopupMenu.class, "TriggerElementsPopupMenu.digitalIn.inactive.text"), this.config.getDigitalInChannels(), 0);
                        super.add(digInActive);
                        super.add(digInInactive);
                    }

                    // Add User-Defined events
                    if (this.config.getPredefinedEventContainer() != null && this.config.getPredefinedEventContainer().size() > 0) {
                        super.addSeparator();
                        JMenu predefinedEvents = new PredefinedEventsSubMenu(NbBundle.getMessage(TriggerElementsPopupMenu.class, "TriggerElementsPopupMenu.userDefinedEvent.text"), this.config.getPredefinedEventContainer().getPredefinedEvents());
                        super.add(predefinedEvents);
                    }

                    // Add AnalogIn related entry to complex-Event
                    if (this.config.getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0)
                            && !config.getAnalogInChannels().isEmpty()) {
                        super.addSeparator();
                        AISubMenu aiMenu = new AISubMenu("Analog-Inputs", this.config.getAnalogInChannels());
                        super.add(aiMenu);
                    }
                    break;
                // RC monitor gets single items whose commands are the bare "DI." and "AI."
                // prefixes, with no channel ID.
                case ACTION_RC_MONITOR:
                    // Add DigitalIn related entry to CT-Action RC_MONITOR
                    if (this.config.getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0)
                            && !config.getDigitalInChannels().isEmpty()) {
                        super.add(new JMenuItem(new CustomAction("Digital-Input", ACTION_COMMAND_DIGITAL_IN)));
                    }

                    // Add AnalogIn related entry to CT-Action RC_MONITOR
                    if (this.config.getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0)
                            && !config.getAnalogInChannels().isEmpty()) {

                        super.add(new JMenuItem(new CustomAction("Analog-Input", ACTION_COMMAND_ANALOG_IN)));
                    }
                    break;
                // Reached by ACTION_DATA_OVERVIEW_ENTRY and ACTION_RC_ENTRY.
                default:
                    // Add DigitalIn related entry to CT-Action DATA_OVERVIEW_ENTRY and CT-Action RC_ENTRY
                    if (this.config.getConfigVariant().getConfigVersion().isEqualOrHigher(CommonFunctions.CLIENT_CONFIG_VERSION_8_6_0)
                            && !config.getDigitalInChannels().isEmpty()) {
                        DISubMenu aiMenu = new DISubMenu("Digital-Inputs", this.config.getDigitalInChannels());
                        super.add(aiMenu);
                    }

                    // Add AnalogIn related entry to CT-Action DATA_OVERVIEW_ENTRY and RC_ENTRY
                    if (!config.getAnalogInChannels().isEmpty()) {
                        AISubMenu aiMenu = new AISubMenu("Analog-Inputs", this.config.getAnalogInChannels());
                        super.add(aiMenu);
                    }
                    break;
            }

        }

    }

    /**
     * Selects which entries generateMenu adds; a null type is also accepted.
     */
    public enum MenuType {
        EVENT_COMPLEX,
        ACTION_DATA_OVERVIEW_ENTRY,
        ACTION_RC_ENTRY,
        ACTION_RC_MONITOR
    }

    /**
     * Base for the per-bus submenus; each channel item's command is the bus prefix joined directly
     * to the channel ID.
     */
    private class SubMenu extends JMenu {

        private final String actionCmd;

        protected SubMenu(String menuName, String actionCmd) {
            super.setFocusable(false);
            super.setText(menuName);
            this.actionCmd = actionCmd;
        }

        /**
         * Final because the constructor calls it, so no subclass override can run before the
         * subclass is initialized.
         */
        @Override
        public final void setFocusable(boolean b) {
            super.setFocusable(b);
        }

        @Override
        public final void setText(String text) {
            super.setText(text);
        }

        /**
         * For example, a CAN channel with ID 3 gets ACTION_COMMAND_CAN + "3" as its command and
         * channel.toString() as its label.
         */
        protected final void addChannel(Channel channel) {
            addItem(new JMenuItem(new CustomAction(channel.toString(), this.actionCmd + channel.getChannelID())));
        }

        private void addItem(JMenuItem item) {
            item.setFocusable(false);
            super.add(item);
        }
    }

    /**
     * An inner class rather than a static one, so it can read the enclosing menu's config while it
     * is constructed.
     */
    private class CANSignalSubMenu extends SubMenu {
        public CANSignalSubMenu(String menuName) {
            super(menuName, ACTION_COMMAND_CAN);
            for (CANChannel channel : TriggerElementsPopupMenu.this.config.getCanChannels()) {
                addChannel(channel);
            }
        }
    }

    private JMenuItem getCANSignalSubMenu(String menuName) {
        // The return type is JMenuItem so that either a plain item or a JMenu subclass can come
        // back; each get...SignalSubMenu for a bus follows this pattern.
        if (MenuType.ACTION_RC_MONITOR == this.type) {
            // RC monitor offers only the bus itself, without channel submenus
            return new JMenuItem(new CustomAction(menuName, ACTION_COMMAND_CAN));
        } else {
            return new CANSignalSubMenu(menuName);
        }
    }

    private class LINSignalSubMenu extends SubMenu {
        public LINSignalSubMenu(String menuName) {
            super(menuName, ACTION_COMMAND_LIN);

            for (LINChannel channel : TriggerElementsPopupMenu.this.config.getLinChannels()) {
                addChannel(channel);
            }
        }
    }

    private JMenuItem getLINSignalSubMenu(String menuName) {
        if (MenuType.ACTION_RC_MONITOR == this.type) {
            // RC monitor offers only the bus itself, without channel submenus
            return new JMenuItem(new CustomAction(menuName, ACTION_COMMAND_LIN));
        } else {
            return new LINSignalSubMenu(menuName);
        }
    }

    /**
     * Same per-channel pattern as CANSignalSubMenu, filled from the FlexRay channels.
     */
    private class FlexRaySignalSubMenu extends SubMenu {
        public FlexRaySignalSubMenu(String menuName) {
            super(menuName, ACTION_COMMAND_FLEXRAY);
            for (FlexRayChannel channel : TriggerElementsPopupMenu.this.config.getFlexRayChannels()) {
                addChannel(channel);
            }
        }
    }

    private JMenuItem getFlexRaySignalSubMenu(String menuName) {
        if (MenuType.ACTION_RC_MONITOR == this.type) {
            // RC monitor offers only the bus itself, without channel submenus
            return new JMenuItem(new CustomAction(menuName, ACTION_COMMAND_FLEXRAY));
        } else {
            return new FlexRaySignalSubMenu(menuName);
        }
    }

    /**
     * Same per-channel pattern, filled from the Ethernet Spy channels and using the MII prefix.
     */
    private class EthernetSpySignalSubMenu extends SubMenu {
        public EthernetSpySignalSubMenu(String menuName) {
            super(menuName, ACTION_COMMAND_ETHERNET_SPY);
            for (EthernetSpyChannel channel : TriggerElementsPopupMenu.this.config.getEthernetSpyChannels()) {
                addChannel(channel);
            }
        }
    }

    private JMenuItem getEthernetSpySignalSubMenu(String menuName) {
        if (MenuType.ACTION_RC_MONITOR == this.type) {
            // RC monitor offers only the bus itself, without channel submenus
            return new JMenuItem(new CustomAction(menuName, ACTION_COMMAND_ETHERNET_SPY));
        } else {
            return new EthernetSpySignalSubMenu(menuName);
        }
    }

    private class RCFSubMenu extends JMenu {
        public RCFSubMenu(String menuName, int numFunctionKeys, boolean isKeyPressedMenu) {
            super.setFocusable(false);

            super.setText(menuName);

            for (int numKey = 0; numKey < numFunctionKeys; numKey++) {
                // Label and command both count from 1: with numKey 0 and isKeyPressedMenu true,
                // the label is "F1" and the command is "RC.F1 == pressed".
                JMenuItem item = new JMenuItem(new CustomAction("F" + (numKey + 1), ACTION_COMMAND_RCF + (numKey + 1) + " == " + (isKeyPressedMenu ? ACTION_COMMAND_RCF_PRESSED : ACTION_COMMAND_RCF_RELEASED)));
                item.setFocusable(false);
                super.add(item);
            }
        }

        @Override
        public final void setFocusable(boolean b) {
            super.setFocusable(b);
        }

        @Override
        public final void setText(String text) {
            super.setText(text);
        }
    }

    /**
     * Shared by the digital and analog input submenus; the prefix and the optional state decide
     * the command format.
     */
    private class AIDISubMenu extends JMenu {
        public AIDISubMenu(String prefix, String menuName, List<? extends Channel> channels, int diActiveState) {
            super.setFocusable(false);

            super.setText(menuName);
            for (Channel channel : channels) {
                JMenuItem item = new JMenuItem(new CustomAction(channel.toString(), getActionCmd(prefix, channel, diActiveState)));
                item.setFocusable(false);
                super.add(item);

            }

        }

        // A state of -1 means the command carries no comparison
        private String getActionCmd(String prefix, Channel channel, int diActiveState) {
            // For example, prefix "DI", channel ID 2 and state 1 give "DI.2 == 1", while state -1
            // gives "DI.2"; %d requires getChannelID to return an integral type, or format throws.
            if (diActiveState == -1) {
                return String.format("%s.%d", prefix, channel.getChannelID());
            } else {
                return String.format("%s.%d == %d", prefix, channel.getChannelID(), diActiveState);
            }
        }

        @Override
        public final void setFocusable(boolean b) {
            super.setFocusable(b);
        }

        @Override
        public final void setText(String text) {
            super.setText(text);
        }

    }

    /**
     * The two-argument form passes -1, so its commands carry no state comparison.
     */
    private class DISubMenu extends AIDISubMenu {
        public DISubMenu(String menuName, List<DIChannel> diChannels, int diActiveState) {
            super("DI", menuName, diChannels, diActiveState);
        }

        public DISubMenu(String menuName, List<DIChannel> diChannels) {
            this(menuName, diChannels, -1);
        }
    }

    /**
     * Analog inputs always pass -1, so their commands have the plain form "AI.<id>".
     */
    private class AISubMenu extends AIDISubMenu {

        public AISubMenu(String menuName, List<AIChannel> aiChannels) {
            super("AI", menuName, aiChannels, -1);
        }


    }

    /**
     * A single item with the GPS bus command; GPS has no per-channel submenu.
     */
    private JMenuItem getGPSSignalSubMenu(String menuName) {

        // Handle GPS related action commands
        return new JMenuItem(new CustomAction(menuName, ACTION_COMMAND_GPS_SIGNAL));
    }

    /**
     * The Logger command is the bare "Logger." prefix with nothing appended.
     */
    private JMenuItem getLoggerSignalSubMenu(String menuName) {
        // Handle Logger related action commands
        return new JMenuItem(new CustomAction(menuName, ACTION_COMMAND_LOGGER_SIGNAL));
    }

    private class PredefinedEventsSubMenu extends JMenu {

        public PredefinedEventsSubMenu(String menuName, List<EventPredefined> eventList) {

            super.setFocusable(false);
            super.setText(menuName);

            this.removeAll();

            for (EventPredefined event : eventList) {

                // The command is "PredefinedEvent_" plus the event name, so an event named Start
                // gives "PredefinedEvent_Start"; two events with the same name produce the same
                // command.
                JMenuItem item = new JMenuItem(new CustomAction(event.getEventName(), ACTION_COMMAND_PREDEFINED_EVENT + "_" + event.getEventName()));
                item.setFocusable(false);
                super.add(item);
            }
        }

        @Override
        public final void setFocusable(boolean b) {
            super.setFocusable(b);
        }

        @Override
        public final void setText(String text) {
            super.setText(text);
        }

        @Override
        public final void removeAll() {
            super.removeAll();
        }

    }

    /**
     * An inner class, so actionPerformed can reach the enclosing menu's pcs.
     */
    private class CustomAction extends AbstractAction {
        public CustomAction(String text, String actionCommand) {
            super(text);
            // A JMenuItem built from this action takes ACTION_COMMAND_KEY as its action command,
            // and that is what e.getActionCommand() returns below.
            super.putValue(ACTION_COMMAND_KEY, actionCommand);
        }

        @Override
        public void actionPerformed(final ActionEvent e) {
            // Listeners receive the selected command as the new value; the command is the only
            // data passed on.
            pcs.firePropertyChange(TRIGGER_MENU_ELEMENT_SELECTED, "", e.getActionCommand());
        }

        @Override
        public final void putValue(String key, Object newValue) {
            super.putValue(key, newValue);
        }
    }

    /**
     * Replaces JComponent's listener handling, so removal works on the same pcs that selection
     * events are fired on.
     */
    @Override
    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Listeners added here receive TRIGGER_MENU_ELEMENT_SELECTED; because super is not called,
     * they are not registered with JComponent's own support and do not receive the menu's standard
     * bound-property changes.
     */
    @Override
    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

}
