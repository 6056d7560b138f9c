/*
 * Builds a table catalogue for a content provider. Each registered entity class is read by
 * reflection into a TableDescriptor holding its table name, column names, per-column validators
 * and an optional VersionLink value, and its paths are added to a UriMatcher under the provider
 * authority. SQL join entities and mock URIs get matcher codes from their own number ranges. The
 * matcher, the join-entity list and the mock-code map are static and shared by every registry
 * instance, while the descriptor list belongs to one instance, so lookups only see entities
 * registered on the same object.
 */
package lt.telnolor.tasker.core.database;

import android.content.UriMatcher;
import android.net.Uri;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity;
import lt.telnolor.tasker.core.validators.EmailValidator;
import lt.telnolor.tasker.core.validators.EqualToValidator;
import lt.telnolor.tasker.core.validators.GreaterThanOrEqualValidator;
import lt.telnolor.tasker.core.validators.GreaterThanValidator;
import lt.telnolor.tasker.core.validators.LengthValidator;
import lt.telnolor.tasker.core.validators.LessThanOrEqualValidator;
import lt.telnolor.tasker.core.validators.LessThanValidator;
import lt.telnolor.tasker.core.validators.MaxValueValidator;
import lt.telnolor.tasker.core.validators.NotBlankValidator;
import lt.telnolor.tasker.core.validators.NotEqualToValidator;
import lt.telnolor.tasker.core.validators.RangeValidator;
import lt.telnolor.tasker.core.validators.RegexValidator;
import lt.telnolor.tasker.core.validators.Validator;
import lt.telnolor.tasker.core.validators.annotations.Email;
import lt.telnolor.tasker.core.validators.annotations.EqualTo;
import lt.telnolor.tasker.core.validators.annotations.GreaterThan;
import lt.telnolor.tasker.core.validators.annotations.GreaterThanOrEqual;
import lt.telnolor.tasker.core.validators.annotations.Length;
import lt.telnolor.tasker.core.validators.annotations.LessThan;
import lt.telnolor.tasker.core.validators.annotations.LessThanOrEqual;
import lt.telnolor.tasker.core.validators.annotations.MaxValue;
import lt.telnolor.tasker.core.validators.annotations.NotBlank;
import lt.telnolor.tasker.core.validators.annotations.NotEqualTo;
import lt.telnolor.tasker.core.validators.annotations.Range;
import lt.telnolor.tasker.core.validators.annotations.Regex;
import n.a.i.paging.VersionLink;

public class EntityRegistry {
    static final String AUTHORITY = "lt.telnolor.tasker.demo.contentprovider";

    /**
     * Shared by all instances, and codes from registerEntity, registerSqlJoinEntity and
     * registerMockUri all land here, so their ranges must not collide.
     */
    static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Join entities in registration order; the list size at registration decides each one's
     * matcher code.
     */
    static final ArrayList<BaseSQLJoinEntity> sqlJoinEntities = new ArrayList<>();
    /**
     * Maps a mock URI path to its matcher code; its size drives the next mock code.
     */
    static final Map<String, Integer> uriCodes = new HashMap<>();

    /**
     * One descriptor per registerEntity call; list order is registration order, which
     * getEntityClassAt and getUriAt index into.
     */
    private final ArrayList<TableDescriptor> holders = new ArrayList<>(0);

    /**
     * Linear scan comparing each join entity's mUriType with the given code; returns null when
     * none has it, for example for a plain table code.
     */
    public static BaseSQLJoinEntity findSqlJoinEntity(int uriType) {
        for(BaseSQLJoinEntity entity : sqlJoinEntities) {
            if (entity.mUriType == uriType){
                return entity;
            }
        }
        return null;
    }

    public void registerMockUri(String uri) {
        try {
            // Uses the mock map size, so each mock URI gets its own code. With 2 mock URIs
            // registered the code is 10005.
            int code = (10001 + uriCodes.size() * 2);
            uriMatcher.addURI(AUTHORITY, uri, code);
            uriCodes.put(uri, code);
        } catch (Exception e) {
            // Failures are only printed; if addURI throws, the put is skipped and getMockUriType
            // later throws for this URI.
            e.printStackTrace();
        }
    }

