/*
 * Shows every topic from DataAccess in a ListView through SearchArticleAdapter, under a toolbar
 * with an up arrow.
 */
package com.alteto.studenthealth;

import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class TopicActivity extends AppCompatActivity {

    String[]  topicArray = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        topicArray = DataAccess.sharedInstance(this).topics();

        // The layout must be set before the toolbar and list are looked up, or findViewById
        // returns null.
        setContentView(R.layout.activity_topics);

        Toolbar toolbar = findViewById(R.id.webViewToolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The list is backed by allTopics(). SearchArticleAdapter shows one row per Topic.
        ArrayList<Topic> topics  = DataAccess.sharedInstance(this).allTopics();
        SearchArticleAdapter topicsAdapter  = new SearchArticleAdapter(this, topics);

        ListView listView = this.findViewById(R.id.topic_listView);
        listView.setAdapter(topicsAdapter);



    }
}
