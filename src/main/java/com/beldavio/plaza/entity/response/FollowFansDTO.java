/*
 * Holds three whole-number counts, fansCount, starsCount and fruit, with plain getters and
 * setters.
 */
package com.beldavio.plaza.entity.response;

/**
 * The counts are primitive ints, so a count never set reads as 0 and none can be null; nothing
 * here rejects negative values.
 */
public class FollowFansDTO {
    /**
     * 粉丝数
     */
    private int fansCount;
    /**
     * 关注数
     */
    private int starsCount;
    /**
     * 果实数
     */
    private int fruit;

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getStarsCount() {
        return starsCount;
    }

    public void setStarsCount(int starsCount) {
        this.starsCount = starsCount;
    }

    public int getFruit() {
        return fruit;
    }

    public void setFruit(int fruit) {
        this.fruit = fruit;
    }
}
