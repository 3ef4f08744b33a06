package com.beldavio.life.entity.response;

/** One side effect of a report. */
public class SideEffectDetailDTO {
}
