package de.braveto.bpng.client.app.util.filter;

import java.util.List;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.StringField;

/**
 * List filter that indexes every value as one term without its special characters: the search
 * keeps upper and lower case apart and looks at letters, digits, '_' and blanks only.
 */
public class CaseSensitiveNoSpecialCharactersFilter<T> extends StaticListFilter<T> {

    public CaseSensitiveNoSpecialCharactersFilter(FilterHandler<T> queryFactory, List<T> data) {
        super(queryFactory, data);
    }

    @Override
    protected Field createFieldFor(String name, String value) {
        // Drops every character that is not a letter, digit, '_' or whitespace, so "A-1.b" is
        // indexed as the single term "A1b".
        return new StringField(name, value.replaceAll("[^\\p{L}\\p{N}_\\s]", ""), Field.Store.YES);
    }
}
