/*
 * Builds one page view per Slider when the pager asks for it, fills the view's image, title,
 * subtitle and button from that slide, and adds the view to the pager's container itself. The page
 * view is also the key object the pager keeps, which is why isViewFromObject compares by identity
 * and destroyItem removes that same object.
 */
package com.alteto.studenthealth;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * One page per slide of the top carousel. A slide's button opens its URL in SingleWebPageActivity.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<Slider> sliders;

    public ViewPagerAdapter(Context context, ArrayList<Slider> sliders) {
        this.context = context;
        this.sliders = sliders;
    }

    @Override
    public int getCount() {
        return sliders.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so identity is the whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Declared final so that the click listener below can capture this page's slide.
        final Slider slider = sliders.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.slide, container, false);

        ((ImageView) view.findViewById(R.id.image)).setImageResource(slider.drawable);
        ((TextView) view.findViewById(R.id.title)).setText(slider.title);
        ((TextView) view.findViewById(R.id.subtitle)).setText(slider.subtitle);

        Button button = view.findViewById(R.id.button);
        button.setText(slider.buttonTitle);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SingleWebPageActivity.class);
                // The settings object carries the slider view type, the slide's URL and its title
                // into SingleWebPageActivity under the shared options key.
                intent.putExtra(Constants.VIEW_OPTIONS_KEY, new SinglePageViewSettings(Constants.ViewType.Slider, slider.url, slider.title));
                context.startActivity(intent);
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
