/*
 * Keeps each LIN channel's LDF file path in a map and stores that map as XML in the configuration
 * root through JAXB. It also keeps the LIN database entries inherited from LinDBController
 * matching the map. The constructor keeps only LIN channels. readLDFPathSettings loads the saved
 * map, initialise builds or rebuilds an entry per channel, getLDFAssignments hands the paths to
 * the assignment panel, and updateDBLinAssignments takes edited paths back and reinitialises.
 * Paths that name no existing file get an empty default entry and are counted and listed as
 * failures.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.app.util.Channel;
import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.pair.DBAssignment;
import de.braveto.bpng.client.app.util.pair.DBAssignmentList;
import de.braveto.bpng.client.dbsignal.lin.LinDBChannelEntry;
import de.braveto.bpng.client.dbsignal.lin.LinDBController;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlRootElement;

import org.openide.filesystems.FileObject;
import org.openide.filesystems.FileUtil;
import org.openide.util.Exceptions;

public class LDFHandler extends LinDBController {

  @XmlRootElement
  private static class LDFPathMap {

    /**
     * Public so that JAXB binds it. It maps channel index to path, and an empty path means no
     * database.
     */
    public Map<Integer, String> map = new HashMap<>();
  };

  private final List<Channel> linChannels;
  private int numFailed = 0;
  private StringBuilder errMsg;
  private LDFPathMap ldfPathMap;

  public LDFHandler(List<Channel> loggerChannels) {

    linChannels = new ArrayList<>();
    for (Channel ch : loggerChannels) {
      if (ch.getType().equals(ChannelType.CH_LIN)) {
        linChannels.add(ch);
      }
    }
    errMsg = new StringBuilder();
    ldfPathMap = new LDFPathMap();
  }

  void initialise() {

    for (Channel ch : linChannels) {
      int linIndex = ch.getIndex();
      updateLDFAssignment(linIndex);
    }
    // errMsg is replaced with an empty builder here, while numFailed keeps its count until
    // resetNumFailled.
    clearErrorMsg();
  }

  void readLDFPathSettings() {

    try {
      JAXBContext jaxbContext;
      try {
        jaxbContext = JAXBContext.newInstance(LDFPathMap.class);
        // On a JAXBException, including a missing file, the map stays as it was, which is empty on
        // first use.
        ldfPathMap = (LDFPathMap) jaxbContext.createUnmarshaller().unmarshal(getPropXmlFile().toURI().toURL());
      } catch (MalformedURLException ex) {
        Exceptions.printStackTrace(ex);
      }
    } catch (JAXBException e) {
    }
  }

  /**
   * Returns an empty string for a channel with no stored path.
   */
  public String getDBLinPath(int canIndex) {

    if (ldfPathMap.map.containsKey(canIndex)) {
      return ldfPathMap.map.get(canIndex);
    } else {
      return "";
    }
  }

  /**
   * Only changes the map. The channel's database entry follows at the next updateLDFAssignment or
   * initialise.
   */
  public void setDBLinPath(int canIndex, String path) {

    ldfPathMap.map.put(canIndex, path);

  }

  void writeLDFPathSettings() {

    try {
      JAXBContext jaxbContext;
      jaxbContext = JAXBContext.newInstance(LDFPathMap.class);
      // Marshalling errors are ignored.
      jaxbContext.createMarshaller().marshal(ldfPathMap, getPropXmlFile());
    } catch (JAXBException e) {
    }
  }

  void initialiseFromXML() {

    initialise();
  }

  DBAssignmentList getLDFAssignments() {

    DBAssignmentList returnList = new DBAssignmentList();

    for (Channel ch : linChannels) {
      // One entry per LIN channel in logger order, empty where the map has no path.
      returnList.add(new DBAssignment(ch.getIndex(),
              ldfPathMap.map.containsKey(ch.getIndex()) ? ldfPathMap.map.get(ch.getIndex()) : ""));
    }

    return returnList;
  }

  void updateLDFAssignment(int linIndex) {

    // A missing key becomes an empty path, so every LIN channel ends up with an entry.
    if (!ldfPathMap.map.containsKey(linIndex)) {
      ldfPathMap.map.put(linIndex, "");
    }

    String path = ldfPathMap.map.get(linIndex);
    LinDBChannelEntry dbChannelEntry = (LinDBChannelEntry) getDBChannelEntry(linIndex);
    String currentPath = dbChannelEntry == null ? "" : dbChannelEntry.getDBPath();

    // Nothing is rebuilt when an entry with the same path exists, so repeated calls do not reload
    // an unchanged database.
    if (dbChannelEntry == null || !currentPath.equals(path)) {
      // Example: a path to a deleted file gets a default entry that still records the path,
      // numFailed rises by one and the path is added to errMsg. An empty path gets a default entry
      // with no failure.
      if (!path.isEmpty() && (new File(path)).exists()) {
        // database file exists, load it:
        LinDBChannelEntry entry = new LinDBChannelEntry(linIndex);
        entry.setDBPath(path);
        setDBChannelEntry(entry);
        loadDatabaseAsync(entry);
      } else {
        // create empty channel entry:
        LinDBChannelEntry entry = LinDBChannelEntry.createDefaultEntry(linIndex);
        entry.setDBPath(path);
        setDBChannelEntry(entry);
        if (!path.isEmpty()) {
          numFailed++;
          errMsg.append(path).append("\n");
        }
      }
    }
  }

  public int getNumFailed() {
    return numFailed;
  }

  public StringBuilder getErrMsg() {
    return errMsg;
  }

  private void clearErrorMsg() {
    errMsg = new StringBuilder();
  }

  public void resetNumFailled() {
    numFailed = 0;
  }

  private File getPropXmlFile() {

    FileObject rootF = FileUtil.getConfigRoot();
    // Stored as OnlineMonitorLDFAssignment.xml in the platform's configuration root folder.
    File file = new File(FileUtil.toFile(rootF).getPath() + File.separator + "OnlineMonitorLDFAssignment.xml");

    return file;
  }

  void updateDBLinAssignments(DBAssignmentList assignments) {

    for (DBAssignment assignment : assignments) {
      // Paths from the panel overwrite the map. initialise then rebuilds only channels whose path
      // changed.
      ldfPathMap.map.put(assignment.getIndex(), assignment.getPath());
    }
    initialise();
  }

  void updateDBLinAssignment(int linIndex, boolean uploadOMSettings) {

    if (!ldfPathMap.map.containsKey(linIndex)) {
      ldfPathMap.map.put(linIndex, "");
    }

    String path = ldfPathMap.map.get(linIndex);
    LinDBChannelEntry dbChannelEntry = (LinDBChannelEntry) getDBChannelEntry(linIndex);
    String currentPath = dbChannelEntry == null ? "" : dbChannelEntry.getDBPath();

    // With uploadOMSettings set, a channel without an entry is left without one, and only an
    // existing entry whose path differs is replaced. Otherwise this acts like updateLDFAssignment.
    if (uploadOMSettings) {
      if (dbChannelEntry != null && !currentPath.equals(path)) {
        if (!path.isEmpty() && (new File(path)).exists()) {
          // database file exists, load it:
          LinDBChannelEntry entry = new LinDBChannelEntry(linIndex);
          entry.setDBPath(path);
          loadDatabaseAsync(entry);
          setDBChannelEntry(entry);
        } else {
          // create empty channel entry:
          LinDBChannelEntry entry = LinDBChannelEntry.createDefaultEntry(linIndex);
          entry.setDBPath(path);
          setDBChannelEntry(entry);
          if (!path.isEmpty()) {
            numFailed++;
            errMsg.append(path).append("\n");
          }
        }
      }
    } else {
      if (dbChannelEntry == null || !currentPath.equals(path)) {
        if (!path.isEmpty() && (new File(path)).exists()) {
          // database file exists, load it:
          LinDBChannelEntry entry = new LinDBChannelEntry(linIndex);
          entry.setDBPath(path);
          loadDatabaseAsync(entry);
          setDBChannelEntry(entry);
        } else {
          // create empty channel entry:
          LinDBChannelEntry entry = LinDBChannelEntry.createDefaultEntry(linIndex);
          entry.setDBPath(path);
          setDBChannelEntry(entry);
          if (!path.isEmpty()) {
            numFailed++;
            errMsg.append(path).append("\n");
          }
        }
      }
    }

  }

}
