/*
 * Final evaluation result: return code ret and total_score, shown together by toString.
 */
package com.beldavio.msc.ise.result;

public class FinalResult extends Result {
    public int ret;
    public float total_score;

    @Override
    public String toString() {
        return "返回值：" + ret + "，总分：" + total_score ;
    }

}
