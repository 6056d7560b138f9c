/*
 * Runs a database write sent from the server against the app's content provider and reports the
 * outcome. It resolves the target URI from the query's table and runs an insert, update or delete
 * with the given columns, values, selection and arguments. It then sends a message naming the
 * current user and the result to the crash reporter. Any throwable raised inside the try,
 * including from a null event or query, is logged and reported instead of propagating.
 */
package lt.telnolor.tasker.core.gcm.processors;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Inject;

import app.logging.Logger;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.core.EventData;
import lt.telnolor.tasker.core.models.core.OwnerEntity;
import lt.telnolor.tasker.core.models.core.QueryData;
import lt.telnolor.tasker.core.models.core.users.UserEntity;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.utils.Preconditions;

public class QueryLogHandler implements GcmProcessor
{
	private final static String TAG = "o";

	@Inject
	ObjectMapper objectMapper;
	@Inject
	Logger logger;

	@Inject
    AccountSession authManager;
    private Context context;

	public QueryLogHandler(Context context)
	{
		Preconditions.checkNotNull(context, "context can not be null");
		this.context = context;

		AppComponentFactory.getComponent(context).injectQueryLogHandler(this);
	}

	/**
	 * Pairs columns and values by index. The loop is bounded by dbColumns, so a shorter dbValues
	 * throws an index error, which process catches, and extra values are ignored.
	 */
	private ContentValues buildContentValues(QueryData queryData)
	{
		ContentValues contentValues = new ContentValues();

		for (int i = 0; i < queryData.dbColumns.length; i++)
		{
			contentValues.put(queryData.dbColumns[i], queryData.dbValues[i]);
		}

		return contentValues;
	}

	/**
	 * Null when no owner entity is held by the session; the owner's user may also be null.
	 */
	private UserEntity getCurrentUser() {
		OwnerEntity ownerEntity = authManager.getOwnerEntity();
		if (ownerEntity == null) return null;

		return ownerEntity.getUser();
	}

	@Override
	public void process(EventData eventData)
	{
		// Example: name "Ann" with a null surname gives "Ann " (trailing space). With no user it
		// stays empty and the report begins "User: :".
		String userName = "";
		UserEntity userEntity = getCurrentUser();
		if (userEntity != null) {
			final String name = userEntity.getName();
			final String surname = userEntity.getSurname();
			userName = (name == null ? "" : name) + " " + (surname == null ? "" : surname);
		}

        try
		{
			QueryData queryData = eventData.getQueryData();

			Uri queryUri;

			queryUri = ProviderSchema.getUriForPath(queryData.table);

			StringBuilder message = new StringBuilder();
			message.append("User: " + userName + ":");
			// A method value matching none of the cases runs nothing yet still sends the bare user
			// prefix to the reporter.
			switch (queryData.method)
			{
				case INSERT:
					Uri insertedUri = context.getContentResolver().insert(queryUri, buildContentValues(queryData));
					message.append(" Successful  INSERT: insertedUri: " + insertedUri);
					break;

				case UPDATE:
					int updatedCount = context.getContentResolver().update(queryUri, buildContentValues(queryData), queryData.where, queryData.args);
					message.append(" Successful  UPDATE: updatedCount: " + updatedCount);
					break;

				case DELETE:
					int deletedCount = context.getContentResolver().delete(queryUri, queryData.where, queryData.args);
					message.append(" Successful  DELETE: deletedCount: " + deletedCount);
					break;
			}

			// Sent only after the provider call returns, so the success text always carries the
			// insert URI or the affected row count.
			CrashReporter.sendMessage(message.toString());
		}
		catch (Throwable throwable)
		{
			logger.errorWithThrowable(TAG, "error processing query", throwable);
			CrashReporter.sendMessage("User: " + userName + ": Failed to proceed query " + throwable.getMessage());
		}
    }
}
