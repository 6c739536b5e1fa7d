/*
 * Builds the challenge list screen from lifetime totals. When its view is created, it reads the
 * pull-up count, exercise time and calories from PullUpsDatabase and closes the database. It turns
 * those totals into twelve ChallengeItem rows, four per metric, each checked against a fixed
 * threshold. The rows go to a ChallengeAdapter on the ListView. Nothing is cached, so the totals
 * are read again each time the view is created.
 */
package app.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renreto.pullups.PullUpsDatabase;
import com.renreto.pullups.R;

import java.util.ArrayList;

/**
 * Has no state of its own; every value shown comes from local variables in onCreateView, so a
 * recreated view always reflects the database as it is at that moment.
 */
public class ChallengesFragment extends Fragment{
    public ChallengesFragment() {
    }
    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);

    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View v =  inflater.inflate(R.layout.activity_challenges, container, false);
        FragmentActivity activity = getActivity();
        // The database is opened with the host activity and closed straight after the three totals
        // are read, before any drawable or list work, so nothing later depends on it staying open.
        PullUpsDatabase pullUpsDatabase = new PullUpsDatabase(getActivity());
        int totalPullUps = pullUpsDatabase.getTotalPullUps();
        double totalDuration = pullUpsDatabase.getTotalTimeMs();
        double totalCalories = pullUpsDatabase.getTotalCalories();
        pullUpsDatabase.close();
        ListView challengeList = v.findViewById(R.id.challenge_list);
        ArrayList<ChallengeItem> challenges = new ArrayList<ChallengeItem>();
        // duration is stored in milliseconds
        double totalMinutes = totalDuration/60000.0;
        // These drawables are fetched once and shared by every row: a category icon plus either
        // the not-done marker or the done marker. The done marker, held in the variable
        // pullUpsDone, is also used for the time and calorie rows.
        Drawable pullUps = ContextCompat.getDrawable(activity, R.mipmap.pull_ups);
        Drawable notDone = ContextCompat.getDrawable(activity, R.mipmap.no);
        Drawable pullUpsDone = ContextCompat.getDrawable(activity, R.mipmap.ok);

        // Each threshold is checked on its own, so at 600 pull-ups the 100 and 500 rows show done,
        // while the others read 600/2000 and 600/5000. Unmet rows pass the real total and the
        // threshold as progress values. Met rows pass 1 and 1 and a fixed label instead of the
        // real total.
        if (totalPullUps < 100){
            challenges.add(new ChallengeItem(pullUps,notDone, totalPullUps,100,getResources().getString(R.string.Make_100_pull_ups),totalPullUps + "/100"));
        }
        else{
            challenges.add(new ChallengeItem(pullUps,pullUpsDone,1,1,getResources().getString(R.string.Make_100_pull_ups),"100/100"));
        }

        if (totalPullUps < 500){
            challenges.add(new ChallengeItem(pullUps,notDone,totalPullUps,500,getResources().getString(R.string.Make_500_pull_ups),totalPullUps + "/500"));
        }
        else{
            challenges.add(new ChallengeItem(pullUps,pullUpsDone,1,1,getResources().getString(R.string.Make_500_pull_ups),"500/500"));
        }

        if (totalPullUps < 2000){
            challenges.add(new ChallengeItem(pullUps,notDone,totalPullUps,2000,getResources().getString(R.string.Make_2k_pull_ups),totalPullUps + "/2000"));
        }
        else{
            challenges.add(new ChallengeItem(pullUps,pullUpsDone,1,1,getResources().getString(R.string.Make_2k_pull_ups),"2000/2000"));
        }



        if (totalPullUps < 5000){
            challenges.add(new ChallengeItem(pullUps,notDone,totalPullUps,5000,getResources().getString(R.string.Make_5k_pull_ups),totalPullUps + "/5000"));
        }
        else{
            challenges.add(new ChallengeItem(pullUps,pullUpsDone,1,1,getResources().getString(R.string.Make_5k_pull_ups),"5000/5000"));
        }

        Drawable time = ContextCompat.getDrawable(activity, R.mipmap.time);

        // Time rows cast the minutes down to int for the progress value but show two decimals in
        // the label. For example, 90000 ms gives 1.5 minutes, progress 1 of 20 and label
        // "1.50/20". String.format uses the default locale, so the decimal separator may be a
        // comma.
        if (totalMinutes < 20){
            challenges.add(new ChallengeItem(time,notDone,(int)totalMinutes,20,getResources().getString(R.string.Do_Pull_Ups_total_20_minutes),String.format("%.2f", totalMinutes) + "/20"));
        }
        else{
            challenges.add(new ChallengeItem(time,pullUpsDone,1,1,getResources().getString(R.string.Do_Pull_Ups_total_20_minutes),"20/20"));
        }

        if (totalMinutes < 50){
            challenges.add(new ChallengeItem(time,notDone,(int)totalMinutes,50,getResources().getString(R.string.Do_Pull_Ups_total_50_minutes),String.format("%.2f", totalMinutes) + "/50"));
        }
        else{
            challenges.add(new ChallengeItem(time,pullUpsDone,1,1,getResources().getString(R.string.Do_Pull_Ups_total_50_minutes),"50/50"));
        }

        if (totalMinutes < 200){
            challenges.add(new ChallengeItem(time,notDone,(int)totalMinutes,200,getResources().getString(R.string.Do_Pull_Ups_total_200_minutes),String.format("%.2f", totalMinutes) + "/200"));
        }
        else{
            challenges.add(new ChallengeItem(time,pullUpsDone,1,1,getResources().getString(R.string.Do_Pull_Ups_total_200_minutes),"200/200"));
        }

        if (totalMinutes < 500){
            challenges.add(new ChallengeItem(time,notDone,(int)totalMinutes,500,getResources().getString(R.string.Do_Pull_Ups_total_500_minutes),String.format("%.2f", totalMinutes) + "/500"));
        }
        else{
            challenges.add(new ChallengeItem(time,pullUpsDone,1,1,getResources().getString(R.string.Do_Pull_Ups_total_500_minutes),"500/500"));
        }


        Drawable calories = ContextCompat.getDrawable(activity, R.mipmap.calories);

        // Calorie rows follow the same pattern as time. A total of 37.456 gives progress 37 of 50
        // and the label "37.46/50"; at exactly 50 the row switches to done.
        if (totalCalories < 50){
            challenges.add(new ChallengeItem(calories,notDone,(int)totalCalories,50,getResources().getString(R.string.Spend_total_50_kcal),String.format("%.2f", totalCalories) + "/50"));
        }
        else{
            challenges.add(new ChallengeItem(calories,pullUpsDone,1,1,getResources().getString(R.string.Spend_total_50_kcal),"50/50"));
        }

        if (totalCalories < 100){
            challenges.add(new ChallengeItem(calories,notDone,(int)totalCalories,100,getResources().getString(R.string.Spend_total_100_kcal),String.format("%.2f", totalCalories) + "/100"));
        }
        else{
            challenges.add(new ChallengeItem(calories,pullUpsDone,1,1,getResources().getString(R.string.Spend_total_100_kcal),"100/100"));
        }

        if (totalCalories < 500){
            challenges.add(new ChallengeItem(calories,notDone,(int)totalCalories,500,getResources().getString(R.string.Spend_total_500_kcal),String.format("%.2f", totalCalories) + "/500"));
        }
        else{
            challenges.add(new ChallengeItem(calories,pullUpsDone,1,1,getResources().getString(R.string.Spend_total_500_kcal),"500/500"));
        }
        if (totalCalories < 1000){
            challenges.add(new ChallengeItem(calories,notDone,(int)totalCalories,1000,getResources().getString(R.string.Spend_total_1k_kcal),String.format("%.2f", totalCalories) + "/1000"));
        }
        else{
            challenges.add(new ChallengeItem(calories,pullUpsDone,1,1,getResources().getString(R.string.Spend_total_1k_kcal),"1000/1000"));
        }
        // The list order is the order of insertion: pull-ups, then time, then calories, each from
        // the lowest threshold to the highest.
        ChallengeAdapter adapter = new ChallengeAdapter(v.getContext(),challenges);
        challengeList.setAdapter(adapter);

        return v;
    }
    @Override
    public void onDestroy(){
        super.onDestroy();

    }
}
