package com.beldavio.mycommon.entity.response;

import java.util.List;

/** A page of videos; the H5 page sends one record when it asks to play a video. */
public class VideoListEntity {
    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public static class RecordsDTO {
        private int id;
        private String url;
        private String title;
        private String cover;
        private String videoId;
        /** Whether this row is the one playing (list only, not sent). */
        private transient boolean isPlaying;

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getVideoId() {
            return videoId;
        }

        public boolean isPlaying() {
            return isPlaying;
        }

        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }
    }
}
