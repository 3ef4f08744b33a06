/*
 * Data holder for one scored sentence: its text, index, begin and end positions, duration, score,
 * word count and Word list.
 */
package com.beldavio.msc.ise.result.entity;

import java.util.ArrayList;

public class Sentence {

    public int time_len;
    public int index;
    public float total_score;
    public int end_pos;
    public String content;
    public int beg_pos;
    public int word_count;
    public ArrayList<Word> words;
}
