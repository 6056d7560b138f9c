/*
 * Holds one route history entry for a task, with start and end names and coordinates, a location
 * type for each end, a route mode, distance, duration, prices and a polyline. It moves that entry
 * between JSON, a key-value map and a routeHistory database row. getMap and packValuesTo each
 * begin with BaseDbEntity's output and add the own fields, and unpackCursor reverses packValuesTo
 * by reading the same column constants through a ColumnReader. The enum fields travel as their
 * integer ids in both the map and the row, and the enums' getTypeById turns them back.
 * needToDelete combines the deleted flag with the ChangeStatus kept by the base class.
 */
package lt.telnolor.tasker.core.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import app.network.api.Deletable;
import app.network.api.NetworkEntity;
import n.a.i.paging.VersionLink;
import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.ForeignKey;
import lt.telnolor.database_cp.annotations.ForeignKeys;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.storage2.database.exceptions.QueryException;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import lt.telnolor.tasker.core.sync2.ChangeStatus;
import lt.telnolor.tasker.core.ui.route.RouteLocationType;
import lt.telnolor.tasker.core.ui.route.RouteMode;
import lt.telnolor.tasker.core.validators.ValueType;
import lt.telnolor.tasker.core.validators.annotations.GreaterThanOrEqual;
import lt.telnolor.tasker.core.validators.annotations.Length;
import lt.telnolor.tasker.core.validators.annotations.MaxValue;
import lt.telnolor.tasker.core.validators.annotations.NotBlank;
import lt.telnolor.tasker.demo.R;
import storage.query.api.Packer;
import storage.query.api.Unpacker;

/**
 * Each row points to its task through the foreign key named by TASK; the validator annotations on
 * the constants below declare the limits for each column.
 */
@Table(RouteHistoryEntity.TABLE)
@ForeignKeys(
		@ForeignKey(column = RouteHistoryEntity.TASK, parent = TaskEntity.class))
@VersionLink("RouteHistory")
public class RouteHistoryEntity extends BaseDbEntity implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor>, Deletable
{


  //<editor-fold defaultstate="collapsed" desc=" fields ">

  public final static String TABLE = "routeHistory";

  /**
   * TASK and USER are the keys getMap uses for taskGuid and userGuid, while the database row keeps
   * those values in TASKGUID and USERGUID.
   */
  public final static String TASK = "task";
  private final static String USER = "user";

  @Column(FieldType.TEXT)
  public final static String TASKGUID = "taskGuid";

  @Column(FieldType.TEXT)
  public final static String USERGUID = "userGuid";
  /**
   * The Length annotation declares a 255-character limit for each place name.
   */
  @Column(FieldType.TEXT)
  @Length(max = 255)
  public final static String FROMLOCATION = "fromLocation";

  @Column(FieldType.TEXT)
  @Length(max = 255)
  public final static String TOLOCATION = "toLocation";

  /**
   * The column stores the enum's id from getId, not its name; unpackCursor maps the id back with
   * getTypeById.
   */
  @Column(FieldType.INTEGER)
  public final static String FROMCHOICETYPE = "fromChoiceType";

  @Column(FieldType.INTEGER)
  public final static String TOCHOICETYPE = "toChoiceType";

  @Column(FieldType.INTEGER)
  public final static String ROUTEESTIMATETYPE = "routeEstimateType";

  /**
   * Distance and duration are declared required and must not be negative.
   */
  @Column(FieldType.INTEGER)
  @GreaterThanOrEqual(value = "0", valueType = ValueType.INTEGER)
  @NotBlank
  public final static String DISTANCE = "distance";

  @Column(FieldType.INTEGER)
  @GreaterThanOrEqual(value = "0", valueType = ValueType.INTEGER)
  @NotBlank
  public final static String DURATION = "duration";

  /**
   * _lastObjectTitle lives only in the database row, because its accessors carry no JsonProperty
   * and getMap leaves it out.
   */
  @Column(FieldType.TEXT)
  public final static String _LASTOBJECTTITLE = "_lastObjectTitle";

  /**
   * Declares a maximum of 10000000 with the route-price error strings; required = false lets the
   * price stay empty.
   */
  @Column(FieldType.INTEGER)
  @MaxValue(column = RouteHistoryEntity.PRICE, entity = RouteHistoryEntity.class, totalErrorId = R.string.err_route_price, finalColumnId = R.string.err_final_price, maxValueError = 10000000, required = false)
  public final static String PRICE = "price";

  @Column(FieldType.INTEGER)
  @MaxValue(column = RouteHistoryEntity.PRICEWITHVAT, entity = RouteHistoryEntity.class, totalErrorId = R.string.err_route_price_with_vat, finalColumnId = R.string.err_final_price_with_vat, maxValueError = 10000000, required = false)
  public final static String PRICEWITHVAT = "priceWithVat";

