/*
 * Binds a list of ChallengeItem values to challenge_item rows for a ListView. ArrayAdapter holds
 * the list and passes each position's item to getView. getView reuses a recycled row when the list
 * offers one and fills its five views from the item's fields.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renreto.pullups.R;

import java.util.ArrayList;

/**
 * Shows each challenge in the challenge_item row: icon, title, progress bar, label and status icon.
 */
public class ChallengeAdapter extends ArrayAdapter<ChallengeItem> {

    public ChallengeAdapter(Context context, ArrayList<ChallengeItem> challenges) {
        // Resource 0 is passed because getView inflates challenge_item itself and never asks
        // ArrayAdapter for a default view.
        super(context, 0, challenges);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.challenge_item, parent, false);
        ChallengeItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.ivIcon)).setImageDrawable(item.icon);
        ((TextView) row.findViewById(R.id.tvTitle)).setText(item.title);
        ProgressBar progressBar = row.findViewById(R.id.pbChallenge);
        // The maximum is set before the progress because ProgressBar clamps progress to its
        // current maximum. On a recycled row left with a smaller maximum, the reverse order would
        // cut the bar short.
        progressBar.setMax(item.max);
        progressBar.setProgress(item.progress);
        ((TextView) row.findViewById(R.id.tvLabel)).setText(item.label);
        ((ImageView) row.findViewById(R.id.ivStatus)).setImageDrawable(item.status);
        return row;
    }
}
