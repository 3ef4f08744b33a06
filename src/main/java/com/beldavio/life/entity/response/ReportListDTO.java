package com.beldavio.life.entity.response;

/** A page of side-effect reports. */
public class ReportListDTO {
}