  @Column(FieldType.REAL)
  @GreaterThanOrEqual(value = "0", valueType = ValueType.STRING)
  public final static String VAT = "vat";

  /**
   * The coordinate columns are declared TEXT with a 20-character limit, while the values are
   * written with putDouble and read back with readDouble.
   */
  @Column(FieldType.TEXT)
  @Length(max = 20)
  public final static String FROMCOORDINATESLAT = "fromCoordinatesLat";

  @Column(FieldType.TEXT)
  @Length(max = 20)
  public final static String FROMCOORDINATESLONG = "fromCoordinatesLong";

  @Column(FieldType.TEXT)
  @Length(max = 20)
  public final static String TOCOORDINATESLAT = "toCoordinatesLat";

  @Column(FieldType.TEXT)
  @Length(max = 20)
  public final static String TOCOORDINATESLONG = "toCoordinatesLong";

  /**
   * isManual is kept as an integer column but goes through putBoolean and readBoolean; isUsed
   * stays a raw Integer on every path.
   */
  @Column(FieldType.INTEGER)
  public final static String ISMANUAL = "isManual";

  @Column(FieldType.INTEGER)
  public final static String ISUSED = "isUsed";

  @Column(FieldType.TEXT)
  public final static String POLYLINE = "polyline";
  private String taskGuid;
  private String userGuid;
  private String fromLocation;
  private String toLocation;
  /**
   * Null when no type was given; packValuesTo then leaves the column out, and getMap sends null.
   */
  private RouteLocationType fromChoiceType;
  private RouteLocationType toChoiceType;
  /**
   * unpackCursor only assigns this when the column holds a value, so a reused object can keep an
   * older mode.
   */
  private RouteMode routeEstimateType;
  private Integer distance;
  private Integer duration;
  private String _lastObjectTitle;
  private Integer price;
  private Integer priceWithVat;
  private Double vat;
  private Double fromCoordinatesLat;
  private Double fromCoordinatesLong;
  private Double toCoordinatesLat;
  private Double toCoordinatesLong;
  private Boolean isManual;
  private Integer isUsed;
  private String polyline;
  //</editor-fold>

  public RouteHistoryEntity()
  {
  }

  //<editor-fold defaultstate="collapsed" desc=" getters & setters ">

  @JsonProperty("distance")
  public Integer getDistance()
  {
    return distance;
  }

  @JsonProperty("distance")
  public void setDistance(Integer value)
  {
    this.distance = value;
  }

  @JsonProperty("duration")
  public Integer getDuration()
  {
    return duration;
  }

  @JsonProperty("duration")
  public void setDuration(Integer value)
  {
    this.duration = value;
  }

  @JsonProperty("fromChoiceType")
  public RouteLocationType getFromChoiceType()
  {
    return fromChoiceType;
  }

  @JsonProperty("fromChoiceType")
  public void setFromChoiceType(RouteLocationType value)
  {
    this.fromChoiceType = value;
  }

  @JsonProperty("fromCoordinatesLat")
  public Double getFromCoordinatesLat()
  {
    return fromCoordinatesLat;
  }

  @JsonProperty("fromCoordinatesLat")
  public void setFromCoordinatesLat(Double value)
  {
    this.fromCoordinatesLat = value;
  }

  @JsonProperty("fromCoordinatesLong")
  public Double getFromCoordinatesLong()
  {
    return fromCoordinatesLong;
  }

  @JsonProperty("fromCoordinatesLong")
  public void setFromCoordinatesLong(Double value)
  {
    this.fromCoordinatesLong = value;
  }

  @JsonProperty("fromLocation")
  public String getFromLocation()
  {
    return fromLocation;
  }

  @JsonProperty("fromLocation")
  public void setFromLocation(String value)
  {
    this.fromLocation = value;
  }

  @JsonProperty("isManual")
  public Boolean getIsManual()
  {
    return isManual;
  }

  /**
   * Jackson binds the JSON integer here. Only 1 becomes true, and any other value, including
   * null, becomes false.
   */
  @JsonProperty("isManual")
  public void setIsManual(Integer value)
  {
    this.isManual = value != null && value == 1;
  }

  @JsonProperty("isUsed")
  public Integer getIsUsed()
  {
    return isUsed;
  }

  @JsonProperty("isUsed")
  public void setIsUsed(Integer value)
  {
    this.isUsed = value;
  }

  @JsonProperty("polyline")
  public String getPolyline()
  {
    return polyline;
  }

  @JsonProperty("polyline")
  public void setPolyline(String value)
  {
    this.polyline = value;
  }

