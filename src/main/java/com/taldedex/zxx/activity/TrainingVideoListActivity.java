package com.taldedex.zxx.activity;

/**
 * The training channel's screen (channel id "27"): the online training videos, one tab per
 * training category, as OnlineTrainingActivity shows them.
 */
public class TrainingVideoListActivity extends OnlineTrainingActivity {
}
