/*
 * Pairs one label, format combo box, color marker and delete icon for a single channel, a whole
 * channel type or an Ethernet spy group in the conversion setup. The public and package
 * constructors set identity fields, then init builds the widgets and picks the starting format.
 * Listeners registered through addPropertyChangeListener get PROP_COLORID_CHANGED when the format
 * or color changes. getChannelFormatSelection turns the current widget state back into a
 * ChannelFormatSelection.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.SpyGroupInfo;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannelFactory;
import de.braveto.bpng.client.downloadconversion.ChannelFormatSelection;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.ConversionFormat;
import de.braveto.bpng.client.nativelib.FormatComboBox;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.BevelBorder;
import javax.xml.ws.Holder;

import org.openide.util.NbBundle;

public class ChannelFormatGroup {

    /**
     * Carries PROP_COLORID_CHANGED events to listeners added through addPropertyChangeListener.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    public final static String PROP_COLORID_CHANGED = "ChannelFormatGroup.ColorIdChanged";
    public final static String PROP_FORMAT_SELECTION_CHANGED = "ChannelFormatGroup.FormatSelectionChanged";
    /**
     * Shared by the caller across groups and handed to ColorIdDialog together with the selected
     * format id.
     */
    private final Map<Integer, List<String>> colorHashMap;
    /**
     * Format id selected before the latest combo change, kept so change events can report the
     * previous format.
     */
    private String currentFormat = "UNDEFINED";

    private JLabel label;
    private FormatComboBox combo;
    private JLabel del;
    private final LoggerChannel channel;
    private final SpyGroupInfo spyGroup;

    private ColorLabel colorId;
    /**
     * True for type-wide and spy groups, false for single-channel groups. It is passed on in the
     * channel variant of getChannelFormatSelection.
     */
    private final boolean isChannelTypeGroup;
    private MouseAdapter delMouseAdapter;
    private final int channelGroupUniqueId;

    /**
     * Used as the old value of PROP_COLORID_CHANGED events: the color and format id in effect
     * before the change.
     */
    public class ColorFormatPair {

        public Color color;
        public String formatId;
    }

    public ChannelFormatGroup(List<ConversionFormat> formats, int channelGroupUniqueId, LoggerChannel channel, String formatId, int colorInt,
            Map<Integer, List<String>> colorHashMap) {
        // Single-channel group, labelled with the channel's display label.
        this(channel, channelGroupUniqueId, false, colorHashMap);
        init(formats, channel.getDisplayLabel(), formatId, colorInt);
    }

    public ChannelFormatGroup(List<ConversionFormat> formats, int channelGroupUniqueId, ChannelType type, String formatId, int colorInt,
            Map<Integer, List<String>> colorHashMap) {
        // Type-wide group: a channel is made for the type and its index set to -1. The label is
        // the type's name.
        this(LoggerChannelFactory.createLoggerChannelForType(type), channelGroupUniqueId, true, colorHashMap);
        channel.setIndex(-1);
        init(formats, type.toString(), formatId, colorInt);
    }

    /**
     * Sets only identity fields. Every caller must run init afterwards, because the widgets stay
     * null until then.
     */
    private ChannelFormatGroup(LoggerChannel channel, int channelGroupUniqueId, boolean isChannelTypeGroup,
            Map<Integer, List<String>> colorHashMap) {
        this.channel = channel;
        this.spyGroup = null;
        this.channelGroupUniqueId = channelGroupUniqueId;
        this.isChannelTypeGroup = isChannelTypeGroup;
        this.colorHashMap = colorHashMap;
        delMouseAdapter = null;
    }

    /**
     * Spy-group variant: channel is null, so the starting format falls back to the CH_ETH_SPY
     * default and getChannelFormatSelection uses the spy group.
     */
    ChannelFormatGroup(List<ConversionFormat> formatsForChannel, int channelGroupUniqueId, SpyGroupInfo group, String formatId, int colorId,
            Map<Integer, List<String>> colorHashMap) {
        this.channel = null;
        this.spyGroup = group;
        this.channelGroupUniqueId = channelGroupUniqueId;
        this.isChannelTypeGroup = true;
        this.colorHashMap = colorHashMap;
        delMouseAdapter = null;
        init(formatsForChannel, spyGroup.getGroupName(), formatId, colorId);
    }

    private void init(List<ConversionFormat> formats, String displayLabel, String formatId, final int colorInt) {
        label = new JLabel(displayLabel);
        Map<String, ConversionFormat> formatMap = new HashMap();
        for (ConversionFormat cf : formats) {
            formatMap.put(cf.getFormatId(), cf);
        }
        combo = new FormatComboBox(new java.util.ArrayList<>(formats));
        combo.displayFormatLabelsWithExtension(true);
        BPNGClientGUIProperties.ClientGUIProperties clientProp = BPNGClientGUIProperties.getDefault().clientGUIProperties;
        // A requested id is used only if it is not "UNDEFINED" and the combo offers it. Otherwise
        // the persisted default for the channel type applies.
        if (!formatId.equals("UNDEFINED") && combo.getFormatModel().contains(formatId)) {
            currentFormat = formatId;
            combo.setSelectedFormat(currentFormat);
        } else {
            ChannelType ct = channel != null ? channel.getChannelType() : ChannelType.CH_UNDEFINED;
            ct = spyGroup != null ? ChannelType.CH_ETH_SPY : ct;
            // If the settings have no entry for ct, currentFormat becomes null.
            currentFormat = clientProp.formats.get(ct);
            combo.setSelectedFormat(currentFormat);
        }
        // Registered after the initial selection, so that selection is not seen by it. colorId is
        // assigned further down, before any user change can reach this.
        combo.addActionListener((ActionEvent e) -> {
            ConversionFormat f;
            FormatComboBox.FormatComboBoxModel model = combo.getFormatModel();
            f = model.getFormat(combo.getSelectedIndex());
            if (f.isMultipleChannelSupport()) {
                colorId.setClickable(true);
            } else {
                colorId.setClickable(false);
            }
            // Old color and currentFormat are captured before currentFormat is updated. The color
            // is then cleared, because a color picked under the previous format is dropped.
            Color oldC = colorId.getColor();
            ColorFormatPair pair = new ColorFormatPair();
            pair.color = oldC;
            pair.formatId = currentFormat;
            currentFormat = f.getFormatId();
            colorId.setColor(null);
            // Always fires: the new value is this group, never equal to the fresh pair.
            pcs.firePropertyChange(ChannelFormatGroup.PROP_COLORID_CHANGED, pair, ChannelFormatGroup.this);
        });

        ConversionFormat format = null;
        for (ConversionFormat f : formats) {
            if (f.getFormatId().equals(currentFormat)) {
                format = f;
                break;
            }
        }
        // A stored color survives only with a real color value and a starting format that supports
        // multiple channels. For example, a color of 0xFF0000 with a single-channel format starts
        // with no color. The marker starts non-clickable either way, and only a later combo change
        // can make it clickable.
        if (colorInt != -1 && format != null && format.isMultipleChannelSupport()) {
            this.colorId = new ColorLabel(new Color(colorInt));
            colorId.setClickable(false);
        } else {
            this.colorId = new ColorLabel(null);
            colorId.setClickable(false);
        }
        colorId.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        colorId.setPreferredSize(new Dimension(16, 16));

        colorId.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                final ColorLabel colorLabel = (ColorLabel) evt.getSource();
                // Clicks on a disabled marker are ignored.
                if (colorLabel != null && colorLabel.isEnabled()) {
                    ConversionFormat format = ((FormatComboBox.FormatComboBoxModel) combo.getModel()).getFormat(combo.getSelectedIndex());
                    boolean isMultiFormat = format.isMultipleChannelSupport();

                    // Only multi-channel formats allow picking a color. Other formats get an
                    // information message instead.
                    if (isMultiFormat) {
                        Holder<Color> colorHolder = new Holder();
                        boolean ret = ColorIdDialog.showColorIdDialog(colorLabel, colorId.getColor(), colorHashMap, format.getFormatId(), colorHolder);
                        // ret is true only when the dialog was confirmed. Then the new color from
                        // the holder is shown, and the event reports the old color with the
                        // unchanged format id.
                        if (ret) {
                            Color oldC = colorLabel.getColor();
                            colorLabel.setColor(colorHolder.value);
                            ColorFormatPair pair = new ColorFormatPair();
                            pair.color = oldC;
                            pair.formatId = currentFormat;
                            pcs.firePropertyChange(ChannelFormatGroup.PROP_COLORID_CHANGED, pair, ChannelFormatGroup.this);
                        }

                    } else {
                        Dialoger.info(NbBundle.getMessage(ChannelFormatGroup.class, "ChannelFormatGroup.noMultiChannelFormat.text"));
                    }
                }
            }
        });

        // init gives the delete icon only hover cursor feedback. Any delete handling must be
        // attached by a caller through getDel or setDelMouseAdapter.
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
     * Changes all four widgets, including the delete icon.
     */
    public void setEnabled(boolean b) {
        label.setEnabled(b);
        combo.setEnabled(b);
        del.setEnabled(b);
        colorId.setEnabled(b);
    }

    /**
     * The combo's enabled state stands for the whole group.
     */
    public boolean isActive() {
        return combo.isEnabled();
    }

    /**
     * Like setEnabled but leaves the delete icon as it is.
     */
    void setActive(boolean b) {
        label.setEnabled(b);
        combo.setEnabled(b);
        colorId.setEnabled(b);
    }

    void addPropertyChangeListener(PropertyChangeListener listener) {
        if (pcs != null)
            pcs.addPropertyChangeListener(listener);
    }

    void removePropertyChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }

    public FormatComboBox getCombo() {
        return combo;
    }

    public JLabel getDel() {
        return del;
    }

    public JLabel getLabel() {
        return label;
    }

    public ColorLabel getColorId() {
        return colorId;
    }

    public MouseAdapter getDelMouseAdapter() {
        return delMouseAdapter;
    }

    public void setDelMouseAdapter(MouseAdapter delMouseAdapter) {
        this.delMouseAdapter = delMouseAdapter;
    }

    public LoggerChannel getChannel() {
        return channel;
    }

    public int getChannelGroupUniqueId() {
        return channelGroupUniqueId;
    }

    public SpyGroupInfo getSpyGroup() {
        return spyGroup;
    }

    /**
     * A group with a channel reports it with the selected format id, color id and type-group flag.
     * A spy group reports the group instead, with no flag.
     */
    public ChannelFormatSelection getChannelFormatSelection() {
        if (channel != null)
            return new ChannelFormatSelection(channel, ((FormatComboBox.FormatComboBoxModel) combo.getModel()).getFormatId(combo.getSelectedIndex()),
                    colorId.getId(), isChannelTypeGroup);

        return new ChannelFormatSelection(spyGroup, ((FormatComboBox.FormatComboBoxModel) combo.getModel()).getFormatId(combo.getSelectedIndex()),
                colorId.getId());
    }

}
