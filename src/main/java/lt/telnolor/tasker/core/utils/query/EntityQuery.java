/*
 * Runs a content-provider query and turns each cursor row into a new instance of an entity class,
 * filling fields by reflection when a column name equals the field's @JsonProperty or @ColumnAlias
 * value. QueryBuilder collects the context, URI, projection, selection, sort order, listeners and
 * RelationSpec list, and build hands them to the private constructor. execute runs everything
 * synchronously on the calling thread. For each row, a RelationSpec whose columnName equals a
 * field's @RelationColumn value starts a nested EntityQuery, whose selection arguments may come
 * from that row, and the nested results are stored in the field.
 */
package lt.telnolor.tasker.core.utils.query;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.tasker.core.dateformat.DateTimeFormats;

import org.threeten.bp.OffsetDateTime;

public class EntityQuery<ResponseType> {
    private Context context;
    private Uri uri;
    private String[] projection;
    private String selection;
    private String[] selectionArgs;
    /**
     * Held by reference from the builder; every spec is run once per parent row.
     */
    private ArrayList<RelationSpec> relations;
    private String sortOrder;
    /**
     * Filled by queryAll and read again by resolveColumnValues, so it only has content once a
     * query has started.
     */
    private Field[] fields;
    /**
     * Null until execute reaches queryAll; it then becomes a fresh list that stays empty if the
     * provider returns no cursor.
     */
    private ArrayList<ResponseType> results;
    private Class<ResponseType> resultClass;
    private ResultListener<ResponseType> listener;
    private DoneListener doneListener;

    private EntityQuery(QueryBuilder builder) {
        resultClass = builder.entityClass;
        listener = builder.listener;
        doneListener = builder.doneListener;
        context = builder.context;
        uri = builder.uri;
        projection = builder.projection;
        // The builder keeps the selection string under the name selectionArgsKey.
        selection = builder.selectionArgsKey;
        selectionArgs = builder.selectionArgs;
        relations = builder.relations;
        sortOrder = builder.sortOrder;
    }

    /**
     * Get fields of class annotated with given annotation, include or exclude declared fields in superclasses
     *
     * @param clazz        Class from which fields are taken
     * @param propertyAnnotation annotation the fields must have
     * @param allFields    True - includes super class fields, False - excludes super class fields
     * @param annotatedProperties fields appended to the result, may be null
     * @return array of annotated Field objects followed by annotatedProperties
     */
    private static Field[] getAnnotatedFields(Class clazz, Class<? extends Annotation> propertyAnnotation, boolean allFields, Field[] annotatedProperties) {
        Field[] fields = EntityQuery.getAllFields(clazz, allFields);
        List<Field> fieldList = new LinkedList<>();
        for (Field field : fields) {
            if (field.isAnnotationPresent(propertyAnnotation)) {
                fieldList.add(field);
            }
        }
        // A field with both @ColumnAlias and @JsonProperty is added once by the loop above and
        // again here, so it can appear twice in the returned array.
        if (annotatedProperties != null) {
            for (Field p : annotatedProperties) {
                fieldList.add(p);
            }
        }
        return fieldList.toArray(new Field[fieldList.size()]);
    }

    /**
     * Get all declared fields in class, include or exclude declared fields in superclasses
     *
     * @param clazz        Class from which fields are taken
     * @param includeSuper True - includes declared fields in super class,
     *                     False - excludes declared fields in super class,
     * @return array of all Field objects declared in specified class
     */
    private static Field[] getAllFields(Class clazz, boolean includeSuper) {
        List<Field> fieldList = new LinkedList<>();

        // Fields of this class come first, then those of each superclass in turn, so for C extends
        // B the order is C's fields followed by B's.
        Collections.addAll(fieldList, clazz.getDeclaredFields());

        Class superClazz = clazz.getSuperclass();
        // Recursion stops at a class with no superclass, or at once when includeSuper is false.
        if (superClazz != null && includeSuper) {
            Field[] fields = getAllFields(superClazz, includeSuper);
            if (fields.length > 0) {
                Collections.addAll(fieldList, fields);
            }
        }

        return fieldList.toArray(new Field[fieldList.size()]);
    }

    /**
     * Queries the content provider and creates one item per row;
     * <p>
     * columns are matched to fields by the value of their @JsonProperty or @ColumnAlias annotation
     * and the cursor value is read as the field's data type;
     * <p>
     * relations are loaded into fields marked with @RelationColumn, then the listener gets the results
     */

