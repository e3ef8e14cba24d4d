package de.braveto.bpng.client.config.gui;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Helper class which replaces the content of a root panel and revalidates
 * another component afterwards
 *
 */
class PanelUpdater
{

   private final JPanel rootComponent;
   private final JComponent otherComponent; // revalidated whenever the root
                                            // panel has received a new panel


   public PanelUpdater( JPanel parentComponent,
                        JComponent otherComponent )
   {
      this.rootComponent = parentComponent;
      this.otherComponent = otherComponent;
   }


   /**
    * The old content is always removed, so a null panel leaves the root panel empty and
    * otherComponent is not revalidated.
    */
   public void updatePanel( JPanel newPanel )
   {
      this.rootComponent.removeAll();
      this.rootComponent.revalidate();
      this.rootComponent.repaint();
      if ( newPanel != null )
      {
         // The layout is set again on every update so the new panel always fills the root panel
         // through CENTER.
         BorderLayout layout = new BorderLayout();
         this.rootComponent.setLayout( layout );
         this.rootComponent.add( newPanel, BorderLayout.CENTER );
         this.rootComponent.revalidate();
         this.rootComponent.repaint();
         this.otherComponent.revalidate();
      }
   }

}
