/*
 * Renders an EventListEntry as a right-aligned checkbox in a table, with a background that marks
 * headline rows, included rows and all other rows. The one JCheckBox instance is returned for
 * every cell, so each call resets the background, border, checked state and enabled state from
 * that row's entry. setEnabledColors switches all three backgrounds to a dimmed palette and also
 * disables the checkbox.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.ReferenceDatabase.EventListEntry;
import de.braveto.bpng.ReferenceDatabase.EventListEntry.EventType;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

class BooleanCellRenderer extends JCheckBox implements TableCellRenderer {

        EventListEntry event = null;
        private boolean enabledColors = true;
        
        Color headlineYellow = new Color(248,176,0);
        Color headlineYellowDisabled = new Color(16306806);
        
        Color selectionLightBlue = new Color(219, 237, 249);
        Color selectionLightBlueDisabled = new Color((12833758));
        
        Color whiteDisabled = new Color(16119018);   
    
        public BooleanCellRenderer() {
        }
    
        @Override
        public Component getTableCellRendererComponent(final JTable table, final Object value,
              final boolean isSelected, final boolean hasFocus, final int row, final int column) 
        {
            setHorizontalAlignment(SwingConstants.RIGHT);
            // The value must be an EventListEntry; any other type makes this cast throw
            // ClassCastException.
            event = (EventListEntry)value;
            Color yellow = headlineYellow;
            Color lightBlue = selectionLightBlue;
            Color white = Color.WHITE;
            if(!enabledColors) {
                yellow = headlineYellowDisabled;
                lightBlue = selectionLightBlueDisabled;
                white = whiteDisabled;
            }
            // The headline colour takes priority over the included state, so an included headline
            // is still drawn yellow.
            if(event.getType() == EventType.HEADLINE) {
                setBackground(yellow);                
            } else {
                if(event.isIncluded()) {
                    setBackground(lightBlue);
                } else {
                    setBackground(white);
                }
        
            }            
            // Only selectable, non-headline rows that do not start a section get a zero right
            // inset; all other rows get 10 pixels, which moves their box left.
            if(event.isSelectable() && !event.isSectionStartType() && event.getType() != EventType.HEADLINE) {
                setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));                
            } else {
                setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 10));
            }                        
            setSelected(event.isSelected());
            // Example: an entry that is not disabled is still shown greyed out while enabledColors
            // is false.
            setEnabled(!event.isDisabled() && enabledColors);
            return this;
        }      
        
        void setEnabledColors(boolean b) {
            enabledColors = b;
        }
        
      
    }
