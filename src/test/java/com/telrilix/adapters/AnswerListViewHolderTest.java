/*
 * Inflates the answer row layout and checks that a new AnswerListViewHolder holds that row's own
 * answer text view and checkbox, not copies or views from elsewhere.
 */
package com.telrilix.adapters;

import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telrilix.easyenglish.R;
import com.telrilix.easyenglish.SettingsPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnswerListViewHolderTest {

    @Test
    public void holderKeepsTheRowsAnswerAndCheckbox() {
        // The set-up activity supplies a themed context for inflating the row.
        AppCompatActivity activity = Robolectric.buildActivity(SettingsPage.class).setup().get();
        // With a null parent the row is inflated on its own, not attached to any view group.
        View row = LayoutInflater.from(activity).inflate(R.layout.answer_row, null);
        AnswerListViewHolder holder = new AnswerListViewHolder(row);
        // assertSame checks object identity, so the holder must keep the very views the row
        // contains.
        assertSame(row.findViewById(R.id.answer), holder.answerText);
        assertSame(row.findViewById(R.id.checkbox), holder.answerCheckbox);
    }
}
