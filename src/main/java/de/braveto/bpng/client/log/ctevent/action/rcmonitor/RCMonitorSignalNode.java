/*
 * Represents one RC monitor entry as a leaf node in an explorer table and carries the entry in its
 * lookup. The display name starts as the signal name. For analog and GPIO entries, a listener
 * renames the node whenever the entry reports a changed signal entry. The icon follows the status
 * that the validator sets on the signal entry. The property sheet supplies the table cells, and
 * the context menu offers the delete action.
 */
package de.braveto.bpng.client.log.ctevent.action.rcmonitor;

import de.braveto.bpng.client.app.util.BusId;
import de.braveto.bpng.client.log.ctevent.CTUIContext;

import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Sheet;
import org.openide.util.actions.SystemAction;
import org.openide.util.lookup.Lookups;

public class RCMonitorSignalNode extends AbstractNode {

  private final RCMonitorEntry entry;
  private final ExplorerManager explorerManager;
  private final CTUIContext context;
  private final RCMonitorProperties properties;

  public RCMonitorSignalNode(RCMonitorProperties properties, RCMonitorEntry entry,
          CTUIContext context, ExplorerManager explorerManager) {
    // The entry is the node's only lookup content, so anything that reads the selected nodes'
    // lookups can reach the entry.
    super(Children.LEAF, Lookups.singleton(entry));
    this.properties = properties;
    this.entry = entry;
    this.explorerManager = explorerManager;
    this.context = context;
    setDisplayName(entry.getDBSignalEntry().getDBSignal().getName());

    // The listener is registered only when the bus is analog or GPIO at construction; the bus is
    // checked again on each event, so other buses are never renamed.
    if (entry.getDBSignalEntry().getBus().equals(BusId.BUSID_ANALOG)
            || entry.getDBSignalEntry().getBus().equals(BusId.BUSID_GPIO)) {
      entry.addPropertyChangeListener(new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
          if (evt.getPropertyName().equals("signalEntryChanged")) {
            if (RCMonitorSignalNode.this.entry.getDBSignalEntry().getBus().equals(BusId.BUSID_ANALOG)) {
              // The event's new value must be an Integer, or the cast fails; a value of 3 gives
              // "AnalogIn #3".
              setDisplayName(new StringBuilder("AnalogIn #").append((Integer) evt.getNewValue()).toString());
            } else if (RCMonitorSignalNode.this.entry.getDBSignalEntry().getBus().equals(BusId.BUSID_GPIO)) {
              setDisplayName(new StringBuilder("DigitalIn #").append((Integer) evt.getNewValue()).toString());
            }
          }
        }
      });
    }
  }

  @Override
  public Image getIcon(int type) {
    return entry.getDBSignalEntry().getStatus().getIcon();
  }

  /**
   * Alternates property name and column display name, pair by pair, in column order; the third
   * pair uses the "id" name of SignalFrameProperty.
   */
  public static String[] getColumnProperties() {
    return new String[]{
              "position", SignalPositionProperty.DISPLAY_NAME,
              "channel", ChannelProperty.DISPLAY_NAME,
              SignalFrameProperty.NAME, SignalFrameProperty.DISPLAY_NAME,
              "userDefinedName", UserDefinedNameProperty.DISPLAY_NAME,
              "unit", UnitProperty.DISPLAY_NAME,
              "format", FormatProperty.DISPLAY_NAME,
              "precision", PrecisionProperty.DISPLAY_NAME
            };
  }

  @Override
  protected Sheet createSheet() {
    Sheet sheet = new Sheet();

    Sheet.Set set = new Sheet.Set();

    set.put(new SignalPositionProperty(entry, properties));
    set.put(new ChannelProperty(entry, context));
    set.put(new SignalFrameProperty(entry));
    set.put(new UserDefinedNameProperty(entry));
    set.put(new UnitProperty(entry));
    set.put(new FormatProperty(entry));
    set.put(new PrecisionProperty(entry));

    sheet.put(set);

    return sheet;
  }

  @Override
  public Action[] getActions(boolean context) {
    // SystemAction.get returns one shared action instance, so these setters point it at this
    // node's properties and explorer manager each time the actions are requested.
    DeleteRCMonitorEntryAction deleteNode = (DeleteRCMonitorEntryAction) SystemAction.get(DeleteRCMonitorEntryAction.class);

    deleteNode.setRCMonitorProperties(properties);
    deleteNode.setExplorerManager(explorerManager);

    return new Action[]{deleteNode};
  }
}
