/*
 * Turns each remaining row of a cursor into a new model. The constructor checks that the class
 * implements Unpacker and caches its public no-argument constructor. read then creates one
 * instance per row by reflection and lets it unpack itself. Reflection, cast and unpacking
 * failures are wrapped again as a QueryException that keeps the original cause.
 */
package app.database.cursor;

import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import lt.telnolor.storage2.database.exceptions.QueryException;

import app.database.mapper.CursorMapper;
import storage.query.api.Unpacker;

public class ModelListMapper<ModelType extends Unpacker<Cursor>>
    implements CursorMapper<List<ModelType>> {

  Class<ModelType> modelClass;
  Constructor constructor;

  public ModelListMapper(Class<ModelType> type) {
    if (type == null) throw new IllegalArgumentException("class == null");
    // This is checked at runtime because raw or unchecked class arguments can get past the generic
    // bound.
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
  public List<ModelType> read(Cursor cursor) throws QueryException {
    if (cursor == null) throw new QueryException("cursor == null");

    List<ModelType> list;
    try {
      list = new ArrayList<>();
      // moveToNext starts from the cursor's current position. A fresh cursor at position -1 gives
      // all rows, but a cursor already moved forward gives only the rows after it.
      while (cursor.moveToNext()) {
        ModelType model = newModel();
        model.unpack(cursor);
        list.add(model);
      }
    } catch (IllegalAccessException e) {
      throw new QueryException("Error unpacking object!", e);
    } catch (InstantiationException e) {
      throw new QueryException("Error unpacking object!", e);
    } catch (InvocationTargetException e) {
      throw new QueryException("Error unpacking object!", e);
    } catch (QueryException e) {
      throw new QueryException("Error unpacking object!", e);
    } catch (ClassCastException e) {
      throw new QueryException("Error unpacking object!", e);
    }
    return list;
  }

  ModelType newModel()
      throws InstantiationException, IllegalAccessException, InvocationTargetException {
    return (ModelType) constructor.newInstance();
  }
}
