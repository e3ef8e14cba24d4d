package de.braveto.bpng.client.app.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Lays out columns of components as a table: the n-th components of all columns form row n.
 * Each column is as wide as its widest component, each row as high as its highest one.
 */
public class TablePanelBuilder {

    private final List<Column> columns = new ArrayList<>();

    public void addColumn(Column column) {
        columns.add(column);
    }

    public JPanel build() {
        JPanel panel = new JPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);

        GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
        int rows = 0;
        for (Column column : columns) {
            GroupLayout.ParallelGroup group = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            for (JComponent component : column.components) {
                group.addComponent(component);
            }
            horizontal.addGroup(group);
            rows = Math.max(rows, column.components.size());
        }

        GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
        for (int row = 0; row < rows; row++) {
            GroupLayout.ParallelGroup group = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
            for (Column column : columns) {
                if (row < column.components.size()) {
                    group.addComponent(column.components.get(row), GroupLayout.PREFERRED_SIZE,
                            GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
                }
            }
            vertical.addGroup(group);
        }

        layout.setHorizontalGroup(horizontal);
        layout.setVerticalGroup(vertical);
        return panel;
    }

    /**
     * The components of one table column, top to bottom.
     */
    public static class Column {

        private final List<JComponent> components = new ArrayList<>();

        public void addComponent(JComponent component) {
            components.add(component);
        }
    }
}
