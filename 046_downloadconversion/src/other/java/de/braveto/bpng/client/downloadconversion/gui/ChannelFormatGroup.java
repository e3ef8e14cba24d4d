/*
 * Builds and wires the Swing components for one row of the conversion dialog: a name label, a
 * format combo box, a color-id label and a delete label, for either one channel or a whole channel
 * type. Construction picks the starting format and color and installs the listeners. Changing the
 * format or picking a color through the color-id dialog fires PROP_COLORID_CHANGED, with a
 * ColorFormatPair of the previous color and format as old value and this group as new value.
 * getChannelFormatSelection reads the combo and color label back into a ChannelFormatSelection.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.downloadconversion.ChannelFormatSelection;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.ConversionFormat;
import de.braveto.bpng.client.nativelib.FormatComboBox;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.xml.ws.Holder;

import org.openide.util.NbBundle;

/**
 * Define the group of objects for single channel used in conversion dialog
 */
public class ChannelFormatGroup {

    /**
     * Listeners registered through addPropertyChangeListener receive the events fired from the
     * combo and color label handlers set up in init.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * property for change of color id
     */
    public static final String PROP_COLORID_CHANGED = "ChannelFormatGroup.ColorIdChanged";
    /**
     * property for change of format selection
     */
    public static final String PROP_FORMAT_SELECTION_CHANGED = "ChannelFormatGroup.FormatSelectionChanged";
    /**
     * Color map handed to the color id dialog
     */
    private final Map<Integer, List<String>> colorHashMap;
    /**
     * Holds value of current format for decision if color label shall be enabled or disabled, default is defined as
     * UNDEFINED to differ from any real format.
     */
    private String currentFormat = "UNDEFINED";
    /**
     * Channel label component
     */
    private JLabel label;
    /**
     * Channel format combo box component
     */
    private FormatComboBox combo;
    /**
     * Delete button component
     */
    private JLabel del;
    /**
     * channel to be converted
     */
    private final Channel channel;
    /**
     * Channel color Id component
     */
    private ColorLabel colorId;
    /**
     * flag to mark the group correspond to the channel type or single channel
     */
    private final boolean isChannelTypeGroup;
    /**
     * stored mouse adapter of the delete component
     */
    private MouseAdapter delMouseAdapter;
    /**
     * Group unique id register all groups.
     */
    private final int channelGroupUniqueId;

    //Constructor for single channel
    public ChannelFormatGroup(List<ConversionFormat> formats, int channelGroupUniqueId, Channel channel, String formatId, int colorInt) {
        // A single-channel group uses the channel's own display label as row text and marks itself
        // as not a type group.
        this(channel, channelGroupUniqueId, false);
        this.init(formats, channel.getDisplayLabel(), formatId, colorInt);
    }

    //Constructor for channel type
    public ChannelFormatGroup(List<ConversionFormat> formats, int channelGroupUniqueId, ChannelType type, String formatId, int colorInt) {
        // A fresh Channel stands for the whole type. Its type must be set before init, because
        // init falls back to the default format looked up by channel.getType().
        this(new Channel(), channelGroupUniqueId, true);
        this.channel.setType(type);
        this.channel.setIndex(-1);
        this.init(formats, type.toString(), formatId, colorInt);
    }

    /**
     * colorHashMap is created once and stays the same instance, so the color label's click handler
     * always passes the current contents to the dialog. The delete adapter stays null until
     * setDelMouseAdapter is called.
     */
    private ChannelFormatGroup(Channel channel, int channelGroupUniqueId, boolean isChannelTypeGroup) {
        this.channel = channel;
        this.channelGroupUniqueId = channelGroupUniqueId;
        this.isChannelTypeGroup = isChannelTypeGroup;
        this.colorHashMap = new HashMap<Integer, List<String>>();
        this.delMouseAdapter = null;
    }

    /**
     * class for storing old color and old format
     */
    public class ColorFormatPair {