  @JsonProperty("price")
  public Integer getPrice()
  {
    return price;
  }

  @JsonProperty("price")
  public void setPrice(Integer value)
  {
    this.price = value;
  }

  @JsonProperty("priceWithVat")
  public Integer getPriceWithVat()
  {
    return priceWithVat;
  }

  @JsonProperty("priceWithVat")
  public void setPriceWithVat(Integer value)
  {
    this.priceWithVat = value;
  }

  @JsonProperty("routeEstimateType")
  public RouteMode getRouteEstimateType()
  {
    return routeEstimateType;
  }

  @JsonProperty("routeEstimateType")
  public void setRouteEstimateType(RouteMode value)
  {
    this.routeEstimateType = value;
  }

  @JsonProperty("taskGuid")
  public String getTaskGuid()
  {
    return taskGuid;
  }

  @JsonProperty("taskGuid")
  public void setTaskGuid(String value)
  {
    this.taskGuid = value;
  }

  @JsonProperty("toChoiceType")
  public RouteLocationType getToChoiceType()
  {
    return toChoiceType;
  }

  @JsonProperty("toChoiceType")
  public void setToChoiceType(RouteLocationType value)
  {
    this.toChoiceType = value;
  }

  @JsonProperty("toCoordinatesLat")
  public Double getToCoordinatesLat()
  {
    return toCoordinatesLat;
  }

  @JsonProperty("toCoordinatesLat")
  public void setToCoordinatesLat(Double value)
  {
    this.toCoordinatesLat = value;
  }

  @JsonProperty("toCoordinatesLong")
  public Double getToCoordinatesLong()
  {
    return toCoordinatesLong;
  }

  @JsonProperty("toCoordinatesLong")
  public void setToCoordinatesLong(Double value)
  {
    this.toCoordinatesLong = value;
  }

  @JsonProperty("toLocation")
  public String getToLocation()
  {
    return toLocation;
  }

  @JsonProperty("toLocation")
  public void setToLocation(String value)
  {
    this.toLocation = value;
  }

  @JsonProperty("userGuid")
  public String getUserGuid()
  {
    return userGuid;
  }

  @JsonProperty("userGuid")
  public void setUserGuid(String value)
  {
    this.userGuid = value;
  }

  @JsonProperty("vat")
  public Double getVat()
  {
    return vat;
  }

  @JsonProperty("vat")
  public void setVat(Double value)
  {
    this.vat = value;
  }

  public String get_lastObjectTitle()
  {
    return _lastObjectTitle;
  }

  public void set_lastObjectTitle(String _lastObjectTitle)
  {
    this._lastObjectTitle = _lastObjectTitle;
  }

  //</editor-fold>

  public RouteHistoryEntity(Cursor cursor)
  {
    unpackCursor(cursor);
  }

  @Override
  public ContentValues pack() throws IllegalArgumentException
  {
    return getDbValues();
  }

  /**
   * Overload for callers that already hold a Boolean; unlike the Integer setter, it keeps null as
   * null instead of turning it into false.
   */
  public void setIsManual(Boolean manual)
  {
    isManual = manual;
  }

  @Override
  public void unpack(Cursor cursor) throws QueryException, IllegalArgumentException
  {
    unpackCursor(cursor);
  }

  /**
   * A route the server never received (still CREATED) has nothing to delete there: it is posted
   * with its deleted flag instead of being sent as a DELETE.
   */
  @Override
  public boolean needToDelete()
  {
    // For example, deleted with status CREATED gives false, deleted with any other status gives
    // true, and not deleted always gives false.
    return getDeleted() && getDataStatus() != ChangeStatus.CREATED;
  }

  @Override
  public Map<String, Object> getMap()
  {
    // Base fields come first, then the own fields under their column names, except task and user,
    // which use the short keys.
    Map<String, Object> result = super.getMap();
    result.put(TASK, taskGuid);
    result.put(USER, userGuid);
    result.put(FROMLOCATION, fromLocation);
    result.put(FROMCOORDINATESLONG, fromCoordinatesLong);
    result.put(FROMCOORDINATESLAT, fromCoordinatesLat);
    result.put(TOLOCATION, toLocation);
    result.put(TOCOORDINATESLONG, toCoordinatesLong);
    result.put(TOCOORDINATESLAT, toCoordinatesLat);
    // Flattens the Boolean to an integer: true gives 1, and both false and null give 0, so this
    // key never holds null.
    result.put(ISMANUAL, isManual != null && isManual ? 1 : 0);
    result.put(ISUSED, isUsed);
    result.put(POLYLINE, polyline);
    // The enums are sent as ids, or as null when unset, so the key is present either way.
    result.put(FROMCHOICETYPE, fromChoiceType != null ? fromChoiceType.getId() : null);
    result.put(TOCHOICETYPE, toChoiceType != null ? toChoiceType.getId() : null);
    result.put(ROUTEESTIMATETYPE, routeEstimateType != null ? routeEstimateType.getId() : null);
    result.put(DISTANCE, distance);
    result.put(DURATION, duration);
    result.put(PRICE, price);
    result.put(PRICEWITHVAT, priceWithVat);
    result.put(VAT, vat);
    return result;
  }


