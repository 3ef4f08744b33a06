package com.beldavio.mycommon.entity.response;

/** The paging part of a page the server sends (its records are in the subclass). */
public class PageDTO {
}
