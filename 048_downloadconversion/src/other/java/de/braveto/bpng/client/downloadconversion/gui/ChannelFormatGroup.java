/*
 * Holds the widgets and state of one channel's row in the conversion settings: a name label, a
 * format combo, a color label and a delete icon. The constructor selects the given format if the
 * combo model contains it, otherwise the client default for the channel's type. It shows the given
 * color only when that format supports multiple channels. Choosing another format clears the
 * color, and confirming the color dialog sets a new one; both fire COLORID_CHANGED with the
 * previous color and format. setColorHashMap must be called before a color click, because the map
 * is passed to the color dialog.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.downloadconversion.ConversionFormat;
import de.braveto.bpng.client.downloadconversion.TransferAdmin;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface;
import de.braveto.bpng.client.nativelib.BpngClientLibInterface.FormatId;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.xml.ws.Holder;

public class ChannelFormatGroup {

	private static final String bundlePath = "de/braveto/bpng/client/downloadconversion/gui/Bundle";

	private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(
			this);

	/**
	 * The old value is a ColorFormatPair with the previous color and format, and the new value is
	 * the group itself.
	 */
	public static final String COLORID_CHANGED = "COLOR_ID_CHANGED";

	/**
	 * Handed to ColorIdDialog when the color label is clicked. It stays null until setColorHashMap
	 * is called.
	 */
	private HashMap<Integer, ArrayList<FormatId>> colorHashMap = null;

	public class ColorFormatPair {
		public Color color;
		public FormatId formatId;
	}

	/**
	 * Holds the format in effect before a combo change, so the event can report it as the old
	 * value.
	 */
	private FormatId currentFormat = FormatId.UNDEFINED;

	ChannelFormatGroup(final TransferAdmin admin, final int id,
			final Channel channel) {

		// Color 0 is not -1, so if the default format supports multiple channels, the label starts
		// with new Color(0).
		this(admin, id, channel, BpngClientLibInterface.FormatId.UNDEFINED, 0);
	}

	public ChannelFormatGroup(final TransferAdmin admin, final int id,
			final Channel channel, FormatId selectedFormat, int color) {

		this.id = id;

		String channelLabel = channel.getDisplayLabel();

		label = new JLabel(channelLabel);

		combo = new JComboBox<ConversionFormat>();

		ArrayList<ConversionFormat> formats = admin
				.getAvailableFormats(channel);

		FormatComboBoxModel formatModel = new FormatComboBoxModel(formats);

		BPNGClientGUIProperties.ClientGUIProperties clientProp = BPNGClientGUIProperties
				.getDefault().clientGUIProperties;

		// An UNDEFINED format, or one the channel's formats lack, falls back to the client default
		// for channel.getType().
		if (selectedFormat != FormatId.UNDEFINED
				&& formatModel.contains(selectedFormat)) {
			currentFormat = selectedFormat;

			formatModel.setSelectionToFormat(selectedFormat);
		} else {
			currentFormat = clientProp.formats.get(channel.getType());

			formatModel.setSelectionToFormat(currentFormat);
		}

		combo.setModel(formatModel);

		// Builds the old pair before updating currentFormat. Reversing these steps would report
		// the new format as the previous one.
		combo.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				JComboBox c = (JComboBox) e.getSource();
				FormatComboBoxModel model = (FormatComboBoxModel) c.getModel();
				ConversionFormat f = model.getFormat(c.getSelectedIndex());

				if (f.isMultipleChannelSupport()) {
					colorId.setClickable(true);
				} else {
					colorId.setClickable(false);
				}

				Color oldC = colorId.getColor();

				ColorFormatPair pair = new ColorFormatPair();
				pair.color = oldC;
				pair.formatId = currentFormat;

				currentFormat = f.getFormatId();

				// Every format change drops the color, even a change between two multi-channel
				// formats.
				colorId.setColor(null);

				propertyChangeSupport.firePropertyChange(COLORID_CHANGED, pair,
						ChannelFormatGroup.this);
			}
		});

		ConversionFormat format = null;
		for (ConversionFormat f : formats) {
			if (f.getFormatId() == currentFormat) {
				format = f;
				break;
			}
		}

		// -1 means no color. A color is also dropped when the starting format is not among the
		// channel's formats or does not support multiple channels.
		if (color != -1 && format != null
				&& format.isMultipleChannelSupport())
			colorId = new ColorLabel(new Color(color));
		else
			colorId = new ColorLabel(null);

		// Starts not clickable even for a multi-channel format. Only the combo listener turns
		// clicking on.
		colorId.setClickable(false);

		colorId.setBorder(BorderFactory.createBevelBorder(0));

		colorId.setPreferredSize(new Dimension(16, 16));

		// Acts only on an enabled label. For a multi-channel format it opens the dialog, receives
		// the chosen color through a Holder, and fires only when the dialog returns true. Other
		// formats get an info message.
		colorId.addMouseListener(new MouseAdapter() {

			public void mouseClicked(MouseEvent evt) {
				ColorLabel colorLabel = (ColorLabel) (evt.getSource());
				if (colorLabel != null && colorLabel.isEnabled()) {
					ConversionFormat format = ((FormatComboBoxModel) combo
							.getModel()).getFormat(combo.getSelectedIndex());

					boolean isMultiFormat = format
							.isMultipleChannelSupport();

					if (isMultiFormat) {
						Holder<Color> colorHolder = new Holder<Color>();

						boolean ret = ColorIdDialog.showColorIdDialog(
								colorLabel, colorId.getColor(), colorHashMap,
								format.getFormatId(), colorHolder);

						if (ret) {
							Color oldC = colorLabel.getColor();

							colorLabel.setColor(colorHolder.value);

							ColorFormatPair pair = new ColorFormatPair();
							pair.color = oldC;
							pair.formatId = currentFormat;

							propertyChangeSupport.firePropertyChange(
									COLORID_CHANGED, pair,
									ChannelFormatGroup.this);
						}
					} else {
						Dialoger.info(java.util.ResourceBundle.getBundle(
								bundlePath).getString("NO_MULTI_CHANNEL_FORMAT_MSG"));
					}
				}
			}
		});

		del = new JLabel();
		del.setIcon(ImageGetter.getIcon("delete.png"));
		del.setOpaque(true);
		// Sets only the hand cursor on hover. No click handling is attached here.
		del.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent ev) {
				((JLabel) ev.getSource()).setCursor(new Cursor(
						Cursor.HAND_CURSOR));
			}

			@Override
			public void mouseExited(MouseEvent ev) {
				((JLabel) ev.getSource()).setCursor(Cursor.getDefaultCursor());
			}
		});

		this.channel = channel;
	}

	public int id = -1;

	public JLabel label = null;

	public JComboBox combo = null;

	public JLabel del = null;

	public Channel channel;

	public ColorLabel colorId = null;

	public String fileNamrPrefix = "";

	public MouseAdapter delMouseAdapter = null;

	public void setEnabled(boolean b) {
		label.setEnabled(b);
		combo.setEnabled(b);
		del.setEnabled(b);
		colorId.setEnabled(b);
	}

	/**
	 * Reports the combo's enabled state, which both setEnabled and setActive change.
	 */
	public boolean isActive() {
		return combo.isEnabled();
	}

	/**
	 * Unlike setEnabled, leaves the delete icon untouched.
	 */
	void setActive(boolean b) {
		label.setEnabled(b);
		combo.setEnabled(b);
		colorId.setEnabled(b);
	}

	void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	void removePropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	void setColorHashMap(
			HashMap<Integer, ArrayList<FormatId>> colorHashMap) {
		this.colorHashMap = colorHashMap;
	}
}
