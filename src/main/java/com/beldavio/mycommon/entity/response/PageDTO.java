package com.beldavio.mycommon.entity.response;

/** Paging fields shared by the list responses (their records live in the subclasses). */
public class PageDTO {
    private int current;
    private int size;
    private int total;
    private int pages;
}
