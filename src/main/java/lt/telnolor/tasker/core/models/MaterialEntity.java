/*
 * Maps one material row between the local SQLite table "material", JSON network payloads and a
 * key/value map. Constants annotated with @Column give each column's name, storage type and
 * validation limits. The same names key the ContentValues written by packValuesTo and the cursor
 * reads in unpackCursor. Each getter and setter is bound to JSON under the same name. getMap is
 * the exception: it files the six link GUIDs under short relation names such as "task" instead of
 * their column names. Cursor input goes through unpack or the Cursor constructor. Output goes
 * through pack or packValuesTo, each starting with the inherited base columns.
 */
package lt.telnolor.tasker.core.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import app.network.api.NetworkEntity;
import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.ForeignKey;
import lt.telnolor.database_cp.annotations.ForeignKeys;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.storage2.database.exceptions.QueryException;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import lt.telnolor.tasker.core.validators.ValueType;
import lt.telnolor.tasker.core.validators.annotations.GreaterThanOrEqual;
import lt.telnolor.tasker.core.validators.annotations.Length;
import lt.telnolor.tasker.core.validators.annotations.MaxValue;
import lt.telnolor.tasker.core.validators.annotations.NotBlank;
import lt.telnolor.tasker.demo.R;
import n.a.i.paging.VersionLink;
import storage.query.api.Packer;
import storage.query.api.Unpacker;

/**
 * The parent links are declared by relation name ("materialType", "standartizedMaterial", "task",
 * "object"), the same strings as the private constants used as getMap keys, not the *Guid column
 * names; user and equipment links have no entry here.
 */
@ForeignKeys({
        @ForeignKey(column = "materialType", parent = MaterialTypeEntity.class),
        @ForeignKey(column = "standartizedMaterial", parent = StandartizedMaterialEntity.class),
        @ForeignKey(column = "task", parent = TaskEntity.class),
        @ForeignKey(column = "object", parent = ObjectEntity.class)
})
@Table(MaterialEntity.TABLE)
@VersionLink("Material")
public class MaterialEntity extends BaseDbEntity implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor> {
    // Table name read by the @Table annotation just above.
    public static final String TABLE = "material";

    // Each public constant is at once the column name, the ContentValues and cursor key, and the
    // @JsonProperty name, so renaming one changes the schema, the stored rows and the JSON
    // contract together.
    @Column(FieldType.TEXT)
    public static final String TASKGUID = "taskGuid";

    @Column(FieldType.TEXT)
    public static final String OBJECTGUID = "objectGuid";

    @Column(FieldType.TEXT)
    public static final String USERGUID = "userGuid";

    @Column(FieldType.TEXT)
    @Length(max = 255)
    public static final String TITLE = "title";

    @Column(FieldType.TEXT)
    @Length(max = 50)
    public static final String SERIALNUMBER = "serialNumber";

    @Column(FieldType.REAL)
    public static final String VAT = "vat";

    // Amount must be non-blank, and its lower bound of 0 is given as a string with
    // ValueType.STRING and required = false, unlike RATE and SELFCOST which compare with
    // ValueType.INTEGER.
    @Column(FieldType.REAL)
    @NotBlank
    @GreaterThanOrEqual(value = "0", valueType = ValueType.STRING, required = false)
    public static final String AMOUNT = "amount";

    @Column(FieldType.INTEGER)
    @GreaterThanOrEqual(value = "0", valueType = ValueType.INTEGER)
    public static final String RATE = "rate";

    // Price is held as an INTEGER column and Integer field; the MaxValue rule points back at this
    // same column and class, with two string resources for its messages and a limit of 10000000, a
    // pattern PRICEWITHVAT repeats with its own messages.
    @Column(FieldType.INTEGER)
    @NotBlank
    @MaxValue(column = MaterialEntity.PRICE, totalErrorId = R.string.err_material_price, required = true,
            finalColumnId = R.string.err_final_price, entity = MaterialEntity.class, maxValueError = 10000000)
    public static final String PRICE = "price";

    @Column(FieldType.INTEGER)
    @MaxValue(column = MaterialEntity.PRICEWITHVAT, totalErrorId = R.string.err_material_price_with_vat, required = true,
            finalColumnId = R.string.err_final_price_with_vat, entity = MaterialEntity.class, maxValueError = 10000000)
    public static final String PRICEWITHVAT = "priceWithVat";

    @Column(FieldType.TEXT)
    @Length(max = 20)
    public static final String SFNUMBER = "sfNumber";

    @Column(FieldType.INTEGER)
    @GreaterThanOrEqual(value = "0", valueType = ValueType.INTEGER)
    public static final String SELFCOST = "selfCost";

    @Column(FieldType.TEXT)
    public static final String MATERIALTYPEGUID = "materialTypeGuid";

