/*
 * Holds the string keys for contact form fields. These cover names, email, company details,
 * address parts, a confirmation entry and a security info entry. Source retention drops the
 * annotation after compiling, so only the string values, which are inlined where used, remain.
 */
package com.talsano.surveys.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ContactField {
    String FIRST_NAME = "first_name";
    String LAST_NAME = "last_name";
    String EMAIL = "email";
    String ORGANIZATION = "organization";
    String DEPARTMENT = "department";
    String JOB_TITLE = "job_title";
    String PHONE = "phone";
    String WEBSITE = "website";
    String COUNTRY = "country";
    String ADDRESS_ONE = "address_one";
    String ADDRESS_TWO = "address_two";
    String CITY = "city";
    String STATE = "state";
    String ZIP = "zip";
    String FAX = "fax";
    String ANNUAL_REVENUE = "annual_revenue";
    String EMPLOYEES = "employees";
    String INDUSTRY = "industry";
    String CONFIRMATION = "confirmation";
    String SECURITY_INFO = "security_info";
}
