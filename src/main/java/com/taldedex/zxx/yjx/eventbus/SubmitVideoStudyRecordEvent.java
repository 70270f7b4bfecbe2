/*
 * Event with a video id and start and end times as strings, all set only by its constructor.
 */
package com.taldedex.zxx.yjx.eventbus;

public class SubmitVideoStudyRecordEvent {
    private String videoId;
    private String startTime;
    private String endTime;

    public SubmitVideoStudyRecordEvent(String videoId, String startTime, String endTime) {
        this.videoId = videoId;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
