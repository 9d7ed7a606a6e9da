/*
 * Holds one class of a course in private fields that only getters expose; every field is a String
 * except ytFlag and the two lists. livestreamLinks gives one LiveStreamModel for each live-stream
 * quality and download_links one QualityModel for each download quality, alongside the single
 * links download_link, download_link2, pdf_link and pdf_link2. The class and both list element
 * types implement Serializable, which Java serialization of the whole object needs.
 */
package com.tornevo.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * A live class of a course, or one to come (date_and_time); ytFlag tells the kind of its file_link:
 * 0 a stream, 1 YouTube, 2 Vimeo. live_status is "1" for a live class, "3" for a recorded one and
 * anything else for one to come; a recorded one's material_type is "PDF" for notes.
 */
public class LiveMyCourseModel implements Serializable {

    private String id;
    private String title;
    private String thumbnail;
    private String file_link;
    /**
     * This is a primitive int, so a class with no value set reads 0, which means the stream kind,
     * not YouTube or Vimeo.
     */
    private int ytFlag;
    private String course_id;
    private String videoId;
    private String chatStatus;
    private String liveQuizId;
    private String freeFlag;
    private String pdf_link;
    private String pdf_link2;
    private String save_flag;
    private String download_link;
    private String download_link2;
    private String quiz_title_id;
    private String specialCourse;
    private String isPremiere;
    private String recordingSchedule;
    /**
     * Kept as unparsed text, so any time arithmetic needs it parsed first.
     */
    private String date_and_time;
    private String appStatus;
    private String live_status;
    private String meetingId;
    private String material_type;
    /**
     * Both lists start null until filled, so check for null before iterating or picking a quality.
     */
    private List<LiveStreamModel> livestreamLinks;
    private List<QualityModel> download_links;

    /**
     * Returns the held list itself, not a copy, so a caller that changes it also changes this
     * object.
     */
    public List<LiveStreamModel> getLivestreamLinks() {
        return livestreamLinks;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getFile_link() {
        return file_link;
    }

    public int getYtFlag() {
        return ytFlag;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getChatStatus() {
        return chatStatus;
    }

    public String getLiveQuizId() {
        return liveQuizId;
    }

    public String getFreeFlag() {
        return freeFlag;
    }

    public String getPdf_link() {
        return pdf_link;
    }

    public String getPdf_link2() {
        return pdf_link2;
    }

    public String getSave_flag() {
        return save_flag;
    }

    public String getDownload_link() {
        return download_link;
    }

    public String getDownload_link2() {
        return download_link2;
    }

    public String getQuiz_title_id() {
        return quiz_title_id;
    }

    public String getSpecialCourse() {
        return specialCourse;
    }

    public String getIsPremiere() {
        return isPremiere;
    }

    public String getRecordingSchedule() {
        return recordingSchedule;
    }

    public String getDate_and_time() {
        return date_and_time;
    }

    public String getAppStatus() {
        return appStatus;
    }

    public String getLive_status() {
        return live_status;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getMaterial_type() {
        return material_type;
    }

    public List<QualityModel> getDownload_links() {
        return download_links;
    }
}
