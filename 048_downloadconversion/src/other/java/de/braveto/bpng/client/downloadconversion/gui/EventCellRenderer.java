/*
 * Renders each cell of the event table from an EventListEntry, choosing the layout by event type
 * and column. Loading and empty placeholder entries get a fixed label. For other entries, column 0
 * delegates to a checkbox renderer, column 1 shows a localized description, column 2 shows a local
 * clock time and column 3 shows an info icon. The renderer itself is one label that is
 * reconfigured on every call. Marker events instead return a shared panel whose icons
 * prepareIconPanel rebuilds, writing the icon bounds back into the entry. setEnabledColors
 * switches every color to a faded variant and forwards the flag to the checkbox renderer.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.ReferenceDatabase.EventListEntry;
import de.braveto.bpng.client.app.util.TimeFunctions;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.openide.util.NbBundle;

/**
 * This cell renderer is used to display the items in the event list of the
 * conversion view. This class contains specific layouts for the different
 * types of list items.
 */
@SuppressWarnings("serial")
class EventCellRenderer
        extends DefaultTableCellRenderer
{

  /**
   * Delegate for column 0 of selectable entries; setEnabledColors keeps its color mode in step
   * with this renderer.
   */
  private final BooleanCellRenderer booleanRenderer = new BooleanCellRenderer();
  /**
   * Shared formatter; its time zone is reassigned before every column-2 format call, so it holds
   * the zone of the last rendered cell.
   */
  SimpleDateFormat timeStampFormat = new SimpleDateFormat("HH:mm:ss");
  /**
   * False selects the faded disabled palette for backgrounds, text and icons.
   */
  private boolean enabledColors = true;
  Color headlineYellow = new Color(248, 176, 0);
  Color headlineYellowDisabled = new Color(0xF8D276);
  Color selectionLightBlue = new Color(0xDBEDF9);
  Color selectionLightBlueDisabled = new Color(0xC3D3DE);
  Color whiteDisabled = new Color(0xF5F4EA);
  /**
   * Row layout for marker events: marker text, then speaker and camera icon slots that
   * prepareIconPanel refills for each marker.
   */
  JPanel markerWithIconsPanel = new JPanel();
  JLabel markerLabel = new JLabel();
  JLabel speakerIcon = new JLabel(ImageGetter.getIcon("speaker_icon.png"));
  JLabel speakerIconDisabled = new JLabel(ImageGetter.getIcon("speaker_icon_disabled.png"));
  JLabel camIcon = new JLabel(ImageGetter.getIcon("camera.png"));
  JLabel camIconDisabled = new JLabel(ImageGetter.getIcon("camera_disabled.png"));
  /**
   * bundlePath is static, so it is already set when these instance initializers run, even though
   * it is declared further down.
   */
  JLabel initLabel = new JLabel(ResourceBundle.getBundle(bundlePath).getString("EVENTLIST_LOADING"));
  JLabel emptyLabel = new JLabel(ResourceBundle.getBundle(bundlePath).getString("EVENTLIST_EMPTY"));
  private static final String bundlePath = "de/braveto/bpng/client/downloadconversion/gui/Bundle";
  /**
   * Fixed 10 px gap placed before the camera slot.
   */
  private final Component rigidArea;
  /**
   * Filler used in place of the speaker icon when a marker has screenshots but no voice note.
   */
  private Component rigidArea2 = null;

  /**
   * Create a new event list item renderer.
   */
  public EventCellRenderer()
  {
    super();
    setOpaque(true);
    // The initial children are placed in display order; prepareIconPanel later removes every child
    // except the first gap and the marker label.
    markerWithIconsPanel.setLayout(new BoxLayout(markerWithIconsPanel, BoxLayout.LINE_AXIS));
    markerWithIconsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    markerWithIconsPanel.add(markerLabel);
    markerWithIconsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    markerWithIconsPanel.add(speakerIcon);
    markerWithIconsPanel.add(speakerIconDisabled);
    markerWithIconsPanel.doLayout();
    rigidArea = Box.createRigidArea(new Dimension(10, 0));
    // Width is read from the speaker label after the layout pass above, so the filler reserves the
    // space that label occupied at that point.
    rigidArea2 = Box.createRigidArea(new Dimension(speakerIcon.getWidth(), 0));
    markerWithIconsPanel.add(rigidArea);
    markerWithIconsPanel.add(camIcon);
    markerWithIconsPanel.add(camIconDisabled);
    markerWithIconsPanel.setOpaque(true);
    initLabel.setFont(new Font("Tahoma", Font.ITALIC, 11));
  }

  @Override
  public Component getTableCellRendererComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 boolean hasFocus,
                                                 int row,
                                                 int column)
  {

    // A null value returns the label unchanged, with whatever colors and text the previous cell
    // left on it.
    if (value == null)
    {
      return this;
    }

    EventListEntry event = (EventListEntry) value;

    // While the list is still loading, the table shows a wait cursor and only column 1 shows the
    // loading text. The other columns return this label without resetting it.
    if (event.getType() == EventListEntry.EventType.INIT)
    {
      table.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      if (column == 1)
      {
        return initLabel;
      }
      else
      {
        return this;
      }
    }

    // Any non-loading entry restores the default cursor, so the wait cursor lasts only while an
    // INIT entry is being drawn.
    table.setCursor(null);

    if (event.getType() == EventListEntry.EventType.EMPTY)
    {
      if (column == 1)
      {
        return emptyLabel;
      }
      else
      {
        return this;
      }
    }

    Color yellow = headlineYellow;
    Color lightBlue = selectionLightBlue;
    Color white = Color.WHITE;

    // Background and text colors switch together to the faded variants.
    if (!enabledColors)
    {
      yellow = headlineYellowDisabled;
      lightBlue = selectionLightBlueDisabled;
      white = whiteDisabled;
    }

    // Headlines never use the marker panel, so only the label needs the yellow background.
    if (event.getType() == EventListEntry.EventType.HEADLINE)
    {
      setBackground(yellow);
    }
    else if (event.isIncluded())
    {
      setBackground(lightBlue);
      markerWithIconsPanel.setBackground(lightBlue);
    }
    else
    {
      setBackground(white);
      markerWithIconsPanel.setBackground(white);
    }
    // Text turns gray when either the entry itself or the whole list is disabled.
    if (!event.isDisabled() && enabledColors)
    {
      setForeground(Color.BLACK);
      markerLabel.setForeground(Color.BLACK);
    }
    else
    {
      setForeground(Color.GRAY);
      markerLabel.setForeground(Color.GRAY);
    }
    // reset tooltip, text and icon left over from the previously rendered cell
    setToolTipText(null);
    // The icon must be cleared here because column 3 sets it only for some entries, and the label
    // is reused for every cell.
    setIcon(null);
    setText("");

    // A non-selectable entry falls through and returns this label with empty text, so no checkbox
    // is drawn.
    if (column == 0)
    { // section included
      if (event.isSelectable())
      {
        return booleanRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus,
                                                             row, column);
      }
    }
    else if (column == 1)
    { // event
      setHorizontalAlignment(SwingConstants.LEFT);
      // Ordinary selectable events are indented 10 px under their section start and headline rows.
      if (event.isSelectable() && !event.isSectionStartType() &&
              (event.getType() != EventListEntry.EventType.HEADLINE))
      {
        setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 5));
      }
      else
      {
        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
      }
      String text = null;

      switch (event.getType())
      {
        case STARTUP:
          long dataSizeUncompr = event.getEventDataSizeUncompressed();
          long dataSizeCompr = event.getEventDataSizeCompressed();
          // A size of -1 means the size is not known yet. With two sizes, the text shows
          // "(compressed/uncompressed)"; with equal sizes it shows a single value.
          if ((dataSizeUncompr != -1) && (dataSizeCompr != -1))
          {
            // section - #..... additional formated text e.g. "(1MB/24MB)"
            int loopCnt = 2;
            if (dataSizeUncompr == dataSizeCompr)
            {
              loopCnt = 1;
            }
            text = ResourceBundle.getBundle(bundlePath).getString("SECTION") + " #"
                    + event.getIndex() + " - " + ResourceBundle.getBundle(bundlePath).getString("STARTUP");
            text += "    ";
            String tooltipText = "";
            for (int cnt = 0; cnt < loopCnt; cnt++)
            {
              // The first pass formats the compressed size and the second pass the uncompressed
              // size.
              long dataSize = (cnt == 0) ? dataSizeCompr : dataSizeUncompr;
              double floatSize = 0.;
              // calculate sizes
              String sizeString = dataSize + "Byte";
              // Units step down by integer division, and only above 1024. For example, 5000000
              // bytes becomes 4882 kByte and then 4 MB, while exactly 1024 stays "1024Byte".
              if (dataSize > 1024)
              {
                dataSize = dataSize / 1024;
                sizeString = dataSize + "kByte";
              }
              if (dataSize > 1024)
              {
                dataSize = dataSize / 1024;
                sizeString = dataSize + "MB";
              }
              // Sizes above 1024 MB are shown in GB with a decimal comma, cut to two decimals. For
              // example, 1500 MB gives 1.46484375, which becomes "1,46 GB".
              if (dataSize > 1024)
              {
                floatSize = dataSize;
                floatSize = floatSize / 1024.;
                sizeString = floatSize + "";
                int point = sizeString.indexOf(".");
                if (point != -1)
                {
                  sizeString = sizeString.replace('.', ',');
                }
                point = sizeString.indexOf(",");
                if ((point != -1) && (sizeString.length() > point + 3))
                {
                  sizeString = sizeString.substring(0, point + 3);
                }
                sizeString = sizeString + " GB";
              }
              // A non-positive size or a missing channel map appends the no-data message. The
              // break then ends the loop, so no size pair follows.
              if ((dataSize <= 0) || (event.getChannelMap() == null))
              {// no data in file found
                text += ResourceBundle.getBundle(bundlePath).getString("NO_DATA_EVT_MSG");
                break;
              }
              else if (loopCnt == 1)
              {
                text += "(" + sizeString + ")";
              }
              else if (cnt == 0)
              {
                text += "(" + sizeString;
                tooltipText += "(" + sizeString;
              }
              else
              {
                text += "/" + sizeString + ")";
                tooltipText += "/" + sizeString + ")";
              }
            }
            // The tooltip is shown only when the compressed and uncompressed sizes differ, and it
            // carries the "(compressed/uncompressed)" pair built above.
            if ((dataSizeCompr != -1) && (dataSizeCompr != dataSizeUncompr))
            {
              setToolTipText(ResourceBundle.getBundle(bundlePath).getString("COMPRESSED_SIZE_HINT")
                      + " " + tooltipText);
            }
            else
            {
              setToolTipText(null);
            }
          }
          else
          {// sizes are unknown
            text = ResourceBundle.getBundle(bundlePath).getString("SECTION") + " #"
                    + event.getIndex() + " - " + ResourceBundle.getBundle(bundlePath).getString("STARTUP")
                    + "      " + ResourceBundle.getBundle(bundlePath).getString("IS_DETERMINED");
          }
          break;
        case SHUTDOWN:
          text = ResourceBundle.getBundle(bundlePath).getString("SHUTDOWN_EVT_MSG");
          break;
        // Markers return the icon panel directly, so this label's text is not set for them.
        case MARKER:
          prepareIconPanel(event);
          return markerWithIconsPanel;
        case MARKER_CLEAR:
          text = ResourceBundle.getBundle(bundlePath).getString("MARKER_RESET_EVT_MSG");
          break;
        case INFO:
          text = event.getComment();
          break;
        case SLAVE_OFFSET:
          text = ResourceBundle.getBundle(bundlePath).getString("MASTER_SLAVE_SYNC_EVT_MSG")
                  + " (" + (event.getSlaveOffset() / 1000) + " ms)";
          break;
        case SLAVE_TO_MASTER:
          text = ResourceBundle.getBundle(bundlePath).getString("SLAVE_TO_MASTER");
          break;
        case DATA_DELETED:
          text = ResourceBundle.getBundle(bundlePath).getString("DATA_DELETED_EVT_MSG");
          break;
        case TIME_SET:
          text = ResourceBundle.getBundle(bundlePath).getString("TIME_SYNC_EVT_MSG");
          break;
        case NEW_TIME:
          text = ResourceBundle.getBundle(bundlePath).getString("NEW_TIME_EVT_MSG");
          break;
        case SUDDEN_DEATH:
          text = ResourceBundle.getBundle(bundlePath).getString("POWER_DOWN_EVT_MSG");
          break;
        case TSL_SLAVE_OFFSET:
          // NbBundle inserts the scaled offset into the localized message pattern.
          text = NbBundle.getMessage(de.braveto.bpng.client.downloadconversion.gui.EventCellRenderer.class, "TSL_MASTER_SLAVE_SYNC_EVT_MSG",
                                     event.getSlaveOffset() / 1000);
          break;
        case TSL_SLAVE_TO_MASTER:
          text = NbBundle.getMessage(de.braveto.bpng.client.downloadconversion.gui.EventCellRenderer.class, "TSL_MASTER_SLAVE_NOSYNC_EVT_MSG");
          break;
        case HEADLINE:
          text = event.getComment();
          break;
        case MAX_DATA:
          text = ResourceBundle.getBundle(bundlePath).getString("END_OF_DATA_EVT_MSG");
          break;
        default:
          text = "";
          break;
      }
      this.setText(text);
    }
    else if (column == 2)
    { // time
      setHorizontalAlignment(SwingConstants.LEFT);
      setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
      // Exist offset -> correct time display
      long timestamp = (event.getTimestamp() + event.getSlaveOffset()) / 1000;
      TimeZone timeZone = TimeFunctions.convertFromPosixTZ(event.getTimeZone());
      // A time zone that convertFromPosixTZ cannot map falls back to the JVM default zone.
      if (timeZone == null)
      {
        // unknown TZ -> use default
        timeZone = TimeZone.getDefault();
      }
      timeStampFormat.setTimeZone(timeZone);
      if (event.getType() == EventListEntry.EventType.HEADLINE)
      {
        setText("");
      }
      else
      {
        setText(timeStampFormat.format(new Date(timestamp)));
      }
    }
    else if (column == 3)
    {
      EventListEntry.EventType type = event.getType();

      // Only STARTUP entries that have a channel map get the information icon. A zero gap keeps
      // the icon inside the 20 px column.
      if ((type == EventListEntry.EventType.STARTUP) && (event.getChannelMap() != null))
      {
        this.setIcon(ImageGetter.getIcon("information.png"));
        this.setIconTextGap(0);
      }
    }
    return this;
  }

  /**
   * Switches between regular and faded out disabled colors.
   *
   * @param b true: use regular coloring; false: use disabled colors
   */
  public void setEnabledColors(boolean b)
  {
    // The flag is read on the next render call of this renderer and of the checkbox renderer.
    enabledColors = b;
    this.booleanRenderer.setEnabledColors(b);
  }

  /**
   * Prepares the icons panel for marker events. Adds the voice note and/or camera icon
   * if this item has an associated voice note or screenshots.
   */
  private void prepareIconPanel(EventListEntry event)
  {
    markerLabel.setText(event.getComment());
    // All optional children are removed first, so repeated renders do not stack duplicate icons or
    // gaps.
    markerWithIconsPanel.remove(speakerIcon);
    markerWithIconsPanel.remove(speakerIconDisabled);
    markerWithIconsPanel.remove(rigidArea);
    markerWithIconsPanel.remove(rigidArea2);
    markerWithIconsPanel.remove(camIcon);
    markerWithIconsPanel.remove(camIconDisabled);
    boolean setIconRect = false;
    if (event.hasVoiceNote())
    {
      if (!event.isDisabled() && enabledColors)
      {
        markerWithIconsPanel.add(speakerIcon);
      }
      else
      {
        markerWithIconsPanel.add(speakerIconDisabled);
      }
      setIconRect = true;
    }
    else
    {
      markerWithIconsPanel.add(rigidArea);
    }
    markerWithIconsPanel.add(rigidArea);
    // Without a voice note, the filler takes the speaker's place, so the camera icon stays at the
    // same x position.
    if (event.hasScreenshots())
    {
      if (!event.hasVoiceNote())
      {
        markerWithIconsPanel.add(rigidArea2);
      }
      if (!event.isDisabled() && enabledColors)
      {
        markerWithIconsPanel.add(camIcon);
      }
      else
      {
        markerWithIconsPanel.add(camIconDisabled);
      }
      setIconRect = true;
    }
    // doLayout assigns the bounds of the current children. Both icon rectangles are then stored on
    // the entry, enabled or disabled variant matching the color mode, whichever icons were
    // actually added.
    if (setIconRect)
    {
      markerWithIconsPanel.doLayout();
      if (!event.isDisabled() && enabledColors)
      {
        event.setVoiceNoteIconRect(speakerIcon.getBounds());
        event.setCamIconRect(camIcon.getBounds());
      }
      else
      {
        event.setVoiceNoteIconRect(speakerIconDisabled.getBounds());
        event.setCamIconRect(camIconDisabled.getBounds());
      }
    }
  }
}
