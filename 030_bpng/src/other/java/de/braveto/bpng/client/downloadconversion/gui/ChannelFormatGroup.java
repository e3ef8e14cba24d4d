/*
 * Builds and holds the Swing widgets for one row of a channel-to-format choice (a label, a format
 * combo box, a color marker and a delete icon), either for a single channel or for all channels of
 * one type. Every constructor ends in init, which picks the starting format, wires the combo and
 * color-label listeners and sets up the delete icon. Changing the format and accepting a new color
 * both fire PROP_COLORID_CHANGED, with the old color and format as the old value and the group
 * itself as the new value. getChannelFormatSelection reads the current widget state back out.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.ui.Dialoger;
import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.downloadconversion.ChannelFormatSelection;
import de.braveto.bpng.client.images.ImageGetter;
import de.braveto.bpng.client.nativelib.ConversionFormat;
import de.braveto.bpng.client.nativelib.FormatComboBox;
import de.braveto.bpng.client.nativelib.FormatComboBox.FormatComboBoxModel;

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
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.BevelBorder;
import javax.xml.ws.Holder;

/**
 * 
 * class ChannelFormatGroup represents
 * container data members for channel, channel type, format combo, delete button
 * 
 */
public class ChannelFormatGroup {

    private static final String bundlePath = "de/braveto/bpng/client/downloadconversion/gui/Bundle";

    /**
     * Support for firing property change.
     */
    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
	
	public static final String PROP_COLORID_CHANGED = "ChannelFormatGroup.ColorIdChanged";
    public static final String PROP_FORMAT_SELECTION_CHANGED = "ChannelFormatGroup.FormatSelectionChanged";
	/**
	 * Null until setColorHashMap is called; the color dialog receives it exactly as stored.
	 */
	private HashMap<Integer, ArrayList<String>> colorHashMap = null;

    /**
     * Holds the format id last taken over by the combo listener, which reads it as the old value
     * before overwriting it.
     */
    private String currentFormat = "UNDEFINED";
    
	public class ColorFormatPair
	{
		public Color color;
		public String formatId;
	}
	
	// convenience constructor that delegates to the full constructor
    ChannelFormatGroup(ArrayList<ConversionFormat> formats, int channelGroupUniqueId, Channel c) {
    	// Color 0 is not the -1 "no color" marker, so if the starting format supports multiple
    	// channels the marker starts as new Color(0), which is black.
    	this(formats, channelGroupUniqueId, c, "UNDEFINED", 0);
    }
    
	// constructor for a "normal" channel group
    public ChannelFormatGroup(ArrayList<ConversionFormat> formats, int channelGroupUniqueId, Channel c, String formatId, int colorInt) {
        channel = c;
        channelType = c.getType();
        isChannelTypeGroup = false;
        init(formats, channelGroupUniqueId, c.getDisplayLabel(), formatId, colorInt);
    }
    
    // constructor for a "channel type" group
    public ChannelFormatGroup(ArrayList<ConversionFormat> formats, int channelGroupUniqueId,
    		ChannelType type, String formatId, int colorInt)
    {
        // A group for a whole channel type gets its own new Channel, so the selection it produces
        // can carry the type and the -1 index.
        channel = new Channel();
        channel.setType(type);
        // an index of -1 stands for all channels of the specified type
        channel.setIndex(-1); 
        channelType = type;
        isChannelTypeGroup = true;
        init(formats, channelGroupUniqueId, type.toString(), formatId, colorInt);
    } 
    
