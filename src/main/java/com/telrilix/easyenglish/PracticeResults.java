package com.telrilix.easyenglish;

import androidx.appcompat.app.AppCompatActivity;

/** Opened by class only; what it shows is not part of this code. */
public class PracticeResults extends AppCompatActivity {
}
