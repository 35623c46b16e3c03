/*
 * Hosts three tabs, SAVED, GALLERY and QUOTES, in a ViewPager. The order of the addFragment calls
 * sets the order of the pages, and setupWithViewPager runs after setAdapter so the tabs are built
 * from the adapter already in place.
 */
package com.evdador.egi.animequotes;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

public class ReplayActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    SectionsPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replay);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new SavedQuotesFragment(), "SAVED");
        pagerAdapter.addFragment(new ImagesFragment(),"GALLERY");
        pagerAdapter.addFragment(new ArchiveFragment(), "QUOTES");
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }
}
