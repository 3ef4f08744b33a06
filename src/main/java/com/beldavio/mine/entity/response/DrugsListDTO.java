package com.beldavio.mine.entity.response;

/** One drug of a treatment plan's drug group (nothing reads its fields). */
public class DrugsListDTO {
}
