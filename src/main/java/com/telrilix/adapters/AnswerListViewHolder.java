/*
 * Holds the answer text and checkbox of one list row, found once when the holder is built so the
 * adapter can bind each row without searching the view again.
 */
package com.telrilix.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrilix.easyenglish.R;

public class AnswerListViewHolder extends RecyclerView.ViewHolder {

    protected TextView answerText;
    protected CheckBox answerCheckbox;

    public AnswerListViewHolder(View view) {
        super(view);

        this.answerText = view.findViewById(R.id.answer);
        this.answerCheckbox = view.findViewById(R.id.checkbox);

    }
}