  @Override
  public void packValuesTo(ContentValuesBuilder builder)
  {
    // Base columns first; the own columns follow, named by the same constants unpackCursor reads.
    super.packValuesTo(builder);
    builder.putString(TASKGUID, taskGuid);
    builder.putString(USERGUID, userGuid);
    builder.putString(FROMLOCATION, fromLocation);
    builder.putDouble(FROMCOORDINATESLONG, fromCoordinatesLong);
    builder.putDouble(FROMCOORDINATESLAT, fromCoordinatesLat);
    builder.putString(TOLOCATION, toLocation);
    builder.putDouble(TOCOORDINATESLONG, toCoordinatesLong);
    builder.putDouble(TOCOORDINATESLAT, toCoordinatesLat);
    // Stored through the Boolean helper even though the column is declared INTEGER; unpackCursor
    // reads it back with readBoolean.
    builder.putBoolean(ISMANUAL, isManual);
    builder.putInteger(ISUSED, isUsed);
    builder.putString(POLYLINE, polyline);
    // A null type leaves its key out of the values instead of passing null, unlike the other
    // fields, which reach the builder even when null.
    if (fromChoiceType != null)
    {
      builder.putInteger(FROMCHOICETYPE, fromChoiceType.getId());
    }
    if (toChoiceType != null)
    {
      builder.putInteger(TOCHOICETYPE, toChoiceType.getId());
    }
    if (routeEstimateType != null)
    {
      builder.putInteger(ROUTEESTIMATETYPE, routeEstimateType.getId());
    }
    builder.putInteger(DISTANCE, distance);
    builder.putInteger(DURATION, duration);
    builder.putString(_LASTOBJECTTITLE, _lastObjectTitle);
    builder.putInteger(PRICE, price);
    builder.putInteger(PRICEWITHVAT, priceWithVat);
    builder.putDouble(VAT, vat);
  }

  private void unpackCursor(Cursor cursor)
  {
    // Columns are found by name, so the read order here need not match packValuesTo;
    // setBaseFromCursor fills the inherited fields from the same reader first.
    ColumnReader columnReader = new CursorColumnReader(cursor);
    this.setBaseFromCursor(columnReader);
    taskGuid = columnReader.readString(TASKGUID);
    userGuid = columnReader.readString(USERGUID);
    fromLocation = columnReader.readString(FROMLOCATION);
    fromCoordinatesLong = columnReader.readDouble(FROMCOORDINATESLONG);
    fromCoordinatesLat = columnReader.readDouble(FROMCOORDINATESLAT);
    toLocation = columnReader.readString(TOLOCATION);
    toCoordinatesLong = columnReader.readDouble(TOCOORDINATESLONG);
    toCoordinatesLat = columnReader.readDouble(TOCOORDINATESLAT);
    isManual = columnReader.readBoolean(ISMANUAL);
    isUsed = columnReader.readInteger(ISUSED);
    polyline = columnReader.readString(POLYLINE);
    // getTypeById receives the column's Integer as read, including null for an empty column, and
    // its result is stored directly.
    fromChoiceType = RouteLocationType.Companion.getTypeById(columnReader.readInteger(FROMCHOICETYPE));
    toChoiceType = RouteLocationType.Companion.getTypeById(columnReader.readInteger(TOCHOICETYPE));
    // The route mode is looked up only when the column is not null; otherwise routeEstimateType
    // keeps its current value, null in a new entity but the old mode when unpack refills an
    // existing one.
    Integer value = columnReader.readInteger(ROUTEESTIMATETYPE);
    if (value != null)
    {
      routeEstimateType = RouteMode.Companion.getTypeById(value);
    }
    // Distance, duration and both prices come back as Integer, so an empty column yields null
    // rather than 0.
    distance = columnReader.readInteger(DISTANCE);
    duration = columnReader.readInteger(DURATION);
    _lastObjectTitle = columnReader.readString(_LASTOBJECTTITLE);
    price = columnReader.readInteger(PRICE);
    priceWithVat = columnReader.readInteger(PRICEWITHVAT);
    vat = columnReader.readDouble(VAT);
  }
}