        /**
         * Used as the old value of PROP_COLORID_CHANGED events, so listeners can see the color and
         * format that were in place before the change.
         */
        public Color color;
        public String formatId;

        public ColorFormatPair() {
        }
    }

    private void init(List<ConversionFormat> formats, String displayLabel, String formatId, int colorInt) {
        label = new JLabel(displayLabel);
        Map<String, ConversionFormat> formatMap = new HashMap<String, ConversionFormat>();
        for (ConversionFormat cf : formats) {
            formatMap.put(cf.getFormatId(), cf);
        }
        combo = new FormatComboBox(formats);
        combo.displayFormatLabelsWithExtension(true);
        // GUI formats
        final BPNGClientGUIProperties.ClientGUIProperties clientProp = BPNGClientGUIProperties.getDefault().clientGUIProperties;
        // The given id is used only when it is not the "UNDEFINED" marker and the combo model
        // contains it. Otherwise the per-type default from the client GUI properties is selected;
        // for example, formatId "UNDEFINED" on a channel-type group yields that type's configured
        // format.
        if (!formatId.equals("UNDEFINED") && combo.getFormatModel().contains(formatId)) {
            // Format is defined
            currentFormat = formatId;
            combo.setSelectedFormat(currentFormat);
        } else {
            // Format is undefined, get predefined format
            currentFormat = clientProp.formats.get(channel.getType());
            combo.setSelectedFormat(currentFormat);
        }

        // The listener is added after the initial setSelectedFormat, so the starting selection
        // fires no event; colorId is also still unassigned at this point and only gets its value
        // further down in init.
        combo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                FormatComboBox.FormatComboBoxModel model = combo.getFormatModel();
                ConversionFormat f = model.getFormat(combo.getSelectedIndex());

                // Only formats with multiple-channel support make the color label clickable.
                if (f.isMultipleChannelSupport()) {
                    colorId.setClickable(true);
                } else {
                    colorId.setClickable(false);
                }

                // The old color and currentFormat must be captured before currentFormat is
                // overwritten, or the pair would carry the new format instead of the previous one.
                // The color is then cleared, so every format change resets the color to null.
                Color oldC = colorId.getColor();
                ChannelFormatGroup.ColorFormatPair pair = new ChannelFormatGroup.ColorFormatPair();
                pair.color = oldC;
                pair.formatId = currentFormat;
                currentFormat = f.getFormatId(); // refresh currentFormat to the newly selected format
                colorId.setColor(null);
                pcs.firePropertyChange(PROP_COLORID_CHANGED, pair, ChannelFormatGroup.this);
            }
        });

        //check the context of multiple channel and set ColorLabel
        ConversionFormat format = null;
        // Finds the ConversionFormat for the chosen id. format stays null when that id, such as a
        // configured default, is absent from the list.
        for (ConversionFormat f : formats) {
            if (f.getFormatId().equals(currentFormat)) {
                format = f;
                break;
            }
        }
        // A color is shown only when colorInt is not -1 and the format supports multiple channels;
        // for example, 0xFF0000 with such a format shows red. Both branches start non-clickable,
        // and only the combo listener changes that.
        if (colorInt == -1 || format == null || !format.isMultipleChannelSupport()) {
            colorId = new ColorLabel(null);
            colorId.setClickable(false);
        } else {
            // FORMAT supports Multiple Channels
            colorId = new ColorLabel(new Color(colorInt));
            colorId.setClickable(false);
        }
        colorId.setBorder(BorderFactory.createBevelBorder(0));
        colorId.setPreferredSize(new Dimension(16, 16));
        colorId.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                // The handler tests isEnabled rather than the clickable flag and reads the format
                // selected at click time, so a single-channel format gets an info message instead
                // of the dialog.
                ColorLabel colorLabel = (ColorLabel) evt.getSource();
                if (colorLabel != null && colorLabel.isEnabled()) {

                    ConversionFormat format = ((FormatComboBox.FormatComboBoxModel) combo.getModel()).getFormat(combo.getSelectedIndex());
                    boolean isMultiFormat = format.isMultipleChannelSupport();

                    if (isMultiFormat) {
                        // FORMAT supports Multiple Channels
                        Holder<Color> colorHolder = new Holder<Color>();
                        // The dialog receives the current color, the shared color map and the
                        // format id, and writes the chosen color into the holder. Only a true
                        // return applies that color and fires the event, whose pair still names
                        // currentFormat because the format did not change.
                        boolean ret = ColorIdDialog.showColorIdDialog(colorLabel,
                                colorId.getColor(), colorHashMap, format.getFormatId(), colorHolder);
                        if (ret) {
                            Color oldC = colorLabel.getColor();
                            colorLabel.setColor(colorHolder.value);
                            ChannelFormatGroup.ColorFormatPair pair = new ChannelFormatGroup.ColorFormatPair();
                            pair.color = oldC;
                            pair.formatId = currentFormat;
                            pcs.firePropertyChange(PROP_COLORID_CHANGED, pair, ChannelFormatGroup.this);
                        }
                    } else {
                        // FORMAT only supports single channel conversion
                        Dialoger.info(NbBundle.getMessage(ChannelFormatGroup.class, "ChannelFormatGroup.noMultiChannelFormat.text"));
                    }
                }
            }
        });
        // The hover listener below only switches between the hand and default cursor. The adapter
        // kept through setDelMouseAdapter is not attached anywhere in this class.
        del = new JLabel();

        del.setIcon(ImageGetter.getIcon("delete.png"));
        del.setOpaque(true);

        del.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent ev) {
                ((JLabel) ev.getSource()).setCursor(new Cursor(Cursor.HAND_CURSOR));
            }

            @Override
            public void mouseExited(MouseEvent ev) {
                ((JLabel) ev.getSource()).setCursor(Cursor.getDefaultCursor());
            }
        });
    }

    /**
     * Unlike setActive, this also enables or disables the delete label.
     */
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
        return this.combo.isEnabled();
    }

    /**
     * Leaves the delete label as it is, so a row can be deactivated while its delete control keeps
     * its own state.
     */
    void setActive(boolean b) {
        label.setEnabled(b);
        combo.setEnabled(b);
        colorId.setEnabled(b);
    }

    void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Copies the entries into the existing map instead of replacing the reference, so the map seen
     * by the click handler is updated in place.
     */
    void setColorHashMap(Map<Integer, List<String>> colorHashMap) {
        this.colorHashMap.clear();
        this.colorHashMap.putAll(colorHashMap);
    }

    public FormatComboBox getCombo() {
        return this.combo;
    }

    public JLabel getDel() {
        return this.del;
    }

    public JLabel getLabel() {
        return this.label;
    }

    public ColorLabel getColorId() {
        return this.colorId;
    }

    public MouseAdapter getDelMouseAdapter() {
        return this.delMouseAdapter;
    }

    public void setDelMouseAdapter(MouseAdapter delMouseAdapter) {
        this.delMouseAdapter = delMouseAdapter;
    }

    public Channel getChannel() {
        return channel;
    }

    public int getChannelGroupUniqueId() {
        return this.channelGroupUniqueId;
    }

    /**
     * Returns all settings for that channel e.g. format or colorId
     *
     * @return ChannelFormatSelection where all relevant data are collected
     */
    public ChannelFormatSelection getChannelFormatSelection() {
        // Reads the format id at the combo's selected index and the id held by the color label.
        // isChannelTypeGroup tells the receiver whether the channel stands for a whole type, whose
        // index is -1.
        return new ChannelFormatSelection(this.channel, ((FormatComboBox.FormatComboBoxModel) this.combo.getModel()).getFormatId(this.combo.getSelectedIndex()), this.colorId.getId(), isChannelTypeGroup);
    }
}
