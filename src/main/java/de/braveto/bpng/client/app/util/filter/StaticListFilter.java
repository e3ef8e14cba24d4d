package de.braveto.bpng.client.app.util.filter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopScoreDocCollector;
import org.apache.lucene.search.WildcardQuery;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.LockObtainFailedException;
import org.apache.lucene.store.RAMDirectory;
import org.openide.util.Exceptions;

/**
 * Filter for a list of objects that uses a Lucene index for the search.
 *
 */
public abstract class StaticListFilter<T> {

  /**
   * The Lucene index is rebuilt lazily on the next filter call whenever indexDirty is set, so
   * replacing data only costs a flag until a search happens.
   */
  private static final Logger LOG = Logger.getLogger(StaticListFilter.class.getName());
  private List<T> data;
  private boolean indexDirty = true;
  /**
   * Replaced by a fresh in-memory directory on every rebuild, so documents from an earlier data
   * list never survive into a new index.
   */
  private Directory signalIndex = new RAMDirectory();
  private final FilterHandler<T> queryFactory;

  public StaticListFilter(FilterHandler<T> queryFactory, List<T> data) {
    if (data == null || queryFactory == null) {
      throw new NullPointerException("argument may not be null");
    }
    this.queryFactory = queryFactory;
    this.data = data;
  }

  public void setData(List<T> data) {
    // Marks the index stale because stored document ids are positions in this list and would point
    // at the wrong elements after a swap.
    this.data = Objects.requireNonNull(data, "data may not be null");
    this.indexDirty = true;
  }

  /**
   * Filters the data with the given search term.
   *
   * @param newTerm the search term that should be used for filtering
   * @return the matching objects
   */
  public List<T> filterObjects(String newTerm) {
    if (this.indexDirty) {
      this.createSearchIndex();
    }
    List<T> result;

    // if the filter text is empty, show all signals
    if (newTerm == null || "*".equals(newTerm) || "".equals(newTerm) || this.data.isEmpty()) {
      result = this.data;
    } else {
      // extend filter term with wildcard symbols
      newTerm = "*" + newTerm + '*';

      try (IndexReader reader = DirectoryReader.open(this.signalIndex)) {
        Query query = this.createQuery(newTerm);

        // do the actual search
        IndexSearcher searcher = new IndexSearcher(reader);
        // Collecting up to data.size() hits lets every document match, since the index holds
        // exactly one document per element; Lucene does not accept a size of zero, but the
        // empty-data case never reaches this line.
        TopScoreDocCollector collector = TopScoreDocCollector.create(this.data.size());
        searcher.search(query, collector);
        ScoreDoc[] hits = collector.topDocs().scoreDocs;

        // the filter result might not be in the same order as the input list
        result = new ArrayList<>(hits.length);
        int docId;
        Document doc;
        int sigID;
        for (ScoreDoc hit : hits) {
          docId = hit.doc;
          doc = searcher.doc(docId);
          // get signal ID to put signal into right place
          sigID = Integer.parseInt(doc.get("index"));
          result.add(this.data.get(sigID));
        }

      } catch (IndexOutOfBoundsException | IOException ex) {
        LOG.log(Level.SEVERE, String.format("Search with query \"%s\" failed.", newTerm), ex);
        result = Collections.emptyList();
      }
    }
    return result;
  }

  /**
   * Create the lucene query from the user input.
   *
   * @param newTerm user search input.
   * @return the created query.
   */
  private Query createQuery(String newTerm) {
    BooleanQuery.Builder builder = new BooleanQuery.Builder();
    // for each field, add a query term separately which is combined by
    // boolean OR (analogous to adding them to one lucene document)
    for (String queryField : this.queryFactory.getQueryFields(newTerm)) {
      // SHOULD clauses make a match in any one query field enough for the document to qualify.
      builder.add(createQuery(queryField, newTerm), BooleanClause.Occur.SHOULD);
    }
    return builder.build();
  }

  /**
   * Create query per lucene document field.
   *
   * @param name name of the field
   * @param newTerm query term for the field
   * @return query for the field
   */
  private Query createQuery(String name, String newTerm) {
    BooleanQuery.Builder builder = new BooleanQuery.Builder();
    // split by whitespace to enable searches like
    // engine oil leads to a query like
    // *engine AND oil*.
    String values[] = newTerm.split("\\s+");
    for (String value : values) {
      builder.add(new WildcardQuery(new Term(name, value)), BooleanClause.Occur.MUST);
    }
    return builder.build();
  }

  /**
   * Create the search index for the data. The indexed fields are given by the
   * filter handler.
   */
  private void createSearchIndex() {
    this.signalIndex = new RAMDirectory();
    try (IndexWriter writer = this.createWriter()) {
      for (int i = 0; i < this.data.size(); i++) {
        writer.addDocument(this.createSearchDoc(this.data.get(i), i));
      }
      // Only set after every document was written; a failed build leaves the flag set so the next
      // search retries.
      this.indexDirty = false;

    } catch (CorruptIndexException ex) {
      Exceptions.printStackTrace(ex);
    } catch (IOException ex) {
      Exceptions.printStackTrace(ex);
    }
  }

  /**
   * Create the field that is added to a search document.
   *
   * @param name name of the field
   * @param value value of the field
   * @return field that can be added to a document
   */
  protected abstract Field createFieldFor(String name, String value);

  /**
   * Create a search document for one data element.
   *
   * @param indexedObject object for which the document should be created.
   * @param index index of the object for later identification.
   * @return the document that represents the object in the search index.
   */
  private Document createSearchDoc(T indexedObject, int index) {

    String[] fieldNames = this.queryFactory.getIndexedFields();
    String[] fieldValues = this.queryFactory.getIndexedValues(indexedObject);
    // Names and values are paired by position, so the handler must return arrays of equal length
    // for every object.
    if (fieldNames.length != fieldValues.length) {
      throw new IllegalArgumentException("Indexed fields and indexed values should have same size");
    }
    // add document
    Document doc = new Document();
    // index is a invisible field (not in query fields) that contains the
    // index of the data element
    doc.add(this.createFieldFor("index", String.valueOf(index)));
    for (int i = 0; i < fieldNames.length; i++) {
      doc.add(this.createFieldFor(fieldNames[i], fieldValues[i]));
    }
    return doc;
  }

  public void setIndexDirty(boolean indexDirty) {
    this.indexDirty = indexDirty;
  }

  /**
   * Creates the index writer that adds new documents to the index.
   *
   * @return a new index writer if the index can be accessed. Throws an
   * IllegalStateException otherwise.
   */
  private IndexWriter createWriter() {
    try {
      StandardAnalyzer analyzer = new StandardAnalyzer();
      IndexWriterConfig config = new IndexWriterConfig(analyzer);
      return new IndexWriter(this.signalIndex, config);
    } catch (CorruptIndexException ex) {
      throw new IllegalStateException("Could not create search index for signals", ex);
    } catch (LockObtainFailedException ex) {
      throw new IllegalStateException("Could not create search index for signals", ex);
    } catch (IOException ex) {
      throw new IllegalStateException("Could not create search index for signals", ex);
    }
  }

  /**
   * Supplies field names to search for a given term, the field names to index, and each object's
   * values in the same order as those names.
   */
  public interface FilterHandler<T> {

    public List<String> getQueryFields(String searchTerm);

    public String[] getIndexedFields();

    public String[] getIndexedValues(T indexedObject);
  }
}
