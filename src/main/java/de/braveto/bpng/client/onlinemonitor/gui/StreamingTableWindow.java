package de.braveto.bpng.client.onlinemonitor.gui;

import de.braveto.bpng.client.app.util.ChannelTreeNodeMaster;
import de.braveto.bpng.client.app.util.SpyGroupInfo;
import de.braveto.bpng.client.app.util.StreamingFilter;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannelDecorator;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeBaseItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeChannelItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeFilterItem;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeRootChildFactory;
import de.braveto.bpng.client.app.util.loggerchannel.tree.ChannelTreeView;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.StreamingChannel;
import de.braveto.bpng.client.onlinemonitor.ChannelTreeNodeStateHandler;
import de.braveto.bpng.client.onlinemonitor.TraceMessageTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.tree.TreeSelectionModel;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * External window of the online monitor: shows the messages of some channels in a table of its
 * own, beside a channel tree with just these channels and their filters. The top component routes
 * the messages of these channels to this window's model and disables the channels in its own
 * tree while the window is open.
 */
public class StreamingTableWindow extends JDialog implements ExplorerManager.Provider, ChannelTreeNodeMaster<LoggerChannelDecorator>,
				PropertyChangeListener {

	private final OnlineMonitorTopComponent tc;
	private final TraceMessageTableModel messageTableModel;
	private final List<StreamingChannel> channels;
	private final Map<StreamingChannel, List<StreamingFilter>> filterMap;
	private final ExplorerManager explorerManager;
	private final ChannelTreeNodeStateHandler nodeStateHandler;

	private ChannelTreeView channelTree;
	private TraceMessageTable streamingTable;
	private JScrollPane tableScrollPane;
	private JSplitPane splitPane;

	private boolean closed;

	/**
	 * @param owner
	 *                       the frame the window belongs to
	 * @param title
	 *                       window title, unique among the open external windows
	 * @param model
	 *                       the model the top component fills with the messages of the channels
	 * @param modal
	 *                       whether the window is modal
	 * @param channelsList
	 *                       the channels shown in this window
	 * @param filters
	 *                       the content filters of each channel
	 * @param tc
	 *                       the online monitor the window belongs to
	 */
	public StreamingTableWindow(Frame owner, String title, TraceMessageTableModel model, boolean modal, List<StreamingChannel> channelsList,
					Map<StreamingChannel, List<StreamingFilter>> filters, OnlineMonitorTopComponent tc) {
		super(owner, title, modal);
		this.tc = tc;
		this.messageTableModel = model;
		// Copied, so adding channels later never changes the caller's list.
		this.channels = new ArrayList<>(channelsList);
		this.filterMap = new HashMap<>();
		this.explorerManager = new ExplorerManager();
		this.nodeStateHandler = new ChannelTreeNodeStateHandler();

		// Every channel gets an entry in filterMap. A channel with no filters in the given map
		// gets an empty list, and each list is copied.
		for (StreamingChannel ch : channelsList) {
			List<StreamingFilter> channelFilters = filters.get(ch);
			filterMap.put(ch, channelFilters == null ? new ArrayList<>() : new ArrayList<>(channelFilters));
		}

		// initComponents creates channelTree, which updateChannelTree needs, so the order matters.
		initComponents();
		updateChannelTree();

		// With DISPOSE_ON_CLOSE, closing the window disposes it and fires windowClosed, which
		// hands the channels back through onClose.
		addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosed(WindowEvent e) {
				onClose();
			}
		});
	}

	private void initComponents() {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setIconImage(ImageGetter.getImage("tracemonitor16x16.png"));

		channelTree = new ChannelTreeView();
		channelTree.setRootVisible(false);
		channelTree.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// The top component applies check changes to the streaming, this window keeps the main
		// tree in step.
		channelTree.addPropertyChangeListener(tc);
		channelTree.addPropertyChangeListener(this);

		tableScrollPane = new JScrollPane();
		// The table uses the same current view as the model and the top component's running state.
		streamingTable = new TraceMessageTable(tc, tableScrollPane, tc, messageTableModel.getCurrentView(), tc.getRunningState());
		streamingTable.setModel(messageTableModel);
		tableScrollPane.setViewportView(streamingTable);

		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, channelTree, tableScrollPane);
		splitPane.setDividerLocation(200);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(splitPane, BorderLayout.CENTER);
		setPreferredSize(new Dimension(900, 500));
		pack();
	}

	@Override
	public ExplorerManager getExplorerManager() {
		return explorerManager;
	}

	/**
	 * @return the model holding the messages of this window's channels
	 */
	public TraceMessageTableModel getMessageTableModel() {
		return messageTableModel;
	}

	/**
	 * Adds a channel with its content filters to this window. The channel tree is built again by
	 * {@link #updateChannelTree()}.
	 */
	public void addChannelsToOMChannelSet(StreamingChannel channel, List<StreamingFilter> filters) {
		// Adding a channel that is already present does not duplicate it, but its filters are
		// replaced.
		if (!channels.contains(channel)) {
			channels.add(channel);
		}

		filterMap.put(channel, filters == null ? new ArrayList<>() : new ArrayList<>(filters));
		// The tree is not rebuilt here. The caller has to call updateChannelTree afterwards.
		tc.addChannelInExtWindow(channel);
	}

	/**
	 * Builds the channel tree from the channels of this window and adds their content filters.
	 */
	public final void updateChannelTree() {
		// The factory gets a copy, so later changes to channels do not reach it.
		ChannelTreeRootChildFactory<StreamingChannel> factory = new ChannelTreeRootChildFactory<>(new ArrayList<>(channels), this, channelTree);
		// Children are created synchronously, so the nodes already exist when the loop below walks
		// them.
		explorerManager.setRootContext(new AbstractNode(Children.create(factory, false)));

		for (Node busNode : explorerManager.getRootContext().getChildren().getNodes()) {
			ChannelTreeBaseItem busItem = busNode.getLookup().lookup(ChannelTreeBaseItem.class);

			if (busItem == null) {
				continue;
			}

			for (ChannelTreeBaseItem child : busItem.getChildNodes()) {
				ChannelTreeChannelItem channelNode = child.getLookup().lookup(ChannelTreeChannelItem.class);
				StreamingChannel channel = child.getLookup().lookup(StreamingChannel.class);

				if (channelNode == null || channel == null) {
					continue;
				}

				List<StreamingFilter> filters = filterMap.get(channel);

				// Channels without filters stay collapsed, and the state handler is not notified
				// for them.
				if (filters != null && !filters.isEmpty()) {
					for (StreamingFilter filter : filters) {
						channelNode.addStreamingFilter(filter);
					}

					// The state handler is notified once per channel, after all of its filters
					// have been added.
					nodeStateHandler.onFilterAdded(channelNode);
					channelTree.expandNode(channelNode);
				}
			}
		}
	}

	/**
	 * Deletes all messages shown in this window.
	 */
	public void clear() {
		streamingTable.clearAll();
	}

	/**
	 * Gives the channels of this window back to the top component's main table and unregisters
	 * the window. Called when the window is closed; a second call does nothing.
	 */
	public void onClose() {
		if (closed) {
			return;
		}

		closed = true;

		// Channels are handed back before the listeners go, while the top component still knows
		// this window.
		for (StreamingChannel channel : channels) {
			tc.removeChannelInExtWindow(channel);
		}

		// Removes the listeners the top component holds for this window, its model and its table,
		// and the one added to the tree in initComponents.
		tc.removePropertyChangeListener(this);
		tc.removePropertyChangeListener(messageTableModel);
		tc.removePropertyChangeListener(streamingTable);
		channelTree.removePropertyChangeListener(tc);
		tc.removeDialog(this);
		// Runs last, so the main tree is refreshed only after the channels and the window have
		// been removed.
		tc.updateAllNodes();
	}

	/**
	 * Check changes in this window's tree are mirrored to the nodes of the same channels and
	 * filters in the top component's tree.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (!ChannelTreeView.CHECK_STATE_CHANGED_ON_MOUSE_CLICK.equals(evt.getPropertyName())) {
			return;
		}

		if (!(evt.getNewValue() instanceof ChannelTreeBaseItem)) {
			return;
		}

		ChannelTreeBaseItem node = (ChannelTreeBaseItem) evt.getNewValue();
		ChannelTreeChannelItem channelNode = node.getLookup().lookup(ChannelTreeChannelItem.class);
		ChannelTreeFilterItem filterNode = node.getLookup().lookup(ChannelTreeFilterItem.class);

		// A channel item takes precedence over a filter item. Any other item is treated as a
		// group, and only its direct channel children are forwarded, not their filters.
		if (channelNode != null) {
			tc.channelFilterChanged(channelNode.getLoggerChannel());
		}
		else if (filterNode != null) {
			tc.channelSubFilterChanged(filterNode.getFilter());
		}
		else {
			for (ChannelTreeBaseItem child : node.getChildNodes()) {
				ChannelTreeChannelItem channelChild = child.getLookup().lookup(ChannelTreeChannelItem.class);

				if (channelChild != null) {
					tc.channelFilterChanged(channelChild.getLoggerChannel());
				}
			}
		}
	}

	// ChannelTreeNodeMaster impl
	@Override
	public boolean isChannelNodeEnabled(LoggerChannelDecorator channel) {
		// Streaming channels are enabled only while streamable. Every other channel is always
		// enabled.
		if (channel instanceof StreamingChannel) {
			return ((StreamingChannel) channel).isStreamable();
		}

		return true;
	}

	@Override
	public void channelActivated(LoggerChannel channel) {
		// nothing to do here
	}

	@Override
	public void spyGroupActivated(SpyGroupInfo group) {
		// nothing to do here
	}

	@Override
	public boolean isDataAvailableForChannel(LoggerChannel channel) {
		// Always true, so no channel in this tree is ever shown as having no data.
		return true;
	}

	@Override
	public Action[] getActionForNode(ChannelTreeBaseItem node, boolean popup) {
		return tc.getActionForNode(node, popup);
	}

	@Override
	public ChannelTreeContext getChannelTreeContext() {
		return ChannelTreeContext.CTC_ONLINEMONITOR;
	}
}
