package de.braveto.bpng.client.app.util.filter;

import java.util.List;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.StringField;

/**
 * List filter that indexes every value unchanged as one term: the search keeps upper and lower
 * case apart and matches special characters (e.g. '-', '.', ':') as they are.
 */
public class CaseSensitiveSpecialCharactersListFilter<T> extends StaticListFilter<T> {

    public CaseSensitiveSpecialCharactersListFilter(FilterHandler<T> queryFactory, List<T> data) {
        super(queryFactory, data);
    }

    @Override
    protected Field createFieldFor(String name, String value) {
        // StringField is neither tokenized nor lowercased, so the whole value, including the
        // stored "index" position, becomes one exact term.
        return new StringField(name, value, Field.Store.YES);
    }
}
