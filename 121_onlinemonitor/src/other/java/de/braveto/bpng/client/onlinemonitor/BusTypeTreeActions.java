/*
 * Supplies the two popup-menu entries for a bus-type tree node. One opens the selected channels,
 * with their per-channel filters, in a new monitor window. The other offers a submenu with one
 * entry per registered window that is currently showing, and adds the channels to the window
 * picked. Both pass the channel list and filter map unchanged to OnlineMonitorTopComponent, which
 * does the actual work.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.StreamingFilter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.openide.util.NbBundle;
import org.openide.util.actions.Presenter;

/**
 * Context menu actions for BUS type nodes
 * 
 */
public class BusTypeTreeActions {
        
    public static class OpenBusContentInNewWindowAction extends AbstractAction implements Presenter.Popup {

        private final String busTypeName;
        private final OnlineMonitorTopComponent tc;
        private final List<Channel> selectedChannels;
        private final Map<Channel, List<StreamingFilter>> filterMap;
        
        public OpenBusContentInNewWindowAction(final OnlineMonitorTopComponent tc, List<Channel> channelsList, Map<Channel, List<StreamingFilter>> filterMap, String busType) {          
            // The menu label comes from the resource bundle of this class.
            super(NbBundle.getMessage(BusTypeTreeActions.class,
                    "BusTypeTreeActions.OpenBusContentInNewWindowAction.text"));
            
            // The bus type name serves as the default window title.
            this.busTypeName = busType;
            this.tc = tc;
            this.selectedChannels = channelsList;
            this.filterMap = filterMap;
        }
               
        @Override
        public JMenuItem getPopupPresenter() {
            return new JMenuItem(this);
        }
        
        
        @Override
        public void actionPerformed(ActionEvent e) {

            // An empty title from the dialog falls back to the bus type name.
            String windowTitel = tc.showWindowTitelEnterDialog(busTypeName);
            if(windowTitel.isEmpty()) {
                windowTitel = busTypeName;
            }

            tc.showChannelsInNewWindow(windowTitel, selectedChannels, filterMap);
        }
    }

 
    /**
     * No label is passed to super because getPopupPresenter builds its own labelled JMenu; this
     * action is only the holder of that submenu.
     */
    public static class OpenBusContentInExistingWindowAction extends AbstractAction implements Presenter.Popup {

        private final OnlineMonitorTopComponent tc;
        private final List<Channel> selectedChannels;
        private final Map<Channel, List<StreamingFilter>> filterMap;

        public OpenBusContentInExistingWindowAction(final OnlineMonitorTopComponent tc, List<Channel> channelsList, Map<Channel, List<StreamingFilter>> filterMap) {          
            this.tc = tc;
            this.selectedChannels = channelsList;
            this.filterMap = filterMap;
        }
        
        @Override
        public void actionPerformed(ActionEvent e) {
            // nothing to do, the submenu items carry the actions
        }

        @Override
        public JMenuItem getPopupPresenter() {

            final JMenu menu = new JMenu(NbBundle.getMessage(BusTypeTreeActions.class,
                    "BusTypeTreeActions.OpenBusContentInExistingWindowAction.text"));

            // The submenu is rebuilt each time the popup opens, so it lists only registered
            // windows that are showing at that moment.
            for (final StreamingTableWindow window : tc.getRegisteredDialog()) {
                if (window.isShowing()) {
                    // The title is captured in a final local so that the listener, run later on
                    // click, targets this window by its title.
                    final String windowTitle = window.getTitle();
                    final JMenuItem menuItem = new JMenuItem(windowTitle);

                    menuItem.addActionListener(new ActionListener() {
                        @Override
                        public void actionPerformed(ActionEvent e) {                
                            tc.showChannelsInExistingWindows(windowTitle,selectedChannels, filterMap);
                        }
                    });

                    menu.add(menuItem);
                }
            }
            // The submenu is disabled when no channel is selected; with channels selected but no
            // window showing, it is enabled but empty.
            menu.setEnabled(!selectedChannels.isEmpty());

            return menu;
        }
    }
}
