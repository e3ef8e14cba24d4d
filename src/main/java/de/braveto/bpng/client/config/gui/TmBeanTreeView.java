/*
 * Exposes the tree field inherited from BeanTreeView to callers.
 */
package de.braveto.bpng.client.config.gui;

import javax.swing.JTree;

import org.openide.explorer.view.BeanTreeView;

public class TmBeanTreeView extends BeanTreeView
{

    public JTree getJTree()
    {
        return super.tree;
    }
}
