package com.alteto.studenthealth;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * One page of the welcome pager. It shows the welcome card at its page number.
 */
public class WelcomeScreenFragment extends Fragment {
    /**
     * The argument key for the page number this fragment represents.
     */
    public static final String ARG_PAGE = "page";

    ArrayList<WelcomeInfo> welcomeScreens = new ArrayList<WelcomeInfo>();

    /**
     * The fragment's page number, which is set to the argument value for {@link #ARG_PAGE}.
     */
    private int pageNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Re-read on every view creation. The page number must be below the list size.
        CsvReader csvReader = new CsvReader("welcome-screens.txt");
        welcomeScreens = csvReader.welcomeScreens();

        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.welcome_card, container, false);

        int page = getPageNumber();

        WelcomeInfo welcomeCard  = welcomeScreens.get(page);

        ImageView imageView = rootView.findViewById(R.id.imageView);
        imageView.setImageBitmap(welcomeCard.image());

        TextView headingLabel = rootView.findViewById(R.id.headingTextView);
        headingLabel.setText(welcomeCard.title);

        TextView subheadingLabel = rootView.findViewById(R.id.subheadingTextView);
        subheadingLabel.setText(welcomeCard.subtitle);

        Button button = rootView.findViewById(R.id.button);
        // The page number replaces the layout id, so the click handler can tell which page it is
        // on. findViewById(R.id.button) no longer finds this button.
        button.setId(getPageNumber());
        button.setText(welcomeCard.buttonTitle);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewPager viewPager = getActivity().findViewById(R.id.pager);

                // getCount is the number of welcome pages. On the last one, it opens CardActivity
                // and finishes. Otherwise it moves one page on.
                if(v.getId() >=  viewPager.getAdapter().getCount()-1) {
                    Intent intent = new Intent(getActivity(), CardActivity.class);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                } else {
                    int currentScreen = viewPager.getCurrentItem();
                    System.out.println("Show next screen: " + v.getId());
                    viewPager.setCurrentItem( currentScreen + 1);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is set only when the fragment is made through create().
        pageNumber = getArguments().getInt(ARG_PAGE);
    }


    /**
     * Keeps the page number in the arguments, which the system restores when it recreates the
     * fragment.
     */
    public static WelcomeScreenFragment create(int pageNumber, Topic topic) {
        WelcomeScreenFragment fragment = new WelcomeScreenFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the page number represented by this fragment object.
     */
    public int getPageNumber() {
        return pageNumber;
    }
}