    @Column(FieldType.TEXT)
    public static final String STANDARTIZEDMATERIALGUID = "standartizedMaterialGuid";

    // Stored as REAL like VAT and AMOUNT, but with no validation annotations.
    @Column(FieldType.REAL)
    public static final String SUGGESTED_AMOUNT = "suggestedAmount";

    @Column(FieldType.TEXT)
    public static final String DESCRIPTION = "description";

    @Column(FieldType.TEXT)
    public static final String EQUIPMENT_GUID = "equipmentGuid";

    // Relation names never used as columns: they are only keys in getMap, where they replace the
    // matching *Guid column names.
    private static final String MATERIALTYPE = "materialType";

    private static final String STANDARTIZEDMATERIAL = "standartizedMaterial";

    private static final String TASK = "task";

    private static final String OBJECT = "object";

    private static final String USER = "user";

    private static final String EQUIPMENT = "equipment";

    // Every field is a boxed type, so null stands for a column with no value; each mirrors exactly
    // one @Column constant.
    private String taskGuid;

    private String objectGuid;

    private String userGuid;

    private String title;

    private String serialNumber;

    private Double vat;

    private Double amount;

    private Integer rate;

    private Integer price;

    private Integer priceWithVat;

    private String sfNumber;

    private Integer selfCost;

    private String materialTypeGuid;

    private String standartizedMaterialGuid;

    private Double suggestedAmount;

    private String description;

