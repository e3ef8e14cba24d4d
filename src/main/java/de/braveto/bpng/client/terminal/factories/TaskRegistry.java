package de.braveto.bpng.client.terminal.factories;

import de.braveto.bpng.client.app.util.HiddenFeatures;
import de.braveto.bpng.client.terminal.tasks.TerminalTask.Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.openide.util.Lookup;

/**
 * Central class for all registered task factories.
 */
public class TaskRegistry {
    
    /** Map with registered task factories*/
    public final static Map<Type, TerminalTaskFactoryInterface> factoryMap = new HashMap<Type, TerminalTaskFactoryInterface>();
    
    /** List of registered task factories*/
    private final static List<TerminalTaskFactoryInterface> factoryList = new ArrayList<TerminalTaskFactoryInterface>();
    
    static{
        /* Get the factories from the default lookup */
        factoryList.addAll(Lookup.getDefault().lookupAll(TerminalTaskFactoryInterface.class));
        // If two factories report the same type, the one found later wins in the map, while both
        // stay in factoryList.
        for (TerminalTaskFactoryInterface factory : factoryList) {
            /* Put them into the map */
            factoryMap.put(factory.getTaskType(), factory);
        }   
    }
    
    /**
     * Gets an ordered List of types of all registered tasks
     * @see Type
     * @return List of {@link Type}
     */
    public static List<Type> getOrderedTaskTypeList () {
        List<Type> list = new ArrayList<Type>(factoryMap.keySet());
        // Sorts by enum declaration order, so the list follows the order of the constants in Type,
        // not the lookup order.
        Collections.sort(list, new Comparator<Type>() {
            @Override
            public int compare(Type o1, Type o2) {
                if (o1.ordinal() == o2.ordinal()) {
                    return 0;
                }
                return o1.ordinal() < o2.ordinal() ? -1 : 1;
            }
        });
        return list;
    }
    
    /**
     * Gets an ordered List of active types of all registered tasks
     * @see Type
     * @return List of {@link Type}
     */
    public static List<Type> getOrderedActiveTaskTypeList() {
        List<Type> listToReturn = getOrderedTaskTypeList();
        // A second copy is iterated so that removing from listToReturn does not disturb the loop
        // and cause a ConcurrentModificationException.
        List<Type> orderedTaskTypeList = getOrderedTaskTypeList();
        for (Type type : orderedTaskTypeList) {
            // A type is dropped only if it is hidden and its hidden key is not active; types that
            // are not hidden always stay.
            if ((type.isHiddenFeature()) && (!HiddenFeatures.getDefault().isFeatureActive(type.getHiddenKey()))) {          
                listToReturn.remove(type);
            }
        }
        
        return listToReturn;
    }
    
    /**
     * Returns a list of all activated task factories. The activation state of some factories depends on the hidden feature state of their corresponding task types.  
     * @see Type
     * @return list of {@link TerminalTaskFactoryInterface}
     */
    public static List<TerminalTaskFactoryInterface> getActiveTaskFactoryList() {
        List<TerminalTaskFactoryInterface> list = new ArrayList<TerminalTaskFactoryInterface>();
        // Keeps lookup order, not enum order, unlike the type lists above; hidden filtering is the
        // same rule.
        for (TerminalTaskFactoryInterface fi : factoryList) {
            Type type = fi.getTaskType();
            if ((type.isHiddenFeature()) && (!HiddenFeatures.getDefault().isFeatureActive(type.getHiddenKey()))) {          
                continue;
            }
            list.add(fi);
        }
        return list;
    }
}
