/*
 * Lets a HashMap be written and read by JAXB as a Map element holding Entry elements, each a
 * key/value pair. getEntries builds a new list from the map for marshalling, and setEntries
 * replaces the map's contents with the list read back.
 */
package de.braveto.bpng.client.app.util;

import de.braveto.bpng.client.app.util.pair.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Map")
public class MarshallableHashMap<T0, T1> extends HashMap<T0, T1> {

  public static class MapPair<T0, T1> extends Pair<T0, T1> {

    /**
     * The no-argument constructor lets JAXB create a pair during unmarshalling and then set its
     * key and value.
     */
    public MapPair() {
      super(null, null);
    }

    public MapPair(T0 l, T1 r) {
      super(l, r);
    }

    @XmlElement
    public T0 getKey() {
      return super.getL();
    }

    @XmlElement
    public T1 getValue() {
      return super.getR();
    }

    public void setKey(T0 l) {
      super.setL(l);
    }

    public void setValue(T1 r) {
      super.setR(r);
    }
  }

  public MarshallableHashMap() {
  }

  @XmlElement(name = "Entry")
  public List<MapPair<T0, T1>> getEntries() {

    // The list is a snapshot, so changing it does not change the map.
    Set<Map.Entry<T0, T1>> entrySet = super.entrySet();
    List<MapPair<T0, T1>> list = new ArrayList<>();

    for (Map.Entry e : entrySet) {
      list.add(new MapPair(e.getKey(), e.getValue()));
    }
    return list;
  }

  public void setEntries(List<MapPair<T0, T1>> list) {
    // Clears the map first so only the given entries remain; a key repeated in the list keeps its
    // last value.
    super.clear();
    for (MapPair<T0, T1> p : list) {
      super.put(p.getKey(), p.getValue());
    }
  }
}
