/*
 * Keeps a back and forward history of NetBeans nodes in two deques whose heads are the nearest
 * entries. navigateBack or navigateForward only peeks and records a direction, and the next
 * addNode call uses that direction to move entries between the deques before resetting it, so
 * those calls must come in that order. A listener on every stored node drops that node from both
 * deques when it is destroyed.
 */
package de.braveto.bpng.client.config.gui;

import java.util.Collection;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;

import org.openide.nodes.Node;
import org.openide.nodes.NodeAdapter;
import org.openide.nodes.NodeEvent;
import org.openide.nodes.NodeListener;

public class NodeHistory
{

   private enum Direction
   {
      FORWARD, BACKWARD, NONE
   }


   /**
    * Bounds only the back deque; nothing here ever trims the forward deque.
    */
   private static final int MAX_HISTORY_SIZE = 7;

   private final Deque< Node > lastNodes = new LinkedList<>();

   private final Deque< Node > nextNodes = new LinkedList<>();

   private Direction direction = Direction.NONE;

   private final NodeListener nodeListener = new NodeAdapter()
   {

      @Override
      public void nodeDestroyed( NodeEvent ev )
      {
         removeNodeFromHistory( ev.getNode() );
      }
   };


   public void addNode( final Node node )
   {
      if ( node != null )
      {
         // After navigateBack the passed node goes onto the forward deque and the back head, which
         // navigateBack returned, is dropped; removeFirst throws on an empty deque, so check
         // canNavigateBack first.
         if ( direction == Direction.BACKWARD )
         {
            nextNodes.addFirst( node );
            lastNodes.removeFirst();
         }
         else if ( direction == Direction.FORWARD )
         {
            // The mirror case after navigateForward, which needs a non-empty forward deque for the
            // same reason.
            lastNodes.addFirst( node );
            nextNodes.removeFirst();
         }
         else
         {
            // user click somewhere
            removeAllNodes( nextNodes );
            lastNodes.addFirst( node );
         }
         node.addNodeListener( nodeListener );
      }

      // This runs even for a null node, so a null call cancels a pending navigation.
      direction = Direction.NONE;

      adjustHistorySize();
   }


   public Node navigateBack()
   {
      direction = Direction.BACKWARD;
      return lastNodes.peekFirst();
   }


   public Node navigateForward()
   {
      direction = Direction.FORWARD;
      return nextNodes.peekFirst();
   }


   public boolean canNavigateBack()
   {
      return !lastNodes.isEmpty();
   }


   public boolean canNavigateForward()
   {
      return !nextNodes.isEmpty();
   }


   private void adjustHistorySize()
   {
      while ( lastNodes.size() > MAX_HISTORY_SIZE )
      {
         // The oldest entries sit at the tail, so an eighth entry evicts the first one added and
         // detaches its listener.
         Node removedNode = lastNodes.removeLast();
         removedNode.removeNodeListener( nodeListener );
      }
   }


   public Node getNextNode()
   {
      return nextNodes.peekFirst();
   }


   public Collection< Node > getNextNodes()
   {
      // Returns the live deque, not a copy.
      return nextNodes;
   }


   public Collection< Node > getLastNodes()
   {
      return lastNodes;
   }


   public Node getLastNode()
   {
      return lastNodes.peekFirst();
   }


   void clearHistory()
   {
      removeAllNodes( lastNodes );
      removeAllNodes( nextNodes );
      direction = Direction.NONE;
   }


   private void removeNodeFromHistory( Node removedNode )
   {
      removeNode( removedNode, lastNodes );
      removeNode( removedNode, nextNodes );
   }


   private void removeNode( Node removedNode, Deque< Node > nodes )
   {
      Iterator< Node > it = nodes.iterator();
      while ( it.hasNext() )
      {
         Node currentNode = it.next();
         // Removes every equal entry, not just the first, so a node stored twice disappears
         // completely.
         if ( currentNode.equals( removedNode ) )
         {
            currentNode.removeNodeListener( nodeListener );
            it.remove();
         }
      }
   }


   private void removeAllNodes( Deque< Node > nodes )
   {
      Iterator< Node > it = nodes.iterator();
      while ( it.hasNext() )
      {
         Node currentNode = it.next();
         // Detached first so that destroyed-node events from discarded nodes no longer reach this
         // history.
         currentNode.removeNodeListener( nodeListener );
         it.remove();
      }
   }
}
