/*
 * Activates the general Channel objects, not only FlexRay ones, that the selected explorer nodes
 * expose. The enablement check and the action both read the current selection through
 * findChannelList. The explorer manager must be injected first, or they throw
 * IllegalStateException.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.configmanager.api.interfaces.Channel;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.actions.CallbackSystemAction;

public class ActivateTableChannelAction extends CallbackSystemAction {
  /**
   * The resource bundle is resolved relative to FlexRayChildNode's package, with dots turned into
   * slashes and "/Bundle" appended.
   */
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
      FlexRayChildNode.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
  private ExplorerManager explorerManager;

  @Override
  public String getName() {
    return BUNDLE.getString("ActivateTableChannelAction.contextMenu.activate.item");
  }

  public void setExplorerManager(ExplorerManager explorerManager) {
    this.explorerManager = explorerManager;
  }

  /**
   * Enabled when some selected channel is inactive. For example, channels {active, inactive}
   * enable it, and channels {active, active} do not.
   */
  @Override
  public boolean isEnabled() {
    final List<Channel> channelList = findChannelList();
    for (final Channel channel : channelList) {
      if (!channel.isActive()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public HelpCtx getHelpCtx() {
    return HelpCtx.DEFAULT_HELP;
  }

  /**
   * This method is called whenever the context menu is activated by the user to perform this
   * action.
   *
   * @param ev ActionEvent
   */
  @Override
  public void actionPerformed(ActionEvent ev) {
    final List<Channel> channelList = findChannelList();
    for (Channel channel : channelList) {
      channel.setActive(true);
    }
    reset();
  }

  /**
   * The lookup asks for Channel, so any node exposing that interface contributes, and each match
   * is added.
   */
  private List<Channel> findChannelList() {
    assertExplorerManagerNotNull();
    final List<Channel> result = new ArrayList<>();
    for (Node node : explorerManager.getSelectedNodes()) {
      result.addAll(node.getLookup().lookupAll(Channel.class));
    }
    return result;
  }

  private void assertExplorerManagerNotNull() {
    if (explorerManager == null) {
      throw new IllegalStateException("Explorer Manager was not initialized");
    }
  }
}
