/*
 * Drives the main screen of a 30-session pull-up program. onCreateView binds the views, sets up
 * the chart axis, opens a private SharedPreferences file and wires the click handlers. onResume
 * then calls refreshProgress, which reads the saved session index, fills the fields from a fixed
 * per-session table, and draws them as text, a progress bar and a five-bar chart. The click
 * handlers read those same fields, so Training receives whatever targets the last refresh set. A
 * how-to dialog comes before either activity until the user ticks its checkbox.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.renreto.pullups.Practise;
import com.renreto.pullups.R;
import com.renreto.pullups.Training;
import com.renreto.pullups.TrainingDayList;

import java.util.ArrayList;

public class MainFragment extends Fragment {
    /**
     * Assigned in onCreateView and read by refreshProgress on every resume. This works only
     * because the fragment lifecycle calls onCreateView before onResume. It holds the session
     * index "trainingNumber" and the "showHowTo" flag.
     */
    private SharedPreferences preferences;
    private BarChart barChart;
    private TextView trainingNumberText, pullUpsDoneText, pullUpsToGoText, totalText;
    private ProgressBar progressBar;
    /**
     * Written only by refreshProgress from the table entry for the current session. graphValue1 to
     * graphValue5 are the five set targets, and totalRemaining is their sum (3+2+3+2+2 = 12 for
     * session 0); it is zero only in the session 30 entry. In every entry, pullUpsDone plus
     * pullUpsToGo equals 2989.
     */
    private int graphValue1, graphValue2, graphValue3, graphValue4, graphValue5, totalRemaining, pullUpsDone, pullUpsToGo;
    /**
     * The host activity, captured in onCreateView and used to build intents, dialogs and colours
     * in the handlers and in refreshProgress.
     */
    private Context context;
    public MainFragment() {
    }
    @Override
    public void onResume(){
        // Refreshing on every resume picks up any change to the saved session index made while
        // another screen was in front.
        super.onResume();
        refreshProgress();
    }
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.activity_glavna, container, false);
        context = getActivity();
        barChart = rootView.findViewById(R.id.chartMain);
        trainingNumberText = rootView.findViewById(R.id.tvTrainingNumber);
        pullUpsDoneText = rootView.findViewById(R.id.tvPullUpsDone);
        pullUpsToGoText = rootView.findViewById(R.id.tvPullUpsToGo);
        totalText = rootView.findViewById(R.id.tvTotal);
        progressBar = rootView.findViewById(R.id.pbTrainingProgress);
        final View linLay1, linLay2, startPractiseButton, startTrainingButton;
        linLay1 = rootView.findViewById(R.id.linLay1);
        linLay2 = rootView.findViewById(R.id.linLay2);
        startTrainingButton = rootView.findViewById(R.id.btnStartTraining);
        startPractiseButton = rootView.findViewById(R.id.btnStartPractise);
        // Places the x labels under the bars with no gap between labels and no vertical grid
        // lines; the rest of the chart styling is applied in refreshProgress.
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setSpaceBetweenLabels(0);
        xAxis.setDrawGridLines(false);
        // Any other code meant to share the session index or the showHowTo flag has to open this
        // same file name in private mode.
        preferences = getActivity().getSharedPreferences("qA1sa2", Context.MODE_PRIVATE);

        startTrainingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Within the table, totalRemaining is 0 only for session 30, the finished program,
                // so that case offers Practise through an alert instead of starting Training.
                if(totalRemaining != 0) {
                    // showHowTo defaults to true, so the dialog keeps appearing until its checkbox
                    // is ticked. Mode 1 makes the dialog continue on to Training with the same
                    // extras as below.
                    if (preferences.getBoolean("showHowTo", true))
                    {
                        showHowToDialog(1);
                    }
                    else
                    {
                        // The five targets are sent as strings built with value + "" rather than
                        // as ints, under the keys graphNumb1 to graphNumb5.
                        Intent i = new Intent(context, Training.class);
                        i.putExtra("graphNumb1",graphValue1 + "");
                        i.putExtra("graphNumb2",graphValue2 + "");
                        i.putExtra("graphNumb3",graphValue3 + "");
                        i.putExtra("graphNumb4",graphValue4 + "");
                        i.putExtra("graphNumb5",graphValue5 + "");
                        startActivity(i);
                    }
                }
                else
                {
                    // Cancel has a null listener, so it only closes the alert; only OK opens
                    // Practise.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setIcon(R.mipmap.ic_warning_black_24dp);
                    alertDialog.setTitle(R.string.completedTraining);
                    alertDialog.setMessage(getString(R.string.goToPractise));
                    alertDialog.setNegativeButton(android.R.string.cancel,null);
                    alertDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(context, Practise.class);
                            startActivity(i);
                        }
                    });
                    alertDialog.show();
                }
            }
        });


        startPractiseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Practise can be started at any session, including after completion, going
                    // through the same how-to check in mode 2.
                    if(preferences.getBoolean("showHowTo",true))
                    {showHowToDialog(2);}
                    else {
                        Intent i = new Intent(context, Practise.class);
                        startActivity(i);
                    }
            }
        });


        // Both layouts open the same TrainingDayList screen with no extras.
        linLay1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, TrainingDayList.class);
                startActivity(i);
            }
        });
        linLay2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, TrainingDayList.class);
                startActivity(i);
            }
        });
        return rootView;
    }

    /**
     * Rebuilds every progress view from the saved session index. It writes to views bound in
     * onCreateView, so it must not run before that. The chart is rebuilt from scratch on each
     * call, not updated in place.
     */
    private void refreshProgress()
    {
        // The index defaults to 0 when nothing is saved and is shown as, for example, "7/30".
        int trainingNumber = preferences.getInt("trainingNumber",0);
        trainingNumberText.setText(trainingNumber + "/30");

        // Each case holds one session's targets, and the entries chain together. A session's
        // pullUpsDone equals the previous pullUpsDone plus the previous totalRemaining (0+12 = 12,
        // 12+16 = 28, up to 2789+200 = 2989), and pullUpsToGo is 2989 minus pullUpsDone. There is
        // no default, so an index outside 0 to 30 leaves the fields as the last refresh set them,
        // or zero before any refresh.
        switch (trainingNumber)
        {
            case 0:
                pullUpsDone = 0;
                pullUpsToGo = 2989;
                totalRemaining = 12;
                graphValue1 = 3;
                graphValue2 = 2;
                graphValue3 = 3;
                graphValue4 = 2;
                graphValue5 = 2;
                break;
            case 1:
                pullUpsDone = 12;
                pullUpsToGo = 2977;
                totalRemaining = 16;
                graphValue1 = 4;
                graphValue2 = 2;
                graphValue3 = 5;
                graphValue4 = 3;
                graphValue5 = 2;
                break;
            case 2:
                pullUpsDone = 28;
                pullUpsToGo = 2961;
                totalRemaining = 20;
                graphValue1 = 4;
                graphValue2 = 4;
                graphValue3 = 4;
                graphValue4 = 4;
                graphValue5 = 4;
                break;
            case 3:
                pullUpsDone = 48;
                pullUpsToGo = 2941;
                totalRemaining = 24;
                graphValue1 = 5;
                graphValue2 = 4;
                graphValue3 = 6;
                graphValue4 = 4;
                graphValue5 = 5;
                break;
            case 4:
                pullUpsDone = 72;
                pullUpsToGo = 2917;
                totalRemaining = 28;
                graphValue1 = 7;
                graphValue2 = 6;
                graphValue3 = 5;
                graphValue4 = 5;
                graphValue5 = 5;
                break;
            case 5:
                pullUpsDone = 100;
                pullUpsToGo = 2889;
                totalRemaining = 31;
                graphValue1 = 7;
                graphValue2 = 6;
                graphValue3 = 7;
                graphValue4 = 5;
                graphValue5 = 6;
                break;
            case 6:
                pullUpsDone = 131;
                pullUpsToGo = 2858;
                totalRemaining = 35;
                graphValue1 = 9;
                graphValue2 = 8;
                graphValue3 = 5;
                graphValue4 = 6;
                graphValue5 = 7;
                break;
            case 7:
                pullUpsDone = 166;
                pullUpsToGo = 2823;
                totalRemaining = 40;
                graphValue1 = 9;
                graphValue2 = 9;
                graphValue3 = 7;
                graphValue4 = 7;
                graphValue5 = 8;
                break;
            case 8:
                pullUpsDone = 206;
                pullUpsToGo = 2783;
                totalRemaining = 46;
                graphValue1 = 9;
                graphValue2 = 10;
                graphValue3 = 8;
                graphValue4 = 8;
                graphValue5 = 11;
                break;
            case 9:
                pullUpsDone = 252;
                pullUpsToGo = 2737;
                totalRemaining = 53;
                graphValue1 = 11;
                graphValue2 = 11;
                graphValue3 = 10;
                graphValue4 = 10;
                graphValue5 = 11;
                break;
            case 10:
                pullUpsDone = 305;
                pullUpsToGo = 2684;
                totalRemaining = 60;
                graphValue1 = 11;
                graphValue2 = 12;
                graphValue3 = 11;
                graphValue4 = 12;
                graphValue5 = 14;
                break;
            case 11:
                pullUpsDone = 365;
                pullUpsToGo = 2624;
                totalRemaining = 66;
                graphValue1 = 12;
                graphValue2 = 13;
                graphValue3 = 12;
                graphValue4 = 13;
                graphValue5 = 16;
                break;
            case 12:
                pullUpsDone = 431;
                pullUpsToGo = 2558;
                totalRemaining = 74;
                graphValue1 = 13;
                graphValue2 = 16;
                graphValue3 = 15;
                graphValue4 = 14;
                graphValue5 = 16;
                break;
            case 13:
                pullUpsDone = 505;
                pullUpsToGo = 2484;
                totalRemaining = 83;
                graphValue1 = 15;
                graphValue2 = 18;
                graphValue3 = 16;
                graphValue4 = 16;
                graphValue5 = 18;
                break;
            case 14:
                pullUpsDone = 588;
                pullUpsToGo = 2401;
                totalRemaining = 93;
                graphValue1 = 17;
                graphValue2 = 20;
                graphValue3 = 18;
                graphValue4 = 18;
                graphValue5 = 20;
                break;
            case 15:
                pullUpsDone = 681;
                pullUpsToGo = 2308;
                totalRemaining = 100;
                graphValue1 = 17;
                graphValue2 = 22;
                graphValue3 = 20;
                graphValue4 = 20;
                graphValue5 = 21;
                break;
            case 16:
                pullUpsDone = 781;
                pullUpsToGo = 2208;
                totalRemaining = 105;
                graphValue1 = 18;
                graphValue2 = 23;
                graphValue3 = 21;
                graphValue4 = 22;
                graphValue5 = 21;
                break;
            case 17:
                pullUpsDone = 886;
                pullUpsToGo = 2103;
                totalRemaining = 112;
                graphValue1 = 20;
                graphValue2 = 25;
                graphValue3 = 22;
                graphValue4 = 23;
                graphValue5 = 22;
                break;
            case 18:
                pullUpsDone = 998;
                pullUpsToGo = 1991;
                totalRemaining = 122;
                graphValue1 = 22;
                graphValue2 = 26;
                graphValue3 = 25;
                graphValue4 = 25;
                graphValue5 = 24;
                break;
            case 19:
                pullUpsDone = 1120;
                pullUpsToGo = 1869;
                totalRemaining = 132;
                graphValue1 = 24;
                graphValue2 = 29;
                graphValue3 = 26;
                graphValue4 = 27;
                graphValue5 = 26;
                break;
            case 20:
                pullUpsDone = 1252;
                pullUpsToGo = 1737;
                totalRemaining = 141;
                graphValue1 = 26;
                graphValue2 = 31;
                graphValue3 = 28;
                graphValue4 = 28;
                graphValue5 = 28;
                break;
            case 21:
                pullUpsDone = 1393;
                pullUpsToGo = 1596;
                totalRemaining = 150;
                graphValue1 = 26;
                graphValue2 = 32;
                graphValue3 = 30;
                graphValue4 = 33;
                graphValue5 = 29;
                break;
            case 22:
                pullUpsDone = 1543;
                pullUpsToGo = 1446;
                totalRemaining = 157;
                graphValue1 = 28;
                graphValue2 = 34;
                graphValue3 = 32;
                graphValue4 = 34;
                graphValue5 = 29;
                break;
            case 23:
                pullUpsDone = 1700;
                pullUpsToGo = 1289;
                totalRemaining = 166;
                graphValue1 = 30;
                graphValue2 = 37;
                graphValue3 = 34;
                graphValue4 = 36;
                graphValue5 = 29;
                break;
            case 24:
                pullUpsDone = 1866;
                pullUpsToGo = 1123;
                totalRemaining = 173;
                graphValue1 = 32;
                graphValue2 = 38;
                graphValue3 = 36;
                graphValue4 = 37;
                graphValue5 = 30;
                break;
            case 25:
                pullUpsDone = 2039;
                pullUpsToGo = 950;
                totalRemaining = 180;
                graphValue1 = 33;
                graphValue2 = 39;
                graphValue3 = 38;
                graphValue4 = 38;
                graphValue5 = 32;
                break;
            case 26:
                pullUpsDone = 2219;
                pullUpsToGo = 770;
                totalRemaining = 185;
                graphValue1 = 34;
                graphValue2 = 40;
                graphValue3 = 39;
                graphValue4 = 39;
                graphValue5 = 33;
                break;
            case 27:
                pullUpsDone = 2404;
                pullUpsToGo = 585;
                totalRemaining = 190;
                graphValue1 = 35;
                graphValue2 = 40;
                graphValue3 = 40;
                graphValue4 = 40;
                graphValue5 = 35;
                break;
            case 28:
                pullUpsDone = 2594;
                pullUpsToGo = 395;
                totalRemaining = 195;
                graphValue1 = 36;
                graphValue2 = 41;
                graphValue3 = 41;
                graphValue4 = 40;
                graphValue5 = 37;
                break;
            case 29:
                pullUpsDone = 2789;
                pullUpsToGo = 200;
                totalRemaining = 200;
                graphValue1 = 36;
                graphValue2 = 41;
                graphValue3 = 42;
                graphValue4 = 43;
                graphValue5 = 38;
                break;
            // Every target here is zero. totalRemaining being 0 is what switches the total text
            // below to "completed" and makes the start button show the Practise alert.
            case 30:
                pullUpsDone = 2989;
                pullUpsToGo = 0;
                totalRemaining = 0;
                graphValue1 = 0;
                graphValue2 = 0;
                graphValue3 = 0;
                graphValue4 = 0;
                graphValue5 = 0;
                break;
        }

        pullUpsDoneText.setText(pullUpsDone + "");
        pullUpsToGoText.setText(pullUpsToGo + "");
        // Shows the session sum, for example "<TOTAL> : 53" for session 9, or the completed string
        // once totalRemaining is 0.
        if(totalRemaining != 0){
            totalText.setText(getResources().getString(R.string.TOTAL) + " : " + totalRemaining);
        }
        else{
            totalText.setText(getResources().getString(R.string.completed));
        }

        // Tints the progress drawable through SRC_IN on every refresh. A maximum of 30 matches the
        // session count, so index 15 fills half the bar.
        progressBar.getProgressDrawable().setColorFilter(Color.parseColor("#f42535"), android.graphics.PorterDuff.Mode.SRC_IN);
        progressBar.setMax(30);
        progressBar.setProgress(trainingNumber);

        // Each BarEntry pairs a value with an x index from 0 to 4, matched to the labels "1" to
        // "5" below. In session 3 the bars read 5, 4, 6, 4, 5.
        ArrayList<BarEntry> groupNumbers = new ArrayList<>();
        groupNumbers.add(new BarEntry(graphValue1, 0));
        groupNumbers.add(new BarEntry(graphValue2, 1));
        groupNumbers.add(new BarEntry(graphValue3, 2));
        groupNumbers.add(new BarEntry(graphValue4, 3));
        groupNumbers.add(new BarEntry(graphValue5, 4));

        // A single data set, titled with the sets string, with large value text, the
        // statisticsBars colour, and a 35 percent gap within each bar's slot.
        BarDataSet barDataSet = new BarDataSet(groupNumbers,getResources().getString(R.string.sets));
        barDataSet.setValueTextSize(20);
        barDataSet.setColor(ContextCompat.getColor(context,R.color.statisticsBars));
        barDataSet.setBarSpacePercent(35f);

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        ArrayList<String> labels = new ArrayList<String>();
        labels.add("1");
        labels.add("2");
        labels.add("3");
        labels.add("4");
        labels.add("5");

        // Makes the chart static: no clicks, pinch zoom, double-tap zoom or drag. The empty
        // description hides the default text, and the right axis labels are hidden. The five value
        // labels stay visible because the maximum visible count is 5. The animation replays on
        // every resume.
        BarData data = new BarData(labels, dataSets);
        barChart.setData(data);
        barChart.setDrawBarShadow(false);
        barChart.setDescription("");
        barChart.setClickable(false);
        barChart.setMaxVisibleValueCount(5);
        barChart.setPinchZoom(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setDragEnabled(false);
        barChart.setDrawGridBackground(false);
        barChart.animateXY(1200,1200);
        barChart.getAxisRight().setDrawLabels(false);
        barChart.invalidate();
    }

    /**
     * Shows the how-to layout in a dialog without a title. Continue is the only path onward;
     * closing the dialog any other way starts nothing and leaves the flag as it was. mode 1 leads
     * to Training and any other value to Practise.
     */
    private void showHowToDialog(final int mode) // mode 1 = go to training , mode 2 = go to practise mode
    {
        final Dialog pullUpsDialog = new Dialog(context);
        pullUpsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pullUpsDialog.setContentView(R.layout.pull_ups_dialog);

        final Button btnContinue = pullUpsDialog.findViewById(R.id.btnContinue);
        final CheckBox checkBox = pullUpsDialog.findViewById(R.id.howToChb);

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the inverse of the checkbox, so ticking it turns the dialog off for both
                // buttons. apply() writes in the background, but the value in memory changes at
                // once, so the very next click already skips the dialog.
                preferences.edit().putBoolean("showHowTo",!checkBox.isChecked()).apply();
                Intent i;
                if(mode == 1){
                    i = new Intent(context,Training.class);
                    // Uses the same five string extras as the direct path in onCreateView, taken
                    // from the fields at the time of the click, not when the dialog was opened.
                    i.putExtra("graphNumb1",graphValue1 + "");
                    i.putExtra("graphNumb2",graphValue2 + "");
                    i.putExtra("graphNumb3",graphValue3 + "");
                    i.putExtra("graphNumb4",graphValue4 + "");
                    i.putExtra("graphNumb5",graphValue5 + "");
                }
                else {
                    i = new Intent(context,Practise.class);
                }
                startActivity(i);
                // Dismissed only after the activity has been started, so the dialog is gone when
                // the user returns to this screen.
                pullUpsDialog.dismiss();
            }
        });
        pullUpsDialog.show();
    }
}
