/*
 * Turns off dynamic-frame recording for the FlexRay channels behind the nodes selected in an
 * explorer view. isEnabled and actionPerformed both read the current selection through
 * findChannelList, so they always act on the same set of channels. setExplorerManager must be
 * called first, or either method throws IllegalStateException.
 */
package de.braveto.bpng.client.log.flexray;

import de.braveto.bpng.client.configmanager.api.interfaces.FlexRayChannel;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.actions.CallbackSystemAction;

public class ActivateFlexRayChannelRecordDynamicFramesAction extends CallbackSystemAction {
  /**
   * The bundle path is built from FlexRayChildNode's package by turning dots into slashes, so
   * "de.braveto.bpng.client.log.flexray" becomes "de/braveto/bpng/client/log/flexray/Bundle".
   */
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(
      FlexRayChildNode.class.getPackage().getName().replace(".", "/").concat("/Bundle"));
  private ExplorerManager explorerManager;

  @Override
  public String getName() {
    return BUNDLE.getString("ActivateFlexRayChannelRecordDynamicFramesAction.contextMenu.activate." +
        "item");
  }

  public void setExplorerManager(ExplorerManager explorerManager) {
    this.explorerManager = explorerManager;
  }

  /**
   * Enabled once one selected channel is not yet recording dynamic frames. An empty selection, or
   * one where every channel already records them, leaves it disabled.
   */
  @Override
  public boolean isEnabled() {
    final List<FlexRayChannel> channelList = findChannelList();
    for (final FlexRayChannel channel : channelList) {
      if (!channel.isRecordDynamicFrames()) {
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
    final List<FlexRayChannel> channelList = findChannelList();
    for (FlexRayChannel channel : channelList) {
      channel.setRecordDynamicFrames(true);
    }
    reset();
  }

  /**
   * Joins the FlexRay channels found in each selected node's lookup. A channel exposed by two
   * nodes appears twice.
   */
  private List<FlexRayChannel> findChannelList() {
    assertExplorerManagerNotNull();
    final List<FlexRayChannel> result = new ArrayList<>();
    for (Node node : explorerManager.getSelectedNodes()) {
      result.addAll(node.getLookup().lookupAll(FlexRayChannel.class));
    }
    return result;
  }

  private void assertExplorerManagerNotNull() {
    if (explorerManager == null) {
      throw new IllegalStateException("Explorer Manager was not initialized");
    }
  }
}
