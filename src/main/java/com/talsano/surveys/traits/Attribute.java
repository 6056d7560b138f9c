/*
 * Holds a fixed string key and an optional string value, with equality and hashing over both. Each
 * nested subclass only hard-codes the key, so it differs from a plain Attribute built with the
 * same key only in its runtime class. AddressTraits merely groups the address-related ones.
 */
package com.talsano.surveys.traits;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Attribute {
    @NonNull
    public final String key;

    /**
     * Mutable and may be null; null means the value is missing, as isValueMissing reports.
     */
    @Nullable
    public String value;

    public Attribute(@NonNull String key, @Nullable String value) {
        this.key = key;
        this.value = value;
    }

    public boolean isValueMissing() {
        return value == null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is used rather than a class check, so a subclass instance equals a plain
        // Attribute with the same key and value. For example, new EmailTrait("x") equals new
        // Attribute("email", "x").
        if (!(obj instanceof Attribute)) {
            return false;
        }
        Attribute other = (Attribute) obj;
        // Two null values count as equal. key is non-null by its annotation, so key.equals is
        // called directly.
        return key.equals(other.key) &&
                ((value != null) ? value.equals(other.value) : other.value == null);
    }

    @Override
    public int hashCode() {
        // Combines the same fields equals compares, so equal objects hash alike. For key "a" and a
        // null value the result is 97 * 31 + 0 = 3007. Because value can be reassigned, the hash
        // changes along with it.
        int result = key.hashCode();
        result = result * 31 + ((value != null) ? value.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Null values print as "null", and the label is UserTrait for every subclass.
        return "UserTrait(" + key + "," + value + ")";
    }

    public static class UserIdTrait extends Attribute {
        /**
         * The same string the constructor passes as the key.
         */
        public static final String USER_ID_KEY = "user_id";

        public UserIdTrait(@Nullable String value) {
            super("user_id", value);
        }
    }

    public static class FirstNameTrait extends Attribute {
        public FirstNameTrait(@Nullable String value) {
            super("first_name", value);
        }
    }

    public static class LastNameTrait extends Attribute {
        public LastNameTrait(@Nullable String value) {
            super("last_name", value);
        }
    }

    public static class EmailTrait extends Attribute {
        public EmailTrait(@Nullable String value) {
            super("email", value);
        }
    }

    public static class OrganizationTrait extends Attribute {
        public OrganizationTrait(@Nullable String value) {
            super("organization", value);
        }
    }

    public static class DepartmentTrait extends Attribute {
        public DepartmentTrait(@Nullable String value) {
            super("department", value);
        }
    }

    public static class JobTitleTrait extends Attribute {
        public JobTitleTrait(@Nullable String value) {
            super("job_title", value);
        }
    }

    public static class PhoneTrait extends Attribute {
        public PhoneTrait(@Nullable String value) {
            super("phone", value);
        }
    }

    public static class WebsiteTrait extends Attribute {
        public WebsiteTrait(@Nullable String value) {
            super("website", value);
        }
    }
    /**
     * Only a namespace for the address traits; it is not an Attribute itself.
     */
    public static class AddressTraits {
        public static class AddressOneTrait extends Attribute {
            public AddressOneTrait(@Nullable String value) {
                super("address_one", value);
            }
        }

        public static class AddressTwoTrait extends Attribute {
            public AddressTwoTrait(@Nullable String value) {
                super("address_two", value);
            }
        }

        public static class CityTrait extends Attribute {
            public CityTrait(@Nullable String value) {
                super("city", value);
            }
        }

        public static class StateTrait extends Attribute {
            public StateTrait(@Nullable String value) {
                super("state", value);
            }
        }

        public static class ZipTrait extends Attribute {
            public ZipTrait(@Nullable String value) {
                super("zip", value);
            }
        }
    }

    public static class FaxTrait extends Attribute {
        public FaxTrait(@Nullable String value) {
            super("fax", value);
        }
    }

    public static class AnnualRevenueTrait extends Attribute {
        public AnnualRevenueTrait(@Nullable String value) {
            super("annual_revenue", value);
        }
    }

    public static class EmployeesTrait extends Attribute {
        public EmployeesTrait(@Nullable String value) {
            super("employees", value);
        }
    }

    public static class IndustryTrait extends Attribute {
        public IndustryTrait(@Nullable String value) {
            super("industry", value);
        }
    }
}
