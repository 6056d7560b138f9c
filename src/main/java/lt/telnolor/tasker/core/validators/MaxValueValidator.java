/*
 * Keeps an integer field within the annotation's maxValue at three levels: the entered value
 * alone; that value plus the column's current sum over the task's non-deleted rows of one entity;
 * and, when a final column id is set, that total plus the sums over further entities.
 * prepareTotalValues must run before validate, because validate reads cached totals that otherwise
 * stay 0. getResult then builds its result from the message id left by the last validate.
 */
package lt.telnolor.tasker.core.validators;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.common.base.Strings;

import java.util.Locale;

import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.validators.annotations.MaxValue;
import lt.telnolor.tasker.core.validators.results.ValidationResult;
import lt.telnolor.tasker.core.validators.results.ValidationResultFromMaxValueValidator;
import lt.telnolor.tasker.core.validators.results.ValidationResultSimple;
import lt.telnolor.tasker.demo.R;

public class MaxValueValidator implements Validator {

    private final String mColumn;

    private final int mMaxValue;

    private final int mMaxValueError;
    private final int mTotalErrorId;
    private int mFinalColumnId;
    private final boolean mFinalRequired;
    private final boolean mRequired;

    private int mMessage;

    private long mTotalValue = 0;
    private long mFinalValue = 0;

    private Class<? extends BaseDbEntity> mEntity;
    private Class<? extends BaseDbEntity>[] mEntitiesOfSum;

    public MaxValueValidator(MaxValue maxValue) {
        mColumn = maxValue.column();
        // -1 means there is no final column, which turns off the third check and the extra sums.
        mFinalRequired = maxValue.finalColumnId() != -1;
        mRequired = maxValue.required();
        mTotalErrorId = maxValue.totalErrorId();
        mMaxValue = maxValue.maxValue();
        mMaxValueError = maxValue.maxValueError();
        mEntity = maxValue.entity();
        // Entities whose sums add into the final value; an entry equal to mEntity is skipped in
        // prepareTotalValues so its sum is not counted twice.
        mEntitiesOfSum = maxValue.entityOfSum();
        mFinalColumnId = maxValue.finalColumnId();

        // -1 marks no failure, and validate resets it to this value on success.
        mMessage = -1;
    }

    private long getSumValue(Context context, Class<? extends BaseDbEntity> entity, String taskGuid,
                             @Nullable String excludedEntityGuid) {
        Preconditions.checkNotEmpty(taskGuid, "task guid is empty");

        Uri uri = ProviderSchema.getContentUri(entity);

        String selection;
        String[] selectionArgs;

        // A null or empty excluded guid sums every matching row; otherwise the row with that guid
        // is left out of the sum.
        if (Strings.isNullOrEmpty(excludedEntityGuid)) {
            selection = String.format(Locale.US, "%s=? and %s=0", "taskGuid", "deleted");
            selectionArgs = new String[] {taskGuid};
        } else {
            selection = String.format(Locale.US, "%s=? and %s=0 and %s!=?", "taskGuid", "deleted",
                    "guid");
            selectionArgs = new String[] {taskGuid, excludedEntityGuid};
        }

        Cursor dataCursor = context.getContentResolver().query(uri,
                new String[] {"sum(" + mColumn + ") as " + mColumn}, selection, selectionArgs, null);

        long sum = 0L;
        // A SQL sum over no rows yields NULL, so the isNull check leaves the sum at 0.
        if (dataCursor.moveToFirst() && !dataCursor.isNull(0) ) {
            sum = dataCursor.getInt(0);
        }

        dataCursor.close();
        return sum;
    }

    public long getFinalValue() {
        return mFinalValue;
    }

    @Override
    public ValidationResult getResult() {
        // A final-sum failure reports mFinalColumnId, value and total failures report
        // mTotalErrorId, and anything else, such as the number-format error, gets a plain result
        // with no arguments.
        if (mMessage == R.string.err_final_system_max_integer) {
            return new ValidationResultFromMaxValueValidator(mMessage, mFinalColumnId, mMaxValueError);
        } else if (mMessage == R.string.err_total_system_max_integer ||
                    mMessage == R.string.err_value_system_max_integer) {
            return new ValidationResultFromMaxValueValidator(mMessage, mTotalErrorId, mMaxValueError);
        } else {
            return new ValidationResultSimple(mMessage, null);
        }
    }

    public long getTotalValue() {
        return mTotalValue;
    }

    public void prepareTotalValues(Context context, String taskGuid, String excludedGuid) {
        // When the check is not required nothing is queried, and both totals keep their previous
        // values.
        if (!mRequired) {
            return;
        }

        mTotalValue = getSumValue(context, mEntity, taskGuid, excludedGuid);
        if (mFinalRequired) {
            mFinalValue = mTotalValue;
            for (Class<? extends BaseDbEntity> entity : mEntitiesOfSum) {
                if (entity != mEntity) {
                    mFinalValue += getSumValue(context, entity, taskGuid, excludedGuid);
                }
            }
        }
    }

    @Override
    public boolean validate(String value) {
        if (!mRequired) {
            return true;
        }

        long lValue;
        try {
            // Null or blank input also throws NumberFormatException here.
            lValue = Long.valueOf(value);
        } catch (NumberFormatException e) {
            mMessage = R.string.err_assert_invalid_number_format;
            return  false;
        }

        // The checks run in order and the first failure wins: with max 100, total 60 and final 80,
        // input 30 passes the first two checks (30 and 90) but fails the final one at 110.
        if (lValue > mMaxValue) {
            mMessage = R.string.err_value_system_max_integer;
            return false;
        } else if ((mTotalValue + lValue) > mMaxValue) {
            mMessage = R.string.err_total_system_max_integer;
            return false;
        }else if (mFinalRequired && (mFinalValue + lValue) > mMaxValue) {
            mMessage = R.string.err_final_system_max_integer;
            return false;
        }

        mMessage = -1;
        return true;
    }
}
