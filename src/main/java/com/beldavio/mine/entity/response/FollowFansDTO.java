/*
 * Holds three counters read from one response: follower count, followed count and fruit.
 */
package com.beldavio.mine.entity.response;

/**
 * 粉丝和关注者
 */
public class FollowFansDTO {
    //粉丝数
    private int fansCount;
    //关注数
    private int starsCount;
    /**
     * A primitive int like the two counts above, so it reads 0 when the response omits it.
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
