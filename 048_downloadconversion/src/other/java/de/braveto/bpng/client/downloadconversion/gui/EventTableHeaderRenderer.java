/*
 * Paints the event table header with a dark blue background and bold white text, or with faded
 * colors after setEnabledColors(false). Only columns 1 and 2 get localized titles; columns 0 and 3
 * stay blank.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The tables header rendering. Displays the localized titles of the event and time columns.
 */
@SuppressWarnings("serial")
class EventTableHeaderRenderer
        extends DefaultTableCellRenderer
{

  private boolean enabledColors = true;
  private Color headerBlue = new Color(0x002C5E);
  private Color headerBlueDisabled = new Color(0x26405E);
  private Color textColor = Color.WHITE;
  private Color textColorDisabled = Color.LIGHT_GRAY;
  private static final String bundlePath = "de/braveto/bpng/client/downloadconversion/gui/Bundle";

  public EventTableHeaderRenderer()
  {
  }

  @Override
  public Component getTableCellRendererComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 boolean hasFocus,
                                                 int row,
                                                 int column)
  {
    // Without opacity, DefaultTableCellRenderer would not paint the blue background.
    setOpaque(true);

    Color blue = headerBlue;
    Color fontColor = textColor;

    if (!enabledColors)
    {
      blue = this.headerBlueDisabled;
      fontColor = textColorDisabled;
    }

    this.setBackground(blue);
    this.setForeground(fontColor);
    // A new font object is created on every header render.
    this.setFont(new Font("Tahoma", Font.BOLD, 12));
    this.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

    // A column index above 3 keeps whatever text the previous header cell set.
    if (column == 0)
    {
      setText("");
    }
    else if (column == 1)
    {
      setText(ResourceBundle.getBundle(bundlePath).getString("EVENT"));
    }
    else if (column == 2)
    {
      setText(ResourceBundle.getBundle(bundlePath).getString("ZEIT"));
    }
    else if (column == 3)
    {
      setText("");
    }
    return this;
  }

  /**
   * Switches between regular and faded out disabled colors.
   *
   * @param b true: use regular coloring; false: use disabled colors
   */
  void setEnabledColors(boolean b)
  {
    // The flag takes effect on the next header render.
    enabledColors = b;
  }
}
