package de.braveto.bpng.client.onlinemonitor;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.UIManager;

/**
 * Shows ColumnKey entries in a list by their localized labels instead of their IDs.
 */
public class ColumnNameListCellRenderer extends DefaultListCellRenderer {

            /** overrides the default implementation to allow showing the column names.*/
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value,
                    int index, boolean isSelected, boolean cellHasFocus) {

                // if value was no ColumnKey, no text will be set.
                if(value instanceof ColumnKey) {
                    // Without this, other values keep whatever text was set for the previous cell,
                    // because this renderer is reused.
                    final String columnLabel = ((ColumnKey) value).getLabel();
                    this.setText(columnLabel);
                }

                // The background is set on every call, because the shared renderer otherwise keeps
                // the colour from the previous cell.
                if (isSelected) {
                    setBackground(UIManager.getDefaults().getColor("List.selectionBackground"));
                } else {
                    setBackground(UIManager.getDefaults().getColor("List.background"));
                }

                return this;
            }



        }
