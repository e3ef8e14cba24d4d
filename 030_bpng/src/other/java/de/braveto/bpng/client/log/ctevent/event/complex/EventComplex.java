package de.braveto.bpng.client.log.ctevent.event.complex;

import de.braveto.bpng.client.app.util.CanDBSignal;
import de.braveto.bpng.client.app.util.DBSignalConfigEntry;
import de.braveto.bpng.client.configmanager.api.CTContext;
import de.braveto.bpng.client.configmanager.api.model.CANChannel;
import de.braveto.bpng.client.log.ctevent.event.base.CTEventBase;
import de.braveto.bpng.client.parser.common.flexray.FlexRayDBSignal;
import de.braveto.bpng.client.parser.common.lin.LinDBSignal;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

public class EventComplex extends CTEventBase
{

   public static final String EVENT_TYPE_STRING = "Complex";    //NOI18N
   public static final String PROP_INI_STRING = "iniString";
   public static final String PROP_VIEW_TEXT_STRING = "viewTextString";

   /**
    * Bundle path is derived from the package name, e.g. a.b.c becomes a/b/c/Bundle.
    */
   private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(EventComplex.class.getPackage().getName().
      replace(".", "/").concat("/Bundle")); //NOI18N
   public static final String PROPERTY_UPDATE = "COMPLEX_PROPERTY_UPDATE";
   /**
    * Final and shared with the copy constructor's source only through a copy, so edits to one
    * event do not reach another.
    */
   private final EventComplexElements elementContainer; //the management instance for all the elements, which define this complex event
   private final List<CANChannel> canChannels;

   private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

   //-------------------------------------------------------------
   public EventComplex(EventComplexBuilder builder)
   {
      // The builder path registers the forwarding listener as well, so container changes are
      // forwarded to this event's listeners.
      this(builder.getContext(), builder.getEventIndex(), builder.buildElements());
      forwardContainerChanges();
   }

   //-------------------------------------------------------------
   /**
    * creates a complex event with a new element container
    *
    * @param context the CTContext
    * @param eventIndex the events index in the current show
    */
   public EventComplex(CTContext context, int eventIndex)
   {
      this(context, eventIndex, new EventComplexElements(context));
      // The listener is registered after the private constructor has set the container.
      forwardContainerChanges();
   }

   //-------------------------------------------------------------
   private void forwardContainerChanges()
   {
      elementContainer.addPropertyChangeListener(new PropertyChangeListener()
      {

         @Override
         public void propertyChange(PropertyChangeEvent pce)
         {
            // forward certain changes of the element container to the listeners of this event
            if (PROP_VIEW_TEXT_STRING.equals(pce.getPropertyName())
               || PROP_INI_STRING.equals(pce.getPropertyName()))
            {
               // Re-fired with this event's PropertyChangeSupport as source, so listeners see the
               // event rather than the container.
               pcs.firePropertyChange(pce.getPropertyName(), pce.getOldValue(), pce.getNewValue());
            }
         }
      });
   }

   //-------------------------------------------------------------
   /**
    * internal constructor to enforce a more streamlined construction
    *
    * @param context the CTContext
    * @param eventIndex the events index in the current show
    * @param elements the elements defining this complex event
    */
   private EventComplex(
      CTContext context,
      int eventIndex,
      EventComplexElements elements)
   {

      super(eventIndex);
      // The channel list is taken once at construction; the count reflects this list, not later
      // context changes.
      this.canChannels = context.getCanChannels();
      this.elementContainer = elements;
   }

   //-------------------------------------------------------------
   /**
    * makes a copy of an event
    *
    * @param other the event to be duplicated
    * @param eventIndex the event index
    */
   public EventComplex(EventComplex other, int eventIndex)
   {

      super(eventIndex);
      // The channel list reference is shared with the original event, not copied.
      this.canChannels = other.canChannels;
      // The elements are copied into a new container, then the view text is rebuilt for the copy
      // and the forwarding listener is registered.
      this.elementContainer = new EventComplexElements(other.elementContainer);
      this.elementContainer.updateViewText();
      forwardContainerChanges();
   }

   //-------------------------------------------------------------
   public int getCanChannelCount()
   {
      return canChannels.size();
   }

   @Override
   public String displayColumnString()
   {
      // The display column shows the fixed localized label, not the expression.
      return toString();
   }

   @Override
   public String getHtmlText()
   {
      return elementContainer.getHtmlText();
   }

   //------------------------------------------------------------------
   @Override
   public String toIniString()
   {
      // The ini representation is the container's config text, i.e. the concatenated config texts
      // such as " && " and "RC.F1==pressed".
      return elementContainer.getConfigText();
   }

   public boolean isPredefinedEventExisting(String eventName)
   {
      return elementContainer.isPredefinedEventExist(eventName);
   }

   @Override
   public String toString()
   {
      // Every complex event yields the same localized label regardless of its elements.
      return BUNDLE.getString("EventComplex.text");   //NOI18N
   }

   @Override
   public String getEventTypeString()
   {
      return EVENT_TYPE_STRING;
   }

   @Override
   public Collection<? extends DBSignalConfigEntry<CanDBSignal>> getCompositeCanSignals()
   {
      return elementContainer.getCanSignals();
   }

   @Override
   public Collection<? extends DBSignalConfigEntry<LinDBSignal>> getCompositeLinSignals()
   {
      return elementContainer.getLinSignals();
   }

   @Override
   public Collection<? extends DBSignalConfigEntry<FlexRayDBSignal>> getCompositeFlexRaySignals()
   {
      return elementContainer.getFlexRaySignals();
   }

   @Override
   public Set<Integer> getCompositeAIChannels()
   {
      return elementContainer.getUsedAIChannels();
   }

   @Override
   public Set<Integer> getCompositeDIChannels()
   {
      return elementContainer.getUsedDIChannels();
   }

   //-------------------------------------------------------------
   public EventComplexElements getElementContainer()
   {
      // The mutable container itself is returned, so callers can change this event's elements
      // through it.
      return elementContainer;
   }

   //-------------------------------------------------------------
   /**
    * Gets a list of all function key elements.
    *
    * @return the functionKeys
    */
   public List<ElementRemoteControlFunctionKey> getElementFunctionKeys()
   {
      return elementContainer.getElementFunctionKeys();
   }

   //-------------------------------------------------------------
   /**
    * Gets the size(number of entries) of the ElementList
    *
    * @return the number of elements
    */
   public int getElementSize()
   {
      return elementContainer.getElementSize();
   }

   //-------------------------------------------------------------
   /**
    * Gets a description of the complete view text as an ElementViewText list.
    *
    * @return the complete view text as element list
    */
   public CompleteViewText getCompleteViewText()
   {
      return elementContainer.getCompleteViewText();
   }

   //-------------------------------------------------------------
   public void addPropertyChangeListener(PropertyChangeListener listener)
   {
      pcs.addPropertyChangeListener(listener);
   }

   //-------------------------------------------------------------
   public void removePropertyChangeListener(PropertyChangeListener listener)
   {
      pcs.removePropertyChangeListener(listener);
   }

   public String getViewTextString()
   {
      return elementContainer.getViewTextString();
   }

   public String getIniString()
   {
      return elementContainer.getIniString();
   }
}