    /**
     * Must run after channel is assigned, because the fallback format lookup and the color setup
     * read channel.
     */
    private void init(ArrayList<ConversionFormat> formats, int channelGroupUniqueId, String displayLabel, String formatId, int colorInt) {

    	id = channelGroupUniqueId;
    	
        label = new JLabel(displayLabel);
        
        HashMap<String, ConversionFormat> formatMap = new HashMap<String, ConversionFormat>();
        
        for (ConversionFormat cf : formats) {
            formatMap.put(cf.getFormatId(), cf);
        }

        combo = new FormatComboBox(formats);
        combo.displayFormatLabelsWithExtension(true);
        
        BPNGClientGUIProperties.ClientGUIProperties clientProp = BPNGClientGUIProperties.getDefault().clientGUIProperties;
        
        // try to set formatid parameter that was passed to the constructor
        if (!formatId.equals("UNDEFINED") && combo.getFormatModel().contains(formatId))
        {
        	// The passed id is used only when it is not the "UNDEFINED" sentinel and the combo's
        	// model actually offers it.
        	currentFormat = formatId;
        	combo.setSelectedFormat(currentFormat);
        }
        else
        {
        	// fall back to the format selection stored in the (user's) client gui properties
        	currentFormat = clientProp.formats.get(channel.getType());
        	// Falls back to the stored default for the channel's type; for a type group that is
        	// the group's own type.
        	combo.setSelectedFormat(currentFormat);
        }        
        // On every combo change, clickability follows the new format's multi-channel support, the
        // old color and format are packed into a pair, and then the color is cleared. The pair
        // must be built before currentFormat is overwritten, or listeners would see the new format
        // as the old one.
        combo.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

            	FormatComboBoxModel model = combo.getFormatModel();
                ConversionFormat f = model.getFormat(combo.getSelectedIndex());
                if (f.isMultipleChannelSupport())
                {
                	colorId.setClickable(true);
                }
                else
                {
                	colorId.setClickable(false);
                }
                
                Color oldC = colorId.getColor();
                ColorFormatPair pair = new ColorFormatPair();
                pair.color = oldC;
                pair.formatId = currentFormat;
                
                currentFormat = f.getFormatId();
                // Clearing the color means a color chosen for one format is not carried over to
                // the next.
                colorId.setColor(null);
            	propertyChangeSupport.firePropertyChange(PROP_COLORID_CHANGED, pair, ChannelFormatGroup.this);                
            }
        });
        
        // Finds the ConversionFormat for the chosen id to decide whether the passed color applies;
        // it stays null when no format in the list matches.
        ConversionFormat format = null;
        for (ConversionFormat f : formats) {
            if (f.getFormatId().equals(currentFormat)) {
                format = f;
                break;
            }
        }

        // set color selector 
        if (colorInt != -1 && format != null && format.isMultipleChannelSupport())
        {
        	// For example, colorInt 0xFF0000 with a multi-channel format gives a red marker, while
        	// -1 or a single-channel format gives an empty one. Both branches start non-clickable;
        	// only the combo listener changes that later.
        	colorId = new ColorLabel(new Color(colorInt));
        	colorId.setClickable(false);
        }
        else
        {
        	colorId = new ColorLabel(null);
        	colorId.setClickable(false);
        }
        
        colorId.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        colorId.setPreferredSize(new Dimension(16,16));
        
        colorId.addMouseListener(new MouseAdapter() {
            @Override
        	public void mouseClicked(MouseEvent evt) {
                
            	// Clicks on a disabled marker are ignored, so setEnabled(false) and
            	// setActive(false) both block the dialog.
            	ColorLabel colorLabel = (ColorLabel) evt.getSource();
            	if (colorLabel == null || colorLabel.isEnabled() == false) return;
            	
                // get current format out of the combo box
            	FormatComboBoxModel model = (FormatComboBoxModel) combo.getModel();
                ConversionFormat format = model.getFormat(combo.getSelectedIndex());
                boolean isMultiFormat = format.isMultipleChannelSupport();

                // only consider multi channel formats
                if (isMultiFormat)
                {
                    // compute return value (color id)
                	Holder<Color> colorHolder = new Holder<Color>();
                	// The dialog gets the current color, the shared color map and the format id;
                	// when it returns true, the chosen color is in colorHolder.
                	boolean ret = ColorIdDialog.showColorIdDialog(colorLabel, colorId.getColor(), 
                			colorHashMap, format.getFormatId(), colorHolder);
                	
                	if (ret == true)
                	{
	                    // The old color is taken before setColor so that listeners can tell which
	                    // color was replaced; the format is unchanged here, so the pair carries
	                    // currentFormat as it stands.
	                    Color oldC = colorLabel.getColor();
	                    colorLabel.setColor(colorHolder.value);
	                    ColorFormatPair pair = new ColorFormatPair();
	                    pair.color = oldC;
	                    pair.formatId = currentFormat;
	                    
	                    propertyChangeSupport.firePropertyChange(PROP_COLORID_CHANGED, pair, ChannelFormatGroup.this);                    
                	}
                }
                else
                {
                    // Formats without multi-channel support get an info message from the bundle
                    // instead of the dialog.
                    Dialoger.info(ResourceBundle.getBundle(bundlePath)
                            .getString("NO_MULTI_CHANNEL_FORMAT_MSG"));
                }
            }
        });

        // Only the hover cursor is wired here; no click action is added to the delete icon in this
        // class.
        del = new JLabel();
        del.setIcon(ImageGetter.getIcon("delete.png"));
        del.setOpaque(true);
        del.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseEntered(MouseEvent ev) {
                ((JLabel)ev.getSource()).setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
            
            @Override
            public void mouseExited(MouseEvent ev) {
                ((JLabel)ev.getSource()).setCursor(Cursor.getDefaultCursor());
            }
        });
    }

    /**
     * Unique Id, not bound to visual location. 
     * This ID is used to identify entry associated with this combo(if one exists).
     */
    public int id = -1;
    public JLabel label = null;
    public FormatComboBox combo = null;
    public JLabel del = null;
    public Channel channel = null;
    public ChannelType channelType = null;
    public ColorLabel colorId = null;
    public String fileNamrPrefix = "";
    
    public MouseAdapter delMouseAdapter = null;
	// true if this group stands for all channels of one channel type
    public boolean isChannelTypeGroup = false;
    
    /**
     * Unlike setActive, this also enables or disables the delete icon.
     */
    public void setEnabled(boolean b) {
        label.setEnabled(b);
        combo.setEnabled(b);
        del.setEnabled(b);
        colorId.setEnabled(b);
    }
    
    /**
     * Activity is read from the combo alone, which both setEnabled and setActive switch.
     */
    public boolean isActive() {
        return combo.isEnabled();
    }
    
    void setActive(boolean b) {
        label.setEnabled(b);
        combo.setEnabled(b);
        colorId.setEnabled(b);
    }

    /**
     * Listeners are called from inside the combo and mouse listeners, so they run wherever those
     * Swing events are delivered.
     */
    void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }
    
    void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    void setColorHashMap(HashMap<Integer, ArrayList<String>> colorHashMap)
    {
    	this.colorHashMap = colorHashMap;
    }
    
	/**
	 * The format id is read from the combo's selected index rather than from currentFormat, and
	 * fileId comes from the color marker's id.
	 */
	ChannelFormatSelection getChannelFormatSelection()
	{
		ChannelFormatSelection selection = new ChannelFormatSelection();
		selection.channel = channel;
		FormatComboBoxModel model = (FormatComboBoxModel) combo.getModel();
		selection.formatid = model.getFormatId( combo.getSelectedIndex() );
		selection.fileId = colorId.getId();
		selection.selectionForAllChannelsOfOneType = isChannelTypeGroup;
		return selection;
	}
}
