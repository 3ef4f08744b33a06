/*
 * Data holder for one scored word: its text, local and global index, positions, duration, score,
 * symbol, dp_message and Syll list.
 */
package com.beldavio.msc.ise.result.entity;

import java.util.ArrayList;

public class Word {

    public int time_len;
    public int dp_message;
    public float total_score;
    public String content;
    public int index;
    public int global_index;
    public String symbol;
    public int end_pos;
    public int beg_pos;
    public ArrayList<Syll> sylls;
}
