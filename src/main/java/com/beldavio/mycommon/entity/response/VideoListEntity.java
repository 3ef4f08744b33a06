package com.beldavio.mycommon.entity.response;

/** A page of videos; the H5 page sends one record when it asks to play a video. */
public class VideoListEntity {

    public static class RecordsDTO {
        private int id;
        private String url;
        private String title;
        private String cover;
        private String videoId;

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
    }
}
