package com.alteto.studenthealth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter that shows each Topic's name in a topic_cell row, for the search results and the topic
 * list.
 */
public class SearchArticleAdapter extends ArrayAdapter<Topic> {

    public SearchArticleAdapter(Context context, ArrayList<Topic> topics) {
        super(context, 0, topics);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Topic topic = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.topic_cell, parent, false);
        }

        ((TextView) convertView).setText(topic.name);

        return convertView;
    }
}
