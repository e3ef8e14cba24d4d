/*
 * Holds the settings of one EthernetSpy port group (port forwarding, link-management state, a name
 * and its channel properties) and exposes them through the EthernetPortSettingGroup interface. A
 * group is built either empty by createEmptyGroup, for the binding runtime to fill, or with two
 * channels derived from a group index by createGroupWithChannels. Changing port forwarding or the
 * name fires a property-change event, and changing port forwarding also pushes the link-management
 * state to every channel and to the optional checkbox. Several getters read the first or last
 * channel, so they need the channel list to be set and, for some, non-empty.
 */
package de.braveto.bpng.client.log.ethernet.ports.spy.model;

import de.braveto.bpng.client.configmanager.api.interfaces.EthernetPortSettingGroup;
import de.braveto.bpng.client.configmanager.api.interfaces.EthernetSpyChannel;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

import org.jibx.runtime.IUnmarshallingContext;

/**
 * Jibx container class, holding information for one EthernetSpy port group.
 *
 */
@SuppressWarnings("WeakerAccess")
public class EthernetSpyGroupProperties implements EthernetPortSettingGroup<EthernetSpyChannelProperties> {
  /**
   * Starts as true in the constructor; setPortForwarding also drives the link-management state
   * through setLinkManagementEnabled.
   */
  private boolean portForwarding;
  /**
   * Holds the value written by setLinkManagementEnabled and returned by isLinkManagementEnabled.
   */
  private boolean linkManagementForwarding;
  private boolean linkManagementActive;
  /**
   * Optional UI checkbox, null until setLinkManagementCheckBox is called; every use below checks
   * it for null first.
   */
  private JCheckBox linkManagementBox;
  private String name;
  /**
   * Null until setEthernetSpyChannels is called; getMaxChannelId, getPackageId,
   * getSocketTypePrefix and isMini dereference it without a null check.
   */
  private List<EthernetSpyChannelProperties> ethernetSpyChannels;

  /**
   * Creates a new {@link EthernetSpyGroupProperties} instance without any {@link EthernetSpyChannelProperties}.
   *
   * @param context the parent Jibx context
   * @return an empty {@link EthernetSpyGroupProperties} instance
   */
  public static EthernetSpyGroupProperties createEmptyGroup(@SuppressWarnings("unused") IUnmarshallingContext context) {
    // The context is ignored; the result has an empty name, port forwarding on and no channel
    // list.
    return new EthernetSpyGroupProperties();
  }

  /**
   * Each group owns two consecutive channel ids: group 0 gets channels 0 and 1, and group 2 gets
   * channels 4 and 5.
   */
  public static EthernetSpyGroupProperties createGroupWithChannels(EthernetSpyContext spyContext, int groupIndex) {
    final EthernetSpyGroupProperties result = new EthernetSpyGroupProperties();
    final List<EthernetSpyChannelProperties> channels = new ArrayList<>();
    channels.add(EthernetSpyChannelProperties.createNew(spyContext, groupIndex * 2));
    channels.add(EthernetSpyChannelProperties.createNew(spyContext, groupIndex * 2 + 1));
    result.setEthernetSpyChannels(channels);
    // The default name depends on the first channel's socket type: group 2 gives "-Link-3" for
    // RJ45 and "BroadR-Reach-Link-3" otherwise.
    result.setName(createDefaultName(groupIndex, channels.iterator().next().isRJ45()));
    return result;
  }

  /**
   * The displayed link number is one-based, so index 0 becomes 1.
   */
  private static String createDefaultName(int groupIndex, boolean rj45) {
    return new StringBuilder(rj45 ? "" : "BroadR-Reach").append("-Link-").append(groupIndex + 1).toString();
  }

  /**
   * Marked transient, so registered listeners are not part of Java serialization.
   */
  private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
  /**
   * Lists the eight spy binding factory classes, v1 to v8, separated by '|'.
   */
  public static final String JiBX_bindingList = "|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v1Factory|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v2Factory|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v3Factory|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v4Factory|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v5Factory|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v6Factory|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v7Factory|de.braveto.bpng.client.log.ethernet.ports.spy.model.JiBX_spy_v8Factory|";

  @Override
  public List<EthernetSpyChannelProperties> getPortChannels() {
    return ethernetSpyChannels;
  }

