/*
 * Builds a user search Selection that excludes the owner's own user and requires deleted = 0 and
 * one of five roles. For queries of at least three characters, it also adds a match anywhere in
 * name, email or surname.
 */
package lt.telnolor.tasker.core.f0.search;

import android.text.TextUtils;

import lt.telnolor.tasker.core.models.core.OwnerEntity;

public class UserSearchFilter {

    public static Selection build(OwnerEntity mOwner, String query) {
        String where1 = "guid != '" + mOwner.getUser().index() + "'";
        String where2 = "";

        String[] args = null;

        if (!TextUtils.isEmpty(query) && query.length() > 2) {
            String like = "%" + query + "%";
            where2 += " AND (name LIKE ? OR email LIKE ? OR surname LIKE ? )";
            args = new String[]{like, like, like};
        }

        String fullClause = where1
                + " AND deleted =0 AND (role == 'ROLE_ADMIN' OR role == 'ROLE_BACKEND' OR role == 'ROLE_ACCOUNTING' OR role == 'ROLE_DEVICE' OR role == 'ROLE_MANAGER')"
                + where2;
        return new Selection(fullClause, args);
    }
}
