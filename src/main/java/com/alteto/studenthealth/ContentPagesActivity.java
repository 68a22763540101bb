/*
 * Activity subclass that only declares a context field and a page index starting at zero.
 */
package com.alteto.studenthealth;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public class ContentPagesActivity extends AppCompatActivity {

    private Context context;
    private Integer pageIndex = 0;
}
