/*
 * Shows a PreferenceActivity that adds no preferences of its own; onCreate only calls the base
 * class.
 */
package com.alteto.studenthealth;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class PreferencesActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
