/*
 * Leaf explorer node wrapping one StandardDBSignal, with a fixed signal icon for both states and a
 * display name set once in the constructor.
 */
package de.braveto.bpng.client.dbsignal;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Image;

import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;

/**
 * Node representation of a DBSignal used in the explorermanager
 */
public class DBSignalNode extends AbstractNode {

	private final StandardDBSignal signal;
	private final boolean multiChannel;

	public DBSignalNode(final StandardDBSignal signal, final boolean multiChannel) {
		// Children.LEAF gives the node no children, so the tree shows no expand handle for it.
		super(Children.LEAF);

		this.signal = signal;
		this.multiChannel = multiChannel;

		this.setDisplayName();
	}

	@Override
	public Image getIcon(final int type) {
		return ImageGetter.getImage("signal.png");
	}

	@Override
	public Image getOpenedIcon(final int type) {
		return ImageGetter.getImage("signal.png");
	}

	public StandardDBSignal getDBSignal() {
		return this.signal;
	}

	/**
	 * Both multi-channel branches use one bundle key with different arguments. FlexRay signals get
	 * their name, bus id and FlexRay channel label; other signals get their name and channel ID
	 * plus one, so channel 0 shows as 1. Otherwise the plain name is used.
	 */
	private void setDisplayName() {
		if (this.multiChannel) {
			if (signal instanceof FlexRayDBSignal) {
				this.setDisplayName(NbBundle.getMessage(DBSignalNode.class, "DBSignalNode.channelNodeName.text",
						this.signal.getName(), this.signal.getBusId().toString(),
						Channel.getFlexRayLabel(this.signal.getChannelID())));
			} else {
				this.setDisplayName(NbBundle.getMessage(DBSignalNode.class, "DBSignalNode.channelNodeName.text",
						this.signal.getName(), this.signal.getChannelID() + 1));
			}
		} else {
			this.setDisplayName(this.signal.getName());
		}
	}
}