  public void setEthernetSpyChannels(List<EthernetSpyChannelProperties> ethernetSpyChannels) {
    this.ethernetSpyChannels = ethernetSpyChannels;
  }

  /**
   * Package private constructor, use the public factories instead.
   */
  EthernetSpyGroupProperties() {
    this.name = "";
    portForwarding = true;
  }

  @Override
  public boolean isPortForwarding() {
    return portForwarding;
  }

  @Override
  public void setPortForwarding(boolean portForwarding) {
    // The old value is kept for the event; PropertyChangeSupport does not fire when the old and
    // new values are equal.
    final boolean oldValue = this.portForwarding;
    this.portForwarding = portForwarding;
    // Link management follows port forwarding and is updated before the event fires, so listeners
    // already see the updated channel state.
    setLinkManagementEnabled(portForwarding);
    pcs.firePropertyChange("portForwarding", oldValue, this.portForwarding);
  }

  public boolean isLinkManagementEnabled() {
    return linkManagementForwarding;
  }

  public void setLinkManagementActive(boolean linkManagementForwarding) {
    linkManagementActive = linkManagementForwarding;
  }

  @Override
  public void setLinkManagementEnabled(boolean linkManagementForwarding) {
    // The flag and the checkbox are set first; the channel loop below may override the checkbox.
    this.linkManagementForwarding = linkManagementForwarding;
    if (linkManagementBox != null) {
      linkManagementBox.setSelected(linkManagementForwarding);
    }
    if (ethernetSpyChannels != null) {
      for (EthernetSpyChannel ethernetSpyChannel : ethernetSpyChannels) {
        // If any channel reports link management as inactive, the group's active flag is cleared
        // and the checkbox is disabled and deselected. Nothing here enables the checkbox again.
        ethernetSpyChannel.setLinkManagementEnabled(linkManagementForwarding);
        if (linkManagementBox != null && !ethernetSpyChannel.isLinkManagementActive()) {
          setLinkManagementActive(false);
          linkManagementBox.setEnabled(false);
          linkManagementBox.setSelected(false);
        }
      }
    }
  }

  /**
   * Sets the checkbox representing the link-management state of this group.
   *
   * @param linkManagementBox the checkbox representing the link-management active-status
   */
  public void setLinkManagementCheckBox(JCheckBox linkManagementBox) {
    this.linkManagementBox = linkManagementBox;
  }

  /**
   * Return the link-management checkbox component, if one has been set
   *
   * @return the checkbox instance or {@code null} if no corresponding checkbox has been set by any calling instance
   */
  public JCheckBox getLinkManagementCheckBox() {
    return linkManagementBox;
  }

  @Override
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    if (pcs != null) pcs.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    pcs.removePropertyChangeListener(listener);
  }

  @Override
  public int getMaxChannelId() {
    // Uses the last channel's id, which suits lists in ascending order: group 1 from
    // createGroupWithChannels gives 3. An empty list gives 0.
    if (ethernetSpyChannels.isEmpty()) {
      return 0;
    } else {
      return ethernetSpyChannels.get(ethernetSpyChannels.size() - 1).getChannelID();
    }
  }

  @Override
  public int getPackageId() {
    // An empty list gives -1; otherwise the first channel's package id stands for the whole group.
    if (ethernetSpyChannels.isEmpty()) {
      return -1;
    } else {
      return ethernetSpyChannels.iterator().next().getPackageId();
    }
  }

  @Override
  public String getSocketTypePrefix() {
    // Reads only the first channel, so an empty list throws NoSuchElementException. The prefix
    // matches the one used by createDefaultName.
    if (ethernetSpyChannels.iterator().next().isRJ45()) {
      return "";
    } else {
      return "BroadR-Reach";
    }
  }

  @Override
  public boolean isMini() {
    return ethernetSpyChannels.iterator().next().isMini();
  }

  /**
   * Fixed answers for this group type, regardless of its channels.
   */
  @Override
  public boolean is5E() {
    return false;
  }

  @Override
  public boolean isSimplePortForwardingSystem() {
    return true;
  }

  @Override
  public boolean isSwitchModeAvailable() {
    return true;
  }

  public void setName(String name) {
    // The name is one of the two properties of this class that fires change events, next to port
    // forwarding.
    final String oldValue = this.name;
    this.name = name;
    pcs.firePropertyChange("name", oldValue, this.name);
  }

  @Override
  public String getName() {
    return name;
  }
}
