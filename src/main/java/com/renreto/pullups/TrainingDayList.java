/*
 * Lists the sums of recent days from getRecentDailyStats as history rows. The ListView is the
 * whole content view, and the database closes once the adapter holds the converted items.
 */
package com.renreto.pullups;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import app.ui.HistoryAdapter;

/**
 * The recent training days, one row each with the day's sums, in History's rows.
 */
public class TrainingDayList extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView dayList = new ListView(this);
        setContentView(dayList);
        PullUpsDatabase db = new PullUpsDatabase(this);
        dayList.setAdapter(new HistoryAdapter(this, HistoryFragment.toItems(this, db.getRecentDailyStats())));
        db.close();
    }
}