    public void registerEntity(Class<? extends BaseDbEntity> entityClass) {
        String table = entityClass.getAnnotation(Table.class).value();
        // getFields returns public fields only, including inherited ones, so column constants
        // declared in a superclass are picked up too.
        Field[] fields = entityClass.getFields();
        List<String> columnList = new ArrayList<>(0);
        Map<String, List<Validator>> validatorMap = new HashMap<>();
        for (Field field : fields)
        {
            int modifiers = field.getModifiers();
            // Only public static final String constants qualify, and the column name is the
            // constant's value, not the field's name.
            if (!Modifier.isFinal(modifiers) ||
                    !Modifier.isStatic(modifiers) ||
                    !Modifier.isPublic(modifiers) ||
                    !field.getType().equals( String.class ))
            {
                continue;
            }
            Column column = field.getAnnotation(Column.class);
            if (column != null) {
                String columnName;
                try {
                    // The field is static, so no instance is needed; an access failure aborts the
                    // whole registration.
                    columnName = (String) field.get(null);
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException(entityClass.getSimpleName() + ": " + e.getMessage());
                }
                columnList.add(columnName);
                ArrayList<Validator> valid = new ArrayList<>();
                // Annotations with no matching validator, Column itself among them, are ignored; a
                // column with none still maps to an empty list, not null.
                for(Annotation annotation: field.getAnnotations()) {
                    if (annotation instanceof EqualTo) {
                        valid.add(new EqualToValidator((EqualTo) annotation));
                    } else if (annotation instanceof GreaterThan) {
                        valid.add(new GreaterThanValidator((GreaterThan) annotation));
                    } else if (annotation instanceof GreaterThanOrEqual) {
                        valid.add(new GreaterThanOrEqualValidator((GreaterThanOrEqual) annotation));
                    } else if (annotation instanceof Length) {
                        valid.add(new LengthValidator((Length) annotation));
                    } else if (annotation instanceof LessThan) {
                        valid.add(new LessThanValidator((LessThan) annotation));
                    } else if (annotation instanceof LessThanOrEqual) {
                        valid.add(new LessThanOrEqualValidator((LessThanOrEqual) annotation));
                    } else if (annotation instanceof NotBlank) {
                        valid.add(new NotBlankValidator((NotBlank) annotation));
                    } else if (annotation instanceof NotEqualTo) {
                        valid.add(new NotEqualToValidator((NotEqualTo) annotation));
                    } else if (annotation instanceof Range) {
                        valid.add(new RangeValidator((Range) annotation));
                    } else if (annotation instanceof Regex) {
                        valid.add(new RegexValidator((Regex) annotation));
                    } else if (annotation instanceof MaxValue) {
                        valid.add(new MaxValueValidator((MaxValue) annotation));
                    } else if (annotation instanceof Email) {
                        valid.add(new EmailValidator((Email) annotation));
                    }
                }
                // A second constant with the same column name replaces the earlier validator list,
                // while columnList keeps both entries.
                validatorMap.put(columnName, valid);
            }
        }
        // When present, the VersionLink value is stored as the descriptor's sortOrder, which
        // getTableLabel returns; otherwise it stays null.
        VersionLink versionLink = entityClass.getAnnotation(VersionLink.class);
        String sortOrder = null;
        if (versionLink != null) {
            sortOrder = versionLink.value();
        }

        String[] colsArray = columnList.toArray(new String[columnList.size()]);
        // Two codes per entity, taken from the count before adding: the first entity gets 0 and
        // the third gets 4.
        int code = holders.size() * 2;
        TableDescriptor h = new TableDescriptor(entityClass, table, colsArray, code, validatorMap, sortOrder);
        // The table path matches the whole table and table/# matches one row with a numeric id,
        // one code higher; adding to holders only afterwards keeps the count in step with the
        // codes used.
        uriMatcher.addURI(AUTHORITY, table, h.tableId);
        uriMatcher.addURI(AUTHORITY, table + "/#", h.tableId + 1);
        holders.add(h);
    }