    private void queryAll(Class<ResponseType> cls)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        results = new ArrayList<>();
        // These @JsonProperty fields are appended after the @ColumnAlias fields; a field listed
        // twice is simply set twice from the same column.
        Field[] jsonProperties = getAnnotatedFields(cls, JsonProperty.class, true, null);
        fields = getAnnotatedFields(cls, ColumnAlias.class, true, jsonProperties); // Get itemT and it's super class fields
        // Blocking provider call; the sort order applies only here, because nested relation
        // queries are built without one.
        Cursor c = context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
        // When the provider returns null, no items are made and neither listener is called, so
        // results stays an empty list.
        if (c != null) {
            while (c.moveToNext()) {
                // Needs a no-argument constructor; without one the exception leaves queryAll and
                // reaches execute, keeping earlier rows in results without calling the listeners.
                ResponseType item = resultClass.getDeclaredConstructor().newInstance();
                // Columns with no matching field are ignored, and fields with no matching column
                // keep the values the constructor gave them.
                for (int i = 0; i < c.getColumnNames().length; i++) {
                    for (Field field : fields) {
                        JsonProperty jsonProperty = field.getAnnotation(JsonProperty.class);
                        ColumnAlias columnAlias = field.getAnnotation(ColumnAlias.class);
                        if ((jsonProperty != null && jsonProperty.value().equals(c.getColumnNames()[i])) || (columnAlias != null && columnAlias.value().equals(c.getColumnNames()[i]))) {
                            setFieldFromCursor(field, item, c, i);
                        }
                    }
                }
                if (relations.size() > 0) {
                    for (RelationSpec spec : relations) {
                        // Only fields already in fields are searched, so a @RelationColumn field
                        // is found only if it also has @JsonProperty or @ColumnAlias. Relations
                        // run after all columns are set, so their arguments can use this row's
                        // values.
                        for (Field field : fields) {
                            RelationColumn column = field.getAnnotation(RelationColumn.class);
                            if (column != null && column.value().equals(spec.columnName)) {
                                loadRelation(field, item, spec);
                            }
                        }
                    }
                }
                results.add(item);
            }
            // Closed before the listeners run, so they receive the complete list.
            c.close();
            if (listener != null) {
                listener.onResults(results);
            }
            if (doneListener != null) {
                doneListener.onComplete();
            }
        }
    }

    /**
     * Runs one nested query per parent row and relation. The nested builder takes spec.relations,
     * so relations can nest level after level, each level resolving its arguments against its own
     * parent item. Returns the field, or null after printing any exception.
     */
    private Field loadRelation(Field field, ResponseType object, RelationSpec spec) {
        try {
            field.setAccessible(true);
            Class<?> fietType = field.getType();
            EntityQuery rel = new QueryBuilder<>(spec.entityClass)
                    .setQuery(context, spec.uri, spec.projection, spec.selection,
                            resolveColumnValues(spec.selectionArgs, object)
                    )
                    .addRelations(spec.relations)
                    .build();
            rel.execute();
            // A non-array field gets the first nested row, or keeps its value when there is none;
            // an array field gets all rows as an array of spec.entityClass, possibly empty.
            if (!fietType.isArray()) {
                if (rel.getResults().size() > 0) {
                    field.set(object, rel.getResults().get(0));
                }
            } else {
                field.set(object, rel.toArray());
            }
            field.setAccessible(false);
            return field;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads value of field to String
     *
     * @param field  {@link #fields} item
     * @param object item to read from
     * @return field value as string or null
     */
    private String fieldToString(Field field, ResponseType object) {
        try {
            field.setAccessible(true);
            // Handles the primitives int, double, boolean, float and long and the types String,
            // Integer, Double and Long; any other type gives null. A null boxed value throws
            // inside the try, is printed, and also gives null. An int field holding 7 gives "7".
            if (field.getType().isPrimitive()) {
                if (field.getType().equals(int.class)) {
                    return ((Integer) field.get(object)).toString();
                } else if (field.getType().equals(double.class)) {
                    return ((Double) field.get(object)).toString();
                } else if (field.getType().equals(boolean.class)) {
                    return ((Boolean) field.get(object)).toString();
                } else if (field.getType().equals(float.class)) {
                    return ((Float) field.get(object)).toString();
                } else if (field.getType().equals(long.class)) {
                    return ((Long) field.get(object)).toString();
                }
            } else {
                if (field.getType().equals(String.class)) {
                    return (String) field.get(object);
                } else if (field.getType().equals(Integer.class)) {
                    return ((Integer) field.get(object)).toString();
                } else if (field.getType().equals(Double.class)) {
                    return ((Double) field.get(object)).toString();
                } else if (field.getType().equals(Long.class)) {
                    return ((Long) field.get(object)).toString();
                }
            }
            field.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies column i into the field through the cursor getter that matches the field's type.
     * Unsupported types leave the field unchanged. Returns the field, or null after printing the
     * stack trace if setting failed.
     */
    private Field setFieldFromCursor(Field field, ResponseType object, Cursor c, int i) {
        try {
            field.setAccessible(true);
            Class<?> fieldType = field.getType();
            if (field.getType().isPrimitive()) {
                if (fieldType.equals(int.class)) {
                    field.set(object, c.getInt(i));
                } else if (fieldType.equals(double.class)) {
                    field.set(object, c.getDouble(i));
                } else if (fieldType.equals(boolean.class)) {
                    // Only a stored 1 counts as true; 0 and 2 both give false.
                    field.set(object, (c.getInt(i) == 1 ? true : false));
                } else if (fieldType.equals(float.class)) {
                    field.set(object, c.getFloat(i));
                } else if (fieldType.equals(byte.class)) {
                    // The narrowing cast keeps the low eight bits, so 300 becomes 44.
                    field.set(object, (byte) c.getInt(i));
                } else if (fieldType.equals(long.class)) {
                    field.set(object, c.getLong(i));
                }
            } else {
                if (fieldType.equals(String.class)) {
                    field.set(object, c.getString(i));
                } else if (fieldType.equals(byte[].class)) {
                    field.set(object, c.getBlob(i));
                } else if (fieldType.equals(Integer.class)) {
                    // Boxed fields use the same primitive getters, and isNull is never checked, so
                    // these fields are never set to null here.
                    field.set(object, c.getInt(i));
                } else if (fieldType.equals(Double.class)) {
                    field.set(object, c.getDouble(i));
                } else if (fieldType.equals(Long.class)) {
                    field.set(object, c.getLong(i));
                } else if (fieldType.equals(Boolean.class)) {
                    field.set(object, (c.getInt(i) == 1 ? true : false));
                } else if (fieldType.equals(OffsetDateTime.class)) {
                    String isoDate = c.getString(i);
                    // A null column leaves the field untouched. A string the ISO formatter cannot
                    // parse throws; the exception is caught below and the field keeps its value.
                    if (isoDate != null) {
                        field.set(object, OffsetDateTime.parse(isoDate, DateTimeFormats.isoDateTimeFormatter()));
                    }
                }
            }
            field.setAccessible(false);
            return field;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private String[] resolveColumnValues(String[] selectionArgs, ResponseType item) {
        String[] resolved = new String[selectionArgs.length];
        for (int i = 0; i < selectionArgs.length; i++) {
            resolved[i] = selectionArgs[i];
            for (Field field : fields) {
                JsonProperty jsonProperty = field.getAnnotation(JsonProperty.class);
                ColumnAlias columnAlias = field.getAnnotation(ColumnAlias.class);
                if ((jsonProperty != null && jsonProperty.value().equals(selectionArgs[i])) || (columnAlias != null && columnAlias.value().equals(selectionArgs[i]))) {
                    resolved[i] = fieldToString(field, item);
                    // The first matching field wins, which also covers a field that appears twice
                    // in fields.
                    break;
                }
            }
        }
        return resolved;
    }

    /**
     * Convert results to array
     */
    public ResponseType[] toArray() {
        // The array is created from resultClass, so its element type is the entity class even
        // though the generic type is erased. results is null until execute has run.
        ResponseType[] array = (ResponseType[]) Array.newInstance(resultClass, results.size());
        for (int i = 0; i < results.size(); i++) {
            array[i] = results.get(i);
        }

        return array;
    }

    /**
     * @return Arraylist of all results
     */
    public ArrayList<ResponseType> getResults() {
        return results;
    }

    /**
     * Runs synchronously. Reflection failures are printed and swallowed, so callers check
     * getResults or the listeners instead of catching an exception.
     */
    public void execute() {
        try {
            queryAll(resultClass);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public interface ResultListener<ResponseType> {
        void onResults(ArrayList<ResponseType> result);
    }

    public interface DoneListener {
        void onComplete();
    }

    /**
     * Call setQuery before addRelation or addRelations, because setQuery creates the relations
     * list; calling setQuery again discards relations added earlier.
     */
    public static class QueryBuilder<ResponseType> {
        private Context context;
        private Uri uri;
        private ArrayList<RelationSpec> relations;
        private String[] projection;
        private String selectionArgsKey;
        private String[] selectionArgs;
        private String sortOrder;
        private Class<ResponseType> entityClass;
        private ResultListener<ResponseType> listener;
        private DoneListener doneListener;


        public QueryBuilder(Class<ResponseType> cls) {
            entityClass = cls;
        }

        public QueryBuilder addRelation(RelationSpec spec) {
            relations.add(spec);
            return this;
        }

        public QueryBuilder addRelations(ArrayList<RelationSpec> specs) {
            relations.addAll(specs);
            return this;
        }

        /**
         * The query gets this builder's relations list itself, not a copy.
         */
        public EntityQuery<ResponseType> build() {
            return new EntityQuery<>(this);
        }

        public QueryBuilder setDoneListener(DoneListener doneListener) {
            this.doneListener = doneListener;
            return this;
        }

        public QueryBuilder setSortOrder(String sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        public QueryBuilder setQuery(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs) {
            relations = new ArrayList<>();
            this.context = context;
            this.uri = uri;
            this.projection = projection;
            this.selectionArgsKey = selection;
            this.selectionArgs = selectionArgs;
            return this;
        }

        public QueryBuilder setListener(ResultListener<ResponseType> listener) {
            this.listener = listener;
            return this;
        }
    }


}
