/*
 * Runs query actions against a wrapped client once the client reports it is ready, logging each
 * run. It also forwards initialize and onStop to that client, and executeSafely turns the declared
 * failures into log entries.
 */
package storage.query;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lt.telnolor.storage2.database.exceptions.QueryException;

import storage.query.api.ClientHolder;
import storage.query.api.Lifecycle2;
import storage.query.api.QueryAction;
import storage.query.api.QueryExecutor;
import app.logging.Logger;

public class QueryRunner<Client, ClientWrapper extends ClientHolder<Client>>
    implements QueryExecutor<Client, ClientWrapper>,
    Lifecycle2 {
  @NonNull
  private static final String logTag = "b";
  @Nullable
  public Logger logger;
  ClientWrapper client;

  /**
   * A null client is rejected at once because the other methods dereference it; a null logger
   * silences logging.
   */
  public QueryRunner(@Nullable Logger logger, @NonNull ClientWrapper client) {
    if (client == null) {
      throw new IllegalArgumentException("Cannot function without a client!");
    }
    this.client = client;
    this.logger = logger;
  }

  private void logInfo(@NonNull String message) {
    // The field is read once into a local, so reassigning the public field between the check and
    // the call cannot cause a null dereference.
    Logger logger = this.logger;
    if (logger != null) {
      logger.debug(logTag, message);
    }
  }

  private void logError(@NonNull String message,
                        @Nullable Throwable throwable) {
    Logger logger = this.logger;
    if (logger != null) {
      if (throwable != null) {
        logger.errorWithThrowable(logTag, message, throwable);
      } else {
        logger.error(logTag, message);
      }
    }
  }

  @Override
  public void initialize(@NonNull Context context) {
    client.initialize(context);
  }

  @Override
  public void executeSafely(@Nullable QueryAction<Client, ClientWrapper> action) {
    try {
      execute(action);
    } catch (UnsupportedOperationException e) {
      logError("Unsupported operation! ", e);
    } catch (IllegalArgumentException e) {
      logError("Error! ", e);
    } catch (QueryException e) {
      logError("Error executing query! ", e);
    }
  }

  @Override
  public void execute(@Nullable QueryAction<Client, ClientWrapper> action)
      throws UnsupportedOperationException, IllegalArgumentException, QueryException {
    // Readiness is checked before the null test, so even a null action throws when the client is
    // not ready.
    if (!client.isReady()) {
      throw new IllegalArgumentException("Client is not ready for execution!");
    }
    if (action == null) {
      return;
    }
    logInfo("Running " + action);
    action.run(client);
  }

  @Override
  public void onStop() {
    client.onStop();
  }
}
