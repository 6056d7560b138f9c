/*
 * Describes a child query that EntityQuery runs for every parent row, storing its results in the
 * parent field whose @RelationColumn value equals columnName. RelationBuilder gathers the target
 * class, provider URI, projection, selection and selection arguments; an argument that names a
 * parent property is replaced by that property's value. Nested specs run one level deeper against
 * each child item.
 */
package lt.telnolor.tasker.core.utils.query;

import android.net.Uri;

import java.util.ArrayList;

public class RelationSpec<ExpandType> {
    public Class<ExpandType> entityClass;
    public String columnName;
    public Uri uri;
    public String[] projection;
    public String selection;
    public String[] selectionArgs;
    public ArrayList<RelationSpec> relations;

    private RelationSpec(RelationBuilder builder) {
        entityClass = builder.entityClass;
        columnName = builder.columnName;
        uri = builder.uri;
        projection = builder.projection;
        selection = builder.selection;
        selectionArgs = builder.selectionArgs;
        // The spec holds the builder's own list, so specs added to the builder after build also
        // appear here.
        relations = builder.relations;
    }

    public static class RelationBuilder<ExpandType> {
        private Class<ExpandType> entityClass;
        public String columnName;
        public Uri uri;
        public String[] projection;
        public String selection;
        public String[] selectionArgs;
        public ArrayList<RelationSpec> relations;

        public RelationBuilder(Class<ExpandType> cls) {
            entityClass = cls;
        }

        /**
         * Needs setQuery first, since setQuery creates the relations list.
         */
        public RelationBuilder addRelation(RelationSpec spec) {
            relations.add(spec);
            return this;
        }

        public RelationSpec<ExpandType> build() {
            return new RelationSpec<>(this);
        }

        public RelationBuilder setQuery(String columnName, Uri uri, String[] projection, String selection, String[] selectionArgs) {
            this.columnName = columnName;
            this.uri = uri;
            this.projection = projection;
            this.selection = selection;
            this.selectionArgs = selectionArgs;
            // Created anew on every call, so calling setQuery again drops nested specs added
            // before.
            relations = new ArrayList<>();
            return this;
        }
    }
}
