package com.beldavio.video.entity.response;

/**
 * One audio course: classHour lessons planned, currentHour out so far; flag marks a course with
 * something the patient has not heard yet.
 */
public class PsychologicalEntity {
    private String id;
    private String name;
    private String introduction;
    private String cover;
    private int classHour;
    private int currentHour;
    private boolean flag;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getIntroduction() { return introduction; }
    public String getCover() { return cover; }
    public int getClassHour() { return classHour; }
    public int getCurrentHour() { return currentHour; }
    public boolean isFlag() { return flag; }
}
