/*
 * Lists the user roles the app knows, with each constant overriding labelRes to supply the string
 * resource shown for that role.
 */
package lt.telnolor.tasker.core.models

import lt.telnolor.tasker.demo.R

enum class UserRole {
    ROLE_MATE {
        override val labelRes: Int
            get() = R.string.lbl_mate
    },

    ROLE_DEVICE {
        override val labelRes: Int
            get() = R.string.lbl_device
    },


    ROLE_MANAGER {
        override val labelRes: Int
            get() = R.string.lbl_manager
    },

    ROLE_ADMIN {
        override val labelRes: Int
            get() = R.string.lbl_admin
    },
    ROLE_ACCOUNTING {
        override val labelRes: Int
            get() = R.string.lbl_accounting
    },
    ROLE_BACKEND {
        override val labelRes: Int
            get() = R.string.lbl_role_beckend
    },
    ROLE_GUARD_DEVICE {
        override val labelRes: Int
            get() = R.string.lbl_role_guard
    },
    ROLE_CLIENT {
        override val labelRes: Int
            get() = R.string.lbl_role_beckend
    };

    /**
     * Abstract, so every constant must override it, and a role added without a label will not
     * compile.
     */
    abstract val labelRes: Int
}
