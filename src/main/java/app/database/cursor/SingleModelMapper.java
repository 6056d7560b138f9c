/*
 * Maps the next cursor row to one model, or to null when no row remains. The constructor checks
 * that the class implements Unpacker and caches its public no-argument constructor. read then
 * creates a model and unpacks the row into it.
 */
package app.database.cursor;

import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import lt.telnolor.storage2.database.exceptions.QueryException;

import app.database.mapper.CursorMapper;
import storage.query.api.Unpacker;

public class SingleModelMapper<ModelType extends Unpacker<Cursor>>
    implements CursorMapper<ModelType> {

  Class<ModelType> modelClass;
  Constructor constructor;

  public SingleModelMapper(Class<ModelType> type) {
    if (type == null) throw new IllegalArgumentException("class == null");
    if (Unpacker.class.isAssignableFrom(type)) {                       // can be cast to
      try {
        this.constructor = type.getConstructor();
      } catch (NoSuchMethodException e) {
        throw new IllegalArgumentException("No default constructor!");
      }

      this.modelClass = type;
    } else {
      throw new IllegalArgumentException("class !instanceof DBUpackable!");
    }
  }

  @Override
  public ModelType read(Cursor cursor) throws QueryException {
    if (cursor == null) throw new QueryException("cursor == null");

    ModelType model;
    try {
      // The model is created before the row check, so the constructor runs even when the cursor is
      // empty and the result is null.
      model = newModel();
      if (cursor.moveToNext()) {
        model.unpack(cursor);
      } else {
        model = null;
      }
    } catch (IllegalAccessException e) {
      // Unlike in the list mapper, these rewrapped exceptions drop the original cause, so only the
      // message reaches the caller.
      throw new QueryException("Error unpacking object!");
    } catch (InstantiationException e) {
      throw new QueryException("Error unpacking object!");
    } catch (InvocationTargetException e) {
      throw new QueryException("Error unpacking object!");
    } catch (QueryException e) {
      throw new QueryException("Error unpacking object!");
    } catch (ClassCastException e) {
      throw new QueryException("Error unpacking object!");
    }
    return model;
  }

  /**
   * The cast is unchecked, but the constructor came from the checked class, so the instance
   * matches ModelType.
   */
  ModelType newModel()
      throws InstantiationException, IllegalAccessException, InvocationTargetException {
    return (ModelType) constructor.newInstance();
  }
}