    private String equipmentGuid;

    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> map = super.getMap();
        map.put(TASK, taskGuid);
        map.put(OBJECT, objectGuid);
        map.put(USER, userGuid);
        map.put(TITLE, title);
        map.put(SERIALNUMBER, serialNumber);
        map.put(VAT, vat);
        map.put(AMOUNT, amount);
        map.put(RATE, rate);
        map.put(PRICE, price);
        map.put(PRICEWITHVAT, priceWithVat);
        map.put(SFNUMBER, sfNumber);
        map.put(SELFCOST, selfCost);
        map.put(MATERIALTYPE, materialTypeGuid);
        map.put(STANDARTIZEDMATERIAL, standartizedMaterialGuid);
        map.put(DESCRIPTION, description);
        map.put(SUGGESTED_AMOUNT, suggestedAmount);
        map.put(EQUIPMENT, equipmentGuid);
        return map;
    }

    // Getters and setters carry the column constants, so JSON field names equal the database
    // column names (e.g. "taskGuid"), which differs from the getMap keys.
    @JsonProperty(AMOUNT)
    public Double getAmount() {
        return amount;
    }

    @JsonProperty(DESCRIPTION)
    public String getDescription() {
        return description;
    }

    @JsonProperty(EQUIPMENT_GUID)
    public String getEquipmentGuid() {
        return equipmentGuid;
    }

    @JsonProperty(MATERIALTYPEGUID)
    public String getMaterialTypeGuid() {
        return materialTypeGuid;
    }

    @JsonProperty(OBJECTGUID)
    public String getObjectGuid() {
        return objectGuid;
    }

    @JsonProperty(PRICE)
    public Integer getPrice() {
        return price;
    }

    @JsonProperty(PRICEWITHVAT)
    public Integer getPriceWithVat() {
        return priceWithVat;
    }

    @JsonProperty(RATE)
    public Integer getRate() {
        return rate;
    }

    @JsonProperty(SELFCOST)
    public Integer getSelfCost() {
        return selfCost;
    }

    @JsonProperty(SERIALNUMBER)
    public String getSerialNumber() {
        return serialNumber;
    }

    @JsonProperty(SFNUMBER)
    public String getSfNumber() {
        return sfNumber;
    }

    @JsonProperty(STANDARTIZEDMATERIALGUID)
    public String getStandartizedMaterialGuid() {
        return standartizedMaterialGuid;
    }

    @JsonProperty(SUGGESTED_AMOUNT)
    public Double getSuggestedAmount() {
        return suggestedAmount;
    }

    @JsonProperty(TASKGUID)
    public String getTaskGuid() {
        return taskGuid;
    }

    @JsonProperty(TITLE)
    public String getTitle() {
        return title;
    }

    @JsonProperty(USERGUID)
    public String getUserGuid() {
        return userGuid;
    }

    @JsonProperty(VAT)
    public Double getVat() {
        return vat;
    }

    @Override
    public void packValuesTo(ContentValuesBuilder builder) {
        super.packValuesTo(builder);
        builder.putString(TASKGUID, taskGuid);
        builder.putString(OBJECTGUID, objectGuid);
        builder.putString(USERGUID, userGuid);
        builder.putString(TITLE, title);
        builder.putString(SERIALNUMBER, serialNumber);
        builder.putDouble(VAT, vat);
        builder.putDouble(AMOUNT, amount);
        builder.putInteger(RATE, rate);
        builder.putInteger(PRICE, price);
        builder.putInteger(PRICEWITHVAT, priceWithVat);
        builder.putString(SFNUMBER, sfNumber);
        builder.putInteger(SELFCOST, selfCost);
        builder.putString(MATERIALTYPEGUID, materialTypeGuid);
        builder.putString(STANDARTIZEDMATERIALGUID, standartizedMaterialGuid);
        builder.putDouble(SUGGESTED_AMOUNT, suggestedAmount);
        builder.putString(DESCRIPTION, description);
        builder.putString(EQUIPMENT_GUID, equipmentGuid);
    }

    // Setters assign as given; none of the annotation limits are checked at this point.
    @JsonProperty(AMOUNT)
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    @JsonProperty(DESCRIPTION)
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty(EQUIPMENT_GUID)
    public void setEquipmentGuid(String equipmentGuid) {
        this.equipmentGuid = equipmentGuid;
    }

    @JsonProperty(MATERIALTYPEGUID)
    public void setMaterialTypeGuid(String materialTypeGuid) {
        this.materialTypeGuid = materialTypeGuid;
    }

    @JsonProperty(OBJECTGUID)
    public void setObjectGuid(String objectGuid) {
        this.objectGuid = objectGuid;
    }

    @JsonProperty(PRICE)
    public void setPrice(Integer price) {
        this.price = price;
    }

    @JsonProperty(PRICEWITHVAT)
    public void setPriceWithVat(Integer priceWithVat) {
        this.priceWithVat = priceWithVat;
    }

    @JsonProperty(RATE)
    public void setRate(Integer rate) {
        this.rate = rate;
    }

    @JsonProperty(SELFCOST)
    public void setSelfCost(Integer selfCost) {
        this.selfCost = selfCost;
    }

    @JsonProperty(SERIALNUMBER)
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @JsonProperty(SFNUMBER)
    public void setSfNumber(String sfNumber) {
        this.sfNumber = sfNumber;
    }

    @JsonProperty(STANDARTIZEDMATERIALGUID)
    public void setStandartizedMaterialGuid(String standartizedMaterialGuid) {
        this.standartizedMaterialGuid = standartizedMaterialGuid;
    }

    @JsonProperty(SUGGESTED_AMOUNT)
    public void setSuggestedAmount(Double suggestedAmount) {
        this.suggestedAmount = suggestedAmount;
    }

    @JsonProperty(TASKGUID)
    public void setTaskGuid(String taskGuid) {
        this.taskGuid = taskGuid;
    }

    @JsonProperty(TITLE)
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty(USERGUID)
    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    @JsonProperty(VAT)
    public void setVat(Double vat) {
        this.vat = vat;
    }

    // Leaves every field null until setters fill it, as JSON binding through the @JsonProperty
    // setters does.
    public MaterialEntity() {
    }

    @Override
    public void unpack(Cursor cursor) throws QueryException, IllegalArgumentException {
        unpackCursor(cursor);
    }

    // Goes through the private helper rather than unpack, so a subclass overriding unpack does not
    // change what this constructor runs.
    public MaterialEntity(Cursor cursor) {
        unpackCursor(cursor);
    }

    // Wraps the cursor in a ColumnReader, fills the base fields, then reads each column by name
    // with the reader method matching its stored type. Nothing here moves the cursor, so the
    // caller chooses the row.
    private void unpackCursor(Cursor cursor) {
        ColumnReader reader = new CursorColumnReader(cursor);
        setBaseFromCursor(reader);
        taskGuid = reader.readString(TASKGUID);
        objectGuid = reader.readString(OBJECTGUID);
        userGuid = reader.readString(USERGUID);
        title = reader.readString(TITLE);
        serialNumber = reader.readString(SERIALNUMBER);
        vat = reader.readDouble(VAT);
        amount = reader.readDouble(AMOUNT);
        rate = reader.readInteger(RATE);
        price = reader.readInteger(PRICE);
        priceWithVat = reader.readInteger(PRICEWITHVAT);
        sfNumber = reader.readString(SFNUMBER);
        selfCost = reader.readInteger(SELFCOST);
        materialTypeGuid = reader.readString(MATERIALTYPEGUID);
        standartizedMaterialGuid = reader.readString(STANDARTIZEDMATERIALGUID);
        description = reader.readString(DESCRIPTION);
        suggestedAmount = reader.readDouble(SUGGESTED_AMOUNT);
        equipmentGuid = reader.readString(EQUIPMENT_GUID);
    }

    @Override
    public ContentValues pack() throws IllegalArgumentException {
        return getDbValues();
    }
}
