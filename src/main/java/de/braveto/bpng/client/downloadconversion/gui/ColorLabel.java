package de.braveto.bpng.client.downloadconversion.gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

import org.openide.util.NbBundle;

/**
 * Swatch for one colour. It keeps a greyscale copy for the disabled look and a 24-bit hex id for
 * display.
 */
public class ColorLabel extends javax.swing.JLabel
{
  private Color color;
  private Color disabledColor;
  private int id;
  private String idString;
  private boolean clickable;

  /** Creates new form ColorLabel */
  private ColorLabel(final boolean isPlaceHolder)
  {
    setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
    color = null;
    disabledColor = null;
    id = -1;
    idString = "-1";  //$NON-NLS-1$
    clickable = true;
  }
  
  public ColorLabel()
  {
    this(false);
  }

  public ColorLabel(final Color color)
  {
    this(false);
    setColor(color);
    
    setToolTipText(NbBundle.getMessage(ColorLabel.class, "ColorLabel.tooltip"));  //$NON-NLS-1$
    setMaximumSize(new Dimension(14, 14));
    setMinimumSize(new Dimension(14, 14));
    setOpaque(true);
    setPreferredSize(new Dimension(14, 14));

      addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseEntered(final MouseEvent evt)
            {
                if (isClickable())
                {
                    setCursor(new Cursor(Cursor.HAND_CURSOR));
                }
            }
            @Override
            public void mouseExited(final MouseEvent evt)
            {
                if (isClickable())
                {
                    setCursor(Cursor.getDefaultCursor());
                }
            }
        });
  }
  
  public final void setColor(Color c)
  {
      color = c;
      double d = 0.0;
     
      // Null is drawn as a white box showing "1", standing for the separate-file choice.
      if (c == null)
      {
          c = Color.WHITE;
          this.setFont(new java.awt.Font("Tahoma", 1, 11));
          this.setHorizontalAlignment(SwingConstants.CENTER);
          this.setText("1");
      }
      else
      {
          this.setText("");
      }
      
      //grau
      d += c.getRed() * 0.3;
      d += c.getGreen() * 0.59;
      d += c.getBlue() * 0.11;
      int grey = (int)d;
      disabledColor = new Color(grey,grey,grey);
      setBackground(c);
      if(color == null)
      {
          id = -1;
          idString = "-1";
      }
      else
      {
        // The id is RGB without alpha, zero-padded to six hex digits, for example Color(0,51,255)
        // gives "0x0033FF".
        id = (c.getRGB() & 0x00ffffff);
        idString = Integer.toHexString(id);
        while (idString.length() < 6)
        {
            idString = "0" + idString;
        }
        idString = "0x" + idString.toUpperCase();  //$NON-NLS-1$
      }
  }
  
  public Color getColor()
  {
    return color;
  }
  
  public int getId()
  {
    return id;
  }
  
  public String getIdString()
  {
    return idString;
  }

    public void setClickable(boolean b)
    {
        clickable = b;
    }

    public boolean isClickable()
    {
        return clickable;
    }

    @Override
    public void setEnabled(boolean b)
    {
        // Enabling also toggles clickability, and disabling a swatch stops the hand cursor. The
        // null swatch keeps its white background in both states.
        clickable = b;
        super.setEnabled(b);
        if(color == null)
        return;
        if(b == true)
            this.setBackground(color);
        else
            this.setBackground(disabledColor);
    }
}