    public void registerSqlJoinEntity(Class<? extends BaseSQLJoinEntity> entityClass) {
        try {
            // Codes start at 1001 and step by 2, so the second join entity gets 1003. The class
            // needs a public constructor taking this int, and findSqlJoinEntity later matches it
            // through mUriType.
            int code = (1001 + sqlJoinEntities.size() * 2);
            Constructor<?> ctor = entityClass.getConstructor(int.class);
            Object object = ctor.newInstance(code);
            BaseSQLJoinEntity entity = (BaseSQLJoinEntity) object;
            String name = entityClass.getAnnotation(Table.class).value();

            // Only the bare table path is registered, with no row path.
            uriMatcher.addURI(AUTHORITY, name, code);

            sqlJoinEntities.add(entity);
        } catch (Exception e) {
            // Any failure, such as a missing int constructor or @Table, is only printed; the
            // entity is not added to sqlJoinEntities, so findSqlJoinEntity returns null for its
            // code.
            e.printStackTrace();
        }
    }

    /**
     * Matches by exact class identity, so a subclass of a registered entity is not found and
     * throws.
     */
    public String[] getColumns( Class<? extends BaseDbEntity> entityClass )
    {
        for (TableDescriptor h : holders) {
            if (h.entityClass == entityClass) return h.columns;
        }
        throw new IllegalArgumentException("Entity "+ entityClass.getSimpleName() + " doesn't match");
    }

    /**
     * The index follows registration order, from 0 to getHolderCount() - 1; outside that range the
     * list throws IndexOutOfBoundsException.
     */
    Class<? extends BaseDbEntity> getEntityClassAt( int index )
    {
        return holders.get(index).entityClass;
    }

    int getHolderCount() {
        return holders.size();
    }

    /**
     * The first descriptor whose stored uri equals the argument wins; anything else throws.
     */
    public Class<? extends BaseDbEntity> getEntityClassForUri( Uri uri )
    {
        for (TableDescriptor h : holders) {
            if (h.uri.equals(uri)) return h.entityClass;
        }
        throw new IllegalArgumentException("Uri " + uri.toString() + " doesn't match");
    }

    public TableDescriptor getHolder( Class<? extends BaseDbEntity> entityClass )
    {
        for (TableDescriptor h : holders) {
            if (h.entityClass == entityClass) return h;
        }
        throw new IllegalArgumentException("Entity " + entityClass.getSimpleName() + " doesn't match any EntityHolder instance");
    }

    Uri getUriAt( int index )
    {
        return holders.get(index).uri;
    }

    public Uri getUri( Class<? extends BaseDbEntity> entityClass )
    {
        for (TableDescriptor h : holders) {
            if (h.entityClass == entityClass) return h.uri;
        }
        throw new IllegalArgumentException("Entity " + entityClass.getSimpleName() + " doesn't match");
    }

    /**
     * Returns the code of the table path; the single-row code is this value plus one.
     */
    public int getUriType( Class<? extends BaseDbEntity> entityClass )
    {
        for (TableDescriptor h : holders) {
            if (h.entityClass == entityClass) return h.tableId;
        }
        throw new IllegalArgumentException("Entity " + entityClass.getSimpleName() + " doesn't match");
    }

    /**
     * Only paths passed to registerMockUri have a code; anything else throws.
     */
    public int getMockUriType(String uri) {
        Integer value = uriCodes.get(uri);
        if (value == null || value == 0){
            throw new IllegalArgumentException("MockTable " + uri + " doesn't match");
        }
        return value;
    }

    public List<Validator> getValidators(Class<? extends BaseDbEntity> entityClass, String colName) {
        for (TableDescriptor h : holders) {
            if (h.entityClass == entityClass) return h.validators.get(colName);
        }
        throw new IllegalArgumentException("Entity " + entityClass.getSimpleName() + " doesn't match");
    }

    /**
     * Picks the first descriptor by table name instead of class; an unknown column gives null, an
     * unknown table throws.
     */
    public List<Validator> getValidatorsForTable(String tableName, String colName) {
        for (TableDescriptor h : holders) {
            if (h.tableName.contentEquals(tableName)) return h.validators.get(colName);
        }
        throw new IllegalArgumentException("Entity " + tableName + " doesn't match");
    }

    /**
     * Unlike the other lookups, an unknown table gives null instead of throwing; a known table
     * without VersionLink also gives null.
     */
    public String getTableLabel(String tableName) {
        for (TableDescriptor h : holders) {
            if (h.tableName.equals(tableName)) return h.sortOrder;
        }
        return null;
    }
}
