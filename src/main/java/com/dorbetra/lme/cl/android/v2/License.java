/*
 * Value object built once from its three flags and an expiration date, and handed to callers by
 * LicenseManager.getLicense. Nothing changes it after construction.
 */
package com.dorbetra.lme.cl.android.v2;

import java.util.Date;

import unnamed.LicensingComponent;

/**
 * A license with its dirty, trial and validity state and an expiration date.
 *
 */
public class License implements LicensingComponent {

    private boolean dirty;
    private boolean trial;
    private boolean valid;
    private Date expirationDate;

    public License(boolean dirty, boolean trial, boolean valid, Date expirationDate) {
        this.dirty = dirty;
        this.trial = trial;
        this.valid = valid;
        this.expirationDate = expirationDate;
    }

    @Override
    public boolean equals(Object obj) {
        License other = (License) obj;
        // Only the three flags are compared. Two licenses that differ only in their expiration
        // date count as equal.
        return dirty == other.dirty && trial == other.trial && valid == other.valid;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isTrial() {
        return trial;
    }

    public boolean isValid() {
        return valid;
    }
}
