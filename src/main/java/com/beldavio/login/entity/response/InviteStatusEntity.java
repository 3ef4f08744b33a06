/*
 * Plain data holder for an invite status response, carrying an on/off flag and an integer source,
 * each with a getter and setter.
 */
package com.beldavio.login.entity.response;

public class InviteStatusEntity {

    /**
     * 邀请开关
     */
    private boolean flag;
    private int source;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
